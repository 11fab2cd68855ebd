/*
 * Seeds one saved vector with two rows directly through the DAO, then opens the detail screen with
 * that id as the "vector_id" extra. The test checks the total and the first row's period. It
 * checks that ticking the first row as paid is stored for that row alone. It also checks the
 * payment dialog: Transfermóvil is reported as not detected, its open button is disabled, and both
 * copy buttons put the expected code on the clipboard.
 */
package com.zenlarix.librofiscal.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.VectorFiscalFila
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import kotlinx.coroutines.flow.first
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
class VectorFiscalDetalleActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun filasTotalMarcarPagadaYDialogoDePago() {
        val dao = Pruebas.db.vectorFiscalDao()
        val id = runBlocking {
            // The header's "RC05-77" is what the RC-05 copy button must later place on the
            // clipboard.
            val id = dao.guardarCabecera(VectorFiscalGuardado(0, 1L, 2026, "123", "Ana", "RC05-77", true))
            // Two rows with codes RC04A-1 and RC04A-2 and amounts 100.5 and 200.0, periods Enero
            // and Febrero.
            dao.guardarFilas(listOf(VectorFiscalFila(0, id, "RC04A-1", 100.5, "051012", "Enero", 1000L),
                VectorFiscalFila(0, id, "RC04A-2", 200.0, "011402", "Febrero", 2000L)))
            id
        }
        val intento = Intent(Pruebas.app, VectorFiscalDetalleActivity::class.java).putExtra("vector_id", id)
        val pantalla = Robolectric.buildActivity(VectorFiscalDetalleActivity::class.java, intento).setup().get()
        val lista = pantalla.requireViewById<RecyclerView>(R.id.listaFilas)
        // Also waits for laid-out children, because the checks below read the row views with
        // getChildAt(0).
        Pruebas.esperarHasta { lista.adapter!!.itemCount == 2 && lista.childCount > 0 }
        // 100.5 + 200.0 gives 300.5, shown with at least two decimals.
        val total = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply { minimumFractionDigits = 2 }.format(300.5)
        assertEquals("Total: $total CUP", pantalla.requireViewById<TextView>(R.id.txtTotal).text.toString())
        val fila = lista.getChildAt(0)
        // The first child shows Enero, the row that was saved first.
        assertEquals("Enero", fila.requireViewById<TextView>(R.id.txtPeriodo).text.toString())

        // Marcar la primera como pagada queda guardado.
        fila.requireViewById<View>(R.id.checkPagado).performClick()
        // Only the first row's flag changes; the second row stays unpaid.
        Pruebas.esperarHasta { runBlocking { dao.observarFilas(id).first() }.map { it.pagado } == listOf(true, false) }

        // El diálogo de pago copia los códigos y avisa que Transfermóvil no está instalado.
        lista.getChildAt(0).requireViewById<View>(R.id.btnPagarTransfermovil).performClick()
        val dialogo = ShadowDialog.getLatestDialog()
        assertTrue(dialogo.requireViewById<TextView>(R.id.txtDialogAviso).text.startsWith("No se detectó Transfermóvil"))
        // With Transfermóvil missing, the button that would open it is disabled.
        assertFalse(dialogo.requireViewById<View>(R.id.btnAbrirTransfermovil).isEnabled)
        val portapapeles = pantalla.getSystemService(ClipboardManager::class.java)!!
        // Each copy replaces the clipboard, so it is checked right after each click: the row's
        // code first, then the header's RC-05 value.
        for ((boton, codigo) in listOf(R.id.btnCopiarCodigo to "RC04A-1", R.id.btnCopiarRc05 to "RC05-77")) {
            dialogo.requireViewById<View>(boton).performClick()
            assertEquals(codigo, portapapeles.primaryClip!!.getItemAt(0).text.toString())
        }
    }
}
