/*
 * Keeps a one-way "welcome seen" flag in private SharedPreferences. It reads false until
 * marcarBienvenidaVista runs, and nothing here clears it.
 */
package com.zenlarix.librofiscal.ayuda

import android.content.Context

/**
 * Registra si el usuario ya vio la bienvenida.
 */
object PreferenciasAyuda {
    private const val PREFS = "librofiscal_ayuda"
    private const val CLAVE_YA_VISTA = "bienvenida_vista"

    fun yaVioBienvenida(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(CLAVE_YA_VISTA, false)
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so an immediate read
     * already sees true.
     */
    fun marcarBienvenidaVista(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(CLAVE_YA_VISTA, true).apply()
    }
}
