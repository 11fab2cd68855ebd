/*
 * Tests the PIN screen and the lock state it shares with other screens through BloqueoPin, the PIN
 * preferences and the contribuyente row. Each test starts with a fresh database, an unlocked app
 * and an install time of now, so the local trial applies. The helpers open PinActivity and wait
 * for its title, press digit buttons found by resource name, and wait for the next started
 * activity. The license checks read LicenciaManager, which falls back from the cached server state
 * to the local install age.
 */
package com.zenlarix.librofiscal.pin

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.licencia.LicenciaActivity
import com.zenlarix.librofiscal.licencia.LicenciaManager
import com.zenlarix.librofiscal.ui.AcercaDeActivity
import com.zenlarix.librofiscal.ui.ConfiguracionActivity
import com.zenlarix.librofiscal.ui.ResumenActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** PIN (crear, entrar, fallos y espera, cambiar), la puerta de la licencia y el bloqueo al volver. */
@RunWith(RobolectricTestRunner::class)
class PinActivityTest {

    @Before
    fun preparar() {
        Pruebas.reiniciar()
        instaladaHaceDias(0)   // prueba local en curso: la puerta deja pasar
    }

    @Test
    fun primerUsoCreaElPinTecleadoDosVecesYUnaDiferenciaEmpiezaDeNuevo() {
        // With no stored PIN, the screen opens in create mode.
        val pin = abrirPin("Crea tu PIN nuevo")
        teclear(pin, "1234")
        assertEquals("Repite tu PIN nuevo", texto(pin, R.id.txtTitulo))
        teclear(pin, "4321")
        // A mismatch on the repeat sends the flow back to the first step, so two matching entries
        // of 1234 are needed afterwards.
        assertEquals("No coincide, empieza de nuevo", texto(pin, R.id.txtError))
        assertEquals("Crea tu PIN nuevo", texto(pin, R.id.txtTitulo))
        teclear(pin, "1234")
        teclear(pin, "1234")

        assertEquals(ResumenActivity::class.java.name, siguientePantalla(pin))
        val hash = runBlocking { Pruebas.db.contribuyenteDao().obtener() }!!.pinHash!!
        // Only a hash is stored. The plain digits must not appear in it, and PinUtil.verificar
        // accepts 1234 and rejects 4321.
        assertFalse(hash.contains("1234"))
        assertTrue(PinUtil.verificar("1234", hash))
        assertFalse(PinUtil.verificar("4321", hash))
    }

    @Test
    fun pinGuardadoCorrectoPasaPorLaLicenciaEIncorrectoSeRechaza() {
        guardarPin("1234")
        BloqueoPin.marcarBloqueada()
        val pin = abrirPin("Introduce tu PIN")
        teclear(pin, "9999")
        assertEquals("PIN incorrecto", texto(pin, R.id.txtError))
        // A wrong PIN starts nothing. Peeking leaves the start queue untouched.
        assertNull(shadowOf(pin.get()).peekNextStartedActivity())

        teclear(pin, "1234")
        assertEquals(ResumenActivity::class.java.name, siguientePantalla(pin))
        // A correct PIN clears the lock flag, starts the summary screen and finishes the PIN
        // activity.
        assertFalse(BloqueoPin.bloqueada)
        assertTrue(pin.get().isFinishing)
    }

    @Test
    fun trasVariosFallosHayQueEsperarYNoEntraHastaQuePase() {
        guardarPin("1234")
        val pin = abrirPin("Introduce tu PIN")
        // Each of the first five wrong PINs reports an error without forcing a wait.
        repeat(5) {
            teclear(pin, "0000")
            assertEquals("PIN incorrecto", texto(pin, R.id.txtError))
        }
        teclear(pin, "1234")   // el correcto, pero hay que esperar
        // After the fifth failure even the right PIN is refused with a wait given in seconds. The
        // regex accepts any number of seconds.
        assertTrue(texto(pin, R.id.txtError), Regex("Demasiados intentos - espera \\d+s").matches(texto(pin, R.id.txtError)))
        // terminarEspera ends the wait without sleeping, by writing a deadline that has already
        // passed.
        terminarEspera()
        teclear(pin, "0000")   // el 6.º fallo dobla la espera: pasa del minuto
        teclear(pin, "1234")
        // Once the wait passes a minute, the message gives it in minutes, here "1 min", and
        // nothing is started.
        assertEquals("Demasiados intentos - espera 1 min", texto(pin, R.id.txtError))
        assertNull(shadowOf(pin.get()).peekNextStartedActivity())

        terminarEspera()
        teclear(pin, "1234")
        assertEquals(ResumenActivity::class.java.name, siguientePantalla(pin))
    }

    @Test
    fun cambiarPinDesdeConfiguracionPidePrimeroElActual() {
        guardarPin("1234")
        val config = Robolectric.buildActivity(ConfiguracionActivity::class.java).setup().get()
        config.findViewById<android.view.View>(R.id.btnCambiarPin)!!.performClick()
        // Settings starts PinActivity with an intent. Passing that same intent to buildActivity
        // reproduces the change-PIN mode it asks for.
        val pedido = shadowOf(config).nextStartedActivity
        assertEquals(PinActivity::class.java.name, pedido.component!!.className)
        val pin = Robolectric.buildActivity(PinActivity::class.java, pedido).setup()
        Pruebas.esperarHasta { texto(pin, R.id.txtTitulo) == "Introduce tu PIN actual" }

        teclear(pin, "5555")
        assertEquals("PIN incorrecto", texto(pin, R.id.txtError))
        assertEquals("Introduce tu PIN actual", texto(pin, R.id.txtTitulo))
        teclear(pin, "1234")
        // Once the current PIN is accepted, the flow continues with the same create-and-repeat
        // steps as the first use.
        assertEquals("Crea tu PIN nuevo", texto(pin, R.id.txtTitulo))
        teclear(pin, "5555")
        teclear(pin, "5555")
        // The test waits for the next started activity before it reads the stored hash.
        Pruebas.esperarHasta(20_000) { shadowOf(pin.get()).peekNextStartedActivity() != null }
        val hash = runBlocking { Pruebas.db.contribuyenteDao().obtener() }!!.pinHash!!
        assertTrue(PinUtil.verificar("5555", hash))
        assertFalse(PinUtil.verificar("1234", hash))
    }

