/*
 * Shows the user's accounts with a live balance and lets them add, delete or open one. onCreate
 * wires the list adapter with two callbacks: one opens a delete confirmation and the other starts
 * the detail screen. onResume reloads the list, so the screen refreshes after every return to it.
 * Adding and deleting both write to the database inside a coroutine and then call cargarLista
 * again.
 */
package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityCuentasBinding
import com.zenlarix.librofiscal.databinding.DialogCuentaBinding
import com.zenlarix.librofiscal.db.CuentaTarjeta
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.tema.TemaActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CuentasActivity : TemaActivity() {

    private lateinit var binding: ActivityCuentasBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    private lateinit var adaptador: CuentaAdapter

    /**
     * tiposCuenta and nombresTipo are matched by index. The spinner shows nombresTipo, and its
     * position picks the stored code: position 2 shows "Cuenta bancaria" and saves
     * "CUENTA_BANCARIA". Both lists must keep the same order and length.
     */
    private val tiposCuenta = listOf("TARJETA", "EFECTIVO", "CUENTA_BANCARIA")
    private val nombresTipo = listOf("Tarjeta", "Efectivo", "Cuenta bancaria")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCuentasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // The adapter starts empty and is filled by cargarLista from onResume. The first lambda
        // handles deletion and the second passes the account id to the detail screen.
        adaptador = CuentaAdapter(
            emptyList(),
            { cuenta -> confirmarBorrado(cuenta) },
            { cuenta ->
                startActivity(
                    Intent(this, CuentaDetalleActivity::class.java).apply {
                        putExtra(CuentaDetalleActivity.EXTRA_CUENTA_ID, cuenta.id)
                    }
                )
            }
        )
        binding.listaCuentas.layoutManager = LinearLayoutManager(this)
        binding.listaCuentas.adapter = adaptador

        binding.btnAgregar.setOnClickListener { mostrarDialogoNueva() }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate makes changes made on the detail screen appear on
        // return.
        cargarLista()
    }

    private fun cargarLista() {
        lifecycleScope.launch {
            val cuentas = db.cuentaTarjetaDao().obtenerTodas()
            val conSaldo = cuentas.map { cuenta ->
                // El saldo que se muestra aqui se calcula en vivo cada vez que entras
                // a esta pantalla: saldo inicial + ingresos - gastos de esta cuenta.
                val saldo = cuenta.saldoInicial + db.movimientoDao().observarSaldoMovido(cuenta.id).first()
                CuentaConSaldo(cuenta, saldo)
            }
            adaptador.actualizar(conSaldo)
            // Testing the raw list is equivalent because conSaldo always has the same size.
            binding.txtVacio.visibility = if (cuentas.isEmpty()) View.VISIBLE else View.GONE
            binding.listaCuentas.visibility = if (cuentas.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun mostrarDialogoNueva() {
        val dialogoBinding = DialogCuentaBinding.inflate(LayoutInflater.from(this))

        dialogoBinding.spinnerTipo.adapter = ArrayAdapter(
            this,
            R.layout.spinner_item_oscuro,
            nombresTipo
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        val dialog = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(dialogoBinding.root)
            .setNegativeButton("Cancelar", null)
            .create()

        // Using a view button instead of a dialog positive button lets a blank name show a toast
        // and keep the dialog open.
        dialogoBinding.btnGuardarCuenta.setOnClickListener {
            val nombre = dialogoBinding.campoNombre.text.toString().trim()
            if (nombre.isBlank()) {
                Toast.makeText(this, "Ponle un nombre a la cuenta", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The comma is swapped so "12,50" parses as 12.5. Empty or unparsable input becomes
            // 0.0.
            val saldoInicial = dialogoBinding.campoSaldoInicial.text.toString()
                .replace(",", ".")
                .toDoubleOrNull() ?: 0.0
            val tipo = tiposCuenta[dialogoBinding.spinnerTipo.selectedItemPosition]

            lifecycleScope.launch {
                db.cuentaTarjetaDao().agregar(
                    CuentaTarjeta(nombre = nombre, tipo = tipo, saldoInicial = saldoInicial)
                )
                // This runs only after agregar returns, so the reloaded list includes the new
                // account.
                cargarLista()
            }
            // The dismiss runs immediately, without waiting for the insert coroutine.
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun confirmarBorrado(cuenta: CuentaTarjeta) {
        AlertDialog.Builder(this)
            .setTitle("¿Borrar \"${cuenta.nombre}\"?")
            .setMessage("Los movimientos del Libro que ya tenías asociados a esta cuenta no se borran, solo quedan sin cuenta asignada.")
            .setPositiveButton("Borrar") { _, _ ->
                lifecycleScope.launch {
                    // The list is reloaded only after borrar completes, so the removed account
                    // disappears.
                    db.cuentaTarjetaDao().borrar(cuenta)
                    cargarLista()
                }
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
