package com.zenlarix.librofiscal.licencia

/**
 * Estado de la licencia de la app.
 */
data class EstadoLicencia(
    val status: String,
    val diasRestantes: Int,
    val precioAnualCup: Double,
    val tarjetaDestino: String,
    val titularTarjeta: String,
    val telefonoDestino: String = "",
    // --- Versión disponible para descarga ---
    val versionCodeDisponible: Int = 0,
    val urlDescarga: String = ""
)
