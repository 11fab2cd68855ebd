/*
 * Turns the plain text of a Vector Fiscal into header fields and payment rows. parsear collapses
 * line breaks, reads each header field with its own regex, then tries to read every row from a
 * single line. Only when no such line exists does it collect barcodes, amounts and tax-code/period
 * triples separately and pair them by position. parsearImporte and construirFecha convert amounts
 * and dates for both paths, and a missing header field becomes an empty string.
 */
package com.zenlarix.librofiscal.vectorfiscal

import java.util.Calendar

/**
 * Parsea el texto extraído de un Vector Fiscal.
 */
object VectorFiscalParser {

    /**
     * periodoTexto keeps the period words plus the day/month/year as read, and fechaLimiteMillis
     * is that date at local midnight.
     */
    data class FilaParseada(
        val codigoBarrasRC04A: String,
        val importe: Double,
        val codigoTributo: String,
        val periodoTexto: String,
        val fechaLimiteMillis: Long?
    )

    data class DatosParseados(
        val nit: String,
        val nombre: String,
        val codigoRC05: String,
        val anio: Int,
        val filas: List<FilaParseada>,
        val dpaMunicipio: String = ""
    )

    /**
     * Maps Spanish three-letter month abbreviations to the zero-based month numbers Calendar
     * expects, so "mar" gives 2.
     */
    private val MESES = mapOf(
        "ene" to 0, "feb" to 1, "mar" to 2, "abr" to 3, "may" to 4, "jun" to 5,
        "jul" to 6, "ago" to 7, "sep" to 8, "oct" to 9, "nov" to 10, "dic" to 11
    )

    // Tolerantes: permiten espacios tras ':'.
    private val REGEX_NIT = Regex("""NIT:\s*(\d{9,11})""")
    private val REGEX_NOMBRE = Regex("""Nombre y apellidos:\s*(.+)""")
    // Solo el código del RC-05 (16 dígitos), NO el del RC-04A.
    private val REGEX_RC05 = Regex("""Código de barras del RC-?05.*?:\s*(\d{16})""")
    // DPA-Municipio: 4 dígitos.
    private val REGEX_DPA_MUNICIPIO = Regex("""DPA-Municipio:\s*(\d{4})""")
    private val REGEX_ANIO = Regex("""Año:\s*(\d{4})""")
    /**
     * Captures the text from the barcode header to the first "Importe"; its five-digit numbers are
     * the fallback barcodes.
     */
    private val REGEX_BLOQUE_CODIGOS =
        Regex("""Código\s*\n?\s*barras(.*?)Importe""", RegexOption.DOT_MATCHES_ALL)
    /**
     * Captures the text from the first "Importe" to "Período" or the end of the text; its numbers
     * are the fallback amounts.
     */
    private val REGEX_BLOQUE_IMPORTES =
        Regex("""Importe(.*?)(?:Período|$)""", RegexOption.DOT_MATCHES_ALL)
    private val REGEX_FILA =
        Regex("""(\d{6,8})\s+(.+?)(\d{1,2})/([A-Za-zñÑ]{3})\.?/(\d{2,4})""")
    // Una línea completa de una fila del cuerpo: CodigoBarrasRC04A Importe CódigoTributo Período Fecha.
    private val REGEX_FILA_COMPLETA =
        Regex("""^\s*(\d{5})\s+([\d.,]+)\s+(\d{6,8})\s+(.+?)(\d{1,2})/([A-Za-zñÑ]{3})\.?/(\d{2,4})\s*$""",
            RegexOption.MULTILINE)

    /**
     * Reads dot-thousands and comma-decimal amounts: for "1.234,56" the dots are dropped and the
     * comma becomes a point, giving 1234.56. Unparseable input gives 0.0.
     */
    internal fun parsearImporte(bruto: String): Double =
        bruto.replace(".", "").replace(",", ".").toDoubleOrNull() ?: 0.0

