/*
 * Checks that PagosSmsActivity asks for the amount when the user adds a detected SMS whose amount
 * could not be read. The test stores one SmsDetectado with montoSugerido null, opens the activity,
 * and works the first row's add button and the AlertDialog it opens. An empty answer must give a
 * toast and store nothing. "300,5" must be stored as a movement of 300.5. campoDe finds the
 * dialog's input by walking its view tree, and ingresos reads every stored movement from the DAO.
 */
package com.zenlarix.librofiscal.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.SmsDetectado
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Un pago por SMS sin monto leído: la lista lo pregunta al agregarlo. */
@RunWith(RobolectricTestRunner::class)
class PagosSmsActivityTest {

    @Before
    fun preparar() = Pruebas.reiniciar()

    @Test
    fun sinMontoLoPreguntaYNoAceptaUnaRespuestaVacia() {
        runBlocking {
            Pruebas.db.smsDetectadoDao().agregar(
                SmsDetectado(remitente = "PAGOxMOVIL", cuerpo = "Pago recibido", montoSugerido = null, fechaMillis = System.currentTimeMillis())
            )
        }
        val lista = Robolectric.buildActivity(PagosSmsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.listaSms)!!
        val fila = Pruebas.primeraFila(lista)
        // With no amount, the row begins with the not-read notice instead of a figure.
        assertTrue(fila.findViewById<TextView>(R.id.txtMontoSugerido)!!.text.startsWith("No se leyó el monto"))

        fila.findViewById<View>(R.id.btnAgregar)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-thread work so the toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Escribe un monto válido", ShadowToast.getTextOfLatestToast())
        assertTrue(ingresos().isEmpty())

        fila.findViewById<View>(R.id.btnAgregar)!!.performClick()
        val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
        // The field is found by searching the dialog's decor view instead of by id. The comma
        // decimal must be parsed as 300.5.
        campoDe(dialogo.window!!.decorView)!!.setText("300,5")
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Pruebas.esperarHasta { ingresos().isNotEmpty() }
        // A delta of 0.0 demands exactly 300.5.
        assertEquals(300.5, ingresos().single().monto, 0.0)
    }

    private fun ingresos() = runBlocking { Pruebas.db.movimientoDao().obtenerEntreFechas(0, Long.MAX_VALUE) }

    /**
     * Depth-first search that returns the first EditText, or null when the tree has none.
     */
    private fun campoDe(vista: View): EditText? = when (vista) {
        is EditText -> vista
        is ViewGroup -> (0 until vista.childCount).firstNotNullOfOrNull { campoDe(vista.getChildAt(it)) }
        else -> null
    }
}
