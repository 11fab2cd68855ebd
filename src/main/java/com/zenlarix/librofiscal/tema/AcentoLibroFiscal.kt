package com.zenlarix.librofiscal.tema

import com.zenlarix.librofiscal.R

/**
 * Los colores de acento disponibles. Cada valor guarda la etiqueta que
 * se muestra en el menú y el ID del estilo del tema.
 */
enum class AcentoLibroFiscal(val etiqueta: String, val resId: Int) {
    AZUL("Azul (el de siempre)", R.style.Theme_LibroFiscal),
    VERDE("Verde", R.style.Theme_LibroFiscal_Verde),
    MORADO("Morado", R.style.Theme_LibroFiscal_Morado)
}
