/*
 * Tests the contacts screen, which fills a ViewGroup with a header and contact cards after it
 * opens, so each test first waits for children to appear. The tests cover which office's contact
 * is listed first for the saved province, copying a phone number to the clipboard, hiding the copy
 * button when there is no phone, and scrolling to the last card on a fixed-size screen.
 */
package com.zenlarix.librofiscal.ui

import android.content.ClipboardManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.motor.ContactosUtiles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContactosActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun laOnatDeLaProvinciaPropiaVaPrimeroYSeCopiaSuTelefono() {
        // Only the province is saved; it decides which provincial office is put first.
        runBlocking { Pruebas.db.contribuyenteDao().guardar(Contribuyente(provincia = "Holguín")) }
        val pantalla = Robolectric.buildActivity(ContactosActivity::class.java).setup().get()
        val contenedor = pantalla.requireViewById<ViewGroup>(R.id.contenedorContactos)
        Pruebas.esperarHasta { contenedor.childCount > 0 }

        // Child 0 is the header TextView naming the user's office, and child 1 is that office's
        // card.
        assertEquals("📍 Tu ONAT (Holguín)", (contenedor.getChildAt(0) as TextView).text.toString())
        val tarjeta = contenedor.getChildAt(1)
        assertEquals("ONAT · Holguín", tarjeta.requireViewById<TextView>(R.id.txtInstitucion).text.toString())
        tarjeta.requireViewById<TextView>(R.id.btnCopiarTelefono).performClick()
        // The expected number comes from ContactosUtiles for Holguín and is compared with the
        // first item of the clipboard's primary clip.
        assertEquals(ContactosUtiles.ONAT_PROVINCIALES.first { it.provincia == "Holguín" }.telefono,
            pantalla.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun unContactoSinTelefonoNoMuestraElBotonDeCopiar() {
        val contenedor = abrir().requireViewById<ViewGroup>(R.id.contenedorContactos)
        // Header TextViews have no txtInstitucion, so the lookup can be null; the safe calls and
        // "== true" skip them.
        val mep = contenedor.children.first {
            it.findViewById<TextView>(R.id.txtInstitucion)?.text?.startsWith("MEP") == true
        }
        assertEquals(View.GONE, mep.requireViewById<View>(R.id.btnCopiarTelefono).visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun laListaLlegaASuUltimaTarjetaAlDeslizar() {
        val pantalla = abrir()
        // Layout sizes have to be known before visibility and scrolling can be checked.
        Pruebas.dibujar(pantalla.window.decorView)
        val contenedor = pantalla.requireViewById<ViewGroup>(R.id.contenedorContactos)
        val ultima = contenedor.getChildAt(contenedor.childCount - 1)
        assertEquals("ONAT · Isla de la Juventud", ultima.requireViewById<TextView>(R.id.txtInstitucion).text.toString())
        // Before scrolling, the last card is off screen, so getGlobalVisibleRect reports nothing
        // visible.
        assertFalse(ultima.getGlobalVisibleRect(Rect()))

        (contenedor.parent as ScrollView).scrollTo(0, contenedor.height)
        val visible = Rect()
        // Requires the whole card to be visible: the visible rectangle's height has to equal the
        // card's full height.
        assertTrue(ultima.getGlobalVisibleRect(visible) && visible.height() == ultima.height)
    }

    /**
     * Waits only for the first child, which is enough for the tests that use it.
     */
    private fun abrir(): ContactosActivity {
        val pantalla = Robolectric.buildActivity(ContactosActivity::class.java).setup().get()
        Pruebas.esperarHasta { pantalla.requireViewById<ViewGroup>(R.id.contenedorContactos).childCount > 0 }
        return pantalla
    }
}
