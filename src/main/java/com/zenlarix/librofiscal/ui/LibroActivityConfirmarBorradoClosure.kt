/*
 * Deletes a movement's row, then its photo file if a path is recorded, and only afterwards reloads
 * the month and refreshes the summary widgets.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.Movimiento
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class LibroActivityConfirmarBorradoClosure(
    private val activity: LibroActivity,
    private val movimiento: Movimiento
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = activity.db.movimientoDao()
        dao.borrar(movimiento)
        // Any file error is swallowed so the reload below still runs.
        movimiento.rutaFoto?.let { try { File(it).delete() } catch (_: Exception) {} }
        activity.cargarMes()
        ResumenDiaWidgetProvider.actualizarTodos(activity)
    }
}
