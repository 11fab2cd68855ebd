/*
 * Shows a month-to-date summary screen with either the taxpayer's card or a prompt to configure
 * it, plus income, expenses, two estimated tax amounts and a net figure. onCreate wires the
 * navigation and help buttons, and opens the help dialog once on first run. onResume reloads
 * everything from the database inside lifecycleScope, so changes made in the configuration screen
 * appear on return. Every amount is rendered through one two-decimal number format with a CUP
 * suffix.
 */
package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.zenlarix.librofiscal.MainActivity
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.ayuda.PreferenciasAyuda
import com.zenlarix.librofiscal.databinding.ActivityResumenBinding
import com.zenlarix.librofiscal.databinding.DialogAyudaBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.motor.MotorFiscal
import com.zenlarix.librofiscal.tema.TemaActivity

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

class ResumenActivity : TemaActivity() {

    private lateinit var binding: ActivityResumenBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    /**
     * The minimum and maximum are both 2, so 1234.5 always prints with two fractional digits,
     * using es-CU separators.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResumenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnMenu.setOnClickListener { startActivity(Intent(this, MainActivity::class.java)) }
        binding.btnAyuda.setOnClickListener { mostrarAyuda() }
        binding.txtConfiguraDatos.setOnClickListener {
            startActivity(Intent(this, ConfiguracionActivity::class.java))
        }
        binding.tarjetaDatosUsuario.setOnClickListener {
            startActivity(Intent(this, ConfiguracionActivity::class.java))
        }
        // The help is shown before the flag is stored, so it appears on the first creation of this
        // screen and not on later ones.
        if (!PreferenciasAyuda.yaVioBienvenida(this)) {
            mostrarAyuda()
            PreferenciasAyuda.marcarBienvenidaVista(this)
        }
    }

    private fun mostrarAyuda() {
        val dialogBinding = DialogAyudaBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(dialogBinding.root)
            .create()
        dialogBinding.btnCerrarAyuda.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only in onCreate, keeps the card and totals current after
        // returning from other screens.
        cargarResumen()
    }

    private fun cargarResumen() {
        lifecycleScope.launch {
            val usuario = db.contribuyenteDao().obtener()
            // A row whose name is blank counts as unconfigured, so the card is hidden and the
            // setup prompt is shown.
            if (usuario == null || usuario.nombreCompleto.isBlank()) {
                binding.tarjetaDatosUsuario.visibility = View.GONE
                binding.txtConfiguraDatos.visibility = View.VISIBLE
            } else {
                binding.tarjetaDatosUsuario.visibility = View.VISIBLE
                binding.txtConfiguraDatos.visibility = View.GONE
                binding.txtNombreUsuario.text = usuario.nombreCompleto
                binding.txtActividadUsuario.text = usuario.actividad.ifBlank { "Actividad sin configurar" }
                binding.txtNitUsuario.text = if (usuario.nit.isNotBlank()) "NIT: ${usuario.nit}" else "NIT sin configurar"
            }
            // Truncates now to midnight on day 1 of the current month, which is the start of the
            // query range. The range ends at the current instant.
            val calendario = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val inicioMes = calendario.timeInMillis
            val ahora = System.currentTimeMillis()
            var nombreMes = SimpleDateFormat("MMMM yyyy", Locale("es", "ES")).format(calendario.time)
            // Upper-cases only the first letter of the month name. The emptiness check keeps the
            // index access from failing.
            if (nombreMes.isNotEmpty()) nombreMes = nombreMes[0].uppercase() + nombreMes.substring(1)
            binding.txtPeriodoResumen.text = "$nombreMes · hasta hoy"
            val ingresos = db.movimientoDao().totalIngresos(inicioMes, ahora)
            val gastos = db.movimientoDao().totalGastos(inicioMes, ahora)
            // Uses the suggested percentage for the sales/services tribute, or 10 when that is
            // null. For example, 5000 in income at 10 gives 500.
            val diezPorcientoPotencial = ingresos * (MotorFiscal.TipoTributo.VENTAS_SERVICIOS.porcentajeSugerido ?: 10.0) / 100.0
            val cincoPorcientoEstimado = MotorFiscal.calcularCuotaMensual(ingresos)
            // Subtracts expenses and both tax estimates from income. For example, with income
            // 5000, expenses 1000, 500 from the line above, and a fee of 250 from
            // calcularCuotaMensual, the result is 3250. The result can be negative.
            val gananciaNeta = ingresos - gastos - diezPorcientoPotencial - cincoPorcientoEstimado
            binding.txtTotalIngresos.text = "+${formatoCup.format(ingresos)} CUP"
            binding.txtTotalGastos.text = "${formatoCup.format(gastos)} CUP"
            binding.txtDiezPorciento.text = "${formatoCup.format(diezPorcientoPotencial)} CUP"
            binding.txtCincoPorciento.text = "${formatoCup.format(cincoPorcientoEstimado)} CUP"
            binding.txtGananciaNeta.text = "${formatoCup.format(gananciaNeta)} CUP"
        }
    }
}
