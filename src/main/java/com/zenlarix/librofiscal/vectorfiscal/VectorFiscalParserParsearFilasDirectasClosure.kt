package com.zenlarix.librofiscal.vectorfiscal

import kotlin.text.MatchResult

/**
 * Mapea las capturas de las “filas directas” a un objeto FilaParseada.
 * Convierte el importe y construye la fecha a partir de los grupos.
 */
class VectorFiscalParserParsearFilasDirectasClosure(private val anio: Int) : (MatchResult) -> VectorFiscalParser.FilaParseada {
    override fun invoke(m: MatchResult): VectorFiscalParser.FilaParseada =
        VectorFiscalParser.FilaParseada(
            codigoBarrasRC04A = m.groupValues[1],
            importe = VectorFiscalParser.parsearImporte(m.groupValues[2]),
            codigoTributo = m.groupValues[3],
            periodoTexto = m.groupValues[4].trim(),
            fechaLimiteMillis = VectorFiscalParser.construirFecha(
                m.groupValues[5], m.groupValues[6], m.groupValues[7], anio
            )
        )
}
