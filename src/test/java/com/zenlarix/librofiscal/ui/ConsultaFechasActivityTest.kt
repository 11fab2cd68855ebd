/*
 * Tests the date-range query screen: the DAO is seeded before the activity opens, and the range is
 * set through the real DatePickerDialogs. The test then checks the row count, the totals and the
 * monthly bar chart. The chart is read through a recording Canvas, which turns each drawn
 * rectangle back into an amount, so the checks cover what is drawn and not just the stored data.
 */
package com.zenlarix.librofiscal.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Movimiento
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Consulta por fechas: rango elegido con los DatePickerDialog, lista, totales, neto y barras por mes. */
@RunWith(RobolectricTestRunner::class)
class ConsultaFechasActivityTest {

    /**
     * Set by abrir; vista, filas and texto all read from it, so abrir has to run first in every
     * test.
     */
    private lateinit var actividad: ConsultaFechasActivity

    /**
     * Expected strings are built with the es-CU formatter fixed at two decimals, so grouping and
     * decimal separators follow the locale without being written out by hand.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    @Before
    fun preparar() = Pruebas.reiniciar()

    /**
     * Builds local-time epoch millis; mes is Calendar's zero-based constant. The millisecond field
     * is set explicitly because Calendar.getInstance() would otherwise keep the current one.
     */
    private fun ms(anio: Int, mes: Int, dia: Int, h: Int, min: Int, s: Int, milis: Int): Long =
        Calendar.getInstance().apply { set(anio, mes, dia, h, min, s); set(Calendar.MILLISECOND, milis) }.timeInMillis

    private fun abrir(vararg movimientos: Movimiento) {
        // Rows are inserted before the activity is built, so its first load already sees them.
        runBlocking { movimientos.forEach { Pruebas.db.movimientoDao().agregar(it) } }
        actividad = Robolectric.buildActivity(ConsultaFechasActivity::class.java).setup().get()
    }

