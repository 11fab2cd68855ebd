/*
 * Checks, under Robolectric, that the settings screen opens the about screen, which shows the
 * version and turns each group button into a view intent for its URL. Both activities are built by
 * hand, and the intent that settings records is passed to the about screen as its starting intent.
 */
package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Acerca de", abierto desde Configuración: versión y botones a los grupos. */
@RunWith(RobolectricTestRunner::class)
class AcercaDeActivityTest {

    /**
     * Calls Pruebas.reiniciar() before the test, as every test class in this package does.
     */
    @Before
    fun preparar() = Pruebas.reiniciar()

    @Test
    fun muestraLaVersionYSusBotonesAbrenLosGrupos() {
        val config = Robolectric.buildActivity(ConfiguracionActivity::class.java).setup().get()
        config.findViewById<View>(R.id.btnVerAcercaDe)!!.performClick()
        // Robolectric only records a started activity and does not run it, so the recorded intent
        // is checked here and then used to build the next screen.
        val pedido = shadowOf(config).nextStartedActivity
        assertEquals(AcercaDeActivity::class.java.name, pedido.component!!.className)
        val acercaDe = Robolectric.buildActivity(AcercaDeActivity::class.java, pedido).setup().get()
        // The version label only has to contain the literal "0.21", so any extra text around the
        // version still passes.
        assertTrue(acercaDe.findViewById<TextView>(R.id.txtVersionApp)!!.text.contains("0.21"))

        // Each button is paired with the URL constant the activity exposes. Each pass reads the
        // next recorded start, so each click has to start exactly one activity for the pairs to
        // line up.
        for ((boton, url) in listOf(R.id.btnGrupoTelegram to AcercaDeActivity.URL_GRUPO_TELEGRAM,
                R.id.btnGrupoWhatsapp to AcercaDeActivity.URL_GRUPO_WHATSAPP)) {
            acercaDe.findViewById<View>(boton)!!.performClick()
            val abierto = shadowOf(acercaDe).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, abierto.action)
            assertEquals(url, abierto.dataString)
        }
    }
}
