/*
 * Builds a paginated A4 PDF that mimics a tax-obligation form from a taxpayer record and a list of
 * obligation rows, and returns the file it saved under the app's files directory. A single call to
 * generar draws everything in order: heading and taxpayer data, a bordered obligations table with
 * a totals row, the activity line, a list of the tribute codes found, and a footer. Local helper
 * functions share the mutable page, canvas and vertical cursor y, and break to a new page whenever
 * the next block would pass the bottom limit. The last page is finished before the document is
 * written and closed.
 */
package com.zenlarix.librofiscal.vectorfiscal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.VectorFiscalFila
import com.zenlarix.librofiscal.motor.MotorFiscal
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * "Formulario vector fiscal": un PDF propio, generado por la app en vez del formulario
 * oficial de la ONAT. Copia el formato del RC-04A real (tabla de obligaciones, secciones
 * de actividades y tributos) para que se lea familiar, pero los datos y el total los
 * calcula LibroFiscal, y el PDF lleva una nota visible que lo distingue del vector oficial.
 */
object VectorFiscalGenerador {

    /**
     * Always shows exactly two decimals, so 1234.5 is rendered with a trailing 50 in the locale's
     * decimal style.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale("es", "CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    private fun cup(v: Double) = formatoCup.format(v)

    // A4 en puntos.
    private const val ANCHO = 595f
    private const val ALTO = 842f
    private const val MARGEN = 36f
    /**
     * With these values, usable width is 595 - 72 = 523 points.
     */
    private const val ANCHO_UTIL = ANCHO - 2 * MARGEN
    /**
     * Content must end above 782 points, leaving a 60-point bottom band. necesitaEspacio compares
     * against this value.
     */
    private const val LIMITE_INFERIOR = ALTO - 60f

    private val formatoFecha = SimpleDateFormat("dd/MMM/yy", Locale("es"))

    /**
     * These paints belong to the singleton and are shared by every call. Bold variants further
     * down are built as copies with Paint(p), so the shared instances are never modified.
     */
    private val paintTitulo = Paint().apply { color = Color.BLACK; textSize = 14f; isFakeBoldText = true }
    private val paintSubtitulo = Paint().apply { color = Color.DKGRAY; textSize = 9f }
    private val paintTexto = Paint().apply { color = Color.BLACK; textSize = 10.5f }
    private val paintTextoDim = Paint().apply { color = Color.DKGRAY; textSize = 9.5f }
    private val paintSeccionBarra = Paint().apply { color = Color.rgb(0x15, 0x3E, 0x82) }
    private val paintSeccionTexto = Paint().apply { color = Color.WHITE; textSize = 10f; isFakeBoldText = true }
    private val paintCabeceraCol = Paint().apply {
        color = Color.BLACK; textSize = 8f; isFakeBoldText = true; textAlign = Paint.Align.CENTER
    }
    private val paintCelda = Paint().apply { color = Color.BLACK; textSize = 9.5f }
    private val paintCeldaCentro = Paint().apply { color = Color.BLACK; textSize = 9.5f; textAlign = Paint.Align.CENTER }
    private val paintBorde = Paint().apply { color = Color.rgb(0x40, 0x40, 0x40); style = Paint.Style.STROKE; strokeWidth = 0.7f }
    private val paintFondoCabecera = Paint().apply { color = Color.rgb(0xEC, 0xEC, 0xEC) }
    private val paintFondoTotal = Paint().apply { color = Color.rgb(0xDD, 0xE6, 0xF2) }
    private val paintPie = Paint().apply { color = Color.GRAY; textSize = 7.5f }

