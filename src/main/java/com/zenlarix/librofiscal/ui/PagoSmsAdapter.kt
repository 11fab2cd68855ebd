package com.zenlarix.librofiscal.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenlarix.librofiscal.databinding.ItemPagoSmsBinding
import com.zenlarix.librofiscal.db.SmsDetectado

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lista de SMS de pago detectados: el texto del SMS, cuándo llegó, el monto leído
 * (o un aviso de que no se leyó ninguno) y un botón para pasarlo al libro. Uno que
 * ya está en el libro lo dice y no se puede agregar otra vez.
 */
class PagoSmsAdapter(
    private var items: List<SmsDetectado>,
    private val onAgregar: (SmsDetectado) -> Unit
) : RecyclerView.Adapter<PagoSmsAdapter.ViewHolder>() {

    private val formatoFecha = SimpleDateFormat("d 'de' MMMM, yyyy - h:mm a", Locale.forLanguageTag("es"))

    private val formatoCup: NumberFormat =
        NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

    inner class ViewHolder(val binding: ItemPagoSmsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPagoSmsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sms = items[position]
        val b = holder.binding

        b.txtCuerpo.text = sms.cuerpo
        b.txtFecha.text = formatoFecha.format(Date(sms.fechaMillis))
        val monto = sms.montoSugerido
        b.txtMontoSugerido.text = if (monto != null) "Monto leído: ${formatoCup.format(monto)} CUP"
            else "No se leyó el monto: te lo preguntaremos al agregarlo"

        if (sms.agregadoAlLibro) {
            b.btnAgregar.text = "Ya está en el libro"
            b.btnAgregar.isEnabled = false
            b.btnAgregar.setOnClickListener(null)
        } else {
            b.btnAgregar.text = "Agregar al libro"
            b.btnAgregar.isEnabled = true
            b.btnAgregar.setOnClickListener { onAgregar(sms) }
        }
    }

    override fun getItemCount() = items.size

    fun actualizar(nuevos: List<SmsDetectado>) {
        items = nuevos
        notifyDataSetChanged()
    }
}
