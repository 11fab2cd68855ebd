/*
 * Checks the annual tax summary in ResumenTributosActivity in three stages on one shared database:
 * no data, then one income and one expense, then an activity code, more expenses and a paid
 * monthly fee. Each stage opens a fresh screen through lineas and reads the base, the total and
 * every bracket line as one flat list of strings. The expected numbers follow the bracket
 * arithmetic given in the comments beside each stage.
 */
package com.zenlarix.librofiscal.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.db.TributoPagado
import com.zenlarix.librofiscal.motor.MotorFiscal.TipoTributo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ResumenTributosActivityTest {

    private val formato = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply { minimumFractionDigits = 2 }

    @Before
    fun antes() = Pruebas.reiniciar()

    /** Base, total y las líneas de los tramos, como las muestra la pantalla. */
    private fun lineas(): List<String> {
        // Each call builds a new activity, so it picks up whatever the database holds at that
        // moment.
        val pantalla = Robolectric.buildActivity(ResumenTributosActivity::class.java).setup().get()
        val tramos = pantalla.requireViewById<LinearLayout>(R.id.contenedorTramos)
        // The bracket lines are added after the calculation finishes, so this waits until at least
        // one child exists.
        Pruebas.esperarHasta { tramos.childCount > 0 }
        return listOf(R.id.txtBaseImponible, R.id.txtTotalImpuesto).map { pantalla.requireViewById<TextView>(it).text.toString() } +
            (0 until tramos.childCount).map { (tramos.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun baseTotalYUnaLineaPorTramoOAvisoSinBase() {
        val sinDatos = lineas()
        // With no data, the list has three entries: base, total and a single notice line in place
        // of the brackets.
        assertEquals(3, sinDatos.size)
        assertTrue(sinDatos[2], sinDatos[2].startsWith("Todavía no hay base imponible"))

        runBlocking {
            val ahora = System.currentTimeMillis()
            // El ingreso en el primer milisegundo del año también cuenta.
            val inicioAnio = Calendar.getInstance().apply { set(get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = inicioAnio.timeInMillis, esIngreso = true, monto = 200_000.0))
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = ahora, esIngreso = false, monto = 10_000.0))
        }
        // Base = 200 000 - 39 120 - 10 000 = 150 880; 1250 + 2500 + 7500 + 50 880 × 20 % (10 176).
        val conDatos = lineas()
        assertEquals(listOf("${formato.format(150_880)} CUP", "${formato.format(21_426)} CUP"), conDatos.take(2))
        // Base, total and four bracket lines: 1250, 2500, 7500 and the 20 % line.
        assertEquals(6, conDatos.size)
        // The last bracket line ends with the taxed part, the rate and the tax, in that order.
        assertTrue(conDatos[5], conDatos[5].endsWith("${formato.format(50_880)} × 20% = ${formato.format(10_176)} CUP"))

        // Adds to the same rows, so the next lineas call sees the first income and expense as
        // well, which brings expenses to 40 000.
        runBlocking {
            val anio = Calendar.getInstance().get(Calendar.YEAR)
            Pruebas.db.contribuyenteDao().guardar(Contribuyente(codigoActividad = "884"))
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = System.currentTimeMillis(), esIngreso = false, monto = 30_000.0))
            Pruebas.db.tributoPagadoDao().guardar(TributoPagado(mes = 1, anio = anio, tipo = TipoTributo.CUOTA_MENSUAL, monto = 5_000.0, pagado = true))
        }
        // Como en la DJ-08: 40 000 de gastos con tope del 10% (20 000) y la cuota mensual, que es anticipo,
        // no baja la base: 200 000 - 39 120 - 20 000 = 140 880; 11 250 + 40 880 × 20 % (8 176).
        assertEquals(listOf("${formato.format(140_880)} CUP", "${formato.format(19_426)} CUP"), lineas().take(2))
    }
}
