/*
 * Draws a reference copy of the DJ-08 personal income declaration onto a multi-page A4 PdfDocument
 * from a DJ08Calculadora.ResultadoDJ08, then saves it in the app's internal files. generar keeps
 * the open page, its canvas and a vertical cursor y as local state. Its nested helpers draw at y,
 * move y down, and call necesitaEspacio to start a new page when the next block would pass the
 * bottom limit. Sections are drawn strictly top to bottom: a title bar, a table whose last column
 * holds the form's row number, and often a grey total row from celdaTotal. After the footer, the
 * last page is finished, written to DJ08_<year>.pdf and the document is closed.
 */
package com.zenlarix.librofiscal.vectorfiscal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.zenlarix.librofiscal.motor.DJ08Calculadora
import com.zenlarix.librofiscal.motor.MotorFiscal
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.Locale

/**
 * DJ-08 ("Declaración Jurada Personal") hecha con código, sin depender de
 * ningún PDF de plantilla.
 *
 * Genera un PDF de varias páginas con las secciones A-I del DJ-08, llenando
 * con los datos que están en la app (contribuyente, ingresos y gastos,
 * tributos pagados, trabajadores); las filas sin datos quedan con "-".
 *
 * IMPORTANTE: esto NO es el DJ-08 oficial de la ONAT. Es un documento de
 * CONSULTA para el contribuyente.
 */
object DJ08Generador {

    /**
     * Every amount goes through cup, so all figures use the es-CU locale's separators with exactly
     * two decimals: 7.5 is printed with two fraction digits, never one.
     */
    private val formatoCup: NumberFormat =
        NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

    private fun cup(v: Double): String = formatoCup.format(v)

    /**
     * Sizes are in PDF points, and PageInfo receives them truncated to Int. ANCHO_UTIL is 595 -
     * 2·30 = 535, the width that every table, total row and wrapped line spans.
     */
    private const val ANCHO = 595f          // A4
    private const val ALTO = 842f
    private const val MARGEN = 30f
    private const val ANCHO_UTIL = ANCHO - 2 * MARGEN

    private val paintTitulo = Paint().apply {
        color = Color.BLACK; textSize = 13f; isFakeBoldText = true
    }
    private val paintSubtitulo = Paint().apply { color = Color.DKGRAY; textSize = 9f }
    /**
     * Filled dark-blue bar behind each section title; paintSeccionTexto draws the white title on
     * top of it.
     */
    private val paintSeccionBarra = Paint().apply { color = Color.rgb(21, 62, 130) }
    private val paintSeccionTexto = Paint().apply {
        color = Color.WHITE; textSize = 10.5f; isFakeBoldText = true
    }
    private val paintCabeceraCol = Paint().apply {
        color = Color.BLACK; textSize = 8.5f; isFakeBoldText = true
    }
    private val paintCelda = Paint().apply { color = Color.BLACK; textSize = 9f }
    private val paintCeldaBold = Paint().apply {
        color = Color.BLACK; textSize = 9f; isFakeBoldText = true
    }
    private val paintCeldaDim = Paint().apply { color = Color.DKGRAY; textSize = 8f }
    /**
     * STROKE style makes drawRect outline only, so cells are filled first with paintFondoCabecera
     * and then framed with this paint.
     */
    private val paintBorde = Paint().apply {
        color = Color.rgb(64, 64, 64); style = Paint.Style.STROKE; strokeWidth = 0.8f
    }
    private val paintFondoCabecera = Paint().apply {
        color = Color.rgb(236, 236, 236); style = Paint.Style.FILL
    }
    private val paintPie = Paint().apply { color = Color.GRAY; textSize = 7.5f }

    /** Una columna fija; el `peso` define el ancho relativo dentro de [ANCHO_UTIL]. */
    private data class Columna(val encabezado: String, val peso: Float, val centrado: Boolean = false)

