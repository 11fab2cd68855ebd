/*
 * Saves a movement from a coroutine. With no existing record it inserts a new one. Otherwise it
 * updates a copy of the existing one and deletes the old photo file if the path changed. Either
 * way it then reloads the month in the activity and refreshes every day-summary widget, and the
 * description is always stored trimmed.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.Movimiento
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class LibroActivityGuardarMovimientoClosure(
    private val existente: Movimiento?,
    private val activity: LibroActivity,
    private val fechaMillis: Long,
    private val esIngreso: Boolean,
    private val monto: Double,
    private val descripcion: String,
    private val cuentaId: Long?,
    private val rutaFoto: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (existente == null) {
            val dao = activity.db.movimientoDao()
            dao.agregar(Movimiento(
                fechaMillis = fechaMillis, esIngreso = esIngreso, monto = monto,
                descripcion = descripcion.trim(), cuentaId = cuentaId, rutaFoto = rutaFoto
            ))
            // The reload and widget refresh come after the write, so both read data that already
            // includes this movement.
            activity.cargarMes()
            ResumenDiaWidgetProvider.actualizarTodos(activity)
        } else {
            val dao = activity.db.movimientoDao()
            // copy keeps the existing id and every field not listed here, so an update never
            // creates a second row.
            dao.actualizar(existente.copy(fechaMillis = fechaMillis, esIngreso = esIngreso, monto = monto, descripcion = descripcion.trim(), cuentaId = cuentaId, rutaFoto = rutaFoto))
            // La foto anterior se borra si fue reemplazada o quitada
            if (existente.rutaFoto != null && existente.rutaFoto != rutaFoto) { try { File(existente.rutaFoto).delete() } catch (_: Exception) {} }
            activity.cargarMes()
            ResumenDiaWidgetProvider.actualizarTodos(activity)
        }
    }
}
