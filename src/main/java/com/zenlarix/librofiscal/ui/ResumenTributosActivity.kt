/*
 * Loads the current year's taxpayer row, income and expense totals, paid taxes and deductible
 * amounts from the app database inside a lifecycle coroutine. It passes them to MotorFiscal to get
 * a taxable base and a progressive tax result, then writes each figure into the layout as
 * formatted text. The bracket breakdown is rebuilt as new TextViews in a container on every call.
 * A second calculation uses only the current month's income to show the live monthly quota and the
 * formula behind it.
 */
package com.zenlarix.librofiscal.ui

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityResumenTributosBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.motor.ClasificadorActividades
import com.zenlarix.librofiscal.motor.MotorFiscal
import com.zenlarix.librofiscal.tema.TemaActivity
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Muestra el calculo del impuesto sobre ingresos personales del año en curso
 * y la cuota mensual viva, calculados con [MotorFiscal] y mostrados en texto visible.
 */
class ResumenTributosActivity : TemaActivity() {

    private lateinit var binding: ActivityResumenTributosBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    /**
     * One shared formatter for every amount. It always prints exactly two decimals, so 1234.5
     * gains a trailing zero, and grouping and separators follow the es-CU locale.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResumenTributosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAtras.setOnClickListener { finish() }
        // The binding must already be set here, because the calculation writes into its views.
        cargarYCalcular()
    }

    private fun cargarYCalcular() {
        // The year is read once and reused for both the timestamp range and the per-year DAO
        // queries, so all of them refer to the same year.
        val anio = Calendar.getInstance().get(Calendar.YEAR)
        binding.txtAnio.text = "Año $anio"

        // The DAO calls suspend inside lifecycleScope, so the work is cancelled when the activity
        // is destroyed, and the views are filled only after the queries return.
        lifecycleScope.launch {
            val contribuyente = db.contribuyenteDao().obtener()
            // If there is no taxpayer row, the annual exempt minimum falls back to the MotorFiscal
            // constant.
            val minimoAnual = contribuyente?.minimoExentoAnual ?: MotorFiscal.MINIMO_EXENTO_2026

            // The milliseconds are set explicitly because Calendar.getInstance keeps the current
            // ones. Together with finAnio this spans from the first to the last millisecond of the
            // year in the device time zone.
            val inicioAnio = Calendar.getInstance().apply {
                set(anio, Calendar.JANUARY, 1, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val finAnio = Calendar.getInstance().apply {
                set(anio, Calendar.DECEMBER, 31, 23, 59, 59)
                set(Calendar.MILLISECOND, 999)
            }.timeInMillis

            val totalIngresos = db.movimientoDao().totalIngresos(inicioAnio, finAnio)
            val totalGastos = db.movimientoDao().totalGastos(inicioAnio, finAnio)
            // Como en la DJ-08: por encima del tope de la actividad solo se deduce hasta ese % de los ingresos.
            val maximo = contribuyente?.let { ClasificadorActividades.porcentajeMaximo(it.codigoActividad) }
            // If there is no taxpayer or no percentage, all expenses count. Otherwise they are
            // capped: expenses 40000 with income 100000 and a 30% limit give min(40000, 30000) =
            // 30000.
            val gastosDeducidos = if (maximo == null) totalGastos else minOf(totalGastos, totalIngresos * maximo / 100.0)

            val tributos = db.tributoPagadoDao().obtenerDelAnio(anio)
            // Las cuotas mensuales son anticipos del propio impuesto: no se restan de la base.
            val totalTributosPagados = tributos
                .filter { it.pagado && it.tipo != MotorFiscal.TipoTributo.CUOTA_MENSUAL }
                .sumOf { it.monto }

            // Each deduction field below is summed over every record of the year, and an empty
            // list gives 0.0.
            val deducibles = db.gastoDeducibleDao().obtenerDelAnio(anio)
            val contribRestauracion = deducibles.sumOf { it.contribucionRestauracion }
            val pagosArrendamiento = deducibles.sumOf { it.pagoArrendamiento }
            val importesExonerados = deducibles.sumOf { it.importesExonerados }
            val otrosMfp = deducibles.sumOf { it.otrosMFP }
            val bonificacionMfp = deducibles.sumOf { it.bonificacionMFP }

            val base = MotorFiscal.calcularBaseImponible(
                totalIngresos = totalIngresos,
                totalGastosDeducibles = gastosDeducidos,
                totalTributosPagados = totalTributosPagados,
                contribucionRestauracion = contribRestauracion,
                pagoArrendamiento = pagosArrendamiento,
                importesExonerados = importesExonerados,
                otrosDescuentos = otrosMfp,
                bonificacionMFP = bonificacionMfp,
                minimoExento = minimoAnual
            )
            val resultado = MotorFiscal.calcularImpuestoProgresivo(base)

            // Lineas de texto visibles, con las formulas aplicadas.
            binding.txtIngresosAnio.text = "Ingresos totales: +" + formatoCup.format(totalIngresos) + " CUP"
            binding.txtMinimoExento.text = "Mínimo exento: -" + formatoCup.format(minimoAnual) + " CUP"
            // This figure is for display only. It adds the capped expenses to the five extra
            // deductions, while paid taxes and the exempt minimum are shown on their own lines.
            val totalDeducciones = gastosDeducidos + contribRestauracion + pagosArrendamiento +
                importesExonerados + otrosMfp + bonificacionMfp
            binding.txtGastosDeducibles.text = "Gastos y deducciones: -" + formatoCup.format(totalDeducciones) + " CUP"
            binding.txtTributosPagados.text = "Tributos ya pagados: -" + formatoCup.format(totalTributosPagados) + " CUP"
            binding.txtBaseImponible.text = formatoCup.format(base) + " CUP"
            binding.txtTotalImpuesto.text = formatoCup.format(resultado.totalImpuesto) + " CUP"

            // Desglose tramo a tramo
            dibujarTramos(resultado)

            // Cuota mensual viva: usa los ingresos del mes en curso unicamente.
            val inicioMes = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // The end of the month is the start of the month plus one month, minus 1 ms. In a
            // non-leap February this gives Feb 28 at 23:59:59.999.
            val finMes = Calendar.getInstance().apply {
                timeInMillis = inicioMes
                add(Calendar.MONTH, 1)
                add(Calendar.MILLISECOND, -1)
            }.timeInMillis
            val ingresosMes = db.movimientoDao().totalIngresos(inicioMes, finMes)
            val cuotaMensual = MotorFiscal.calcularCuotaMensual(ingresosMes)
            binding.txtCuotaMensual.text = formatoCup.format(cuotaMensual) + " CUP"
            // Recomputed here only for the explanatory text and clamped at zero, so monthly income
            // below the monthly minimum shows a base of 0.
            val baseCuota = (ingresosMes - MotorFiscal.MINIMO_EXENTO_MENSUAL_2026).coerceAtLeast(0.0)
            binding.txtDetalleCuota.text = formatoCup.format(ingresosMes) +
                " − " + formatoCup.format(MotorFiscal.MINIMO_EXENTO_MENSUAL_2026) +
                " de mínimo exento = " + formatoCup.format(baseCuota) + " × 5%"
        }
    }

    /** Dibuja una linea por tramo que tuvo base imponible. */
    private fun dibujarTramos(resultado: MotorFiscal.ResultadoImpuesto) {
        // Clearing the container first keeps repeated calls from stacking duplicate rows.
        binding.contenedorTramos.removeAllViews()
        // With no brackets, a single placeholder line is shown instead of the breakdown.
        if (resultado.tramos.isEmpty()) {
            val txtSinDatos = TextView(this).apply {
                text = "Todavía no hay base imponible este año - carga tus ingresos y gastos en el libro."
                setTextColor(ContextCompat.getColor(context, R.color.lf_text_dim))
                textSize = 13f
            }
            binding.contenedorTramos.addView(txtSinDatos)
            return
        }
        resultado.tramos.forEach { calculado ->
            val hasta = calculado.tramo.hasta
            val rangoTexto = when {
                // A null upper bound marks the open-ended top bracket.
                hasta == null -> "en adelante"
                else -> formatoCup.format(hasta)
            }
            val txt = TextView(this).apply {
                // The percentage is truncated with toInt in the text, so 12.5 would print as 12.
                text = "${formatoCup.format(calculado.tramo.desde)} a $rangoTexto CUP " +
                    "(${calculado.tramo.porcentaje.toInt()}%) → " +
                    "${formatoCup.format(calculado.baseEnTramo)} × ${calculado.tramo.porcentaje.toInt()}% = " +
                    "${formatoCup.format(calculado.importe)} CUP"
                setTextColor(ContextCompat.getColor(context, R.color.lf_text))
                textSize = 13f
                // View.setPadding takes pixels, so the 8 is not scaled by screen density.
                setPadding(0, 8, 0, 8)
            }
            binding.contenedorTramos.addView(txt)
        }
    }
}
