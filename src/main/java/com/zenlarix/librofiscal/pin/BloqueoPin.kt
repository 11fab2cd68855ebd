/*
 * Holds a process-wide PIN lock flag, starting locked, and a single-use external-exit permission
 * that stays valid for ten seconds after it is granted.
 */
package com.zenlarix.librofiscal.pin

object BloqueoPin {

    @Volatile
    var bloqueada: Boolean = true
        private set

    fun marcarDesbloqueada() {
        bloqueada = false
    }

    fun marcarBloqueada() {
        bloqueada = true
    }

    // Permiso temporal de salida externa: dura 10 s y se consume al primer uso
    @Volatile
    private var salidaExternaPermitidaHastaMs: Long = 0L

    fun permitirSalidaExternaTemporal() {
        salidaExternaPermitidaHastaMs = System.currentTimeMillis() + 10_000L
    }

    fun consumirPermisoSalidaExterna(): Boolean {
        val ok = System.currentTimeMillis() <= salidaExternaPermitidaHastaMs
        // The window is cleared whether or not it was still valid, so later calls return false
        // until permission is granted again.
        salidaExternaPermitidaHastaMs = 0L
        return ok
    }
}
