package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.databinding.ItemRecordatorioBinding
import com.zenlarix.librofiscal.db.Recordatorio
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lista de recordatorios: cada uno muestra su título y descripción, cuándo sonará
 * (y si se repite cada mes o año), un interruptor para activarlo o pausarlo, y un
 * botón para borrarlo.
 */
class RecordatorioAdapter(
    private var items: List<Recordatorio>,
    private val onCambiarActivo: (Recordatorio, Boolean) -> Unit,
    private val onBorrar: (Recordatorio) -> Unit,
) : RecyclerView.Adapter<RecordatorioAdapter.ViewHolder>() {

    // Fecha completa en español.
    private val formatoFecha = SimpleDateFormat("EEEE d 'de' MMMM, yyyy - h:mm a", Locale.forLanguageTag("es"))

    inner class ViewHolder(val binding: ItemRecordatorioBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecordatorioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recordatorio = items[position]
        with(holder.binding) {
            txtTitulo.text = recordatorio.titulo
            txtDescripcion.text = recordatorio.descripcion
            // Si no hay descripción, la oculta.
            txtDescripcion.visibility = if (recordatorio.descripcion.isBlank()) View.GONE else View.VISIBLE

            val etiquetaRepetir = when (recordatorio.repetir) {
                "MENSUAL" -> " · se repite cada mes"
                "ANUAL" -> " · se repite cada año"
                else -> ""
            }
            txtFecha.text = formatoFecha.format(Date(recordatorio.fechaHoraMillis))
                .replaceFirstChar { it.uppercase() } + etiquetaRepetir

            // Apaga el listener antes de cambiar la posición del interruptor para evitar
            // que se dispare "cambiar activo" por la carga inicial.
            switchActivo.setOnCheckedChangeListener(null)
            switchActivo.isChecked = recordatorio.activo
            switchActivo.setOnCheckedChangeListener { _, nuevoEstado -> onCambiarActivo(recordatorio, nuevoEstado) }

            btnBorrar.setOnClickListener { onBorrar(recordatorio) }
        }
    }

    override fun getItemCount(): Int = items.size

    fun actualizar(nuevos: List<Recordatorio>) {
        items = nuevos
        notifyDataSetChanged()
    }
}
