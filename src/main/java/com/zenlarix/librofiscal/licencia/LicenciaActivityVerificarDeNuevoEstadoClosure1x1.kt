/*
 * Holds the activity so that LicenciaManager.consultarEstado runs when a coroutine invokes this
 * object.
 */
package com.zenlarix.librofiscal.licencia

import kotlinx.coroutines.CoroutineScope

internal class LicenciaActivityVerificarDeNuevoEstadoClosure1x1(
    private val activity: LicenciaActivity
) : suspend (CoroutineScope) -> EstadoLicencia? {
    /**
     * The scope goes unused, and a null state passes straight through.
     */
    override suspend fun invoke(scope: CoroutineScope): EstadoLicencia? =
        LicenciaManager.consultarEstado(activity)
}
