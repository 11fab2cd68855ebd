/*
 * Shows payment SMS records detected earlier and lets the user turn one into an income entry in
 * the book. onCreate collects a database flow of all detected SMS and redraws the list on each
 * emission. A tap goes through confirmarAgregar, which uses the suggested amount or asks for one
 * in a dialog, then agregarAlLibro inserts the entry and only afterwards marks the SMS as added.
 */
package com.zenlarix.librofiscal.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.databinding.ActivityPagosSmsBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.db.SmsDetectado
import com.zenlarix.librofiscal.tema.TemaActivity
import kotlinx.coroutines.launch

/**
 * Muestra los SMS de pago detectados para que el usuario confirme y los agregue
 * como ingresos al libro.
 */
class PagosSmsActivity : TemaActivity() {
    private lateinit var binding: ActivityPagosSmsBinding
    /**
     * Built on first access, which happens inside the coroutine started in onCreate.
     */
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    private lateinit var adaptador: PagoSmsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagosSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // Starts with an empty list; the flow collected below fills it.
        adaptador = PagoSmsAdapter(emptyList()) { sms -> confirmarAgregar(sms) }
        binding.listaSms.layoutManager = LinearLayoutManager(this)
        binding.listaSms.adapter = adaptador

        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed; each emission carries the whole list.
            db.smsDetectadoDao().observarTodos().collect { lista ->
                adaptador.actualizar(lista)
                // Exactly one of the empty-state text and the list is visible at any time.
                binding.txtVacio.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
                binding.listaSms.visibility = if (lista.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /** Agrega directamente si hay monto sugerido; si no, pide el monto al usuario. */
    private fun confirmarAgregar(sms: SmsDetectado) {
        val montoSugerido = sms.montoSugerido
        if (montoSugerido != null) {
            agregarAlLibro(sms, montoSugerido)
            return
        }
        // No se detectó un monto claro: pedir al usuario cuánto fue.
        val cajaMonto = EditText(this).apply {
            hint = "Monto en CUP"
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        AlertDialog.Builder(this)
            .setTitle("¿Cuánto fue este pago?")
            .setMessage(sms.cuerpo)
            .setView(cajaMonto)
            .setPositiveButton("Agregar") { _, _ ->
                val monto = cajaMonto.text.toString().replace(",", ".").toDoubleOrNull()
                // Zero, negative or unparseable amounts only show a toast, and the dialog still
                // closes without adding anything.
                if (monto != null && monto > 0.0) {
                    agregarAlLibro(sms, monto)
                } else {
                    Toast.makeText(this, "Escribe un monto válido", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun agregarAlLibro(sms: SmsDetectado, monto: Double) {
        lifecycleScope.launch {
            db.movimientoDao().agregar(
                Movimiento(
                    fechaMillis = sms.fechaMillis,
                    esIngreso = true,
                    monto = monto,
                    descripcion = "Pago recibido por ${sms.remitente}",
                    origen = "SMS",
                )
            )
            // Runs only after the insert returns, so if the insert throws, the SMS stays unmarked.
            db.smsDetectadoDao().marcarAgregado(sms.id)
            // Inside launch, plain this is the coroutine scope, so the activity must be named as
            // the context.
            Toast.makeText(this@PagosSmsActivity, "Ingreso agregado al libro", Toast.LENGTH_SHORT).show()
        }
    }
}
