package com.zenlarix.librofiscal.ui

import android.view.View
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import kotlinx.coroutines.flow.FlowCollector

/**
 * Recoge la lista de vectores guardados, la pasa al adaptador y alterna
 * entre el aviso de lista vacia y la lista.
 */
internal class VectorFiscalActivityCargarListaClosure(
    private val activity: VectorFiscalActivity
) : FlowCollector<List<VectorFiscalGuardado>> {
    /**
     * Runs on every emission, so a list that becomes empty shows the notice again and one that
     * fills hides it.
     */
    override suspend fun emit(value: List<VectorFiscalGuardado>) {
        activity.adaptador.actualizar(value)
        activity.binding.txtVacio.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        activity.binding.listaVectores.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
