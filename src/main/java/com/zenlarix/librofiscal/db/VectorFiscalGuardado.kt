package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Vector fiscal importado y guardado.
 */
@Entity(tableName = "vector_fiscal")
data class VectorFiscalGuardado(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val fechaImportacionMillis: Long,
    val anio: Int,
    val nit: String,
    val nombre: String,
    val codigoRC05: String,
    val esReal: Boolean,
    val rutaArchivoPdf: String? = null
)
