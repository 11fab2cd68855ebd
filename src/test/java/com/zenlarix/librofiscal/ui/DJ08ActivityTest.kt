/*
 * Tests the annual DJ-08 declaration screen for the current year. Each test seeds the Room DAOs
 * through Pruebas.db inside runBlocking, opens DJ08Activity and waits until the tramos section has
 * rows. It then reads each section's text with recursive helpers that join nested TextViews. The
 * tests cover the computed sections, adding and deleting workers, saving section E, the generated
 * PDF with its view and share intents, and the update notice. For that notice, a fake license
 * server is installed as the process-wide java.net ResponseCache, and @After removes it so no
 * other test sees it.
 */
package com.zenlarix.librofiscal.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.zenlarix.librofiscal.BuildConfig
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.DatosDJ08
import com.zenlarix.librofiscal.db.GastoDeducible
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.db.Trabajador
import com.zenlarix.librofiscal.db.TributoPagado
import com.zenlarix.librofiscal.licencia.EstadoLicencia
import com.zenlarix.librofiscal.licencia.LicenciaManager
import com.zenlarix.librofiscal.motor.MotorFiscal
import com.zenlarix.librofiscal.motor.MotorFiscal.TipoTributo
import java.io.File
import java.net.CacheResponse
import java.net.ResponseCache
import java.net.SecureCacheResponse
import java.net.URI
import java.net.URLConnection
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** DJ-08 del año en curso: secciones calculadas, trabajadores, sección E, PDF y aviso de versión. */
@RunWith(RobolectricTestRunner::class)
class DJ08ActivityTest {

    /**
     * Read once, when the test instance is created; all seeded rows and the PDF name use it, so
     * the tests work in any year.
     */
    private val anio = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * A getter, so each use reads Pruebas.db as it is after reiniciar.
     */
    private val db get() = Pruebas.db
    private lateinit var actividad: DJ08Activity

    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Appends " CUP" to the two-decimal es-CU amount, which is how the screen writes money.
     */
    private fun cup(v: Double) = formatoCup.format(v) + " CUP"

    @Before
    fun preparar() = Pruebas.reiniciar()

    @After
    fun sinServidor() = ResponseCache.setDefault(null)

    /**
     * Read each time a response is built, so changing it between two opens changes what the next
     * status query receives.
     */
    private var versionOfrecida = 0
    /**
     * Counts the answered status queries, so a test can wait until the screen has asked.
     */
    private val consultas = AtomicInteger()

    /**
     * Hace de servidor de licencias: HttpURLConnection pregunta a la caché de respuestas de
     * java.net antes de conectarse, así que consultarEstado() lee esta respuesta como la del servidor.
     * Como todo sustituto del servidor de licencias, la rechaza (vencida): solo ofrece la versión.
     */
    private fun servidorDeLicencias() = ResponseCache.setDefault(object : ResponseCache() {
        override fun get(uri: URI, metodo: String, cabeceras: Map<String, List<String>>): CacheResponse? {
            // Returning null for any other URI leaves that request to a normal connection.
            if (!uri.path.contains("/api/librofiscal/estado/")) return null
            consultas.incrementAndGet()
            // The reply says the license is "vencido" with 0 days left, and carries the offered
            // version code and a download URL.
            val json = """{"status": "vencido", "dias_restantes": 0, "version_code_disponible": $versionOfrecida,
                "url_descarga": "https://descargas.example/librofiscal.apk"}"""
            return object : SecureCacheResponse() {
                /**
                 * A null header key holds the status line, which is how java.net represents the
                 * response line in header maps.
                 */
                override fun getHeaders() = mapOf<String?, List<String>>(null to listOf("HTTP/1.1 200 OK"))
                override fun getBody() = json.byteInputStream()
                override fun getCipherSuite() = "TLS_AES_128_GCM_SHA256"
                override fun getLocalCertificateChain() = null
                override fun getServerCertificateChain() = emptyList<java.security.cert.Certificate>()
                override fun getPeerPrincipal() = null
                override fun getLocalPrincipal() = null
            }
        }

        // Returning null stores nothing, so every query goes through get() again.
        override fun put(uri: URI, conexion: URLConnection) = null
    })