    fun generar(
        context: Context,
        contribuyente: Contribuyente,
        anio: Int,
        mesTexto: String,
        filas: List<VectorFiscalFila>
    ): File {
        // The document, page number, page, canvas and y are vars because the local functions below
        // replace or advance them. y is the baseline or top edge for whatever is drawn next.
        val documento = PdfDocument()
        var numeroPagina = 1
        var pagina = documento.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), numeroPagina).create())
        var lienzo: Canvas = pagina.canvas
        var y = MARGEN

        // Closes the current page and opens the next one with the following number. It is the only
        // place where y is reset to MARGEN, and the row loop relies on that.
        fun nuevaPagina() {
            documento.finishPage(pagina)
            numeroPagina++
            pagina = documento.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), numeroPagina).create())
            lienzo = pagina.canvas
            y = MARGEN
        }

        // Salto de página limpio, sin partir una fila a la mitad ni quedarse sin espacio
        // para su borde inferior.
        fun necesitaEspacio(altoNecesario: Float) {
            if (y + altoNecesario > LIMITE_INFERIOR) {
                nuevaPagina()
            }
        }

        // Draws two label-value pairs on one line, the second starting at mid-width (36 + 261.5 =
        // 297.5), then moves down 15 points.
        fun filaDato(etiqueta1: String, valor1: String, etiqueta2: String, valor2: String) {
            lienzo.drawText("$etiqueta1: $valor1", MARGEN, y, paintTexto)
            lienzo.drawText("$etiqueta2: $valor2", MARGEN + ANCHO_UTIL / 2f, y, paintTexto)
            y += 15f
        }

        // anchos must have at least as many entries as titulos, because each title reads its width
        // by index. A title containing \n is split into lines centered at y+10, y+19 and so on, so
        // two lines fit in a 20-point header.
        fun dibujarCabecera(alto: Float, titulos: List<String>, anchos: List<Float>) {
            // Asks for 4 extra points beyond the header height, so a header never sits flush
            // against the limit.
            necesitaEspacio(alto + 4f)
            lienzo.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + alto, paintFondoCabecera)
            var x = MARGEN
            titulos.forEachIndexed { i, titulo ->
                lienzo.drawRect(x, y, x + anchos[i], y + alto, paintBorde)
                val lineas = titulo.split("\n")
                lineas.forEachIndexed { j, linea ->
                    lienzo.drawText(linea, x + anchos[i] / 2f, y + 10f + j * 9f, paintCabeceraCol)
                }
                x += anchos[i]
            }
            y += alto
        }

        // --- Encabezado ---
        lienzo.drawText("Formulario propio de vector fiscal - LibroFiscal", MARGEN, y + 10f, paintTitulo)
        y += 16f
        lienzo.drawText(
            "Mismo formato que el RC-04A real de la ONAT, armado con tus datos - no es un documento oficial.",
            MARGEN, y + 8f, paintSubtitulo
        )
        y += 22f

        filaDato(
            "NIT", contribuyente.nit.ifBlank { "-" },
            "Carné de identidad", contribuyente.nit.ifBlank { "-" }
        )
        lienzo.drawText(
            "Nombre y apellidos: ${contribuyente.nombreCompleto.ifBlank { "-" }}",
            MARGEN, y, paintTexto
        )
        y += 15f
        val dpaMun = if (contribuyente.dpaMunicipio.isNotBlank()) "${contribuyente.dpaMunicipio}-${contribuyente.municipio}"
            else contribuyente.municipio.ifBlank { "-" }
        filaDato("DPA-Municipio", dpaMun, "Año", anio.toString())
        lienzo.drawText(
            "Código de barras del RC-05 (DPA, NIT): ${contribuyente.codigoRC05.ifBlank { "-" }}",
            MARGEN, y, paintTexto
        )

        y += 23f

        // --- Obligaciones tributarias en CUP ---
        lienzo.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + 16f, paintSeccionBarra)
        lienzo.drawText(
            "Obligaciones tributarias en CUP (pesos cubanos) - ${mesTexto} ${anio}",
            MARGEN + 6f, y + 11.5f, paintSeccionTexto
        )
        y += 22f

        // The two-line titles use \n so that dibujarCabecera can stack them.
        val titulosTabla = listOf("Pagado", "Código\nbarras", "Importe", "Código\ntributo", "Período: Fecha límite de pago")
        val pesosAnchos = listOf(0.6f, 0.8f, 0.8f, 0.8f, 2.8f)
        val totalPeso = pesosAnchos.sum()
        // Weights add up to 5.8, so the columns come to about 54.1, 72.1, 72.1, 72.1 and 252.5
        // points, which add back up to 523.
        val anchos = pesosAnchos.map { it / totalPeso * ANCHO_UTIL }

        val altoFila = 20f
        dibujarCabecera(altoFila, titulosTabla, anchos)

        var totalImporte = 0.0
        val tributosEncontrados = mutableSetOf<String>()

        // Every row adds its importe to the total and records its tribute code, whichever page it
        // ends up on.
        filas.forEach { f ->
            // Repite la cabecera si la fila cayó en una hoja nueva. Comparar y(antes) contra
            // y(después) en vez de usar una variable booleana, porque nuevaPagina() es la única
            // que resetea y.
            val yAntesFila = y
            necesitaEspacio(altoFila)
            if (y != yAntesFila) {
                dibujarCabecera(altoFila, titulosTabla, anchos)
            }

            var x = MARGEN
            // Each cell is a bordered rectangle with its text baseline 13 points below the row
            // top, and x advances by that column's width.
            lienzo.drawRect(x, y, x + anchos[0], y + altoFila, paintBorde); lienzo.drawText(if (f.pagado) "✓" else "☐", x + anchos[0] / 2f, y + 13f, paintCeldaCentro); x += anchos[0]
            lienzo.drawRect(x, y, x + anchos[1], y + altoFila, paintBorde); lienzo.drawText(f.codigoBarrasRC04A.ifBlank { "-" }, x + anchos[1] / 2f, y + 13f, paintCeldaCentro); x += anchos[1]
            lienzo.drawRect(x, y, x + anchos[2], y + altoFila, paintBorde); lienzo.drawText(cup(f.importe), x + anchos[2] / 2f, y + 13f, paintCeldaCentro); x += anchos[2]
            lienzo.drawRect(x, y, x + anchos[3], y + altoFila, paintBorde); lienzo.drawText(f.codigoTributo.ifBlank { "-" }, x + anchos[3] / 2f, y + 13f, paintCeldaCentro); x += anchos[3]
            lienzo.drawRect(x, y, x + anchos[4], y + altoFila, paintBorde)
            val fechaTxt = f.fechaLimiteMillis?.let { formatoFecha.format(Date(it)) } ?: "-"
            val celda = "${f.periodoTexto}: $fechaTxt"
            // The period text is cut to 46 characters so it stays inside the wide last column.
            lienzo.drawText(celda.take(46), x + 4f, y + 13f, paintCelda)

            totalImporte += f.importe
            // Blank codes are skipped, and the set merges repeats, so a code that appears on three
            // rows is listed once, in the order it first appeared.
            if (f.codigoTributo.isNotBlank()) tributosEncontrados += f.codigoTributo
            y += altoFila
        }

        // Fila de totales al pie de la tabla.
        necesitaEspacio(altoFila)
        lienzo.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoFila, paintFondoTotal)
        var xT = MARGEN
        // The label cell spans the first two columns, about 126.2 points, and the last two columns
        // are merged into one blank cell.
        lienzo.drawRect(xT, y, xT + anchos[0] + anchos[1], y + altoFila, paintBorde)
        lienzo.drawText("Total", xT + 4f, y + 13f, Paint(paintCelda).apply { isFakeBoldText = true })
        xT += anchos[0] + anchos[1]
        lienzo.drawRect(xT, y, xT + anchos[2], y + altoFila, paintBorde)
        lienzo.drawText(cup(totalImporte), xT + anchos[2] / 2f, y + 13f, Paint(paintCeldaCentro).apply { isFakeBoldText = true })
        xT += anchos[2]
        lienzo.drawRect(xT, y, xT + anchos[3] + anchos[4], y + altoFila, paintBorde)
        y += altoFila + 16f

        // --- Actividades(1), con el código además del texto ---
        necesitaEspacio(40f)
        lienzo.drawText("Actividades(1)", MARGEN, y, Paint(paintTexto).apply { isFakeBoldText = true })
        y += 14f
        lienzo.drawText(
            "• ${contribuyente.codigoActividad.ifBlank { "-" }}-" +
                contribuyente.actividad.ifBlank { "(sin actividad configurada)" },
            MARGEN, y, paintTextoDim
        )
        y += 20f

        // --- Tributos(n): solo los realmente presentes en este vector ---
        if (tributosEncontrados.isNotEmpty()) {
            // Reserves room for the whole list before drawing it, so the block is not split across
            // pages. For example, three codes need 20 + 3 × 13 = 59 points.
            necesitaEspacio(20f + tributosEncontrados.size * 13f)
            lienzo.drawText("Tributos(${tributosEncontrados.size})", MARGEN, y, Paint(paintTexto).apply { isFakeBoldText = true })
            y += 14f
            tributosEncontrados.forEach { cod ->
                val nombre = MotorFiscal.TipoTributo.values().find { it.codigo == cod }?.nombreLargo ?: "Tributo $cod"
                lienzo.drawText("• $cod-$nombre", MARGEN, y, paintTextoDim)
                y += 13f
            }
            y += 8f
        }

        // --- Pie con la aclaración ---
        necesitaEspacio(30f)
        lienzo.drawLine(MARGEN, y, MARGEN + ANCHO_UTIL, y, paintBorde)
        y += 12f
        // The generation timestamp uses the device's default locale, unlike the Spanish format
        // used for due dates.
        val fechaGen = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
        lienzo.drawText(
            "Generado por LibroFiscal el $fechaGen - formulario de consulta propia, no reemplaza el vector fiscal oficial de la ONAT.",
            MARGEN, y, paintPie
        )

        // The last page must be finished before writeTo, since an open page cannot be written.
        documento.finishPage(pagina)

        val carpeta = File(context.filesDir, "vectores").apply { if (!exists()) mkdirs() }
        // The name depends only on anio and mesTexto, so generating the same period again replaces
        // the earlier file.
        val archivo = File(carpeta, "vector_formulario_${anio}_${mesTexto.lowercase()}.pdf")
        // finally closes the document even if writing fails. In that case the exception propagates
        // and no file is returned.
        try {
            FileOutputStream(archivo).use { documento.writeTo(it) }
        } finally {
            documento.close()
        }
        return archivo
    }
}
