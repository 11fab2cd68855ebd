package com.zenlarix.librofiscal.vectorfiscal

import kotlin.text.MatchResult

/**
 * Mapea las capturas de las “filas directas” a un objeto FilaParseada.
 * Convierte el importe y construye la fecha a partir de los grupos.
 */
class VectorFiscalParserParsearFilasDirectasClosure(private val anio: Int) : (MatchResult) -> VectorFiscalParser.FilaParseada {
    override fun invoke(m: MatchResult): VectorFiscalParser.FilaParseada =
        VectorFiscalParser.FilaParseada(
            cotiCaja = m.groupValues[1],
            totalCent = VectorFiscalParser.parsearImporte(m.groupValues[2]),
            haber = m.groupValues[3],
            etiquetaRaw = m.groupValues[4].trim(),
            fecha = VectorFiscalParser.construirFecha(
                m.groupValues[5], m.groupValues[6], m.groupValues[7], anio
            )
        )
}