    /**
     * The default noon keeps dates away from day edges unless a test passes exact boundary times.
     */
    private fun ms(anio: Int, mes: Int, dia: Int, h: Int = 12, min: Int = 0, s: Int = 0, milis: Int = 0): Long =
        Calendar.getInstance().apply { set(anio, mes, dia, h, min, s); set(Calendar.MILLISECOND, milis) }.timeInMillis

    private fun ingreso(fecha: Long, monto: Double) = Movimiento(fechaMillis = fecha, esIngreso = true, monto = monto)
    private fun gasto(fecha: Long, monto: Double) = Movimiento(fechaMillis = fecha, esIngreso = false, monto = monto)
    /**
     * Defaults to a paid entry in the current year; tests pass pagado = false or another year to
     * check exclusions.
     */
    private fun pagado(mes: Int, tipo: TipoTributo, monto: Double, pagado: Boolean = true, a: Int = anio) =
        TributoPagado(mes = mes, anio = a, tipo = tipo, monto = monto, pagado = pagado)

    /** Abre la pantalla y espera a que cargarTodo() haya llenado las secciones. */
    private fun abrir() {
        actividad = Robolectric.buildActivity(DJ08Activity::class.java).setup().get()
        // The tramos container is filled in the same load as the other sections, so its first
        // child means the screen has data to read.
        Pruebas.esperarHasta { contenedor(R.id.contenedorTramosG).childCount > 0 }
    }

    private fun <T : View> vista(id: Int): T = actividad.findViewById<T>(id)!!
    private fun texto(id: Int) = vista<TextView>(id).text.toString()
    private fun contenedor(id: Int) = vista<LinearLayout>(id)
    private fun lineas(id: Int) = contenedor(id).let { c -> (0 until c.childCount).map { textoDe(c.getChildAt(it)) } }
    /**
     * Joins in layout order the text of every TextView under v; other leaf views add nothing.
     */
    private fun textoDe(v: View): String =
        if (v is ViewGroup) (0 until v.childCount).joinToString("") { textoDe(v.getChildAt(it)) } else (v as? TextView)?.text?.toString() ?: ""

    /**
     * Collects EditTexts depth first in layout order; the worker dialog relies on this to get the
     * name field first and the amount field second.
     */
    private fun camposDe(v: View): List<EditText> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { camposDe(v.getChildAt(it)) } else listOfNotNull(v as? EditText)

