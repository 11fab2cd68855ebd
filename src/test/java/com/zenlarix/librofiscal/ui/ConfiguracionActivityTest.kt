/*
 * Drives the settings screen under Robolectric through three cases: saving the taxpayer's data,
 * picking theme and accent in list dialogs, and the SMS switch with the license subtitle. The
 * helpers abrir, elegir and elegirEnDialogo build a fresh activity, select a spinner value by its
 * text and pick a row in the latest AlertDialog. AppCompatDelegate's night mode belongs to the
 * whole process, so @After puts it back to following the system and later tests start with the
 * same mode.
 */
package com.zenlarix.librofiscal.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.zenlarix.librofiscal.MainActivity
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.sms.PreferenciasSms
import com.zenlarix.librofiscal.tema.AcentoLibroFiscal
import com.zenlarix.librofiscal.tema.PreferenciasAcento
import com.zenlarix.librofiscal.tema.PreferenciasTema
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConfiguracionActivityTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    /**
     * The theme test switches the global night mode; without this reset, the screens in the next
     * test would open dark or light depending on test order.
     */
    @After
    fun despues() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun abrir() = Robolectric.buildActivity(ConfiguracionActivity::class.java).setup().get()

    /**
     * Retries inside esperarHasta because the spinner's adapter may not hold the value yet. Each
     * attempt looks for an item equal to the text, selects it if found, and stops once
     * selectedItem matches.
     */
    private fun elegir(spinner: Spinner, valor: String) = Pruebas.esperarHasta {
        (0 until spinner.adapter.count).firstOrNull { spinner.adapter.getItem(it) == valor }?.let { spinner.setSelection(it) }
        spinner.selectedItem == valor
    }

    @Test
    fun guardaLosDatosConElDpaDelMunicipioYVuelvenAlReabrir() {
        val conf = abrir()
        conf.requireViewById<EditText>(R.id.campoNombre).setText("Ana Pérez")
        conf.requireViewById<EditText>(R.id.campoNit).setText("12345678901")
        // Text that is not a number: the assertion below expects the stored minimum to be 39120.0
        // in this case.
        conf.requireViewById<EditText>(R.id.campoMinimoExento).setText("mucho")
        elegir(conf.requireViewById(R.id.spinnerProvincia), "La Habana")
        elegir(conf.requireViewById(R.id.spinnerMunicipio), "Cerro")
        conf.requireViewById<TextView>(R.id.btnGuardar).performClick()
        // Saving closes the screen, so the database is read only once the activity is finishing.
        Pruebas.esperarHasta { conf.isFinishing }

        val c = runBlocking { Pruebas.db.contribuyenteDao().obtener() }!!
        // The DPA code "2310" is never typed; it is stored from the chosen municipality.
        assertEquals(listOf("Ana Pérez", "12345678901", "La Habana", "Cerro", "2310", "39120.0"),
            listOf(c.nombreCompleto, c.nit, c.provincia, c.municipio, c.dpaMunicipio, c.minimoExentoAnual.toString()))

        val otra = abrir()
        Pruebas.esperarHasta { otra.requireViewById<EditText>(R.id.campoNombre).text.toString() == "Ana Pérez" }
        // Lets one second of main-looper time pass so the reopened screen can apply its saved
        // spinner selections before they are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // deja pasar el dibujo de los spinners
        assertEquals("La Habana", otra.requireViewById<Spinner>(R.id.spinnerProvincia).selectedItem)
        assertEquals("Cerro", otra.requireViewById<Spinner>(R.id.spinnerMunicipio).selectedItem)
    }

    /**
     * opcion is a row position in the dialog's list, such as 1 for the dark theme and 0 for the
     * light one in the test below.
     */
    private fun elegirEnDialogo(conf: ConfiguracionActivity, boton: Int, opcion: Int) {
        conf.requireViewById<TextView>(boton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, opcion, opcion.toLong())
    }

    /** El fondo de la ventana y el color del texto de una pantalla recién abierta. */
    private fun coloresDePantalla(): List<Int> {
        // Builds a new activity on each call, so the colors reflect the theme in effect when the
        // screen is created.
        val conf = abrir()
        return listOf((conf.window.decorView.background as ColorDrawable).color,
            conf.requireViewById<TextView>(R.id.subtituloTema).currentTextColor)
    }

    @Test
    fun temaYAcentoSeGuardanYSeAplicanEnLaPantallaSiguiente() {
        val conf = abrir()
        elegirEnDialogo(conf, R.id.btnCambiarTema, 1)
        assertEquals("oscuro", PreferenciasTema.modoGuardado(Pruebas.app))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Passes the enum ordinal as the row, so this works only while the accent dialog lists the
        // entries in AcentoLibroFiscal order.
        elegirEnDialogo(conf, R.id.btnCambiarAcento, AcentoLibroFiscal.VERDE.ordinal)
        assertEquals(AcentoLibroFiscal.VERDE, PreferenciasAcento.obtener(Pruebas.app))

        // The accent is checked on a different screen: MainActivity's colorPrimary has to resolve
        // to the green accent color.
        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val valor = TypedValue()
        menu.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, valor, true)
        assertEquals(menu.getColor(R.color.lf_acento_verde), valor.data)

        // "Claro" cambia el fondo y el texto de las pantallas que se abren después.
        val oscuro = coloresDePantalla()
        elegirEnDialogo(abrir(), R.id.btnCambiarTema, 0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val claro = coloresDePantalla()
        // Both the background color and the text color have to differ; the message prints both
        // pairs if they don't.
        assertTrue("$oscuro / $claro", oscuro[0] != claro[0] && oscuro[1] != claro[1])
    }

    @Test
    fun smsPidePermisoYQuedaApagadoSiSeNiegaYLicenciaMuestraElEstadoLocal() {
        // Sets the install time to now. The expected subtitle "Prueba gratis: quedan 3 día(s)" is
        // what the screen shows for a trial counted from that moment.
        shadowOf(Pruebas.app.packageManager).getInternalMutablePackageInfo(Pruebas.app.packageName).firstInstallTime =
            System.currentTimeMillis()
        val conf = abrir()
        val sms = conf.requireViewById<Switch>(R.id.switchSms)
        sms.performClick()
        val pedido = shadowOf(conf).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECEIVE_SMS), pedido.requestedPermissions)
        // Denial is simulated by calling the permission callback directly with the recorded
        // request code.
        conf.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Both the switch and the stored SMS preference have to stay off after the denial.
        assertFalse(sms.isChecked || PreferenciasSms.estaActivado(conf))

        // Sin servidor ni caché: la prueba local contada desde la instalación.
        val licencia = conf.requireViewById<TextView>(R.id.subtituloLicencia)
        // Waits with 20_000 instead of the default, because the license text is filled in only
        // after the status check finishes.
        Pruebas.esperarHasta(20_000) { licencia.text.isNotEmpty() }
        assertTrue(licencia.text.toString(), licencia.text.startsWith("Prueba gratis: quedan 3 día(s)"))
    }
}
