/*
 * Reads an amount from a captured photo with OcrReciboUtil and, when one is found, writes it into
 * the amount field of the dialog that asked for the photo, then warns the user to check it.
 */
package com.zenlarix.librofiscal.ui

import android.widget.Toast
import com.zenlarix.librofiscal.databinding.DialogMovimientoBinding
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Locale

internal class LibroActivityFotoTomadaClosure(
    private val activity: LibroActivity,
    private val archivo: File,
    private val binding: DialogMovimientoBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val monto = OcrReciboUtil.extraerMonto(activity, archivo)
        // Solo se rellena si el diálogo que pidió la foto sigue abierto
        if (monto != null && activity.dialogBindingActual === binding) {
            // Locale.US forces a dot separator, so 12.5 becomes "12.50" whatever the device locale
            // is.
            binding.campoMonto.setText("%.2f".format(Locale.US, monto))
            Toast.makeText(activity, "Monto detectado en la foto: revísalo antes de guardar", Toast.LENGTH_LONG).show()
        }
    }
}
