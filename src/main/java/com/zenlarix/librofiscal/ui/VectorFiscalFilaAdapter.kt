/*
 * RecyclerView adapter that shows one row per fiscal obligation: period, tribute and barcode
 * codes, an optional deadline, the amount in CUP, a paid checkbox and a payment button. The
 * adapter never changes a row itself. Checkbox toggles and button taps are passed back through the
 * two constructor callbacks, and the caller swaps in a whole new list through actualizar.
 */
package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlarix.librofiscal.databinding.ItemVectorFiscalFilaBinding
import com.zenlarix.librofiscal.db.VectorFiscalFila

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VectorFiscalFilaAdapter(
    private var items: List<VectorFiscalFila>,
    private val onCambiarPagado: (VectorFiscalFila, Boolean) -> Unit,
    private val onPagarTransfermovil: (VectorFiscalFila) -> Unit
) : RecyclerView.Adapter<VectorFiscalFilaAdapter.ViewHolder>() {

    /**
     * Exactly two fraction digits, so 1234.5 always ends in ",50" or ".50" under this locale's
     * separators.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
    private val formatoFecha = SimpleDateFormat("d/MMM/yy", Locale.forLanguageTag("es"))

    inner class ViewHolder(val binding: ItemVectorFiscalFilaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemVectorFiscalFilaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A blank period falls back to a generic label.
        holder.binding.txtPeriodo.text = item.periodoTexto.ifBlank { "Obligación tributaria" }
        holder.binding.txtDetalle.text =
            "Tributo ${item.codigoTributo} · código ${item.codigoBarrasRC04A}"
        // With no deadline the field is set to an empty string, not to "null".
        holder.binding.txtFechaLimite.text = item.fechaLimiteMillis?.let {
            "Fecha límite: ${formatoFecha.format(Date(it))}"
        }.orEmpty()
        holder.binding.txtImporte.text = "${formatoCup.format(item.importe)} CUP"
        // Recycled holders keep the previous row's listener, so it is cleared before setting
        // isChecked; otherwise binding would report a spurious change for the old item.
        holder.binding.checkPagado.setOnCheckedChangeListener(null)
        holder.binding.checkPagado.isChecked = item.pagado
        holder.binding.checkPagado.setOnCheckedChangeListener { _, marcado ->
            onCambiarPagado(item, marcado)
        }
        holder.binding.btnPagarTransfermovil.text =
            if (item.pagado) "💳  Ver datos de pago" else "💳  Pagar por Transfermóvil"
        holder.binding.btnPagarTransfermovil.setOnClickListener {
            onPagarTransfermovil(item)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the list wholesale with no diffing, so every visible row is rebound.
     */
    fun actualizar(nuevos: List<VectorFiscalFila>) {
        items = nuevos
        notifyDataSetChanged()
    }
}
