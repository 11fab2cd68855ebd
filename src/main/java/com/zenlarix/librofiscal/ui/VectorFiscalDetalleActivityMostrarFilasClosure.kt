/*
 * Pushes each emitted row list into the activity's adapter, then shows the summed importe as a CUP
 * total.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.VectorFiscalFila

import kotlinx.coroutines.flow.FlowCollector

internal class VectorFiscalDetalleActivityMostrarFilasClosure(
    private val activity: VectorFiscalDetalleActivity
) : FlowCollector<List<VectorFiscalFila>> {

    override suspend fun emit(value: List<VectorFiscalFila>) {
        activity.adaptador.actualizar(value)
        // An empty list gives a total of zero.
        activity.binding.txtTotal.text = "Total: ${activity.formatoCup.format(value.sumOf { it.importe })} CUP"
    }
}