    /**
     * Builds the whole document in one pass and returns the written file. FileOutputStream
     * truncates, so a file already saved for the same year is replaced.
     */
    fun generar(context: Context, resultado: DJ08Calculadora.ResultadoDJ08): File {
        val doc = PdfDocument()
        var pageNum = 1
        var pagina = doc.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), pageNum).create())
        var canvas: Canvas = pagina.canvas
        /**
         * y is the top of the next block, measured in points from the page's top edge; every
         * helper and section advances it.
         */
        var y = MARGEN

        /**
         * The current page is finished before the next one is started, because PdfDocument allows
         * only one open page at a time. y is set to exactly MARGEN, which tabla uses to detect
         * that a page break just happened.
         */
        fun nuevaPagina() {
            doc.finishPage(pagina)
            pageNum++
            pagina = doc.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), pageNum).create())
            canvas = pagina.canvas
            y = MARGEN
        }
        /**
         * The bottom limit is ALTO - 40 = 802. For example, at y = 790 a 15-point row needs 805 >
         * 802, so drawing moves to a new page.
         */
        fun necesitaEspacio(alto: Float) {
            if (y + alto > ALTO - 40f) nuevaPagina()
        }

        /**
         * Reserves 20 points: a 16-point bar plus a 4-point gap. The title baseline sits 11.5
         * points below the bar's top.
         */
        fun tituloSeccion(letra: String, titulo: String) {
            necesitaEspacio(20f)
            canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + 16f, paintSeccionBarra)
            canvas.drawText("SECCIÓN $letra · $titulo", MARGEN + 6f, y + 11.5f, paintSeccionTexto)
            y += 20f
        }

        /**
         * Paints one grey band across the full width, then outlines each column. Centred text uses
         * tx = x + width/2 - textWidth/2; other text is inset 3 points.
         */
        fun tablaCabecera(altoFila: Float, columnas: List<Columna>, anchos: List<Float>) {
            necesitaEspacio(altoFila + 4f)
            canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoFila, paintFondoCabecera)
            var x = MARGEN
            columnas.forEachIndexed { i, col ->
                canvas.drawRect(x, y, x + anchos[i], y + altoFila, paintBorde)
                val tw = paintCabeceraCol.measureText(col.encabezado)
                val tx = if (col.centrado) x + anchos[i] / 2f - tw / 2f else x + 3f
                canvas.drawText(col.encabezado, tx, y + altoFila - 5f, paintCabeceraCol)
                x += anchos[i]
            }
            y += altoFila
        }

        fun tabla(
            columnas: List<Columna>,
            filas: List<Pair<List<String>, Int>>, // celdas de datos + nº de fila (columna final)
            altoFila: Float = 15f
        ) {
            // Every table gets an extra "Fila" column of weight 0.4, and widths are shared out by
            // weight. For the identity table, 1.4 + 2.6 + 0.4 = 4.4, so Dato ≈ 170.2, Valor ≈
            // 316.1 and Fila ≈ 48.6 points, which add up to 535.
            val totalPeso = (columnas + Columna("Fila", 0.4f, centrado = true)).sumOf { it.peso.toDouble() }.toFloat()
            val anchos = (columnas + Columna("Fila", 0.4f, centrado = true)).map {
                it.peso / totalPeso * ANCHO_UTIL
            }
            val columnasConFila = columnas + Columna("Fila", 0.4f, centrado = true)

            tablaCabecera(altoFila, columnasConFila, anchos)

            // Cells are matched to columns by position, so each list needs exactly one entry per
            // column in columnas; the row number is appended as the last cell.
            for ((celdas, numFila) in filas) {
                necesitaEspacio(altoFila)
                // Si justo tocó página, repintar cabecera.
                if (y == MARGEN) tablaCabecera(altoFila, columnasConFila, anchos)
                val todas = celdas + numFila.toString()
                var x = MARGEN
                todas.forEachIndexed { i, txt ->
                    canvas.drawRect(x, y, x + anchos[i], y + altoFila, paintBorde)
                    // The last cell is the row number, drawn in the bold header paint; all other
                    // cells use the regular cell paint.
                    val paintUsado = if (i == columnasConFila.lastIndex) paintCabeceraCol else paintCelda
                    val tw = paintUsado.measureText(txt)
                    val tx = if (columnasConFila[i].centrado) x + anchos[i] / 2f - tw / 2f else x + 3f
                    canvas.drawText(txt, tx, y + altoFila - 4.5f, paintUsado)
                    x += anchos[i]
                }
                y += altoFila
            }
            // Leaves a 10-point gap after the table. The celdaTotal rows that follow some tables
            // are drawn at this y.
            y += 10f
        }

        val c = resultado.contribuyente

        // CABECERA DEL DOCUMENTO.
        canvas.drawText("DECLARACIÓN JURADA - IMPUESTO SOBRE INGRESOS PERSONALES (DJ-08)", MARGEN, y + 10f, paintTitulo)
        y += 14f
        canvas.drawText(
            "Liquidación año ${resultado.anio} · Armada por LibroFiscal con tus propios datos del Libro",
            MARGEN, y + 8f, paintSubtitulo
        )
        y += 18f

        // ---- Datos del declarante ----
        // Tabla de identificación del contribuyente, con el nº de renglón del DJ-08 de cada dato.
        val nombre = c.nombreCompleto.ifBlank { "(sin configurar en Mis datos)" }
        /**
         * ifBlank also catches whitespace-only values, so every identity cell shows either real
         * text or a placeholder.
         */
        val nit = c.nit.ifBlank { "-" }
        val municipio = c.municipio.ifBlank { "-" }
        val provincia = c.provincia.ifBlank { "-" }
        val actividad = c.actividad.ifBlank { "-" }
        val codigoAct = c.codigoActividad.ifBlank { "-" }
        /**
         * Each identity value is paired with its DJ-08 row number; municipio and provincia both
         * point to row 7.
         */
        tabla(
            columnas = listOf(
                Columna("Dato", 1.4f),
                Columna("Valor", 2.6f)
            ),
            filas = listOf(
                listOf("Nombre y apellidos", nombre) to 6,
                listOf("NIT", nit) to 3,
                listOf("Municipio", municipio) to 7,
                listOf("Provincia", provincia) to 7,
                listOf("Actividad", "$actividad (código $codigoAct)") to 1
            ),
            altoFila = 14f
        )

        // ---- SECCIÓN A · Tabla de ingresos y gastos por actividad ----
        // Solo se llena la fila 1 con la actividad configurada y los
        // ingresos/gastos totales del año.
        tituloSeccion("A", "Ingresos obtenidos y gastos deducibles por actividad")
        /**
         * Always ten rows. Row 1 carries the configured activity and the year's totals, rows 2–9
         * show "-", and row 10 repeats the same totals, since only one activity is filled.
         */
        val filasA = buildList {
            add(
                listOf(
                    "${c.codigoActividad.ifBlank { "-" }} - ${c.actividad.ifBlank { "(sin actividad configurada)" }}",
                    cup(resultado.totalIngresos),
                    cup(resultado.totalGastos)
                ) to 1
            )
            // Filas 2-9: vacías.
            for (f in 2..9) add(listOf("-", "-", "-") to f)
            // Fila 10: Total.
            add(listOf("Total", cup(resultado.totalIngresos), cup(resultado.totalGastos)) to 10)
        }
        tabla(
            columnas = listOf(
                Columna("Código - Nombre de la actividad", 2.2f),
                Columna("Ingresos", 1.0f),
                Columna("Gastos", 1.0f)
            ),
            filas = filasA,
            altoFila = 13f
        )

        // ---- SECCIÓN B · Base Imponible (renglones 11-20) ----
        tituloSeccion("B", "Determinación de la Base Imponible")
        /**
         * Only rows 11–15 are listed. The base imponible goes straight to the highlighted row 20
         * below.
         */
        tabla(
            columnas = listOf(
                Columna("Concepto", 3.0f),
                Columna("Importe", 1.2f)
            ),
            filas = listOf(
                listOf("Ingresos obtenidos para liquidación del Impuesto", cup(resultado.totalIngresos)) to 11,
                listOf("(-) Mínimo Exento autorizado", cup(resultado.minimoExento)) to 12,
                listOf("(-) Gastos deducibles por el ejercicio de la actividad", cup(resultado.gastosDeducidos)) to 13,
                listOf("(-) Total de tributos pagados asociados a la actividad", cup(resultado.totalTributosPagados)) to 14,
                // Contribución, arrendamiento, exonerados y bonificación MFP van
                // juntos en un solo renglón con el importe de la suma.
                listOf("(-) Contribución, arrendamiento, exonerados, bonif. MFP", cup(resultado.totalGastosDeduciblesExtra)) to 15
            )
        )
        /**
         * celdaTotal neither checks for space nor moves y, so each caller adds the 16-point row
         * plus a gap afterwards: 20 points here, 24 in later sections.
         */
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, "Base Imponible (pasa a Sección G)", cup(resultado.baseImponible), 20)
        y += 20f

        // ---- SECCIÓN C · Determinación del Impuesto a Pagar (renglones 21-29) ----
        tituloSeccion("C", "Determinación del Impuesto a Pagar")
        tabla(
            columnas = listOf(
                Columna("Concepto", 3.0f),
                Columna("Importe", 1.2f)
            ),
            filas = listOf(
                listOf("Impuesto a pagar según escala progresiva (Sección G)", cup(resultado.resultadoEscala.totalImpuesto)) to 21,
                listOf("(-) Total de cuotas mensuales pagadas a cuenta", cup(resultado.anticiposPagados)) to 22
            )
        )
        // Renglón 26: si da positivo "impuesto a pagar"; si negativo, "total a devolver" (27).
        val renglonPagar = if (resultado.diferenciaAPagar >= 0) 26 else 27
        /**
         * Zero counts as payable. For example, diferenciaAPagar = -150.0 selects row 27 "Total a
         * devolver".
         */
        val etiquetaPagar = if (resultado.diferenciaAPagar >= 0) "Impuesto a pagar" else "Total a devolver"
        /**
         * abs keeps the printed amount non-negative, so -150.0 prints as 150,00 and the sign is
         * carried only by the label.
         */
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, etiquetaPagar, cup(kotlin.math.abs(resultado.diferenciaAPagar)), renglonPagar)
        y += 20f

        // ---- SECCIÓN E · Total a Pagar (renglones 32-36) ----
        tituloSeccion("E", "Total, a Pagar")
        /**
         * Row 32 shows the difference only when it is strictly positive; a refund or zero prints
         * 0,00. Row 34 is not listed.
         */
        tabla(
            columnas = listOf(
                Columna("Concepto", 3.0f),
                Columna("Importe", 1.2f)
            ),
            filas = listOf(
                listOf("Impuesto a pagar", cup(if (resultado.diferenciaAPagar > 0) resultado.diferenciaAPagar else 0.0)) to 32,
                listOf("(-) Bonificaciones (5% por pronto pago)", cup(resultado.bonificacion)) to 33,
                listOf("(+) Recargo por Mora", cup(resultado.recargoPorMora)) to 35
            )
        )
        // Renglón 36: total final después de aplicar bonificación y mora.
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, "TOTAL, A PAGAR", cup(resultado.totalFinalAPagar), 36)
        y += 24f

        // ---- SECCIÓN F · Tributos pagados (renglones 37-44) ----
        necesitaEspacio(140f)
        tituloSeccion("F", "Total de Tributos Pagados Asociados a la Actividad")
        // Agrupa los tributos pagados del año por tipo; lo que no cae en
        // ninguno de los tipos listados va a "Otros tributos".
        val tributosPorTipo = resultado.tributosDelAnio.filter { it.pagado }.groupBy { it.tipo }
        fun totalTributo(t: MotorFiscal.TipoTributo) =
            tributosPorTipo[t]?.sumOf { it.monto } ?: 0.0
        val ssTotal = totalTributo(MotorFiscal.TipoTributo.SEG_SOCIAL)
        /**
         * "Otros" is the part of totalTributosPagados not covered by the six listed types. For
         * example, a total of 1000 with 850 listed gives 150. Row 43 shows a negative remainder as
         * 0,00, while row 44 prints totalTributosPagados unchanged.
         */
        val otrosTributos = resultado.totalTributosPagados - (
            totalTributo(MotorFiscal.TipoTributo.VENTAS_SERVICIOS) +
                totalTributo(MotorFiscal.TipoTributo.FUERZA_TRABAJO) +
                totalTributo(MotorFiscal.TipoTributo.DOCUMENTOS_SELLOS) +
                totalTributo(MotorFiscal.TipoTributo.ANUNCIOS) +
                totalTributo(MotorFiscal.TipoTributo.SEG_SOCIAL_ESPECIAL) +
                ssTotal
            )
        tabla(
            columnas = listOf(
                Columna("Nombre del tributo", 3.0f),
                Columna("Importe total pagado", 1.2f)
            ),
            filas = listOf(
                listOf("Impuesto sobre las Ventas y/o Servicios (011402)", cup(totalTributo(MotorFiscal.TipoTributo.VENTAS_SERVICIOS))) to 37,
                listOf("Impuesto por la Utilización de la Fuerza de Trabajo (061032)", cup(totalTributo(MotorFiscal.TipoTributo.FUERZA_TRABAJO))) to 38,
                listOf("Impuesto sobre Documentos (073012)", cup(totalTributo(MotorFiscal.TipoTributo.DOCUMENTOS_SELLOS))) to 39,
                listOf("Tasa por la Radicación de Anuncios y Propaganda Comercial (090012)", cup(totalTributo(MotorFiscal.TipoTributo.ANUNCIOS))) to 40,
                listOf("Contribución Especial a la Seguridad Social", cup(totalTributo(MotorFiscal.TipoTributo.SEG_SOCIAL_ESPECIAL))) to 41,
                listOf("Contribución a la Seguridad Social 14% (081013)", cup(ssTotal)) to 42,
                listOf("Otros tributos", cup(otrosTributos.coerceAtLeast(0.0))) to 43
            )
        )
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, "Total de tributos pagados", cup(resultado.totalTributosPagados), 44)
        y += 24f

        // ---- SECCIÓN G · Escala progresiva (renglones 45-55) ----
        // Una fila por tramo de la escala; los tramos que la base del
        // contribuyente no alcanza quedan con "-".
        necesitaEspacio(220f)
        tituloSeccion("G", "Determinación del Impuesto Según Escala Progresiva")
        /**
         * One row per bracket of ESCALA_2026, numbered 45 + index, so index 9 gets row 54. A
         * bracket starting at 0.0 shows "-" under "Exceso de", an open-ended one (hasta null)
         * shows "-" under "Hasta", and the percentage is truncated to a whole number.
         */
        val filasEscala = MotorFiscal.ESCALA_2026.mapIndexed { i, tramo ->
            val calculado = resultado.resultadoEscala.tramos.firstOrNull { it.tramo == tramo }
            listOf(
                if (tramo.desde == 0.0) "-" else cup(tramo.desde),
                tramo.hasta?.let { cup(it) } ?: "-",
                calculado?.let { cup(it.baseEnTramo) } ?: "-",
                tramo.porcentaje.toInt().toString(),
                calculado?.let { cup(it.importe) } ?: "-"
            ) to (45..54).elementAt(i)
        }
        tabla(
            columnas = listOf(
                Columna("Exceso de", 1.0f),
                Columna("Hasta", 1.0f),
                Columna("Base Imponible", 1.2f),
                Columna("Tipo %", 0.6f),
                Columna("Importe", 1.2f)
            ),
            filas = filasEscala,
            altoFila = 13f
        )
        /**
         * Row 55 takes the total straight from resultadoEscala, not from the amounts printed
         * above.
         */
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, "TOTAL (impuesto según escala)", cup(resultado.resultadoEscala.totalImpuesto), 55)
        y += 24f

        // ---- SECCIÓN I · Trabajadores contratados (renglones 69-87) ----
        necesitaEspacio(60f)
        tituloSeccion("I", "Trabajadores Contratados")
        /**
         * With no workers, a single placeholder row 69 keeps the table visible.
         */
        if (resultado.trabajadores.isEmpty()) {
            tabla(
                columnas = listOf(
                    Columna("Nombres y apellidos", 2.5f),
                    Columna("Importe anual pagado", 1.2f)
                ),
                filas = listOf(listOf("-", "-") to 69),
                altoFila = 13f
            )
        } else {
            // Numbers start at 69 and minOf caps them at 86. For example, the 20th worker (i = 19)
            // gets min(88, 86) = 86, as do all later ones.
            var filaNum = 69
            // Los que pasan del renglón 86, el último de la sección, siguen en él.
            val filas = resultado.trabajadores.mapIndexed { i, t ->
                listOf(t.nombreCompleto, cup(t.montoPagadoAnual)) to minOf(filaNum + i, 86)
            }
            tabla(
                columnas = listOf(
                    Columna("Nombres y apellidos", 2.5f),
                    Columna("Importe anual pagado", 1.2f)
                ),
                filas = filas,
                altoFila = 13f
            )
        }
        /**
         * Row 87 prints resultado.totalPagadoTrabajadores, not a sum of the rows drawn above.
         */
        celdaTotal(canvas, MARGEN, y, ANCHO_UTIL, "Total pagado a trabajadores", cup(resultado.totalPagadoTrabajadores), 87)
        y += 20f

        /**
         * The whole block is skipped when the observations are blank.
         */
        if (resultado.observaciones.isNotBlank()) {
            necesitaEspacio(40f)
            canvas.drawText("Observaciones:", MARGEN, y + 8f, paintCeldaBold)
            y += 12f
            // Cada renglón del texto, partido al ancho de la página.
            for (renglon in resultado.observaciones.lines()) {
                var resto = renglon
                do {
                    // breakText returns how many leading characters fit in 535 points, and
                    // coerceAtLeast(1) makes every pass consume at least one. An empty line gives
                    // 0 → 1; take and drop then both yield "", so the loop ends after one blank
                    // 12-point line and keeps the paragraph spacing.
                    val cabe = paintCelda.breakText(resto, true, ANCHO_UTIL, null).coerceAtLeast(1)
                    necesitaEspacio(12f)
                    canvas.drawText(resto.take(cabe), MARGEN, y + 8f, paintCelda)
                    y += 12f
                    resto = resto.drop(cabe)
                } while (resto.isNotEmpty())
            }
            y += 8f
        }

        // ---- PIE legal ----
        necesitaEspacio(60f)
        canvas.drawLine(MARGEN, y, MARGEN + ANCHO_UTIL, y, paintBorde)
        y += 14f
        canvas.drawText(
            "DECLARO BAJO JURAMENTO LA VERACIDAD DE LOS DATOS - documento de consulta propia armado por LibroFiscal,",
            MARGEN, y, paintPie
        )
        y += 10f
        canvas.drawText(
            "no tiene validez legal ante la ONAT. Preséntala oficialmente por el Portal Tributario o tu oficina de la ONAT.",
            MARGEN, y, paintPie
        )

        /**
         * writeTo requires that no page be open, so the last page must be finished first.
         */
        doc.finishPage(pagina)

        /**
         * mkdirs also creates any missing parent directories inside the app's internal files
         * directory.
         */
        val carpeta = File(context.filesDir, "declaraciones")
        if (!carpeta.exists()) carpeta.mkdirs()
        val archivo = File(carpeta, "DJ08_${resultado.anio}.pdf")
        /**
         * use closes the stream, and finally releases the PdfDocument even if writing throws; the
         * exception still reaches the caller.
         */
        try {
            FileOutputStream(archivo).use { doc.writeTo(it) }
        } finally {
            doc.close()
        }
        return archivo
    }

    /** Fila destacada de "total" (fondo gris, texto en negrita y número de fila a la derecha). */
    private fun celdaTotal(
        canvas: Canvas, x: Float, yTop: Float, ancho: Float, etiqueta: String, valor: String, numFila: Int
    ) {
        // Fixed 16-point row: the grey fill goes down first, then the outline. The label, the
        // value (100 points from the right edge) and the row number (20 points from the right)
        // share one baseline, 11 points below yTop.
        val alto = 16f
        canvas.drawRect(x, yTop, x + ancho, yTop + alto, paintFondoCabecera)
        canvas.drawRect(x, yTop, x + ancho, yTop + alto, paintBorde)
        canvas.drawText(etiqueta, x + 4f, yTop + alto - 5f, paintCeldaBold)
        canvas.drawText(valor, x + ancho - 100f, yTop + alto - 5f, paintCeldaBold)
        canvas.drawText(numFila.toString(), x + ancho - 20f, yTop + alto - 5f, paintCabeceraCol)
    }
}
