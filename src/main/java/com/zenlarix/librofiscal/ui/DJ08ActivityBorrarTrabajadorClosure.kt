/*
 * A suspend function object that deletes the given Trabajador through the activity's DAO, then
 * calls cargarTodo.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.Trabajador

import kotlinx.coroutines.CoroutineScope

internal class DJ08ActivityBorrarTrabajadorClosure(
    private val activity: DJ08Activity,
    private val trabajador: Trabajador
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.db.trabajadorDao().borrar(trabajador)
        // This runs only after the delete call has returned, so cargarTodo follows the removal.
        activity.cargarTodo()
    }
}
