/*
 * A suspend function object that adds a new Trabajador with the given name and annual amount, then
 * calls cargarTodo on the activity.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.Trabajador

import kotlinx.coroutines.CoroutineScope

internal class DJ08ActivityMostrarDialogoAgregarTrabajadorClosure(
    private val activity: DJ08Activity,
    private val nombre: String,
    private val monto: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = activity.db.trabajadorDao()
        // The year is read from activity.anio when invoke runs, not when this object is built.
        dao.agregar(Trabajador(anio = activity.anio, nombreCompleto = nombre, montoPagadoAnual = monto))
        activity.cargarTodo()
    }
}
