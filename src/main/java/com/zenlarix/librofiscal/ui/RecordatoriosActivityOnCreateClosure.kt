/*
 * Receives each emitted list of reminders, hands it to the adapter, and switches between the
 * empty-state text and the list so only one is visible.
 */
package com.zenlarix.librofiscal.ui

import android.view.View

import com.zenlarix.librofiscal.db.Recordatorio

import kotlinx.coroutines.flow.FlowCollector

internal class RecordatoriosActivityOnCreateClosure(
    private val activity: RecordatoriosActivity,
) : FlowCollector<List<Recordatorio>> {
    override suspend fun emit(value: List<Recordatorio>) {
        activity.adaptador.actualizar(value)
        // An empty list shows txtVacio and hides the list, and a non-empty list does the reverse.
        activity.binding.txtVacio.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        activity.binding.listaRecordatorios.visibility =
            if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