    @Test
    fun laAppSeBloqueaAlIrAlFondoYNoTrasUnaSalidaExternaPermitida() {
        val pantalla = Robolectric.buildActivity(AcercaDeActivity::class.java).setup()
        assertNull(shadowOf(pantalla.get()).peekNextStartedActivity())

        // The permission covers a single stop. The first pause and stop leave the app unlocked,
        // and no PIN screen appears on return.
        BloqueoPin.permitirSalidaExternaTemporal()
        pantalla.pause().stop()
        assertFalse(BloqueoPin.bloqueada)
        pantalla.restart().resume()
        assertNull(shadowOf(pantalla.get()).peekNextStartedActivity())

        pantalla.pause().stop()   // el permiso ya se consumió
        assertTrue(BloqueoPin.bloqueada)
        pantalla.restart()   // al volver, la pantalla muestra primero el PIN
        assertEquals(PinActivity::class.java.name, shadowOf(pantalla.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun sinServidorLaLicenciaSaleDeLaCacheYSiNoDeLaPruebaLocal() {
        // With install time now and no cached sync, the state comes from the local trial: status
        // prueba with 3 days left.
        val prueba = LicenciaManager.estadoEfectivo(Pruebas.app)
        assertEquals("prueba", prueba.status)
        assertEquals(3, prueba.diasRestantes)

        instaladaHaceDias(3)
        // Installed three days and one minute ago, the local trial has run out.
        assertEquals("vencido", LicenciaManager.estadoEfectivo(Pruebas.app).status)
        guardarPin("1234")
        val pin = abrirPin("Introduce tu PIN")
        teclear(pin, "1234")
        // With an expired license, a correct PIN leads to LicenciaActivity instead of the summary,
        // and the status is passed as an extra.
        assertEquals(LicenciaActivity::class.java.name, siguientePantalla(pin))
        assertEquals("vencido", shadowOf(pin.get()).nextStartedActivity.getStringExtra("status"))

        // Lo que guarda la última consulta buena al servidor manda sobre el conteo local.
        Pruebas.app.getSharedPreferences("licencia_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("hubo_sync_exitoso", true).putString("ultimo_status", "activo")
            .putInt("ultimos_dias_restantes", 200).commit()
        // With hubo_sync_exitoso set, the status and days saved by the last good sync win over the
        // expired local count. The active state is not blocked.
        val cache = LicenciaManager.estadoEfectivo(Pruebas.app)
        assertEquals("activo", cache.status)
        assertEquals(200, cache.diasRestantes)
        assertFalse(LicenciaManager.bloqueada(cache))
    }

    private fun instaladaHaceDias(dias: Int) {
        // Sets firstInstallTime on the shadow package info to the given number of days plus one
        // minute ago. An argument of 0 means one minute ago.
        shadowOf(Pruebas.app.packageManager).getInternalMutablePackageInfo(Pruebas.app.packageName)
            .firstInstallTime = System.currentTimeMillis() - dias * 86_400_000L - 60_000L
    }

    private fun guardarPin(pin: String) = runBlocking {
        // Stores a Contribuyente row with only the PIN hash set; every other field keeps its
        // default.
        Pruebas.db.contribuyenteDao().guardar(Contribuyente(pinHash = PinUtil.crearHash(pin)))
    }

    /** Termina la espera como la guarda PreferenciasPin: un "hasta" ya pasado. */
    private fun terminarEspera() {
        // commit writes synchronously, so the next key press already reads the past deadline.
        Pruebas.app.getSharedPreferences("librofiscal_pin_prefs", Context.MODE_PRIVATE).edit()
            .putLong("bloqueo_hasta_ms", System.currentTimeMillis() - 1).commit()
    }

    private fun abrirPin(titulo: String): ActivityController<PinActivity> {
        val pin = Robolectric.buildActivity(PinActivity::class.java).setup()
        Pruebas.esperarHasta { texto(pin, R.id.txtTitulo) == titulo }
        return pin
    }

    private fun teclear(pin: ActivityController<PinActivity>, digitos: String) {
        val a = pin.get()
        // Digit buttons are looked up by the resource names btn0 to btn9 through getIdentifier, so
        // renaming those ids breaks this helper.
        for (d in digitos) a.findViewById<android.view.View>(a.resources.getIdentifier("btn$d", "id", a.packageName))!!.performClick()
        // A condition that is already true still idles the main looper once, which runs the work
        // posted by the clicks.
        Pruebas.esperarHasta { true }
    }

    private fun texto(pin: ActivityController<PinActivity>, id: Int) =
        pin.get().findViewById<TextView>(id)!!.text.toString()

    private fun siguientePantalla(pin: ActivityController<PinActivity>): String {
        // peekNextStartedActivity leaves the intent queued, so a test can still read it afterwards
        // with nextStartedActivity, as the license test does.
        Pruebas.esperarHasta(20_000) { shadowOf(pin.get()).peekNextStartedActivity() != null }
        return shadowOf(pin.get()).peekNextStartedActivity().component!!.className
    }
}
