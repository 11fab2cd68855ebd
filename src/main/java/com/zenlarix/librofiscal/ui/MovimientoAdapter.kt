/*
 * Shows a list of movements in a RecyclerView, binding each row from the held list. A row gets its
 * description (or "Ingreso"/"Gasto" when blank), a capitalized Spanish date with the origin when
 * it is not MANUAL, a signed amount, and an income or expense colour. A long press always reports
 * the movement, and a click does so only when onClick was given. actualizar replaces the list.
 */
package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ItemMovimientoBinding
import com.zenlarix.librofiscal.db.Movimiento
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MovimientoAdapter(
    private var items: List<Movimiento>,
    private val onLongClick: (Movimiento) -> Unit,
    private val onClick: ((Movimiento) -> Unit)? = null
) : RecyclerView.Adapter<MovimientoAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMovimientoBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Fixed to two decimals so that amounts like 5 and 5.5 both show two fraction digits in the
     * row.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2; maximumFractionDigits = 2
    }
    private val formatoFecha = SimpleDateFormat("EEEE d 'de' MMMM", Locale.forLanguageTag("es"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = ItemMovimientoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val m = items[position]
        val b = holder.binding

        b.txtDescripcion.text = m.descripcion.ifBlank {
            if (m.esIngreso) "Ingreso" else "Gasto"
        }
        // The weekday pattern yields a lowercase Spanish word, so only the first character is
        // uppercased, and a middle dot separates the non-manual origin.
        b.txtFechaOrigen.text = formatoFecha.format(Date(m.fechaMillis))
            .replaceFirstChar { it.uppercase() } +
            if (m.origen != "MANUAL") " \u00b7 ${m.origen}" else ""

        val signo = if (m.esIngreso) "+" else "-"
        b.txtMonto.text = "$signo${formatoCup.format(m.monto)}"

        val color = if (m.esIngreso) R.color.lf_ingreso else R.color.lf_gasto
        val c = ContextCompat.getColor(holder.itemView.context, color)
        b.txtMonto.setTextColor(c)
        b.indicadorTipo.setBackgroundColor(c)

        b.root.setOnLongClickListener { onLongClick(m); true }
        // onClick is fixed per adapter, so either every row gets a click listener or none does.
        onClick?.let { cl -> b.root.setOnClickListener { cl(m) } }
    }

    override fun getItemCount() = items.size

    fun actualizar(nuevos: List<Movimiento>) {
        items = nuevos
        // Every row is rebound, because the new list may differ anywhere from the old one.
        notifyDataSetChanged()
    }
}
