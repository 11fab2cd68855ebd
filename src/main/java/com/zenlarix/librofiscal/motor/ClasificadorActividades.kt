/*
 * Maps an activity code to the maximum percentage allowed for it. porcentajeMaximo reduces the
 * text to its leading number and looks that number up in a fixed table, which is built once when
 * the object is first used.
 */
package com.zenlarix.librofiscal.motor

/**
 * Tope porcentual máximo por código de actividad.
 */
object ClasificadorActividades {

    /**
     * % máximo fijado para la actividad. null = código no numérico o sin tope
     * listado.
     */
    fun porcentajeMaximo(codigoActividad: String): Int? {
        // Solo cuenta el prefijo numérico (p.ej. "884c" -> 884).
        val soloDigitos = codigoActividad.trim().takeWhile { it.isDigit() }
        // A code with no leading digit (empty, "abc", "-5") gives null, and so does a digit run
        // too long for Int. Leading zeros are dropped, so "001" becomes 1 and gets 20.
        val codigo = soloDigitos.toIntOrNull() ?: return null
        // A number that is not in the table also yields null: "42" gives null, while "884c" gives
        // 10.
        return PORCENTAJE_MAXIMO_POR_CODIGO[codigo]
    }

    /**
     * Keys are codes and values are whole percentages from 10 to 100. If a code were listed twice,
     * the later put would win, so each code must stay in only one group.
     */
    val PORCENTAJE_MAXIMO_POR_CODIGO: Map<Int, Int> = buildMap {
        // --- 10% ---
        listOf(884, 905).forEach { put(it, 10) }
        // --- 20% ---
        listOf(1, 2, 3, 4, 6, 101, 103, 109, 112, 114, 116, 121, 122, 123, 124,
            209, 211, 301, 303, 304, 307, 310, 311, 314, 401, 405, 407, 409, 410, 412, 413,
            414, 415, 416, 417, 418, 422, 424, 428, 432, 435, 438, 439, 442, 448, 449, 450,
            501, 502, 504, 506, 507, 508, 509, 603, 604, 605, 606, 607, 608, 609, 615, 616,
            617, 618, 620, 621, 623, 624, 625, 627, 628, 630, 631, 632, 633, 634, 636, 637,
            638, 640, 641, 647, 651, 652, 654, 657, 658, 659, 660, 663, 668, 670, 671, 672,
            673, 674, 680, 681, 682, 683, 700, 803, 806, 807, 811, 820,
            206, 404, 423).forEach { put(it, 20) }
        // --- 30% ---
        listOf(891, 892, 893).forEach { put(it, 30) }
        // --- 35% ---
        listOf(110, 111, 113, 910, 911, 913, 205, 212, 402, 403, 406, 408, 411, 425, 426, 427,
            429, 447, 503, 510, 512, 602, 610, 611, 612, 626).forEach { put(it, 35) }
        listOf(613, 619, 629, 635, 639, 642, 649, 662, 667).forEach { put(it, 35) }
        // --- 40% ---
        listOf(207, 208, 210, 419, 430, 440, 444, 446, 516, 601, 614, 648, 656, 664, 669)
            .forEach { put(it, 40) }
        // --- 50% ---
        listOf(801, 802, 808, 809, 810, 871, 885, 886).forEach { put(it, 50) }
        // --- 60% ---
        listOf(441, 643, 644, 645, 646, 653, 665, 684, 685, 686).forEach { put(it, 60) }
        // --- 100% ---
        put(900, 100)
    }
}
