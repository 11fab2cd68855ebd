/*
 * Checks the main menu: each card must start its own activity, and the help dialog must list every
 * card by its title and close from its button. The map pairs each card id with its expected
 * activity class. Clicking a card and reading Robolectric's next started activity checks each pair
 * in turn. The help body is found as the parent of the close button, and its single id-less
 * TextView must hold a bullet line for each card title.
 */
package com.zenlarix.librofiscal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlarix.librofiscal.ui.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun cadaTarjetaAbreSuPantallaYLaAyudaAbreYCierra() {
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tarjetas = mapOf(
            R.id.tarjetaLibro to LibroActivity::class.java,
            R.id.tarjetaTributos to ResumenTributosActivity::class.java,
            R.id.tarjetaVectorFiscal to VectorFiscalActivity::class.java,
            R.id.tarjetaPortalOnat to PortalOnatActivity::class.java,
            R.id.tarjetaConfiguracion to ConfiguracionActivity::class.java,
            R.id.tarjetaDJ08 to DJ08Activity::class.java,
            R.id.tarjetaRecordatorios to RecordatoriosActivity::class.java,
            R.id.tarjetaConsultaFechas to ConsultaFechasActivity::class.java,
            R.id.tarjetaCuentas to CuentasActivity::class.java,
            R.id.tarjetaContactos to ContactosActivity::class.java,
        )
        for ((id, pantalla) in tarjetas) {
            menu.requireViewById<View>(id).performClick()
            // nextStartedActivity removes the intent it returns from the queue, so each iteration
            // sees only the start caused by its own click.
            assertEquals(pantalla.name, shadowOf(menu).nextStartedActivity.component!!.className)
        }

        menu.requireViewById<View>(R.id.btnAyuda).performClick()
        val ayuda = ShadowDialog.getLatestDialog()
        assertTrue(ayuda.isShowing)
        // La ayuda muestra su texto, con una línea por cada pantalla del menú (el título de su tarjeta).
        val cuerpo = ayuda.requireViewById<View>(R.id.btnCerrarAyuda).parent as ViewGroup
        // single fails if the body holds zero, or more than one, TextView without an id. Adding
        // another unnamed text view to the help layout breaks this lookup.
        val texto = (0 until cuerpo.childCount).map { cuerpo.getChildAt(it) }.filterIsInstance<TextView>().single { it.id == View.NO_ID }
        assertTrue(texto.isShown)
        for (id in tarjetas.keys) {
            // The card title is the card's first child, which must be a TextView. The help line
            // must begin with a bullet, the title and a colon, as in "• Title:".
            val titulo = (menu.requireViewById<ViewGroup>(id).getChildAt(0) as TextView).text.toString()
            assertTrue(titulo, titulo.isNotBlank() && texto.text.lines().any { it.startsWith("• $titulo:") })
        }
        ayuda.requireViewById<View>(R.id.btnCerrarAyuda).performClick()
        assertFalse(ayuda.isShowing)
    }
}
