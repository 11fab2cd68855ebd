package com.zenlarix.librofiscal.sms

import android.content.Context

/**
 * Guarda localmente (SharedPreferences) si la función de detección de
 * SMS está activada. Por defecto está APAGADA.
 */
object PreferenciasSms {

    private const val PREFS = "librofiscal_sms"
    private const val CLAVE_ACTIVADO = "activado"

    fun estaActivado(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(CLAVE_ACTIVADO, false)
    }

    fun activar(context: Context, activado: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(CLAVE_ACTIVADO, activado).apply()
    }
}
