/*
 * Renders a self-employed taxpayer's full-year record of income and expenses as a multi-page
 * landscape PDF and saves it in the app's private storage. The single entry point generar draws in
 * one pass onto an Android PdfDocument: a cover with taxpayer data, a day-by-month income grid, a
 * matching expense grid, and a monthly table of taxes and deductible expenses. Layout depends on a
 * running y cursor and the current page and canvas, which the local helpers share and advance.
 * necesitaEspacio breaks to a new page when a block would reach the bottom margin, and both table
 * loops redraw their headers after such a break. Private helpers group movements by month and day,
 * sum paid taxes per type and month, and shorten header text to fit columns.
 */
package com.zenlarix.librofiscal.vectorfiscal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.GastoDeducible
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.db.TributoPagado
import com.zenlarix.librofiscal.motor.MotorFiscal.TipoTributo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Registro de ingresos y gastos para el trabajo por cuenta propia.
 * PDF en hoja APAISADA (A4 horizontal) con TODO el año: generales, ingresos,
 * gastos y tributos y otros gastos asociados a la actividad.
 *
 * Los datos del contribuyente (nombre, NIT, domicilio, etc.) se toman del
 * [Contribuyente] recibido; los campos vacíos se muestran como "-".
 */
object LibroGenerador {

    /**
     * Page size in PDF points (1/72 inch): 842 × 595 is A4 turned sideways.
     */
    private const val ANCHO = 842f   // A4 apaisado
    private const val ALTO = 595f
    private const val MARGEN = 28f
    /**
     * 842 − 2·28 = 786 points, the width spanned by every section bar, table and separator line.
     */
    private const val ANCHO_UTIL = ANCHO - 2 * MARGEN

    /**
     * Formats every amount with exactly two decimals and the separators of the es-CU locale. One
     * instance is built once and reused by all calls through cup.
     */
    private val formatoCup: NumberFormat =
        NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    private fun cup(v: Double): String = formatoCup.format(v)

