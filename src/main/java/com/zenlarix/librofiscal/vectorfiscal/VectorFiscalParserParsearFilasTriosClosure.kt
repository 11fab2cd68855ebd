package com.zenlarix.librofiscal.vectorfiscal

import kotlin.text.MatchResult

/**
 * Mapea las capturas de un trío (código de tributo, período, fecha) a un objeto Trio,
 * construyendo la fecha con el año de referencia.
 */
internal class VectorFiscalParserParsearFilasTriosClosure(private val anio: Int) : (MatchResult) -> Trio {
    /**
     * Groups 1 and 2 are the tribute code and the trimmed period. Groups 3 to 5 go to
     * construirFecha with the reference year.
     */
    override fun invoke(m: MatchResult): Trio = Trio(
        codigoTributo = m.groupValues[1],
        periodoTexto = m.groupValues[2].trim(),
        fechaMillis = VectorFiscalParser.construirFecha(
            m.groupValues[3], m.groupValues[4], m.groupValues[5], anio
        )
    )
}
