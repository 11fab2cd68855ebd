/*
 * Shows saved VectorFiscalGuardado records as rows of a RecyclerView and passes a tapped row's
 * record to onClick. onCreateViewHolder inflates each row and onBindViewHolder fills it from the
 * current list, and actualizar swaps that list and redraws every row.
 */
package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.databinding.ItemVectorFiscalBinding
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VectorFiscalAdapter(
    private var items: List<VectorFiscalGuardado>,
    private val onClick: (VectorFiscalGuardado) -> Unit
) : RecyclerView.Adapter<VectorFiscalAdapter.ViewHolder>() {

    /**
     * The pattern gives the day, the full Spanish month name and the year, with "de" as literal
     * text.
     */
    private val formatoFecha = SimpleDateFormat("d 'de' MMMM, yyyy", Locale.forLanguageTag("es"))

    inner class ViewHolder(val binding: ItemVectorFiscalBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVectorFiscalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vf = items[position]
        val b = holder.binding

        // esReal selects both the icon and the title prefix.
        b.txtEmojiTipo.text = if (vf.esReal) "📄" else "🧾"
        b.txtTitulo.text = if (vf.esReal) {
            "Vector fiscal real - ${vf.anio}"
        } else {
            "Formulario propio - ${vf.anio}"
        }

        // A name that is empty or only whitespace falls back to the nit.
        val nombre = if (vf.nombre.isBlank()) vf.nit else vf.nombre
        b.txtSubtitulo.text = "$nombre · importado ${formatoFecha.format(Date(vf.fechaImportacionMillis))}"

        // The listener is reset on each bind, so a recycled row reports its current record.
        b.root.setOnClickListener { onClick(vf) }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The whole list is replaced, so every visible row is rebound.
     */
    fun actualizar(nuevos: List<VectorFiscalGuardado>) {
        items = nuevos
        notifyDataSetChanged()
    }
}
