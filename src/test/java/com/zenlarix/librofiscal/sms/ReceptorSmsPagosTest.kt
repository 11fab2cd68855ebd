/*
 * Sends hand-built SMS_RECEIVED broadcasts and checks what the payment SMS receiver stores and
 * notifies, and what PagosSmsActivity does with the stored rows. recibirSms wraps a PDU, built by
 * pdu and empaquetar, in the broadcast and then idles the main looper. Results are read from the
 * SmsDetectado table and from the shadow NotificationManager. The tests cover the stored body, the
 * parsed amount, the notification text, adding an entry to the book only once, filtering by sender
 * and by the on/off switch, and the amount-reading rules.
 */
package com.zenlarix.librofiscal.sms

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Telephony
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.SmsDetectado
import com.zenlarix.librofiscal.ui.PagosSmsActivity
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** SMS de pago: el receptor guarda y avisa; la lista lo pasa al libro una sola vez. */
@RunWith(RobolectricTestRunner::class)
class ReceptorSmsPagosTest {

    /**
     * A getter, so each read returns the current notifications rather than a list captured once.
     */
    private val avisos get() = shadowOf(Pruebas.app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun preparar() {
        Pruebas.reiniciar()
        // Granting POST_NOTIFICATIONS lets the tests expect a notification for each stored SMS.
        shadowOf(Pruebas.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun unPagoDePagoxmovilSeGuardaAvisaYSeAgregaAlLibroDesdeLaLista() {
        PreferenciasSms.activar(Pruebas.app, true)
        val texto = "Usted ha recibido 1.250,50 CUP de la cuenta 9205. Nro. Transaccion TMS123"
        recibirSms("PAGOxMOVIL", texto)

        Pruebas.esperarHasta { detectados().size == 1 && avisos.size == 1 }
        val sms = detectados().single()
        assertEquals(texto, sms.cuerpo)
        // In "1.250,50" the dot separates thousands and the comma separates decimals, which gives
        // 1250.5.
        assertEquals(1250.5, sms.montoSugerido!!, 0.0)
        assertTrue(avisos[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("1.250,50 CUP"))

        val lista = Robolectric.buildActivity(PagosSmsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.listaSms)!!
        assertEquals(texto, Pruebas.primeraFila(lista).findViewById<TextView>(R.id.txtCuerpo)!!.text.toString())
        // primeraFila lays out the list again at phone size each time it is called, so the row is
        // fetched anew after each wait rather than kept.
        Pruebas.primeraFila(lista).findViewById<Button>(R.id.btnAgregar)!!.performClick()

        Pruebas.esperarHasta { detectados().single().agregadoAlLibro }
        // obtenerEntreFechas over 0 to Long.MAX_VALUE returns every movement, and single proves
        // that the SMS became exactly one income.
        val ingreso = runBlocking { Pruebas.db.movimientoDao().obtenerEntreFechas(0, Long.MAX_VALUE) }.single()
        assertTrue(ingreso.esIngreso)
        assertEquals(1250.5, ingreso.monto, 0.0)
        // After the SMS is added, its row's button is disabled and relabelled, so the same SMS
        // cannot be added twice from the list.
        Pruebas.esperarHasta { !Pruebas.primeraFila(lista).findViewById<Button>(R.id.btnAgregar)!!.isEnabled }
        assertEquals("Ya está en el libro", Pruebas.primeraFila(lista).findViewById<Button>(R.id.btnAgregar)!!.text.toString())
    }

    @Test
    fun deOtroRemitenteOConLaFuncionApagadaNoGuardaNada() {
        recibirSms("PAGOxMOVIL", "Usted ha recibido 300,00 CUP")   // función apagada (así viene)
        PreferenciasSms.activar(Pruebas.app, true)
        recibirSms("BANDEC", "Usted ha recibido 300,00 CUP")
        recibirSms("PAGOxMOVIL", "Usted ha recibido 50 CUP")   // este sí: llega detrás de los otros dos
        Pruebas.esperarHasta { detectados().isNotEmpty() && avisos.isNotEmpty() }
        // The short sleep gives any later work time to appear, so the counts show that the first
        // two SMS were dropped rather than just slow.
        Thread.sleep(200)
        assertEquals(listOf(50.0), detectados().map { it.montoSugerido })
        assertEquals(1, avisos.size)
    }

    @Test
    fun elMontoSeLeePrimeroJuntoALaMonedaYSiNoDeCualquierNumero() {
        PreferenciasSms.activar(Pruebas.app, true)
        recibirSms("PAGOxMOVIL", "Cta 9205: recibido 1250.00 CUP")
        recibirSms("PAGOxMOVIL", "Transferencia recibida: 1250,5")
        recibirSms("PAGOxMOVIL", "Transferencia recibida")
        recibirSms("PAGOxMOVIL", "Cta 9205: recibido 2.500 CUP")   // un solo separador y tres cifras: de miles
        Pruebas.esperarHasta { detectados().size == 4 }
        Thread.sleep(300)   // sus avisos se publican tras guardar: que no lleguen a la prueba siguiente
        // A set is compared because the four rows may come back in any order. Text with no number
        // stores a null amount, and "1250,5" with no currency is still read from the bare number.
        assertEquals(setOf(1250.0, 1250.5, null, 2500.0), detectados().map { it.montoSugerido }.toSet())
    }

    /** Entrega el SMS como lo hace Android: SMS_RECEIVED con sus PDU en formato 3gpp. */
    private fun recibirSms(remitente: String, texto: String) {
        Pruebas.app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(pdu(remitente, texto)))
                .putExtra("format", "3gpp")
        )
        // Idling the main looper delivers the broadcast to the registered receiver before this
        // method returns.
        ShadowLooper.idleMainLooper()
    }

    /** SMS-DELIVER GSM armado a mano: remitente alfanumérico y texto en el alfabeto de 7 bits. */
    private fun pdu(remitente: String, texto: String): ByteArray {
        // The text length is written as a single byte before the packed text, so texto must stay
        // short enough for its length to fit in one byte.
        val salida = ByteArrayOutputStream()
        val direccion = empaquetar(remitente)
        salida.write(byteArrayOf(0x00, 0x04, (direccion.size * 2).toByte(), 0xD0.toByte()))
        salida.write(direccion)
        salida.write(byteArrayOf(0x00, 0x00, 0x42, 0x30, 0x11, 0x21, 0x43, 0x65, 0x00, texto.length.toByte()))
        salida.write(empaquetar(texto))
        return salida.toByteArray()
    }

    /** Septetos de 7 bits empaquetados (letras, cifras y signos comunes valen lo mismo que en ASCII). */
    private fun empaquetar(s: String): ByteArray {
        // The array holds length × 7 bits, rounded up to whole bytes. Three characters take 21
        // bits, so 3 bytes; eight characters take 56 bits, so 7 bytes.
        val b = ByteArray((s.length * 7 + 7) / 8)
        s.forEachIndexed { i, c ->
            val bit = i * 7
            // Each character's low bits go into the byte that holds its first bit, shifted to that
            // position, and toByte drops whatever overflows. For i = 1, bit = 7, so the
            // character's lowest bit lands in bit 7 of byte 0.
            b[bit / 8] = (b[bit / 8].toInt() or (c.code shl (bit % 8))).toByte()
            // When a character starts at bit offset 2 or more, its 7 bits cross into the next
            // byte, which receives the remaining high bits. For example, i = 1 puts c shr 1 into
            // byte 1. At offset 0 or 1 the character fits within its own byte.
            if (bit % 8 > 1) b[bit / 8 + 1] = (b[bit / 8 + 1].toInt() or (c.code shr (8 - bit % 8))).toByte()
        }
        return b
    }

    /**
     * Reads the current table contents by taking the first emission of the observing Flow.
     */
    private fun detectados(): List<SmsDetectado> = runBlocking { Pruebas.db.smsDetectadoDao().observarTodos().first() }
}
