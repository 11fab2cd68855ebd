package com.zenlarix.librofiscal.ui

import android.content.ClipboardManager
import android.view.ViewGroup
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.motor.ContactosUtiles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactosActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun laOnatDeLaProvinciaPropiaVaPrimeroYSeCopiaSuTelefono() {
        runBlocking { Pruebas.db.contribuyenteDao().guardar(Contribuyente(provincia = "Holguín")) }
        val pantalla = Robolectric.buildActivity(ContactosActivity::class.java).setup().get()
        val contenedor = pantalla.requireViewById<ViewGroup>(R.id.contenedorContactos)
        Pruebas.esperarHasta { contenedor.childCount > 0 }

        assertEquals("📍 Tu ONAT (Holguín)", (contenedor.getChildAt(0) as TextView).text.toString())
        val tarjeta = contenedor.getChildAt(1)
        assertEquals("ONAT · Holguín", tarjeta.requireViewById<TextView>(R.id.txtInstitucion).text.toString())
        tarjeta.requireViewById<TextView>(R.id.btnCopiarTelefono).performClick()
        assertEquals(ContactosUtiles.ONAT_PROVINCIALES.first { it.provincia == "Holguín" }.telefono,
            pantalla.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }
}
