/*
 * Loads every saved account, hands the list back through the shared AtomicReference, and fills the
 * dialog's account spinner with "Ninguna" followed by each account name, preselecting the account
 * an existing movement refers to.
 */
package com.zenlarix.librofiscal.ui

import android.widget.ArrayAdapter
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.DialogMovimientoBinding
import com.zenlarix.librofiscal.db.CuentaTarjeta
import com.zenlarix.librofiscal.db.Movimiento
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class LibroActivityMostrarDialogoMovimientoClosure(
    private val cuentas: AtomicReference<List<CuentaTarjeta>?>,
    private val activity: LibroActivity,
    private val binding: DialogMovimientoBinding,
    private val movimientoExistente: Movimiento?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Las cuentas cargadas quedan compartidas con quien creó el diálogo
        val todas = activity.db.cuentaTarjetaDao().obtenerTodas()
        cuentas.set(todas)
        // The leading entry shifts positions by one, so the account at list index i sits at
        // spinner position i + 1.
        val nombres = listOf("Ninguna") + todas.map { it.nombre }
        val adapter = ArrayAdapter(activity, R.layout.spinner_item_oscuro, nombres)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerCuenta.adapter = adapter
        // With no existing movement or no matching id, idx is -1 and no selection is made.
        val idx = todas.indexOfFirst { it.id == movimientoExistente?.cuentaId }
        if (idx >= 0) binding.spinnerCuenta.setSelection(idx + 1)
    }
}
