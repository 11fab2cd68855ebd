package com.zenlarix.librofiscal.sms

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zenlarix.librofiscal.LibroFiscalApp
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.SmsDetectado
import com.zenlarix.librofiscal.pin.PinActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receptor de SMS entrantes usado para detectar notificaciones de pago.
 * Toda la detección ocurre LOCALMENTE en el teléfono.
 *
 * Solo procesa los mensajes si la función está activada y si el
 * remitente es uno conocido. En otro caso el mensaje se descarta sin
 * guardar nada.
 *
 * goAsync(): permite guardar en la base de datos en segundo plano
 * después de que onReceive() haya terminado.
 */
class ReceptorSmsPagos : BroadcastReceiver() {

    companion object {
        /**
         * Remitentes reconocidos como oficiales de pago.
         */
        val REMITENTES_CONOCIDOS = setOf("PAGOxMOVIL")

        // Regexes para extraer un monto de un mensaje que ya sabemos que
        // es de un remitente conocido.
        private val REGEX_MONTO_CON_MONEDA =
            Regex("(\\d+(?:[.,]\\d{3})*(?:[.,]\\d{1,2})?)\\s*(CUP|MN)", RegexOption.IGNORE_CASE)
        private val REGEX_NUMERO = Regex("\\d+(?:[.,]\\d{3})*(?:[.,]\\d{1,2})?")
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        if (!PreferenciasSms.estaActivado(context)) return

        val extras = intent.extras ?: return
        val pdus = extras.get("pdus") as? Array<*> ?: return
        val formato = extras.getString("format")

        // Un SMS largo puede llegar dividido en partes (PDUs) que hay
        // que volver a unir para obtener el texto completo.
        var remitente = ""
        val cuerpo = StringBuilder()
        for (pdu in pdus) {
            val mensaje = try {
                // The "format" extra tells 3GPP and 3GPP2 PDUs apart. Without it, only the
                // deprecated single-argument overload remains.
                if (formato != null) {
                    SmsMessage.createFromPdu(pdu as ByteArray, formato)
                } else {
                    @Suppress("DEPRECATION")
                    SmsMessage.createFromPdu(pdu as ByteArray)
                }
            } catch (e: Exception) {
                continue
            }
            // Each decoded part overwrites the sender, so the last decoded part's sender is kept.
            // If no part decodes it stays empty and fails the check below.
            remitente = mensaje.originatingAddress ?: ""
            cuerpo.append(mensaje.messageBody)
        }
        if (remitente !in REMITENTES_CONOCIDOS) return

        val texto = cuerpo.toString()
        val monto = extraerMonto(texto)

        // Keeps the broadcast open after onReceive() returns. It must be called here, before
        // returning, and paired with finish().
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dao = LibroFiscalDatabase.obtener(context).smsDetectadoDao()
                dao.agregar(
                    SmsDetectado(
                        remitente = remitente,
                        cuerpo = texto,
                        montoSugerido = monto,
                        fechaMillis = System.currentTimeMillis()
                    )
                )
                avisarConNotificacion(context, texto)
            } finally {
                // Runs even if the insert or notification throws, so the system is always told the
                // broadcast is done.
                pendingResult.finish()
            }
        }
    }

    /**
     * Intenta extraer el monto del texto. Primero busca un número seguido
     * de "CUP"/"MN"; si no, cualquier número con formato de importe en el
     * mensaje. Acepta separador decimal (.) o (,) y miles con (.) o (,).
     */
    private fun extraerMonto(texto: String): Double? {
        val conMoneda = REGEX_MONTO_CON_MONEDA.find(texto)
        // The amount next to CUP/MN wins over any earlier number: "Transferencia de 1.500,50 CUP"
        // gives 1500.5.
        if (conMoneda != null) return normalizar(conMoneda.groupValues[1])

        val cualquierNumero = REGEX_NUMERO.find(texto) ?: return null
        return normalizar(cualquierNumero.value)
    }

    /**
     * Detecta cuál es el separador decimal (el último punto o coma que
     * aparezca, si le siguen uno o dos dígitos) y descarta los otros como
     * separadores de miles; seguido de tres dígitos también es de miles.
     */
    private fun normalizar(bruto: String): Double? {
        val ultimaComa = bruto.lastIndexOf(',')
        val ultimoPunto = bruto.lastIndexOf('.')
        val sinMilesNiDecimal = when {
            // The last separator decides the format. Followed by exactly three digits it is a
            // thousands separator, so every separator is removed: "2.500" becomes 2500.
            bruto.length - maxOf(ultimaComa, ultimoPunto) == 4 -> bruto.replace(".", "").replace(",", "")
            // Comma is the decimal mark: "1.234,56" becomes "1234.56".
            ultimaComa > ultimoPunto -> bruto.replace(".", "").replace(",", ".")
            // Point is the decimal mark: "1,234.5" becomes "1234.5".
            ultimoPunto > ultimaComa -> bruto.replace(",", "")
            else -> bruto
        }
        // Returns null when the cleaned text is not a valid number.
        return sinMilesNiDecimal.toDoubleOrNull()
    }

    /**
     * Avisa a la persona con una notificación que muestra el texto del
     * SMS; al tocarla se abre la pantalla del PIN.
     */
    private fun avisarConNotificacion(context: Context, cuerpo: String) {
        val abrirApp = Intent(context, PinActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            abrirApp,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificacion = NotificationCompat.Builder(
            context,
            LibroFiscalApp.CANAL_RECORDATORIOS
        )
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle("📩 Pago detectado")
            .setContentText(cuerpo.take(80))
            .setStyle(NotificationCompat.BigTextStyle().bigText(cuerpo))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // Sin permiso de notificaciones notify() puede lanzar una
        // excepción. El pago quedó guardado aunque no se muestre la
        // notificación.
        try {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                NotificationManagerCompat.from(context).notify(
                    (System.currentTimeMillis() % 1000).toInt() + 6000,
                    notificacion
                )
            }
        } catch (_: SecurityException) {
            // Sin permiso de notificaciones; el pago quedó guardado
            // igualmente.
        }
    }
}
