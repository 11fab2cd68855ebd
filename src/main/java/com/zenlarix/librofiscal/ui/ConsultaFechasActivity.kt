package com.zenlarix.librofiscal.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.databinding.ActivityConsultaFechasBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.tema.TemaActivity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Consulta de movimientos entre dos fechas: la lista, los totales, el neto y
 * un gráfico con una barra doble (ingreso / gasto) por cada mes del rango.
 * Al abrir muestra el mes en curso.
 */
class ConsultaFechasActivity : TemaActivity() {

    private lateinit var binding: ActivityConsultaFechasBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    private lateinit var adaptador: MovimientoAdapter
    private var consulta: Job? = null

    // Días completos: "desde" a las 00:00:00.000 y "hasta" a las 23:59:59.999.
    private val desde: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        aInicioDelDia(this)
    }
    private val hasta: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        aFinDelDia(this)
    }

    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
    private val formatoFecha = SimpleDateFormat("d MMM yyyy", Locale.forLanguageTag("es"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConsultaFechasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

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

        binding.btnDesde.setOnClickListener { elegirFecha(desde) { aInicioDelDia(it) } }
        binding.btnHasta.setOnClickListener { elegirFecha(hasta) { aFinDelDia(it) } }

        consultar()
    }

    private fun elegirFecha(fecha: Calendar, ajustarHora: (Calendar) -> Unit) {
        DatePickerDialog(
            this,
            { _, anio, mes, dia ->
                fecha.set(anio, mes, dia)
                ajustarHora(fecha)
                consultar()
            },
            fecha.get(Calendar.YEAR),
            fecha.get(Calendar.MONTH),
            fecha.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /** Muestra el rango en los botones y observa los movimientos de ese rango. */
    private fun consultar() {
        binding.btnDesde.text = "Desde: " + formatoFecha.format(desde.time)
        binding.btnHasta.text = "Hasta: " + formatoFecha.format(hasta.time)

        val inicio = desde.timeInMillis
        val fin = hasta.timeInMillis
        consulta?.cancel()
        consulta = lifecycleScope.launch {
            db.movimientoDao().observarEntreFechas(inicio, fin)
                .collect { lista -> mostrar(lista, inicio, fin) }
        }
    }

    private fun mostrar(lista: List<Movimiento>, inicio: Long, fin: Long) {
        adaptador.actualizar(lista)
        binding.txtVacio.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
        binding.listaMovimientos.visibility = if (lista.isEmpty()) View.GONE else View.VISIBLE

        val ingresos = lista.filter { it.esIngreso }.sumOf { it.monto }
        val gastos = lista.filter { !it.esIngreso }.sumOf { it.monto }
        binding.txtTotalIngresos.text = "+${formatoCup.format(ingresos)} CUP"
        binding.txtTotalGastos.text = "${formatoCup.format(gastos)} CUP"
        binding.txtNeto.text = "${formatoCup.format(ingresos - gastos)} CUP"

        binding.grafico.actualizar(barrasPorMes(lista, inicio, fin))
    }

    /** Una barra por cada mes que toca el rango, con lo que entró y salió ese mes. */
    private fun barrasPorMes(lista: List<Movimiento>, inicio: Long, fin: Long): List<BarraGrafico> {
        val mes = Calendar.getInstance().apply {
            timeInMillis = inicio
            set(Calendar.DAY_OF_MONTH, 1)
            aInicioDelDia(this)
        }
        val ultimo = Calendar.getInstance().apply { timeInMillis = fin }
        // Si el rango cruza de año, la etiqueta lleva el año para no repetir meses.
        val patron = if (mes.get(Calendar.YEAR) == ultimo.get(Calendar.YEAR)) "MMM" else "MMM yy"
        val formatoMes = SimpleDateFormat(patron, Locale.forLanguageTag("es"))

        val barras = mutableListOf<BarraGrafico>()
        while (mes.timeInMillis <= fin) {
            val inicioMes = mes.timeInMillis
            mes.add(Calendar.MONTH, 1)
            val finMes = mes.timeInMillis
            val delMes = lista.filter { it.fechaMillis >= inicioMes && it.fechaMillis < finMes }
            barras.add(
                BarraGrafico(
                    etiqueta = formatoMes.format(Date(inicioMes)),
                    ingreso = delMes.filter { it.esIngreso }.sumOf { it.monto },
                    gasto = delMes.filter { !it.esIngreso }.sumOf { it.monto }
                )
            )
        }
        return barras
    }

    private fun aInicioDelDia(c: Calendar) {
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
    }

    private fun aFinDelDia(c: Calendar) {
        c.set(Calendar.HOUR_OF_DAY, 23)
        c.set(Calendar.MINUTE, 59)
        c.set(Calendar.SECOND, 59)
        c.set(Calendar.MILLISECOND, 999)
    }
}