    /** Pulsa el botón de la fecha y elige el día en su DatePickerDialog. */
    private fun elegir(boton: Int, anio: Int, mes: Int, dia: Int) {
        vista<View>(boton).performClick()
        val dialogo = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Sets the picker's date and confirms with the positive button. Idling the main looper
        // then runs the date callback before the caller checks anything.
        dialogo.updateDate(anio, mes, dia)
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun <T : View> vista(id: Int): T = actividad.findViewById<T>(id)!!
    /**
     * Counts adapter items and not child views, so rows are counted even if the RecyclerView has
     * not laid them out.
     */
    private fun filas() = vista<RecyclerView>(R.id.listaMovimientos).adapter!!.itemCount
    private fun texto(id: Int) = vista<TextView>(id).text.toString()

    @Test
    fun unRangoDeDosMesesListaSumaYDaUnaBarraPorMes() {
        // The 31 January and 1 April rows sit one millisecond outside a 1 Feb to 31 Mar range. The
        // other four give incomes 500 + 2000 = 2500, expenses 120.5 + 300 = 420.5 and a net of
        // 2079.5.
        abrir(
            Movimiento(fechaMillis = ms(2025, Calendar.JANUARY, 31, 23, 59, 59, 999), esIngreso = true, monto = 1000.0),
            Movimiento(fechaMillis = ms(2025, Calendar.FEBRUARY, 1, 0, 0, 0, 0), esIngreso = true, monto = 500.0),
            Movimiento(fechaMillis = ms(2025, Calendar.FEBRUARY, 15, 12, 0, 0, 0), esIngreso = false, monto = 120.5),
            Movimiento(fechaMillis = ms(2025, Calendar.MARCH, 10, 9, 0, 0, 0), esIngreso = true, monto = 2000.0),
            Movimiento(fechaMillis = ms(2025, Calendar.MARCH, 31, 23, 59, 59, 999), esIngreso = false, monto = 300.0),
            Movimiento(fechaMillis = ms(2025, Calendar.APRIL, 1, 0, 0, 0, 0), esIngreso = false, monto = 700.0)
        )
        elegir(R.id.btnDesde, 2025, Calendar.FEBRUARY, 1)
        elegir(R.id.btnHasta, 2025, Calendar.MARCH, 31)

        // Días completos: entran el 1 de febrero a las 00:00 y el 31 de marzo a las 23:59:59.999.
        Pruebas.esperarHasta { filas() == 4 }
        assertEquals(View.GONE, vista<View>(R.id.txtVacio).visibility)
        // Income is shown with a leading "+", while expenses are shown without a sign.
        assertEquals("+${formatoCup.format(2500.0)} CUP", texto(R.id.txtTotalIngresos))
        assertEquals("${formatoCup.format(420.5)} CUP", texto(R.id.txtTotalGastos))
        assertEquals("${formatoCup.format(2079.5)} CUP", texto(R.id.txtNeto))

        // El gráfico dibuja, por mes, su etiqueta y una barra de ingreso y otra de gasto
        // con altura proporcional al mayor importe (2000).
        val grafico = vista<GraficoBarras>(R.id.grafico)
        val colorIngreso = ContextCompat.getColor(actividad, R.color.lf_ingreso)
        // Records labels from drawText. Each rectangle's height is converted back to an amount as
        // height / (grafico.height - 60) × 2000, which assumes 60 px are kept apart and the
        // tallest bar is 2000. For example, a bar spanning the full height - 60 reads as 2000.
        val lienzo = object : Canvas() {
            val etiquetas = mutableListOf<String>()
            val ingresos = mutableListOf<Double>()
            val gastos = mutableListOf<Double>()
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { etiquetas += text }
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                val importe = (bottom - top) / (grafico.height - 60f) * 2000.0
                // Bars painted in the income color go to ingresos; any other paint color counts as
                // an expense.
                if (paint.color == colorIngreso) ingresos += importe else gastos += importe
            }
        }
        grafico.draw(lienzo)
        // Labels are expected as Spanish abbreviated month names, produced by the same "MMM"
        // pattern for 1 February and 1 March.
        val formatoMes = SimpleDateFormat("MMM", Locale.forLanguageTag("es"))
        assertEquals(
            listOf(2025 to Calendar.FEBRUARY, 2025 to Calendar.MARCH).map { (a, m) -> formatoMes.format(ms(a, m, 1, 0, 0, 0, 0)) },
            lienzo.etiquetas
        )
        // Rounds to cents to absorb floating-point error from the height-to-amount conversion.
        assertEquals(listOf(500.0, 2000.0), lienzo.ingresos.map { Math.round(it * 100) / 100.0 })
        assertEquals(listOf(120.5, 300.0), lienzo.gastos.map { Math.round(it * 100) / 100.0 })
    }

    @Test
    fun abreEnElMesEnCursoYUnRangoSinMovimientosMuestraElAvisoVacio() {
        val hoy = Calendar.getInstance()
        // MONTH + 1 on a lenient Calendar rolls December into January of the next year, so this is
        // always the first instant of next month.
        val inicioMesSiguiente = ms(hoy.get(Calendar.YEAR), hoy.get(Calendar.MONTH) + 1, 1, 0, 0, 0, 0)
        abrir(
            Movimiento(fechaMillis = hoy.timeInMillis, esIngreso = false, monto = 50.0),
            Movimiento(fechaMillis = inicioMesSiguiente, esIngreso = true, monto = 999.0)
        )
        // With no range picked, only this month's 50 expense is listed. The 999 income at the
        // start of next month stays out, so the net is -50.
        Pruebas.esperarHasta { filas() == 1 }
        assertEquals("${formatoCup.format(-50.0)} CUP", texto(R.id.txtNeto))

        // A range in 2020 has no rows: the empty notice replaces the list and every total is zero,
        // with income still carrying its "+".
        elegir(R.id.btnDesde, 2020, Calendar.JANUARY, 1)
        elegir(R.id.btnHasta, 2020, Calendar.JANUARY, 31)
        Pruebas.esperarHasta { filas() == 0 }
        assertEquals(View.VISIBLE, vista<View>(R.id.txtVacio).visibility)
        assertEquals(View.GONE, vista<View>(R.id.listaMovimientos).visibility)
        assertEquals("+${formatoCup.format(0.0)} CUP", texto(R.id.txtTotalIngresos))
        assertEquals("${formatoCup.format(0.0)} CUP", texto(R.id.txtNeto))
    }
}