    @Test
    fun lasSeccionesDelAnioSonLasDeLaCalculadora() {
        runBlocking {
            // Activity code "884" is the one the screen shows with a 10% expense cap.
            db.contribuyenteDao().guardar(Contribuyente(nombreCompleto = "Ana Pérez", nit = "85010112345", codigoActividad = "884"))
            // Los extremos del año (1 de enero 00:00:00.000 y 31 de diciembre 23:59:59.999) entran.
            db.movimientoDao().agregar(ingreso(ms(anio, Calendar.JANUARY, 1, 0, 0, 0, 0), 60_000.0))
            // Incomes total 60 000 + 40 000 = 100 000.
            db.movimientoDao().agregar(ingreso(ms(anio, Calendar.JUNE, 10), 40_000.0))
            // Expenses total 3 000 + 5 000 = 8 000, which is 8% of the incomes.
            db.movimientoDao().agregar(gasto(ms(anio, Calendar.MARCH, 3), 3_000.0))
            db.movimientoDao().agregar(gasto(ms(anio, Calendar.DECEMBER, 31, 23, 59, 59, 999), 5_000.0))
            // The monthly fee goes to anticipos and not to section B.
            db.tributoPagadoDao().guardar(pagado(1, TipoTributo.CUOTA_MENSUAL, 1_000.0))
            db.tributoPagadoDao().guardar(pagado(2, TipoTributo.VENTAS_SERVICIOS, 2_000.0))
            // Not paid, so it adds nothing to section B or to the F list.
            db.tributoPagadoDao().guardar(pagado(2, TipoTributo.SEG_SOCIAL, 500.0, pagado = false))
            db.trabajadorDao().agregar(Trabajador(anio = anio, nombreCompleto = "Luis Gómez", montoPagadoAnual = 12_000.0))
        }
        abrir()

        // Base = 100 000 - 39 120 (mínimo) - 8 000 (gastos) - 2 000 (tributos pagados; la cuota mensual
        // no, es anticipo) = 50 880; escala: 1 250 + 2 500 + 880 × 15% = 3 882; menos 1 000 de cuotas = 2 882.
        assertEquals(cup(100_000.0), texto(R.id.txtIngresosAnio))
        assertEquals(cup(8_000.0), texto(R.id.txtGastosAnio))
        assertEquals(formatoCup.format(8.0) + "% de los ingresos (máximo 10% para tu actividad)", texto(R.id.txtPorcentajeGastos))
        assertEquals(cup(2_000.0), texto(R.id.txtTributosPagadosB))
        assertEquals(cup(50_880.0), texto(R.id.txtBaseImponible))
        assertEquals(cup(3_882.0), texto(R.id.txtImpuestoSegunEscala))
        assertEquals(cup(1_000.0), texto(R.id.txtAnticipos))
        assertEquals(cup(2_882.0), texto(R.id.txtTotalFinal))
        assertEquals(cup(12_000.0), texto(R.id.txtTotalTrabajadores))
        // G: una línea por tramo; F: lo pagado por tipo (lo no pagado no cuenta).
        assertEquals(MotorFiscal.ESCALA_2026.size, lineas(R.id.contenedorTramosG).size)
        // Index 2 is the tramo where a base of 50 880 ends, and only its tail of 880 is taxed
        // there.
        assertTrue(lineas(R.id.contenedorTramosG)[2].endsWith("→ ${formatoCup.format(880.0)} × 15% = ${cup(132.0)}"))
        // The sales line is expected before the monthly-fee line, even though the fee belongs to
        // an earlier month.
        assertEquals(
            listOf("${TipoTributo.VENTAS_SERVICIOS.nombreLargo} (011402): ${cup(2_000.0)}",
                "${TipoTributo.CUOTA_MENSUAL.nombreLargo} (051012): ${cup(1_000.0)}"),
            lineas(R.id.contenedorTributosF)
        )
    }

    @Test
    fun lasReglasDeLaCalculadoraSeVenEnLaPantalla() {
        runBlocking {
            // "884c" has to be capped like 884, and a custom minimum of 30 000 replaces the
            // default.
            db.contribuyenteDao().guardar(Contribuyente(codigoActividad = "884c", minimoExentoAnual = 30_000.0))
            db.movimientoDao().agregar(ingreso(ms(anio, Calendar.MAY, 5), 50_000.0))
            db.movimientoDao().agregar(gasto(ms(anio, Calendar.MAY, 6), 10_000.0))
            // Lo de otros años no cuenta.
            db.movimientoDao().agregar(ingreso(ms(anio - 1, Calendar.DECEMBER, 31, 23, 59, 59, 999), 99_999.0))
            // Both other-year rows sit one millisecond outside the year, so neither may count.
            db.movimientoDao().agregar(gasto(ms(anio + 1, Calendar.JANUARY, 1, 0, 0, 0, 0), 7_777.0))
            db.tributoPagadoDao().guardar(pagado(3, TipoTributo.CUOTA_MENSUAL, 2_000.0))
            // Unpaid, so anticipos stay at 2 000.
            db.tributoPagadoDao().guardar(pagado(4, TipoTributo.CUOTA_MENSUAL, 5_000.0, pagado = false))
            db.tributoPagadoDao().guardar(pagado(3, TipoTributo.SEG_SOCIAL, 1_000.0))
            // The previous year's social-security payment is left out, so section B is 1 000.
            db.tributoPagadoDao().guardar(pagado(3, TipoTributo.SEG_SOCIAL, 4_000.0, a = anio - 1))
            // This year's deductible fields add up to 500 + 1 000 + 200 + 200 + 100 = 2 000. The
            // previous year's 9 000 is not counted.
            db.gastoDeducibleDao().guardar(GastoDeducible(mes = 1, anio = anio, contribucionRestauracion = 500.0, pagoArrendamiento = 1_000.0))
            db.gastoDeducibleDao().guardar(GastoDeducible(mes = 2, anio = anio, importesExonerados = 200.0, otrosMFP = 200.0, bonificacionMFP = 100.0))
            db.gastoDeducibleDao().guardar(GastoDeducible(mes = 2, anio = anio - 1, otrosMFP = 9_000.0))
            // Early payment is marked, but with a refund there is no bonus, so only the 50 late
            // charge remains in the total.
            db.datosDJ08Dao().guardar(DatosDJ08(anio = anio, recargoPorMora = 50.0, prontoPago = true, pagoElectronico = true))
            // Only a worker from another year, so this year's list shows its empty message.
            db.trabajadorDao().agregar(Trabajador(anio = anio - 1, nombreCompleto = "Otro año", montoPagadoAnual = 900.0))
        }
        abrir()

        // Gastos del 20% con tope del 10% ("884c" cuenta como 884); mínimo exento propio.
        assertEquals(formatoCup.format(20.0) + "% de los ingresos - supera el máximo de 10% para tu actividad", texto(R.id.txtPorcentajeGastos))
        // Shows the custom minimum of 30 000 instead of the default.
        assertEquals(cup(30_000.0), texto(R.id.txtMinimoExento))
        assertEquals(cup(2_000.0), texto(R.id.txtGastosDeducibles))
        assertEquals(cup(1_000.0), texto(R.id.txtTributosPagadosB))
        // Base = 50 000 - 30 000 - 5 000 (gastos hasta el tope del 10%) - 1 000 - 2 000 = 12 000 → 600 de
        // impuesto, 2 000 de cuotas: 1 400 a devolver, sin bonificación, y solo queda el recargo por mora.
        assertEquals(cup(12_000.0), texto(R.id.txtBaseImponible))
        assertEquals(cup(600.0), texto(R.id.txtImpuestoCalculadoD))
        assertEquals(cup(2_000.0), texto(R.id.txtAnticipos))
        // The tax of 600 minus the 2 000 paid in advance comes out negative, so the screen shows 1
        // 400 as a refund.
        assertEquals(cup(1_400.0) + " a devolver", texto(R.id.txtDiferencia))
        assertEquals(cup(0.0), texto(R.id.txtBonificacion))
        assertEquals(cup(50.0), texto(R.id.txtTotalFinal))
        assertEquals(listOf("No hay trabajadores contratados este año."), lineas(R.id.contenedorTrabajadores))
    }

