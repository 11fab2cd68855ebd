package com.zenlarix.librofiscal.db

/**
 * Vector fiscal importado y guardado.
 */
data class VectorFiscalGuardado(
    val id: Long = 0,
    val fechaImportacionMillis: Long,
    val anio: Int,
    val nit: String,
    val nombre: String,
    val codigoRC05: String,
    val esReal: Boolean,
    val rutaArchivoPdf: String? = null
)
