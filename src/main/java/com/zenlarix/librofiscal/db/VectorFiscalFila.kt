package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Renglón individual de un vector fiscal guardado.
 */
@Entity(tableName = "vector_fiscal_fila")
data class VectorFiscalFila(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val vectorFiscalId: Long,
    val codigoBarrasRC04A: String,
    val importe: Double,
    val codigoTributo: String,
    val periodoTexto: String,
    val fechaLimiteMillis: Long?,
    val pagado: Boolean = false
)
