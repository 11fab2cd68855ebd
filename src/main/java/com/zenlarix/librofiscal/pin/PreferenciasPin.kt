package com.zenlarix.librofiscal.pin

import android.content.Context

/**
 * Guarda (en SharedPreferences) los intentos fallidos seguidos de PIN y hasta
 * cuándo hay que esperar.
 *
 * Regla: a partir del 5.º fallo seguido hay que esperar 30 s, y la espera se
 * duplica con cada fallo más (60 s, 2 min, 4 min...) hasta un máximo de 1 hora.
 * Un PIN correcto borra la cuenta.
 */
object PreferenciasPin {

    private const val PREFS = "librofiscal_pin_prefs"
    private const val CLAVE_FALLOS = "fallos_seguidos"
    private const val CLAVE_BLOQUEO_HASTA = "bloqueo_hasta_ms"

    private const val FALLOS_SIN_ESPERA = 4
    private const val ESPERA_INICIAL_MS = 30_000L
    private const val ESPERA_MAXIMA_MS = 3_600_000L

    fun registrarIntentoFallido(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val fallos = prefs.getInt(CLAVE_FALLOS, 0) + 1
        val editor = prefs.edit().putInt(CLAVE_FALLOS, fallos)
        if (fallos > FALLOS_SIN_ESPERA) {
            val duplicaciones = (fallos - FALLOS_SIN_ESPERA - 1).coerceAtMost(7)
            val espera = (ESPERA_INICIAL_MS shl duplicaciones).coerceAtMost(ESPERA_MAXIMA_MS)
            editor.putLong(CLAVE_BLOQUEO_HASTA, System.currentTimeMillis() + espera)
        }
        editor.apply()
    }

    fun registrarExito(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putInt(CLAVE_FALLOS, 0).putLong(CLAVE_BLOQUEO_HASTA, 0L).apply()
    }

    /** Milisegundos que faltan para poder probar otra vez; 0 si no hay que esperar. */
    fun milisegundosRestantesDeBloqueo(context: Context): Long {
        val hasta = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getLong(CLAVE_BLOQUEO_HASTA, 0L)
        return (hasta - System.currentTimeMillis()).coerceAtLeast(0L)
    }
}
