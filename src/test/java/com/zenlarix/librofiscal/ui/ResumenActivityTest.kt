/*
 * A single Robolectric test seeds one income and one expense dated just now, then opens
 * ResumenActivity. It checks the monthly totals, the two percentage estimates and the net profit,
 * each formatted for es-CU with two decimals and ending in " CUP". It also checks that the screen
 * offers to configure taxpayer data when none is stored. Finally, it checks that the welcome help
 * dialog appears on the first opening but not on a second one.
 */
package com.zenlarix.librofiscal.ui

import android.view.View
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Movimiento
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.NumberFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ResumenActivityTest {

    /**
     * Built the same way the screen formats amounts, so the expected strings match regardless of
     * grouping and decimal signs.
     */
    private val formato = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply { minimumFractionDigits = 2 }

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun totalesDelMesEstimacionesNetoEnlaceDeDatosYAyudaUnaVez() {
        // Dated one second in the past, so both movements fall before the current moment.
        val ahora = System.currentTimeMillis() - 1000
        runBlocking {
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = ahora, esIngreso = true, monto = 5000.0))
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = ahora, esIngreso = false, monto = 1200.0))
        }
        val inicio = Robolectric.buildActivity(ResumenActivity::class.java).setup().get()
        fun texto(id: Int) = inicio.requireViewById<TextView>(id).text.toString()
        // 10 % de 5000 = 500; 5 % de (5000 - 3260) = 87; neto = 5000 - 1200 - 500 - 87 = 3213.
        Pruebas.esperarHasta { texto(R.id.txtGananciaNeta) == "${formato.format(3213)} CUP" }
        // Only income carries a leading "+"; the expense, 10 % and 5 % figures have no sign.
        assertEquals(listOf("+${formato.format(5000)} CUP", "${formato.format(1200)} CUP", "${formato.format(500)} CUP",
            "${formato.format(87)} CUP"),
            listOf(texto(R.id.txtTotalIngresos), texto(R.id.txtTotalGastos), texto(R.id.txtDiezPorciento), texto(R.id.txtCincoPorciento)))
        // Sin datos del contribuyente se ofrece configurarlos.
        assertEquals(View.VISIBLE, inicio.requireViewById<View>(R.id.txtConfiguraDatos).visibility)

        // La ayuda de bienvenida sale la primera vez y no la siguiente.
        val ayuda = ShadowDialog.getLatestDialog()
        // The welcome help is the only dialog this test causes, so the latest dialog is that help.
        ayuda.requireViewById<View>(R.id.btnCerrarAyuda).performClick()
        assertFalse(ayuda.isShowing)
        // A second opening of the screen; the count of all dialogs shown staying at 1 proves the
        // help was not shown again.
        Robolectric.buildActivity(ResumenActivity::class.java).setup()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
