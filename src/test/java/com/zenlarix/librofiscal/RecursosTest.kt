/*
 * Checks that the R classes kept in the source tree agree with the resources compiled into the
 * app. It also checks colour and target SDK facts that the screens rely on. The first test
 * compares a few ids with their full names. It then reflects over every nested type of the app R
 * class and of two library R classes, skipping styleable. Each field's int must resolve to a
 * resource whose entry name and type match that field.
 */
package com.zenlarix.librofiscal

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Las clases R guardadas en src/main/java nombran los recursos que compila aapt. */
@RunWith(RobolectricTestRunner::class)
class RecursosTest {

    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun losIdsConservadosNombranSusRecursos() {
        assertEquals("com.zenlarix.librofiscal:layout/activity_main", res.getResourceName(R.layout.activity_main))
        assertEquals("com.zenlarix.librofiscal:style/Theme.LibroFiscal", res.getResourceName(R.style.Theme_LibroFiscal))
        assertEquals("com.zenlarix.librofiscal:color/white", res.getResourceName(R.color.white))
        assertEquals("com.zenlarix.librofiscal:attr/fastScrollEnabled",
            res.getResourceName(androidx.recyclerview.R.attr.fastScrollEnabled))
        assertEquals("com.zenlarix.librofiscal:id/view_tree_lifecycle_owner",
            res.getResourceName(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner))
        // Y cada campo de las tres clases R, tipo por tipo.
        for (clase in listOf(R::class.java, androidx.recyclerview.R::class.java, androidx.lifecycle.runtime.R::class.java)) {
            for (tipo in clase.declaredClasses.filter { it.simpleName != "styleable" }) {
                for (campo in tipo.declaredFields) {
                    // Entry names may contain dots where Java field names use underscores, so dots
                    // are replaced before the comparison. For example, the entry Theme.LibroFiscal
                    // matches the field Theme_LibroFiscal.
                    val nombre = res.getResourceEntryName(campo.getInt(null)).replace('.', '_')
                    assertEquals("${tipo.simpleName}.${campo.name}", campo.name, nombre)
                    assertEquals(tipo.simpleName, res.getResourceTypeName(campo.getInt(null)))
                }
            }
        }
    }

    @Test
    fun elArteDeRellenoSeVeSobreElFondoYElContenidoQuedaBajoLasBarras() {
        val fondo = res.getColor(R.color.lf_bg, null)
        val colores = listOf(R.drawable.lf_icono_menu, R.drawable.qr_pago_bpa, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round)
            .map { (res.getDrawable(it, null) as GradientDrawable).color!!.defaultColor }
        for (color in colores) {
            assertEquals(255, Color.alpha(color))
            assertNotEquals(fondo, color)
        }
        // Four drawables with three distinct colours means exactly one pair of them shares a
        // colour. Changing any of these colours can change this count.
        assertEquals("el menú, el QR y el icono se distinguen", 3, colores.toSet().size)
        // Desde targetSdk 35, Android 15 dibuja la pantalla bajo la barra de estado.
        assertEquals(34, RuntimeEnvironment.getApplication().applicationInfo.targetSdkVersion)
    }
}
