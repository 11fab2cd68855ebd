package com.zenlarix.librofiscal.tema

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

/**
 * Guarda (en SharedPreferences) la preferencia local de tema de la app:
 * modo "claro", "oscuro" o "sistema", siguiendo el ajuste del teléfono.
 */
object PreferenciasTema {

    private const val PREFS = "librofiscal_tema_prefs"
    private const val CLAVE_MODO = "modo"

    /**
     * Devuelve el modo guardado: "claro", "oscuro" o "sistema" (por
     * defecto "sistema" si nunca se cambió).
     */
    fun modoGuardado(context: Context): String {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(CLAVE_MODO, "sistema") ?: "sistema"
    }

    fun guardarModo(context: Context, modo: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(CLAVE_MODO, modo).apply()
        aplicar(modo)
    }

    /**
     * Aplica el modo guardado.
     */
    fun aplicarGuardado(context: Context) {
        aplicar(modoGuardado(context))
    }

    private fun aplicar(modo: String) {
        val nightMode = when (modo) {
            "claro" -> AppCompatDelegate.MODE_NIGHT_NO
            "oscuro" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }
}
