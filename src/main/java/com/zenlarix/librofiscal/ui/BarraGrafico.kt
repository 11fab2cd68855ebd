package com.zenlarix.librofiscal.ui

/** Una barra doble del [GraficoBarras]: lo que entró y lo que salió en un mes. */
data class BarraGrafico(
    val etiqueta: String,
    val ingreso: Double,
    val gasto: Double
)
