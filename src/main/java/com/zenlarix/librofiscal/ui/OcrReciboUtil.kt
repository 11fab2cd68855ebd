package com.zenlarix.librofiscal.ui

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Lee el texto de la foto de un comprobante con el reconocimiento de texto
 * de ML Kit (en el propio teléfono) y saca de él el monto.
 */
object OcrReciboUtil {

    // Como en ReceptorSmsPagos: primero un número seguido de "CUP"/"MN".
    private val REGEX_MONTO_CON_MONEDA =
        Regex("(\\d+(?:[.,]\\d{3})*(?:[.,]\\d{1,2})?)\\s*(CUP|MN)", RegexOption.IGNORE_CASE)
    /**
     * The same number pattern without a currency, used only when no amount with CUP or MN is
     * found.
     */
    private val REGEX_NUMERO = Regex("\\d+(?:[.,]\\d{3})*(?:[.,]\\d{1,2})?")

    /** El monto leído en la foto, o null si no se pudo leer ninguno. */
    suspend fun extraerMonto(context: Context, archivo: File): Double? = withContext(Dispatchers.IO) {
        try {
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).use { reconocedor ->
                val imagen = InputImage.fromFilePath(context, Uri.fromFile(archivo))
                // Tasks.await blocks this IO thread until recognition finishes.
                montoDelTexto(Tasks.await(reconocedor.process(imagen)).text)
            }
        } catch (e: Exception) {
            // Any failure, such as an unreadable file or a recognizer error, is reported as "no
            // amount".
            null
        }
    }

    /** Si no hay moneda, el mayor importe del texto (el total suele serlo). */
    private fun montoDelTexto(texto: String): Double? {
        val conMoneda = REGEX_MONTO_CON_MONEDA.find(texto)
        if (conMoneda != null) return normalizar(conMoneda.groupValues[1])
        return REGEX_NUMERO.findAll(texto).mapNotNull { normalizar(it.value) }.maxOrNull()
    }

    /**
     * El último punto o coma es el decimal, salvo que le sigan tres dígitos; los otros,
     * de miles (como en ReceptorSmsPagos).
     */
    private fun normalizar(bruto: String): Double? {
        val coma = bruto.lastIndexOf(',')
        val punto = bruto.lastIndexOf('.')
        return when {
            // Three digits after the last separator make it a thousands mark. For example, "1.234"
            // becomes 1234, "1.234,56" becomes 1234.56 and "1,234.5" becomes 1234.5.
            bruto.length - maxOf(coma, punto) == 4 -> bruto.replace(".", "").replace(",", "")
            coma > punto -> bruto.replace(".", "").replace(",", ".")
            punto > coma -> bruto.replace(",", "")
            else -> bruto
        }.toDoubleOrNull()
    }
}
