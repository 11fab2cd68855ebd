/*
 * Tests the accounts list and the account detail screen: adding an account through a dialog, a
 * balance equal to the initial amount plus income minus expenses of its movements, editing from
 * the detail screen, and deleting after confirmation. Movements are inserted directly through the
 * DAO, and the list is refreshed with a pause and resume. The detail activity is built from the
 * intent the list records when a row is clicked.
 */
package com.zenlarix.librofiscal.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.NumberFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CuentasActivityTest {

    /**
     * Sets only a minimum of two decimals, so whole amounts such as 1200 are expected as they are
     * formatted with two decimal places.
     */
    private val formato = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply { minimumFractionDigits = 2 }

    @Before
    fun antes() = Pruebas.reiniciar()

    /** Rellena el diálogo de la cuenta y pulsa Guardar. */
    private fun guardarDialogo(nombre: String, saldo: String) {
        // Works on whichever dialog is newest, so it fills both the add dialog and the edit
        // dialog.
        val d = ShadowDialog.getLatestDialog()
        d.requireViewById<EditText>(R.id.campoNombre).setText(nombre)
        d.requireViewById<EditText>(R.id.campoSaldoInicial).setText(saldo)
        d.requireViewById<View>(R.id.btnGuardarCuenta).performClick()
    }

    @Test
    fun agregarSaldoConSusMovimientosEditarYBorrar() {
        val control = Robolectric.buildActivity(CuentasActivity::class.java).setup()
        val lista = control.get().requireViewById<RecyclerView>(R.id.listaCuentas)
        val vacio = control.get().requireViewById<View>(R.id.txtVacio)

        control.get().requireViewById<View>(R.id.btnAgregar).performClick()
        // An empty name is refused with a toast. The next call fills the same latest dialog again
        // with a valid name.
        guardarDialogo("", "1000")
        assertEquals("Ponle un nombre a la cuenta", ShadowToast.getTextOfLatestToast())
        guardarDialogo("Tarjeta CUP", "1000")
        Pruebas.esperarHasta { lista.childCount == 1 }
        // single() fails unless exactly one account was stored.
        val cuenta = runBlocking { Pruebas.db.cuentaTarjetaDao().obtenerTodas() }.single()

        // El saldo sigue a sus movimientos: 1000 + 300 de ingreso - 100 de gasto.
        runBlocking {
            // Movements belong to the account through cuentaId; their small fechaMillis values
            // only have to exist.
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = 1L, esIngreso = true, monto = 300.0, cuentaId = cuenta.id))
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = 2L, esIngreso = false, monto = 100.0, cuentaId = cuenta.id))
        }
        // Pausing and resuming makes the list reload; the expected balance is 1000 + 300 - 100 =
        // 1200.
        control.pause().resume()
        Pruebas.esperarHasta { lista.getChildAt(0)?.findViewById<TextView>(R.id.txtSaldo)?.text == "${formato.format(1200)} CUP" }

        // El detalle muestra el mismo saldo; al editar el saldo inicial sigue contando los movimientos.
        lista.getChildAt(0).performClick()
        // The detail screen starts from the intent recorded when the row was clicked.
        val detalle = Robolectric.buildActivity(CuentaDetalleActivity::class.java, shadowOf(control.get()).nextStartedActivity).setup().get()
        val saldo = detalle.requireViewById<TextView>(R.id.txtSaldoActual)
        Pruebas.esperarHasta { saldo.text == "${formato.format(1200)} CUP" }
        detalle.requireViewById<View>(R.id.btnEditar).performClick()
        // The new initial balance is 500, and the movements still count: 500 + 300 - 100 = 700.
        guardarDialogo("Efectivo casa", "500")
        Pruebas.esperarHasta { detalle.requireViewById<TextView>(R.id.txtNombreCuenta).text == "Efectivo casa" }
        assertEquals("${formato.format(700)} CUP", saldo.text)
        assertEquals("Efectivo casa", runBlocking { Pruebas.db.cuentaTarjetaDao().obtener(cuenta.id) }!!.nombre)

        // Borrar, tras confirmar.
        lista.getChildAt(0).requireViewById<View>(R.id.btnBorrar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion happens only after the confirmation's positive button, and then the empty
        // notice appears.
        Pruebas.esperarHasta { vacio.visibility == View.VISIBLE }
        assertTrue(runBlocking { Pruebas.db.cuentaTarjetaDao().obtenerTodas() }.isEmpty())
    }
}
