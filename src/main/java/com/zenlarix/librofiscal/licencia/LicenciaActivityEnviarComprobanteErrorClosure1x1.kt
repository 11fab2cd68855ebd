/*
 * Packs the activity, reference, phone and file Uri into a suspend function object that takes a
 * CoroutineScope, so the payment report runs only when a coroutine invokes it.
 */
package com.zenlarix.librofiscal.licencia

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

// =============================================================================
//  TAREAS ASÍNCRONAS
// =============================================================================
internal class LicenciaActivityEnviarComprobanteErrorClosure1x1(
    private val activity: LicenciaActivity,
    private val referencia: String,
    private val telefono: String,
    private val uri: Uri
) : suspend (CoroutineScope) -> String? {
    /**
     * The scope is ignored, and the stored values go unchanged to LicenciaManager.reportarPago,
     * whose String? result is returned as is.
     */
    override suspend fun invoke(scope: CoroutineScope): String? =
        LicenciaManager.reportarPago(activity, referencia, telefono, uri)
}
