package com.zenlarix.librofiscal.db

/**
 * Renglón individual de un vector fiscal guardado.
 */
data class VectorFiscalFila(
    val id: Long = 0,
    val vectorFiscalId: Long,
    val codigoBarrasRC04A: String,
    val importe: Double,
    val codigoTributo: String,
    val periodoTexto: String,
    val fechaLimiteMillis: Long?,
    val pagado: Boolean = false
)
