package com.zenlarix.librofiscal.tema

import android.content.Context

/**
 * Preferencia global del color de acento de la app, guardada en
 * SharedPreferences. Si no hay ninguna guardada (o no es válida) se usa
 * AZUL.
 */
object PreferenciasAcento {

    private const val PREFS = "librofiscal_acento_prefs"
    private const val CLAVE = "acento"

    fun obtener(context: Context): AcentoLibroFiscal {
        val guardado = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(CLAVE, null)
        return AcentoLibroFiscal.entries.firstOrNull { it.name == guardado }
            ?: AcentoLibroFiscal.AZUL
    }

    fun guardar(context: Context, acento: AcentoLibroFiscal) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(CLAVE, acento.name).apply()
    }
}