    /**
     * Returns the length of a month given as 1..12, converting it to Calendar's zero-based month.
     * The day is set to 1 explicitly, so the current date's day cannot roll the calendar into the
     * next month. For example, (2024, 2) gives 29 and (2023, 2) gives 28.
     */
    private fun diasDelMes(anio: Int, mesUno: Int): Int {
        val c = Calendar.getInstance().apply { set(anio, mesUno - 1, 1) }
        return c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Indexed 0..11, so month number m maps to index m − 1, both in the grid header and in the tax
     * table.
     */
    private val MESES_ABREV = listOf("ENE","FEB","MAR","ABR","MAY","JUN","JUL","AGO","SEP","OCT","NOV","DIC")
    private val MESES_LARGO = listOf("Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre")

    // --- PINTURAS ---
    private val paintTitulo = Paint().apply { color = Color.BLACK; textSize = 13f; isFakeBoldText = true }
    /**
     * Paints are created once and shared by every call to generar. Each paint's text alignment
     * decides whether the x passed to drawText is the left edge, the centre or the right edge of
     * the text.
     */
    private val paintSubtitulo = Paint().apply { color = Color.DKGRAY; textSize = 9f }
    private val paintSeccionBarra = Paint().apply { color = Color.rgb(21, 62, 130) }
    private val paintSeccionTexto = Paint().apply { color = Color.WHITE; textSize = 10.5f; isFakeBoldText = true }
    private val paintCabeceraCol = Paint().apply {
        color = Color.BLACK; textSize = 7.3f; isFakeBoldText = true
        textAlign = Paint.Align.CENTER
    }
    private val paintCodigoCol = Paint().apply {
        color = Color.DKGRAY; textSize = 6.3f; textAlign = Paint.Align.CENTER
    }
    private val paintCelda = Paint().apply {
        color = Color.BLACK; textSize = 7.6f
    }
    private val paintCeldaDer = Paint().apply { color = Color.BLACK; textSize = 7.6f; textAlign = Paint.Align.RIGHT }
    private val paintCeldaCentro = Paint().apply { color = Color.BLACK; textSize = 7.6f; textAlign = Paint.Align.CENTER }
    private val paintCeldaBold = Paint().apply { color = Color.BLACK; textSize = 8f; isFakeBoldText = true }
    private val paintCeldaBoldDer = Paint().apply { color = Color.BLACK; textSize = 8f; isFakeBoldText = true; textAlign = Paint.Align.RIGHT }
    private val paintCeldaBoldCentro = Paint().apply { color = Color.BLACK; textSize = 8f; isFakeBoldText = true; textAlign = Paint.Align.CENTER }
    private val paintTotalGrande = Paint().apply { color = Color.BLACK; textSize = 11f; isFakeBoldText = true }
    private val paintCeldaDim = Paint().apply { color = Color.DKGRAY; textSize = 8f }
    private val paintCeldaDimDer = Paint().apply { color = Color.DKGRAY; textSize = 7.6f; textAlign = Paint.Align.RIGHT }
    /**
     * A stroke-only paint, so cells are outlined without being filled. Background fills for the
     * header grey and the total blue must be drawn before these borders.
     */
    private val paintBorde = Paint().apply { color = Color.rgb(64, 64, 64); style = Paint.Style.STROKE; strokeWidth = 0.7f }
    private val paintFondoCabecera = Paint().apply { color = Color.rgb(236, 236, 236) }
    private val paintFondoTotal = Paint().apply { color = Color.rgb(221, 230, 242) }
    private val paintPie = Paint().apply { color = Color.GRAY; textSize = 7.5f }

    /**
     * Builds the whole document and returns the written file, replacing any earlier PDF for the
     * same year. Taxes and deductible records are matched by their month fields. Throws
     * IOException if writing fails, and the document is closed either way.
     */
    @Throws(IOException::class)
    fun generar(
        context: Context,
        contribuyente: Contribuyente,
        anio: Int,
        movimientosDelAnio: List<Movimiento>,
        tributosDelAnio: List<TributoPagado>,
        gastosDeduciblesDelAnio: List<GastoDeducible>
    ): File {
        // Only one page may be open at a time, so each page is finished before the next one is
        // started.
        val doc = PdfDocument()
        var numeroPagina = 1
        var pagina = doc.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), numeroPagina).create())
        var canvas: Canvas = pagina.canvas
        // Vertical cursor in points from the top of the page. Every helper draws relative to it
        // and then advances it, so drawing order is layout order.
        var y = MARGEN

        // Finishes the current page, opens the next numbered page and resets y to the top margin.
        // It rebinds canvas, which the helpers read at call time through the captured local var.
        fun nuevaPagina() {
            doc.finishPage(pagina)
            numeroPagina++
            pagina = doc.startPage(PdfDocument.PageInfo.Builder(ANCHO.toInt(), ALTO.toInt(), numeroPagina).create())
            canvas = pagina.canvas
            y = MARGEN
        }

        // Starts a new page when a block of height alto would reach into the bottom 30 points. For
        // example, y = 540 with alto = 12.5 ends at 552.5, under the 565 limit, but y = 555 would
        // not fit. y changes only when a break happens, and callers rely on that to detect the
        // break.
        fun necesitaEspacio(alto: Float) {
            if (y + alto > ALTO - 30f) nuevaPagina()
        }

        // Draws an 18-point bar across the usable width with text at baseline y + 13, then
        // advances 24 points, leaving a 6-point gap below the bar.
        fun tituloHoja(texto: String) {
            canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + 18f, paintSeccionBarra)
            canvas.drawText(texto, MARGEN + 6f, y + 13f, paintSeccionTexto)
            y += 24f
        }

        // Two label/value pairs side by side. Labels sit at baseline y and values 13 points lower,
        // and the right pair starts at x = 28 + 393 = 421. A rule at y + 16 and a fixed 26-point
        // advance give every row the same height.
        fun filaDato(etiquetaIzq: String, valorIzq: String, etiquetaDer: String, valorDer: String) {
            val mitad = ANCHO_UTIL / 2f
            canvas.drawText(etiquetaIzq, MARGEN, y, paintCeldaDim)
            canvas.drawText(valorIzq, MARGEN, y + 13f, paintCeldaBold)
            canvas.drawText(etiquetaDer, MARGEN + mitad, y, paintCeldaDim)
            canvas.drawText(valorDer, MARGEN + mitad, y + 13f, paintCeldaBold)
            canvas.drawLine(MARGEN, y + 16f, MARGEN + ANCHO_UTIL, y + 16f, paintBorde)
            y += 26f
        }

        // Same row layout as filaDato, but with one pair spanning the full width for long address
        // text.
        fun filaDatoAncho(etiqueta: String, valor: String) {
            canvas.drawText(etiqueta, MARGEN, y, paintCeldaDim)
            canvas.drawText(valor, MARGEN, y + 13f, paintCeldaBold)
            canvas.drawLine(MARGEN, y + 16f, MARGEN + ANCHO_UTIL, y + 16f, paintBorde)
            y += 26f
        }

        // ======================================================
        // CUADRÍCULA ANUAL (PLANTILLA: meses en columnas, cada uno con
        // una columna "D" de día y otra de monto; días en filas).
        // ======================================================
        fun dibujarCuadriculaAnual(anioDato: Int, titulo: String, porMes: Map<Int, Map<Int, Double>>) {
            // Draws a title bar, a header row, one row per day, a totals row per month and an
            // annual total line. porMes maps month 1..12 to a map of day to amount. Each month
            // group is 786 / 12 = 65.5 points wide: 14.41 for the day column and 51.09 for the
            // amount column.
            val altoFila = 12.5f
            val anchoGrupo = ANCHO_UTIL / 12f   // un grupo por mes
            val anchoDia = 14.41f               // columna "D"
            val anchoMonto = anchoGrupo - anchoDia

            // Fills the grey background first, then draws a "D" cell and a cell with the month
            // abbreviation for each month. It reserves the row height plus 4 points before
            // drawing.
            fun dibujarCabeceraAnual() {
                necesitaEspacio(altoFila + 4f)
                canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoFila, paintFondoCabecera)
                var x = MARGEN
                for (mes in MESES_ABREV) {
                    canvas.drawRect(x, y, x + anchoDia, y + altoFila, paintBorde)
                    canvas.drawText("D", x + anchoDia / 2f, y + altoFila - 3f, paintCabeceraCol)
                    x += anchoDia
                    canvas.drawRect(x, y, x + anchoMonto, y + altoFila, paintBorde)
                    canvas.drawText(mes, x + anchoMonto / 2f, y + altoFila - 3f, paintCabeceraCol)
                    x += anchoMonto
                }
                y += altoFila
            }

            tituloHoja(titulo)
            dibujarCabeceraAnual()

            // maxDias is always 31, because January always has 31 days, so the grid always has 31
            // day rows.
            val diasPorMes = (1..12).map { mesUno -> diasDelMes(anioDato, mesUno) }
            val maxDias = diasPorMes.max()
            // Per-month sum at index mesUno − 1. Only nonzero amounts, which are the ones actually
            // printed, are added to it.
            val totalMes = DoubleArray(12)
            for (dia in 1..maxDias) {
                // Si quedó cerca del fondo, nueva página + re-dibujar cabecera.
                val yAntes = y
                necesitaEspacio(altoFila)
                if (y != yAntes) dibujarCabeceraAnual()

                var x = MARGEN
                for (mesUno in 1..12) {
                    canvas.drawRect(x, y, x + anchoDia, y + altoFila, paintBorde)
                    val xMonto = x + anchoDia
                    val xFin = xMonto + anchoMonto
                    canvas.drawRect(xMonto, y, xFin, y + altoFila, paintBorde)
                    // Días que no existen en el mes (ej. 31 en febrero) quedan vacíos
                    if (dia <= diasPorMes[mesUno - 1]) {
                        canvas.drawText(dia.toString(), x + anchoDia / 2f, y + altoFila - 3f, paintCeldaCentro)
                        // A month or day missing from porMes counts as 0.0 and is printed as "-".
                        val monto = porMes[mesUno]?.get(dia) ?: 0.0
                        if (monto == 0.0) {
                            canvas.drawText("-", xFin - 3f, y + altoFila - 3f, paintCeldaDimDer)
                        } else {
                            canvas.drawText(cup(monto), xFin - 3f, y + altoFila - 3f, paintCeldaDer)
                            totalMes[mesUno - 1] += monto
                        }
                    }
                    // Advances by the whole group width, so x stays aligned with the header cells
                    // whatever the inner column split.
                    x += anchoGrupo
                }
                y += altoFila
            }

            // Fila de totales por mes
            necesitaEspacio(altoFila)
            // Fills the row blue first. Then each month gets a day cell, labelled "Total" only in
            // January, and a right-aligned bold sum. A January holding 100 and 250.5 shows 350.5
            // with two decimals.
            canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoFila, paintFondoTotal)
            var x = MARGEN
            for (mesUno in 1..12) {
                val xMonto = x + anchoDia
                canvas.drawRect(x, y, xMonto, y + altoFila, paintBorde)
                if (mesUno == 1) {
                    canvas.drawText("Total", x + 2f, y + altoFila - 3f, paintCeldaBold)
                }
                x = xMonto + anchoMonto
                canvas.drawRect(xMonto, y, x, y + altoFila, paintBorde)
                canvas.drawText(cup(totalMes[mesUno - 1]), x - 3f, y + altoFila - 3f, paintCeldaBoldDer)
            }
            // The extra 16 points separate the grid from the annual total line.
            y += altoFila + 16f

            necesitaEspacio(20f)
            // The label depends on the exact title: only "INGRESOS" yields "Ingresos", and any
            // other title prints "Gastos". The figure is the sum of the twelve monthly totals.
            val etiquetaTotal = if (titulo == "INGRESOS") "Ingresos" else "Gastos"
            canvas.drawText("Total de $etiquetaTotal Anuales: ${cup(totalMes.sum())} CUP", MARGEN, y + 10f, paintTotalGrande)
            y += 20f
        }

        // ======================================================
        // PORTADA
        // ======================================================
        canvas.drawText("REGISTRO DE INGRESOS Y GASTOS PARA EL TRABAJO POR CUENTA PROPIA", MARGEN, y + 10f, paintTitulo)
        // The title baseline is at y + 10 and the subtitle at y + 8 after a 16-point step, with 20
        // points before the GENERALES bar.
        y += 16f
        canvas.drawText("Año $anio · Armado por LibroFiscal con tus propios datos", MARGEN, y + 8f, paintSubtitulo)
        y += 20f

        // --- HOJA 1: GENERALES ---
        tituloHoja("GENERALES")
        // ifBlank turns empty or whitespace-only taxpayer fields into "-", so no value cell is
        // left empty.
        filaDato(
            "Nombre(s) y Apellidos del Contribuyente",
            contribuyente.nombreCompleto.ifBlank { "-" },
            "NIT",
            contribuyente.nit.ifBlank { "-" }
        )
        filaDatoAncho(
            "Domicilio fiscal (lugar donde desarrolla la actividad): calle, No, apto, entre calles",
            contribuyente.domicilioFiscal.ifBlank { "-" }
        )
        filaDato(
            "Municipio",
            contribuyente.municipio.ifBlank { "-" },
            "Provincia",
            contribuyente.provincia.ifBlank { "-" }
        )
        filaDatoAncho(
            "Domicilio legal (según Carnet de Identidad): calle, No, Apto, entre calles",
            contribuyente.domicilioLegal.ifBlank { "-" }
        )
        filaDato(
            "Municipio",
            contribuyente.municipioLegal.ifBlank { "-" },
            "Provincia",
            contribuyente.provinciaLegal.ifBlank { "-" }
        )
        filaDato(
            "Actividad",
            contribuyente.actividad.ifBlank { "-" },
            "Código",
            contribuyente.codigoActividad.ifBlank { "-" }
        )
        // Both footnote lines are drawn at fixed offsets without a space check. The first page
        // only ever holds this fixed cover block.
        y += 14f
        canvas.drawText(
            "El propio registro oficial de la ONAT indica: \"El Registro debe conservarse limpio y en buen " +
                "estado... Puede llevarse en formato digital\".",
            MARGEN, y, paintPie
        )
        y += 10f
        canvas.drawText(
            "Se conserva por 5 años desde el cierre del año fiscal, junto con las facturas/vales que justifican " +
                "las deducciones de la Declaración Jurada.",
            MARGEN, y, paintPie
        )

        // --- HOJAS 2 y 3: cuadrículas anuales (INGRESOS / GASTOS) ---
        nuevaPagina()
        // The income and expense grids each start on a fresh page. Movements are split by
        // esIngreso, and agruparPorMes drops any dated outside anio.
        val porMesIngresos = agruparPorMes(anio, movimientosDelAnio.filter { it.esIngreso })
        dibujarCuadriculaAnual(anio, "INGRESOS", porMesIngresos)
        nuevaPagina()
        val porMesGastos = agruparPorMes(anio, movimientosDelAnio.filter { !it.esIngreso })
        dibujarCuadriculaAnual(anio, "GASTOS", porMesGastos)

        // ======================================================
        // --- HOJA 4: TRIBUTOS y otros gastos asociados a la actividad.
        // Los anchos de columna se reparten sobre ANCHO_UTIL según pesos fijos.
        // ======================================================
        nuevaPagina()
        // The tax table also starts on its own page.
        tituloHoja("TRIBUTOS Y OTROS GASTOS ASOCIADOS A LA ACTIVIDAD")
        // Columnas de tributos, en el orden de la plantilla.
        val columnasTributo = listOf(
            TipoTributo.VENTAS_SERVICIOS to "Ventas/Serv.",
            TipoTributo.FUERZA_TRABAJO to "Fuerza Trab.",
            TipoTributo.DOCUMENTOS_SELLOS to "Doc./Sellos",
            TipoTributo.ANUNCIOS to "Anuncios",
            TipoTributo.SEG_SOCIAL_ESPECIAL to "S.S.Esp.(20%)",
            TipoTributo.SEG_SOCIAL to "S.Social(14%)"
        )
        // Gastos deducibles de cada mes (null si no hay registro para ese mes).
        val deduciblesPorMes = (1..12).map { mes ->
            gastosDeduciblesDelAnio.find { it.mes == mes && it.anio == anio }
        }
        // Cuota mensual pagada en cada mes.
        val cuotasMensuales = (0..11).map { idx ->
            montoDe(tributosDelAnio, TipoTributo.CUOTA_MENSUAL, idx)
        }
        // Columna "Otros": lo pagado en el mes que no cae en las columnas de tributos ni en la cuota.
        val otrosMensual = (0..11).map { idx ->
            val suma = columnasTributo.sumOf { montoDe(tributosDelAnio, it.first, idx) } + cuotasMensuales[idx]
            // Otros is everything paid in the month minus the six listed types and the monthly
            // quota, floored at zero. Example: paid VENTAS_SERVICIOS 100, CUOTA_MENSUAL 50 and 30
            // of another type give declarado 180, suma 150 and Otros 30. The subtotal is then 100
            // + 30 = 130, because it leaves the quota out.
            val declarado = tributosDelAnio.filter { it.mes == idx + 1 && it.pagado }.sumOf { it.monto }
            (declarado - suma).coerceAtLeast(0.0)
        }
        // Columna "Subtotal": tributos de las columnas más "Otros".
        val subtotalMensual = (0..11).map { idx ->
            columnasTributo.sumOf { montoDe(tributosDelAnio, it.first, idx) } + otrosMensual[idx]
        }
        // Mes + 6 tributos + Otros + Subtotal + 4 deducibles + Cuota Mensual = 14 columnas.
        val cabecerasCol = listOf("Mes") +
            columnasTributo.map { it.second } +
            listOf("Otros", "Subtotal", "Restauración", "Arrendamiento", "Exonerados", "Otros MFP", "Cuota Mensual (5%)")
        // Códigos de cuenta de la plantilla, uno por columna ("" si no tiene).
        val codigosCuentas = listOf(
            "", "011402", "061032", "073012", "090012", "082013", "081013", "", "", "", "", "", "", "051012"
        )
        // Peso relativo de cada columna.
        val pesosCol = listOf(1.3f, 1f, 1f, 1f, 1f, 1f, 1f, 0.8f, 1f, 1f, 1f, 0.9f, 0.9f, 1.4f)
        // Each column width is ANCHO_UTIL times its weight divided by the weight sum, 14.3. A
        // weight of 1 gives about 54.97 points, the month column (1.3) about 71.45 and the quota
        // column (1.4) about 76.95. cabecerasCol, codigosCuentas and pesosCol are indexed
        // together, so all three must keep 14 entries in the same order.
        val sumaPesos = pesosCol.sum()
        val anchosCol = pesosCol.map { ANCHO_UTIL * (it / sumaPesos) }

        // Header and data rows are both 13 points high. The header block adds a 9-point band for
        // codes beneath the titles.
        val altoCabeceraT = 13f
        val altoFilaT = 13f

        // Reserves two header heights plus 4 points. Each title is then shortened to its column
        // width minus 2 points and centred in the column.
        fun dibujarCabeceraTributos() {
            necesitaEspacio(altoCabeceraT * 2 + 4f)
            canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoCabeceraT, paintFondoCabecera)
            var x = MARGEN
            cabecerasCol.forEachIndexed { i, colTitulo ->
                canvas.drawRect(x, y, x + anchosCol[i], y + altoCabeceraT, paintBorde)
                // Ajustar título a la columna
                val anchoDisponible = anchosCol[i] - 2f
                val tituloAjustado = recortarAAncho(colTitulo, anchoDisponible, paintCabeceraCol)
                canvas.drawText(tituloAjustado, x + anchosCol[i] / 2f, y + altoCabeceraT - 3f, paintCabeceraCol)
                x += anchosCol[i]
            }
            y += altoCabeceraT
            // Sub-cabecera con códigos de cuenta
            x = MARGEN
            // Codes are centred in the band 7 points below the title row. Empty entries leave
            // their column blank but still advance x.
            codigosCuentas.forEachIndexed { i, cod ->
                if (cod.isNotEmpty()) {
                    canvas.drawText(cod, x + anchosCol[i] / 2f, y + 7f, paintCodigoCol)
                }
                x += anchosCol[i]
            }
            y += 9f
        }

        dibujarCabeceraTributos()

        // One running total per column, indexed like cabecerasCol: 1..6 are the listed tax types,
        // 7 is Otros, 8 is Subtotal, 9..12 are the deductible fields and 13 is the quota. Index 0,
        // the month column, is never summed and shows the "Total pagado" label instead.
        val totalesColumna = DoubleArray(cabecerasCol.size)
        for (idx in 0 until 12) {
            // Si quedó cerca del fondo, nueva página + re-dibujar cabecera.
            val y0 = y
            necesitaEspacio(altoFilaT)
            if (y != y0) dibujarCabeceraTributos()

            // A month with no deductible record shows zero in the four deductible columns. When
            // several records share a month, find uses only the first.
            val deducible = deduciblesPorMes[idx]
            // The row texts follow cabecerasCol order exactly, 1 + 6 + 7 = 14 strings, and the
            // drawing loop pairs them with anchosCol by index.
            val valoresCol = listOf(MESES_LARGO[idx]) +
                columnasTributo.map { cup(montoDe(tributosDelAnio, it.first, idx)) } +
                listOf(
                    cup(otrosMensual[idx]),
                    cup(subtotalMensual[idx]),
                    cup(deducible?.contribucionRestauracion ?: 0.0),
                    cup(deducible?.pagoArrendamiento ?: 0.0),
                    cup(deducible?.importesExonerados ?: 0.0),
                    cup(deducible?.otrosMFP ?: 0.0),
                    cup(cuotasMensuales[idx])
                )

            var x = MARGEN
            valoresCol.forEachIndexed { i, texto ->
                canvas.drawRect(x, y, x + anchosCol[i], y + altoFilaT, paintBorde)
                // The month name is left-aligned 3 points in, and every amount is centred in its
                // column.
                if (i == 0) {
                    canvas.drawText(texto, x + 3f, y + altoFilaT - 3.5f, paintCeldaBold)
                } else {
                    canvas.drawText(texto, x + anchosCol[i] / 2f, y + altoFilaT - 3.5f, paintCeldaCentro)
                }
                x += anchosCol[i]
            }

            // Totals add the raw values rather than the formatted strings, so rounding to two
            // decimals happens only when a value is printed.
            columnasTributo.forEachIndexed { i, (tipo, _) ->
                totalesColumna[i + 1] += montoDe(tributosDelAnio, tipo, idx)
            }
            totalesColumna[7] += otrosMensual[idx]
            totalesColumna[8] += subtotalMensual[idx]
            totalesColumna[9] += deducible?.contribucionRestauracion ?: 0.0
            totalesColumna[10] += deducible?.pagoArrendamiento ?: 0.0
            totalesColumna[11] += deducible?.importesExonerados ?: 0.0
            totalesColumna[12] += deducible?.otrosMFP ?: 0.0
            totalesColumna[13] += cuotasMensuales[idx]
            y += altoFilaT
        }

        // Fila de totales del año por columna.
        necesitaEspacio(altoFilaT)
        // Fills the row blue, then centres each column's year total in bold, except the first
        // column, which carries the label.
        canvas.drawRect(MARGEN, y, MARGEN + ANCHO_UTIL, y + altoFilaT, paintFondoTotal)
        var x = MARGEN
        cabecerasCol.forEachIndexed { i, _ ->
            canvas.drawRect(x, y, x + anchosCol[i], y + altoFilaT, paintBorde)
            if (i == 0) {
                canvas.drawText("Total pagado", x + 3f, y + altoFilaT - 3.5f, paintCeldaBold)
            } else {
                canvas.drawText(cup(totalesColumna[i]), x + anchosCol[i] / 2f, y + altoFilaT - 3.5f, paintCeldaBoldCentro)
            }
            x += anchosCol[i]
        }
        y += altoFilaT + 14f

        // The last page must be finished before writeTo, and nuevaPagina finished all earlier
        // pages.
        doc.finishPage(pagina)

        // The file goes into a "libro" folder under the app's private files directory and is named
        // by year, so generating the same year again overwrites it.
        val carpeta = File(context.filesDir, "libro")
        if (!carpeta.exists()) carpeta.mkdirs()
        val archivo = File(carpeta, "libro_$anio.pdf")
        // use closes the output stream, and finally closes the PdfDocument whether or not writing
        // succeeds. An IOException still propagates to the caller.
        try {
            FileOutputStream(archivo).use { doc.writeTo(it) }
        } finally {
            doc.close()
        }
        return archivo
    }

    /** Agrupa los movimientos por mes (1..12) y día (1..31) para el cuadro anual. */
    private fun agruparPorMes(
        anio: Int,
        movimientos: List<Movimiento>
    ): Map<Int, Map<Int, Double>> {
        // One Calendar is reused for every movement. It reads fechaMillis in the device's default
        // time zone, so the year, month and day a movement falls on follow that zone.
        val c = Calendar.getInstance()
        val resultado = mutableMapOf<Int, MutableMap<Int, Double>>()
        for (m in movimientos) {
            c.timeInMillis = m.fechaMillis
            // Movements from other years are skipped here, even though the caller already passes
            // the year's list.
            if (c.get(Calendar.YEAR) != anio) continue
            val mes = c.get(Calendar.MONTH) + 1
            val dia = c.get(Calendar.DAY_OF_MONTH)
            val porDia = resultado.getOrPut(mes) { mutableMapOf() }
            // Amounts on the same day accumulate: movements of 150 and 50 on 3 March give
            // resultado[3][3] = 200. Months with no movements get no entry, and the grid reads
            // them as zero.
            porDia[dia] = (porDia[dia] ?: 0.0) + m.monto
        }
        return resultado
    }

    /** Suma el monto de un tributo de ese mes (ya marcado pagado). 0 si no hay. */
    private fun montoDe(tributos: List<TributoPagado>, tipo: TipoTributo, idx: Int): Double =
        tributos.filter { it.tipo == tipo && it.mes == idx + 1 && it.pagado }.sumOf { it.monto }

    /**
     * Recorta el texto y le agrega "…" hasta que quepa en [anchoMax].
     * Si ni un carácter cabe, devuelve el texto original.
     */
    private fun recortarAAncho(texto: String, anchoMax: Float, paint: Paint): String {
        // Text that fits is returned as is. Otherwise characters are dropped from the end one at a
        // time, measuring the prefix plus "…" each time, until it fits. If only six characters
        // plus the ellipsis fit, for instance, "Arrendamiento" becomes "Arrend…".
        if (paint.measureText(texto) <= anchoMax) return texto
        var i = texto.length
        while (i > 0 && paint.measureText(texto.take(i) + "…") > anchoMax) i--
        return if (i == 0) texto else texto.take(i) + "…"
    }
}
