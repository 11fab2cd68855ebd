/*
 * Adapts a list of accounts with balances to RecyclerView rows. Each row shows the name, a
 * readable type label and the current balance in CUP. Row taps and delete-button taps pass the
 * row's CuentaTarjeta to the matching callback. The list is replaced as a whole through
 * actualizar.
 */
package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlarix.librofiscal.databinding.ItemCuentaBinding
import com.zenlarix.librofiscal.db.CuentaTarjeta

import java.text.NumberFormat
import java.util.Locale

class CuentaAdapter(
    private var items: List<CuentaConSaldo>,
    private val onBorrar: (CuentaTarjeta) -> Unit,
    private val onClick: (CuentaTarjeta) -> Unit
) : RecyclerView.Adapter<CuentaAdapter.ViewHolder>() {

    /**
     * Uses the es-CU locale with exactly two decimals, so 1234.5 is shown with two fraction digits
     * and that locale's separators.
     */
    private val formatoCup: NumberFormat =
        NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

    inner class ViewHolder(val binding: ItemCuentaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCuentaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val b = holder.binding

        b.txtNombre.text = item.cuenta.nombre
        // Any type other than the two known codes is labelled "Tarjeta".
        b.txtTipo.text = when (item.cuenta.tipo) {
            "EFECTIVO" -> "Efectivo"
            "CUENTA_BANCARIA" -> "Cuenta bancaria"
            else -> "Tarjeta"
        }

        b.txtSaldo.text = "${formatoCup.format(item.saldoActual)} CUP"

        // Listeners are reassigned on every bind, so a recycled holder acts on the item now at its
        // position.
        b.btnBorrar.setOnClickListener { onBorrar(item.cuenta) }
        b.root.setOnClickListener { onClick(item.cuenta) }
    }

    override fun getItemCount() = items.size

    fun actualizar(nuevos: List<CuentaConSaldo>) {
        items = nuevos
        // Without a computed diff, every row is rebound.
        notifyDataSetChanged()
    }
}
