/*
 * Collects saved-vector lists, picks the entry whose id matches vectorId, stores it on the
 * activity and fills its header fields and PDF buttons.
 */
package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.VectorFiscalGuardado

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

internal class VectorFiscalDetalleActivityMostrarVectorClosure(
    private val activity: VectorFiscalDetalleActivity,
    private val vectorId: Long
) : FlowCollector<List<VectorFiscalGuardado>> {

    override suspend fun emit(value: List<VectorFiscalGuardado>) {
        // Without a match the emission is ignored and the screen keeps its previous values.
        val vector = value.firstOrNull { it.id == vectorId } ?: return
        activity.vectorActual = vector
        activity.binding.txtTitulo.text =
            if (vector.esReal) "Vector fiscal real - ${vector.anio}"
            else "Formulario propio - ${vector.anio}"
        activity.binding.txtNit.text = "NIT: ${vector.nit}"
        activity.binding.txtNombre.text = "Nombre: ${vector.nombre}"
        activity.binding.txtRc05.text = "RC-05: ${vector.codigoRC05}"
        // PDF buttons work only when a path is set and the file still exists.
        val tienePdf = !vector.rutaArchivoPdf.isNullOrBlank() && File(vector.rutaArchivoPdf).exists()
        activity.binding.btnVerPdf.isEnabled = tienePdf
        activity.binding.btnCompartirPdf.isEnabled = tienePdf
    }
}