    internal fun construirFecha(diaTexto: String, mesTexto: String, anioTexto: String, anioDefault: Int): Long {
        // An unreadable day becomes 1, an unknown month becomes January, and an unreadable year
        // becomes anioDefault. Two-digit years map to 20xx, so "24" gives 2024.
        val dia = diaTexto.toIntOrNull() ?: 1
        val mes = MESES[mesTexto.lowercase()] ?: 0
        val anio = anioTexto.toIntOrNull() ?: anioDefault
        val anioCompleto = if (anio < 100) 2000 + anio else anio
        // Uses the default time zone with the time fields zeroed, so the result is local midnight
        // of that day.
        val cal = Calendar.getInstance().apply {
            set(anioCompleto, mes, dia, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    fun parsear(texto: String): DatosParseados {
        // Normalizar saltos de línea: cualquier secuencia de \r y \n se reduce a un único \n.
        val normalizado = texto.replace(Regex("[\r\n]+"), "\n")

        val nit = REGEX_NIT.find(normalizado)?.groupValues?.get(1) ?: ""
        // The name line can run into the DPA-Municipio label, so everything from "DPA" onward is
        // cut off.
        val nombre = REGEX_NOMBRE.find(normalizado)?.groupValues?.get(1)?.trim()
            ?.substringBefore("DPA")?.trim() ?: ""
        val codigoRC05 = REGEX_RC05.find(normalizado)?.groupValues?.get(1) ?: ""
        val dpaMunicipio = REGEX_DPA_MUNICIPIO.find(normalizado)?.groupValues?.get(1) ?: ""
        // When no year is found, the current year is used, and it also becomes the default year
        // for row dates.
        val anio = REGEX_ANIO.find(normalizado)?.groupValues?.get(1)?.toIntOrNull()
            ?: Calendar.getInstance().get(Calendar.YEAR)

        // Intento 1: filas "directas" (CódigoBarras Importe CódigoTributo Período Fecha en una línea).
        val directas = REGEX_FILA_COMPLETA.findAll(normalizado).map { m ->
            val dia = m.groupValues[5]; val mes = m.groupValues[6]; val aTxt = m.groupValues[7]
            // For example, "12345 1.234,56 0110222 Enero 20/feb/2024" gives barcode 12345, amount
            // 1234.56, tax code 0110222 and period "Enero 20/feb/2024".
            FilaParseada(
                codigoBarrasRC04A = m.groupValues[1],
                importe = parsearImporte(m.groupValues[2]),
                codigoTributo = m.groupValues[3],
                periodoTexto = "${m.groupValues[4].trim()} $dia/$mes/$aTxt",
                fechaLimiteMillis = construirFecha(dia, mes, aTxt, anio)
            )
        }.toList()

        val filas = if (directas.isNotEmpty()) directas else {
            // Intento 2: asocia códigos, importes y tríos por orden de aparición.
            val codigos = Regex("""\b(\d{5})\b""")
                .findAll(REGEX_BLOQUE_CODIGOS.find(normalizado)?.groupValues?.get(1) ?: "")
                .map { it.groupValues[1] }.toList()
            val importes = Regex("""[\d.,]+""")
                .findAll(REGEX_BLOQUE_IMPORTES.find(normalizado)?.groupValues?.get(1) ?: "")
                .map { parsearImporte(it.value) }.toList()
            val trios = REGEX_FILA.findAll(normalizado).map { m ->
                Trio(
                    codigoTributo = m.groupValues[1],
                    periodoTexto = "${m.groupValues[2].trim()} ${m.groupValues[3]}/${m.groupValues[4]}/${m.groupValues[5]}",
                    fechaMillis = construirFecha(m.groupValues[3], m.groupValues[4], m.groupValues[5], anio)
                )
            }.toList()
            // The lists are paired only by position and cut to the shortest one, so one missing
            // item misaligns or drops rows without raising an error.
            val n = minOf(codigos.size, importes.size, trios.size)
            (0 until n).map { i ->
                FilaParseada(codigos[i], importes.getOrElse(i) { 0.0 },
                    trios[i].codigoTributo, trios[i].periodoTexto, trios[i].fechaMillis)
            }
        }

        return DatosParseados(nit, nombre, codigoRC05, anio, filas, dpaMunicipio)
    }

}