    @Test
    fun agregarYBorrarTrabajadoresActualizaLaListaYElTotal() {
        // Opens on an empty book; the tramos rows still appear, so abrir's wait ends.
        abrir()
        // Libro vacío: sin división por cero ni tope conocido.
        assertEquals(formatoCup.format(0.0) + "% de los ingresos (actividad sin tope listado)", texto(R.id.txtPorcentajeGastos))
        assertEquals(listOf("Todavía no hay tributos pagados este año."), lineas(R.id.contenedorTributosF))

        // Destructures the first two EditTexts found in the dialog. Idling the looper after the
        // positive button lets a rejection toast be posted before it is read.
        fun agregar(nombre: String, monto: String) {
            vista<View>(R.id.btnAgregarTrabajador).performClick()
            val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
            val (campoNombre, campoMonto) = camposDe(dialogo.window!!.decorView)
            campoNombre.setText(nombre)
            campoMonto.setText(monto)
            dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        // A name of only spaces counts as blank.
        agregar("  ", "100")
        assertEquals("Escribe el nombre del trabajador", ShadowToast.getTextOfLatestToast())
        agregar("Luis Gómez", "abc")
        assertEquals("Escribe un importe válido", ShadowToast.getTextOfLatestToast())
        // Zero is refused like text that is not a number, so an amount has to be above zero.
        agregar("Luis Gómez", "0")
        assertEquals("Escribe un importe válido", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("No hay trabajadores contratados este año."), lineas(R.id.contenedorTrabajadores))

        // A comma is accepted as the decimal separator: "1500,50" is stored as 1 500.5.
        agregar("Luis Gómez", "1500,50")
        Pruebas.esperarHasta { texto(R.id.txtTotalTrabajadores) == cup(1_500.5) }
        agregar("Ana Pérez", "500")
        Pruebas.esperarHasta { texto(R.id.txtTotalTrabajadores) == cup(2_000.5) }
        // Compared as a set because the display order of workers is not asserted.
        assertEquals(
            setOf("Luis Gómez · ${cup(1_500.5)}", "Ana Pérez · ${cup(500.0)}"),
            lineas(R.id.contenedorTrabajadores).toSet()
        )

        val borrar = ArrayList<View>()
        // Each delete button is found by its content description, "Borrar a " followed by the
        // worker's name.
        contenedor(R.id.contenedorTrabajadores).findViewsWithText(borrar, "Borrar a Luis Gómez", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        borrar.single().performClick()
        Pruebas.esperarHasta { texto(R.id.txtTotalTrabajadores) == cup(500.0) }
        assertEquals(listOf("Ana Pérez · ${cup(500.0)}"), lineas(R.id.contenedorTrabajadores))
    }

    @Test
    fun laSeccionEGuardadaCambiaElTotalYSeVuelveAMostrar() {
        // With the default minimum of 39 120 seen in the first test, 89 120 of income leaves a
        // base of exactly 50 000.
        runBlocking { db.movimientoDao().agregar(ingreso(ms(anio, Calendar.FEBRUARY, 2), 89_120.0)) }
        abrir()
        // Base 50 000 → 1 250 + 2 500 = 3 750 a pagar.
        assertEquals(cup(3_750.0), texto(R.id.txtTotalFinal))

        vista<EditText>(R.id.campoRecargoMora).setText("100")
        // Early payment is checked before saving; the expected bonus of 5% is asserted below.
        vista<CheckBox>(R.id.checkProntoPago).isChecked = true
        vista<View>(R.id.btnGuardarSeccionE).performClick()
        // 5% de pronto pago sobre 3 750 = 187,50 menos; 100 de recargo más.
        Pruebas.esperarHasta { texto(R.id.txtTotalFinal) == cup(3_662.5) }
        // 5% of 3 750 is 187.5; together with the 100 surcharge, the total becomes 3 750 - 187.5 +
        // 100 = 3 662.5.
        assertEquals(cup(187.5), texto(R.id.txtBonificacion))
        assertEquals("Sección E guardada", ShadowToast.getTextOfLatestToast())

        vista<EditText>(R.id.campoObservaciones).setText("Pagado en el banco")
        vista<View>(R.id.btnGuardarObservaciones).performClick()
        Pruebas.esperarHasta { ShadowToast.getTextOfLatestToast() == "Observaciones guardadas" }

        // Opening a new screen shows that section E and the notes were stored and not just kept in
        // the views.
        abrir()
        Pruebas.esperarHasta { texto(R.id.campoObservaciones) == "Pagado en el banco" }
        assertTrue(vista<CheckBox>(R.id.checkProntoPago).isChecked)
        assertFalse(vista<CheckBox>(R.id.checkPagoElectronico).isChecked)
        // The surcharge field is compared as a number, so its exact text format does not matter.
        assertEquals(100.0, texto(R.id.campoRecargoMora).toDouble(), 0.0)
        assertEquals(cup(3_662.5), texto(R.id.txtTotalFinal))
    }

    @Test
    fun elPdfLlevaElNitYElTotalYSeAbreOComparte() {
        runBlocking {
            db.contribuyenteDao().guardar(Contribuyente(nombreCompleto = "Ana Pérez", nit = "85010112345"))
            // The same 89 120 income as the section E test, so the PDF's total has to be 3 750.
            db.movimientoDao().agregar(ingreso(ms(anio, Calendar.APRIL, 4), 89_120.0))
        }
        abrir()
        val app = Pruebas.app

        vista<View>(R.id.btnGenerarPdf).performClick()
        // Peeking does not consume the recorded start, so the next line still gets the view
        // intent.
        Pruebas.esperarHasta { shadowOf(actividad).peekNextStartedActivity() != null }
        val ver = shadowOf(actividad).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, ver.action)
        assertEquals("application/pdf", ver.type)
        // The PDF is exposed through the app's FileProvider authority, not as a file path.
        assertEquals("${app.packageName}.fileprovider", ver.data!!.authority)

        // PDFBox for Android has to be initialized with a context before a document is loaded.
        PDFBoxResourceLoader.init(app)
        // The file is expected at filesDir/declaraciones/DJ08_<year>.pdf.
        val texto = PDDocument.load(File(actividad.filesDir, "declaraciones/DJ08_$anio.pdf")).use { PDFTextStripper().getText(it) }
        // Turns every Unicode space character into a plain space, so separators from the es-CU
        // format compare equal to the text extracted from the PDF.
        val espacios = { s: String -> s.map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString("") }
        assertTrue(texto, texto.contains("85010112345"))
        assertTrue(texto, espacios(texto).contains("TOTAL, A PAGAR " + espacios(formatoCup.format(3_750.0))))

        vista<View>(R.id.btnCompartirPdf).performClick()
        Pruebas.esperarHasta { shadowOf(actividad).peekNextStartedActivity() != null }
        val elegir = shadowOf(actividad).nextStartedActivity
        // Sharing wraps an ACTION_SEND in a chooser, and the stream sent has to be the same URI
        // the view intent opened.
        assertEquals(Intent.ACTION_CHOOSER, elegir.action)
        @Suppress("DEPRECATION")
        val envio = elegir.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        @Suppress("DEPRECATION")
        assertEquals(ver.data, envio.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun hayActualizacionSoloConVersionNuevaConDescargaYNoCerrada() {
        val app = Pruebas.app
        val instalada = BuildConfig.VERSION_CODE
        val nueva = EstadoLicencia("activa", 200, 0.0, "", "", versionCodeDisponible = instalada + 1,
            urlDescarga = "https://descargas.example/librofiscal.apk")
        // An update is reported when a higher version code comes with a non-empty download URL.
        // The next two lines take away one of these conditions at a time, and the result turns
        // false.
        assertTrue(LicenciaManager.hayActualizacion(app, nueva, instalada))
        assertFalse(LicenciaManager.hayActualizacion(app, nueva.copy(urlDescarga = ""), instalada))
        assertFalse(LicenciaManager.hayActualizacion(app, nueva.copy(versionCodeDisponible = instalada), instalada))

        // Closing the notice for version instalada + 1 hides only that version; a later instalada
        // + 2 is reported again.
        LicenciaManager.marcarActualizacionCerrada(app, instalada + 1)
        assertFalse(LicenciaManager.hayActualizacion(app, nueva, instalada))
        assertTrue(LicenciaManager.hayActualizacion(app, nueva.copy(versionCodeDisponible = instalada + 2), instalada))
    }

    @Test
    fun elAvisoDeVersionNuevaLlevaDentroSusBotonesYSoloSeVeConUna() {
        val instalada = BuildConfig.VERSION_CODE
        val botones = listOf(R.id.btnVerificarActualizacion, R.id.btnCerrarAviso)
        // Installed before the first open, so the screen's status query is answered by the fake
        // server.
        servidorDeLicencias()

        // La licencia ofrece la versión instalada: ni el aviso ni sus botones se ven.
        versionOfrecida = instalada
        abrir()
        // Waits for the first answer, so this screen has already handled "same version" when its
        // buttons are checked below.
        Pruebas.esperarHasta { consultas.get() == 1 }
        val sinVersionNueva = actividad

        // Ofrece una más nueva: el aviso trae su frase y sus dos botones.
        versionOfrecida = instalada + 1
        // The second open replaces actividad, while sinVersionNueva keeps the first screen.
        abrir()
        Pruebas.esperarHasta { vista<View>(R.id.avisoActualizacionAnual).isShown }
        val aviso = vista<ViewGroup>(R.id.avisoActualizacionAnual)
        assertTrue(textoDe(aviso), textoDe(aviso).startsWith("Hay una versión nueva"))
        for (id in botones) {
            assertFalse(sinVersionNueva.requireViewById<View>(id).isShown)
            // The buttons are checked by identity as direct children of the notice, so hiding the
            // notice hides them too.
            assertTrue(vista<View>(id).isShown && vista<View>(id).parent === aviso)
        }

        vista<View>(R.id.btnVerificarActualizacion).performClick()
        // The update button opens the download URL taken from the server's JSON.
        assertEquals(Uri.parse("https://descargas.example/librofiscal.apk"), shadowOf(actividad).nextStartedActivity.data)
        vista<View>(R.id.btnCerrarAviso).performClick()
        // Closing hides the notice, and with it both buttons, since isShown is false when a parent
        // is hidden.
        for (id in botones) assertFalse(vista<View>(id).isShown)
    }
}
