/*
 * Tests VectorFiscalActivity importing a fiscal vector PDF through the system document picker, and
 * generating the app's own form. The companion object builds real one-page PDFs with
 * pdfbox-android from lines of text and writes them to the cache directory. elegirPdf then returns
 * such a file as the picker's result, so the import reads actual PDF text. Results are checked
 * through vectorFiscalDao and through the list and detail screens, with a larger wait argument
 * wherever a PDF is read or written.
 */
package com.zenlarix.librofiscal.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.Pruebas.esperarHasta
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.motor.MotorFiscal
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Lista de vectores fiscales: importar el PDF real por el selector y el formulario propio. */
@RunWith(RobolectricTestRunner::class)
class VectorFiscalActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    private fun abrir() = Robolectric.buildActivity(VectorFiscalActivity::class.java).setup().get()

    private fun lista(actividad: Activity) = actividad.requireViewById<RecyclerView>(R.id.listaVectores)

    private fun vectores() = runBlocking { Pruebas.db.vectorFiscalDao().observarTodos().first() }

    /** Pulsa "Importar" y devuelve [archivo] como lo que eligió el usuario en el selector. */
    private fun elegirPdf(actividad: Activity, archivo: File) {
        actividad.requireViewById<View>(R.id.btnImportarReal).performClick()
        // The click must start the picker with ACTION_OPEN_DOCUMENT; the shadow then hands back
        // RESULT_OK with a file Uri, as if the user had chosen that file.
        val pedido = shadowOf(actividad).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pedido.intent.action)
        shadowOf(actividad).receiveResult(pedido.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(archivo)))
    }

    @Test
    fun elPdfRealElegidoSeListaYSuDetalleMuestraLasFilas() {
        val actividad = abrir()
        // Waits for the empty-state view, so the first load of the list has finished before the
        // import adds a row.
        esperarHasta { actividad.requireViewById<View>(R.id.txtVacio).visibility == View.VISIBLE }
        elegirPdf(actividad, archivoPdf(LINEAS_VECTOR))
        esperarHasta(20_000) { lista(actividad).adapter!!.itemCount == 1 }

        val vector = vectores().single()
        assertTrue(vector.esReal)
        // Both values come from the header lines in LINEAS_VECTOR.
        assertEquals("85010112345" to "1234567890123456", vector.nit to vector.codigoRC05)
        // The saved vector keeps a path to a PDF file that exists on disk.
        assertTrue(File(vector.rutaArchivoPdf!!).exists())

        val fila = Pruebas.primeraFila(lista(actividad))
        // The title combines the real-vector label with the year read from the "Año: 2025" line.
        assertEquals("Vector fiscal real - 2025", fila.requireViewById<TextView>(R.id.txtTitulo).text.toString())
        fila.performClick()
        // The row click starts the detail screen, and the intent the shadow captured is reused to
        // build it, so the vector's id travels along.
        val detalle = Robolectric.buildActivity(VectorFiscalDetalleActivity::class.java, shadowOf(actividad).nextStartedActivity)
            .setup().get()
        val filas = detalle.requireViewById<RecyclerView>(R.id.listaFilas)
        esperarHasta { filas.adapter!!.itemCount == 2 }
        // 1 500,00 + 250,50 from the two rows gives 1 750,50.
        assertEquals("Total: ${formatoCup.format(1750.5)} CUP", detalle.requireViewById<TextView>(R.id.txtTotal).text.toString())
    }

    @Test
    fun unPdfSinFilasOIlegibleNoGuardaNada() {
        val actividad = abrir()
        // A readable PDF with a NIT line but no obligation rows is rejected with a toast.
        elegirPdf(actividad, archivoPdf(listOf("NIT: 85010112345", "Recibo de pago", "Importe: 100,00")))
        esperarHasta(20_000) { ShadowToast.getTextOfLatestToast()?.contains("no tiene obligaciones") == true }

        // A text file named .pdf cannot be parsed at all, which produces a different toast.
        elegirPdf(actividad, File(Pruebas.app.cacheDir, "roto.pdf").apply { writeText("esto no es un PDF") })
        esperarHasta { ShadowToast.getTextOfLatestToast() == "No se pudo leer ese PDF" }

        // Neither rejected file left a vector behind, and the empty-state view is still shown.
        assertEquals(0, vectores().size)
        assertEquals(View.VISIBLE, actividad.requireViewById<View>(R.id.txtVacio).visibility)
    }

    @Test
    fun elFormularioPropioSeListaComoNoRealConSuPdf() {
        runBlocking {
            // A single income of 10 000 dated now is the base of the generated form.
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = System.currentTimeMillis(), esIngreso = true, monto = 10_000.0))
        }
        val actividad = abrir()
        actividad.requireViewById<View>(R.id.btnGenerarFormulario).performClick()
        esperarHasta(20_000) { lista(actividad).adapter!!.itemCount == 1 }

        val vector = vectores().single()
        assertFalse(vector.esReal)
        assertTrue(File(vector.rutaArchivoPdf!!).exists())
        val anio = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("Formulario propio - $anio", Pruebas.primeraFila(lista(actividad)).requireViewById<TextView>(R.id.txtTitulo).text.toString())
        // Impuesto sobre ventas (10 %) y cuota mensual sobre los ingresos del mes
        val filas = runBlocking { Pruebas.db.vectorFiscalDao().observarFilas(vector.id).first() }
        // Compared in order as pairs of tax code and amount. The fee's expected value comes from
        // the same MotorFiscal function, not from a fixed number.
        assertEquals(
            listOf("011402" to 1_000.0, "051012" to MotorFiscal.calcularCuotaMensual(10_000.0)),
            filas.map { it.codigoTributo to it.importe }
        )
    }

    companion object {
        /** Las líneas que el lector de vectores busca: cabecera y dos filas completas. */
        val LINEAS_VECTOR = listOf(
            "NIT: 85010112345",
            "Nombre y apellidos: Ana Pérez Díaz",
            "Código de barras del RC-05: 1234567890123456",
            "Año: 2025",
            "12345 1.500,00 011402 Enero 2025 15/feb/25",
            "23456 250,50 051012 Enero 2025 20/feb/25"
        )

        /**
         * Exactly two decimals, so 1750.5 prints with its trailing zero, as the detail total does.
         */
        val formatoCup: NumberFormat = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

        /** Un PDF de verdad (pdfbox-android) con una línea de texto por renglón. */
        fun pdfConLineas(lineas: List<String>): ByteArray {
            // pdfbox-android needs this initialization with a context before documents and fonts
            // are used.
            PDFBoxResourceLoader.init(Pruebas.app)
            return PDDocument().use { pdf ->
                val pagina = PDPage().also { pdf.addPage(it) }
                PDPageContentStream(pdf, pagina).use { contenido ->
                    contenido.beginText()
                    contenido.setFont(PDType1Font.HELVETICA, 10f)
                    contenido.newLineAtOffset(50f, 740f)
                    for (linea in lineas) {
                        contenido.showText(linea)
                        // Moves down 14 points after each string, so every entry becomes its own
                        // line of text in the PDF.
                        contenido.newLineAtOffset(0f, -14f)
                    }
                    contenido.endText()
                }
                // Saved to bytes inside use, so the document is closed only after its content is
                // written.
                ByteArrayOutputStream().also { pdf.save(it) }.toByteArray()
            }
        }

        /**
         * The name depends on the line count, so PDFs with different numbers of lines get
         * different files, and a later call with the same count overwrites the earlier one.
         */
        fun archivoPdf(lineas: List<String>) =
            File(Pruebas.app.cacheDir, "elegido_${lineas.size}.pdf").apply { writeBytes(pdfConLineas(lineas)) }
    }
}
