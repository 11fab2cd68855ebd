/*
 * Shows one account's detail screen: a header with its name, type label and current balance, a
 * read-only list of its movements, and a dialog to edit the account. onCreate wires the views and
 * reads the account id from the intent, then cargar loads the account and collects two DAO flows
 * combined, repainting the list, the empty state and the balance on every emission. cuentaActual
 * and saldoMovido are shared between that collector and the edit dialog, so the header can be
 * redrawn after an edit without waiting for a new emission.
 */
package com.zenlarix.librofiscal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityCuentaDetalleBinding
import com.zenlarix.librofiscal.databinding.DialogCuentaBinding
import com.zenlarix.librofiscal.db.CuentaTarjeta
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.tema.TemaActivity
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CuentaDetalleActivity : TemaActivity() {

    private lateinit var binding: ActivityCuentaDetalleBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    private lateinit var adaptador: MovimientoAdapter

    /**
     * Null until cargar finds the account; while null, the edit dialog does not open. After an
     * edit it holds the saved copy, which the collector then reads.
     */
    private var cuentaActual: CuentaTarjeta? = null
    /**
     * Last moved amount received from the flows, kept so actualizarCabecera can add it to a new
     * saldoInicial; 0 before the first emission.
     */
    private var saldoMovido = 0.0

    /**
     * Parallel to nombresTipo by index: spinner position i shows nombresTipo[i] and is saved as
     * tiposCuenta[i].
     */
    private val tiposCuenta = listOf(
        "TARJETA",
        "EFECTIVO",
        "CUENTA_BANCARIA"
    )
    private val nombresTipo = listOf("Tarjeta", "Efectivo", "Cuenta bancaria")

    /**
     * Every amount is shown with exactly two decimals, so a balance of 7.0 prints as 7, the
     * locale's decimal separator and 00.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCuentaDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }
        binding.btnEditar.setOnClickListener { mostrarDialogoEditar() }

        // Taps on a movement only show a message; this screen never changes movements.
        adaptador = MovimientoAdapter(emptyList(), { _ ->
            // Aquí los movimientos solo se consultan: se avisa dónde editarlos.
            Toast.makeText(
                this,
                "Para editar o borrar este movimiento, hazlo desde el Libro de ingresos y gastos",
                Toast.LENGTH_LONG
            ).show()
        })
        binding.listaMovimientos.layoutManager = LinearLayoutManager(this)
        binding.listaMovimientos.adapter = adaptador

        // A missing extra yields -1, so the screen closes before any loading starts.
        val id = intent.getLongExtra(EXTRA_CUENTA_ID, -1L)
        if (id < 0L) {
            finish()
            return
        }
        cargar(id)
    }

    private fun cargar(cuentaId: Long) {
        lifecycleScope.launch {
            // Sacamos la cuenta de la lista "obtenerTodas".
            val todas = db.cuentaTarjetaDao().obtenerTodas()
            // An id not in the list closes the screen, and return@launch ends the coroutine so no
            // flow is collected.
            val cuenta = todas.firstOrNull { it.id == cuentaId } ?: run {
                finish()
                return@launch
            }
            cuentaActual = cuenta
            actualizarCabecera(cuenta)

            // combine(): cada vez que cambia la lista de movimientos O el
            // saldo movido, repintamos.
            combine(
                db.movimientoDao().observarDeCuenta(cuentaId),
                db.movimientoDao().observarSaldoMovido(cuentaId)
            ) { lista, movido -> lista to movido }
                .collect { (lista, movido) ->
                    adaptador.actualizar(lista)
                    binding.txtVacio.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
                    binding.listaMovimientos.visibility = if (lista.isEmpty()) View.GONE else View.VISIBLE

                    // Saldo actual = saldo inicial de la cuenta + saldo movido
                    // por los movimientos de esta cuenta.
                    saldoMovido = movido
                    // Reads cuentaActual so a saldoInicial edited in the dialog is used:
                    // saldoInicial 100 with movido -30 shows 70.
                    val saldoActual = (cuentaActual ?: cuenta).saldoInicial + movido
                    binding.txtSaldoActual.text = "${formatoCup.format(saldoActual)} CUP"
                }
        }
    }

    private fun actualizarCabecera(cuenta: CuentaTarjeta) {
        binding.txtNombreCuenta.text = cuenta.nombre
        // Any tipo other than the two listed, including an unknown one, is labelled Tarjeta.
        binding.txtTipoCuenta.text = when (cuenta.tipo) {
            "EFECTIVO" -> "Efectivo"
            "CUENTA_BANCARIA" -> "Cuenta bancaria"
            else -> "Tarjeta"
        }
        // Saldo inicial más lo último movido (0 mientras no se haya recalculado).
        binding.txtSaldoActual.text = "${formatoCup.format(cuenta.saldoInicial + saldoMovido)} CUP"
    }

    private fun mostrarDialogoEditar() {
        val cuenta = cuentaActual ?: return
        val dBinding = DialogCuentaBinding.inflate(LayoutInflater.from(this))

        dBinding.campoNombre.setText(cuenta.nombre)
        dBinding.campoSaldoInicial.setText(cuenta.saldoInicial.toString())

        val adaptadorTipo = ArrayAdapter(this, R.layout.spinner_item_oscuro, nombresTipo)
        adaptadorTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        dBinding.spinnerTipo.adapter = adaptadorTipo
        // An unknown tipo gives indexOf -1, which is raised to 0, so the spinner shows Tarjeta.
        dBinding.spinnerTipo.setSelection(tiposCuenta.indexOf(cuenta.tipo).coerceAtLeast(0))

        val dialogo = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(dBinding.root)
            .setNegativeButton("Cancelar", null)
            .create()

        dBinding.btnGuardarCuenta.setOnClickListener {
            val nombre = dBinding.campoNombre.text.toString().trim()
            if (nombre.isBlank()) {
                Toast.makeText(this, "Ponle un nombre a la cuenta", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A comma is accepted as the decimal mark ("12,5" becomes 12.5); text that still fails
            // to parse keeps the old saldoInicial.
            val saldoInicial = dBinding.campoSaldoInicial.text.toString()
                .replace(",", ".").toDoubleOrNull() ?: cuenta.saldoInicial
            val tipo = tiposCuenta[dBinding.spinnerTipo.selectedItemPosition]
            lifecycleScope.launch {
                val actualizada = cuenta.copy(
                    nombre = nombre,
                    tipo = tipo,
                    saldoInicial = saldoInicial
                )
                // The header is refreshed only after the update call returns; the flows are not
                // restarted, so the balance uses the stored saldoMovido.
                db.cuentaTarjetaDao().actualizar(actualizada)
                // Refrescamos la cabecera con la versión actualizada.
                cuentaActual = actualizada
                actualizarCabecera(actualizada)
            }
            // Dismisses at once, without waiting for the save coroutine to finish.
            dialogo.dismiss()
        }

        dialogo.show()
    }

    companion object {
        /**
         * Intent extra key the caller must set to the account's id.
         */
        const val EXTRA_CUENTA_ID = "cuenta_id"
    }
}
