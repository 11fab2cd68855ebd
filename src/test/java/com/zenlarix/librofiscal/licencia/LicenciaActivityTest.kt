/*
 * Drives the license screen with intent extras for status, days, price, card, holder and phone. It
 * checks the payment text built from the price, and that each copy button puts its exact value on
 * the clipboard. It checks that the send button reports a missing transaction ID, phone and
 * capture, in that order. Once a capture is picked, sending with no reachable server must end with
 * a connection-error message.
 */
package com.zenlarix.librofiscal.licencia

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LicenciaActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun datosDePagoBotonesDeCopiarYEnvioDelComprobante() {
        val intento = Intent(Pruebas.app, LicenciaActivity::class.java).putExtra("status", "prueba")
            .putExtra("dias", 2).putExtra("precio", 1500.0).putExtra("tarjeta", "9225 0000 1111 2222")
            .putExtra("titular", "Ana Pérez").putExtra("telefono", "55512345")
        val pantalla = Robolectric.buildActivity(LicenciaActivity::class.java, intento).setup().get()
        fun texto(id: Int) = pantalla.requireViewById<TextView>(id).text.toString()
        // A price of 1500.0 appears as "1500", without decimals, in the payment text.
        assertTrue(texto(R.id.licenciaDatosPago), texto(R.id.licenciaDatosPago).startsWith("Transfiere 1500 CUP por año"))

        val portapapeles = pantalla.getSystemService(ClipboardManager::class.java)!!
        for ((boton, valor) in listOf(R.id.botonCopiarTarjeta to "9225 0000 1111 2222",
                R.id.botonCopiarTitular to "Ana Pérez", R.id.botonCopiarTelefono to "55512345")) {
            pantalla.requireViewById<TextView>(boton).performClick()
            // Each click replaces the primary clip, so item 0 is read right after its own click.
            assertEquals(valor, portapapeles.primaryClip!!.getItemAt(0).text.toString())
        }

        // Enviar dice qué falta: el ID, el teléfono, la captura.
        val enviar = pantalla.requireViewById<TextView>(R.id.botonEnviarComprobante)
        enviar.performClick()
        assertTrue(texto(R.id.licenciaAviso).startsWith("Escribe el ID de transacción"))
        // Each click reports only the first missing field. Filling the fields one at a time walks
        // through the three messages in order.
        pantalla.requireViewById<EditText>(R.id.referenciaEditText).setText("TMX1234567890")
        enviar.performClick()
        assertEquals("Escribe el número de teléfono desde el que pagaste.", texto(R.id.licenciaAviso))
        pantalla.requireViewById<EditText>(R.id.telefonoEditText).setText("53123456")
        enviar.performClick()
        assertEquals("Elige una captura del SMS de confirmación primero.", texto(R.id.licenciaAviso))

        // Con la captura elegida y sin servidor, avisa que no pudo conectar.
        val captura = File(pantalla.cacheDir, "captura.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        pantalla.requireViewById<TextView>(R.id.botonElegirCaptura).performClick()
        // Picking the capture starts an activity for result. The test answers that request with
        // RESULT_OK and a file Uri for a three-byte file in the cache directory.
        val pedido = shadowOf(pantalla).nextStartedActivityForResult.intent
        shadowOf(pantalla).receiveResult(pedido, Activity.RESULT_OK, Intent().setData(Uri.fromFile(captura)))
        enviar.performClick()
        // Waits up to 20 s for the send button to be enabled again, which the test treats as the
        // end of the send attempt.
        Pruebas.esperarHasta(20_000) { enviar.isEnabled }
        assertEquals("No se pudo conectar - revisa tu conexión e intenta de nuevo.", texto(R.id.licenciaAviso))
    }
}
