/*
 * Drives LibroActivity under Robolectric through its main flows: adding, editing and deleting a
 * month's movements through the entry dialog, rejecting empty or zero amounts, filling the amount
 * from a receipt photo, sharing and viewing the year's PDF, opening a new expense from a pinned
 * shortcut, and refreshing the day-summary widget. Each test starts from Pruebas.reiniciar() and
 * opens the activity through abrir. It then acts on views from the returned binding or on the
 * latest dialog found by ShadowDialog. Results are checked on screen and by reading every stored
 * movement straight from the DAO. Text that is filled in after a save or a month change is awaited
 * with Pruebas.esperarHasta before it is asserted.
 */
package com.zenlarix.librofiscal.ui

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityLibroBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.CuentaTarjeta
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.pin.PinActivity
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** El libro: movimientos del mes, foto del recibo con su monto, PDF del año, acceso directo y widget. */
@RunWith(RobolectricTestRunner::class)
class LibroActivityTest {

    // Los importes se formatean como lo hace la app
    private val cup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        // The formatter has exactly two decimals, so 69.5 is expected as the es-CU rendering of
        // 69,50. Expected strings are built with it instead of literals, so they match whatever
        // separators that locale uses.
        minimumFractionDigits = 2; maximumFractionDigits = 2
    }
    private val app get() = Pruebas.app
    /**
     * The range 0 to Long.MAX_VALUE covers any fechaMillis, so this returns every stored movement.
     * runBlocking lets a getter call the suspend DAO, and each access queries again.
     */
    private val movimientos get() = runBlocking { Pruebas.db.movimientoDao().obtenerEntreFechas(0, Long.MAX_VALUE) }
    /**
     * Loaded from the test classpath next to this class; the !! fails the test at once if
     * recibo.png is absent.
     */
    private val recibo get() = javaClass.getResourceAsStream("recibo.png")!!.readBytes()

    @Before
    fun preparar() {
        // The assertions below assume each test begins with no stored movements.
        Pruebas.reiniciar()
    }

    private fun abrir(intent: Intent = Intent(app, LibroActivity::class.java)): Pair<LibroActivity, ActivityLibroBinding> {
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out and listeners attached before any click.
        val actividad = Robolectric.buildActivity(LibroActivity::class.java, intent).setup().get()
        // Binds the root view the activity already shows (first child of android.R.id.content)
        // instead of inflating a new one, so clicks reach the real views.
        return actividad to ActivityLibroBinding.bind(actividad.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }

    /**
     * Always the most recently shown dialog; after a click that opens another one, callers get the
     * new dialog.
     */
    private fun dialogo(): Dialog = ShadowDialog.getLatestDialog()
    private fun Dialog.texto(id: Int) = findViewById<TextView>(id)!!

    /** Escribe monto y descripción en el diálogo abierto y pulsa Guardar. */
    private fun guardar(monto: String, descripcion: String = "") = dialogo().run {
        // Text goes straight into the fields, so the amount reaches the app exactly as typed, e.g.
        // "30,5" with a comma decimal.
        texto(R.id.campoMonto).text = monto
        texto(R.id.campoDescripcion).text = descripcion
        findViewById<View>(R.id.btnGuardarMovimiento)!!.performClick()
    }

    /** El archivo tras un Uri del FileProvider (files-path "archivos" de xml/file_paths). */
    private fun archivo(uri: Uri) = File(app.filesDir, uri.path!!.removePrefix("/archivos/"))

    /** La fila de la lista con esa descripción. */
    private fun fila(b: ActivityLibroBinding, descripcion: String): View {
        // RecyclerView only creates child rows once it has been measured and laid out. Rows
        // outside the 1000x2000 box would not be found, and first then throws.
        b.listaMovimientos.measure(0, 0)
        b.listaMovimientos.layout(0, 0, 1000, 2000)
        return (0 until b.listaMovimientos.childCount).map { b.listaMovimientos.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtDescripcion)!!.text == descripcion }
    }

    @Test
    fun agregarEditarYBorrarMovimientosDelMes() {
        // agregar returns the new id, kept to check later which movement got the account.
        val cuentaId = runBlocking { Pruebas.db.cuentaTarjetaDao().agregar(CuentaTarjeta(nombre = "Tarjeta BPA")) }
        val (_, b) = abrir()

        b.btnAgregarIngreso.performClick()
        val spinner = dialogo().findViewById<Spinner>(R.id.spinnerCuenta)!!
        // The spinner's adapter fills after the dialog opens. A count of 2 means the account is
        // listed after the first entry, so index 1 selects it.
        Pruebas.esperarHasta { spinner.adapter?.count == 2 }
        spinner.setSelection(1)
        guardar("100", "Venta")
        b.btnAgregarGasto.performClick()
        guardar("30,5", "Harina")
        // Waiting for the balance 100 - 30.5 = 69.5 makes sure both saves were counted before the
        // totals are read.
        Pruebas.esperarHasta { b.listaMovimientos.adapter!!.itemCount == 2 && b.txtGastosMes.text.isNotEmpty() &&
            b.txtBalanceMes.text == "${cup.format(69.5)} CUP" }
        assertEquals("+${cup.format(100.0)} CUP", b.txtIngresosMes.text)
        assertEquals("-${cup.format(30.5)} CUP", b.txtGastosMes.text)
        // Row amounts carry the sign but no CUP suffix, unlike the month totals.
        assertEquals("-${cup.format(30.5)}", fila(b, "Harina").findViewById<TextView>(R.id.txtMonto)!!.text)
        // Only the income got the account; the expense was saved with no account selected.
        assertEquals(cuentaId, movimientos.single { it.esIngreso }.cuentaId)

        // El mes siguiente no los tiene; el anterior vuelve a mostrarlos
        b.btnMesSiguiente.performClick()
        // An empty month shows no rows and a zero balance with no sign.
        Pruebas.esperarHasta { b.listaMovimientos.adapter!!.itemCount == 0 && b.txtBalanceMes.text == "${cup.format(0.0)} CUP" }
        b.btnMesAnterior.performClick()
        Pruebas.esperarHasta { b.listaMovimientos.adapter!!.itemCount == 2 }

        // Editar: tocar la fila abre su diálogo con el monto, y guarda sobre el mismo movimiento
        fila(b, "Venta").performClick()
        assertEquals("Editar ingreso", dialogo().texto(R.id.txtTituloDialogo).text)
        // The edit dialog shows the stored amount with a dot and two decimals, not in the es-CU
        // format.
        assertEquals("100.00", dialogo().texto(R.id.campoMonto).text.toString())
        guardar("150", "Venta")
        Pruebas.esperarHasta { b.txtIngresosMes.text == "+${cup.format(150.0)} CUP" }
        // Sorting by !esIngreso puts the income first. Exactly two movements remain, so the edit
        // overwrote the income instead of adding one, and the expense's cuentaId stays null.
        assertEquals(listOf(150.0 to cuentaId, 30.5 to null), movimientos.sortedBy { !it.esIngreso }.map { it.monto to it.cuentaId })

        // Borrar: pulsación larga y confirmación
        fila(b, "Harina").performLongClick()
        (dialogo() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive button of the delete confirmation, one row must remain.
        Pruebas.esperarHasta { b.listaMovimientos.adapter!!.itemCount == 1 }
        assertEquals(listOf("Venta"), movimientos.map { it.descripcion })
    }

    @Test
    fun montoVacioOCeroNoGuardaNada() {
        val (_, b) = abrir()
        b.btnAgregarGasto.performClick()
        // An empty amount and zero must each show the same toast and keep the dialog open.
        for (monto in listOf("", "0")) {
            guardar(monto)
            assertEquals("Escribe un monto mayor que cero", ShadowToast.getTextOfLatestToast())
            assertTrue(dialogo().isShowing)
        }
        // Waiting for the balance text makes sure the first load finished before checking that the
        // list is empty.
        Pruebas.esperarHasta { b.txtBalanceMes.text.isNotEmpty() }
        assertEquals(0, b.listaMovimientos.adapter!!.itemCount)
        assertTrue(movimientos.isEmpty())
    }

    @Test
    fun laFotoDelReciboRellenaElMonto() {
        val (actividad, b) = abrir()
        b.btnAgregarGasto.performClick()
        dialogo().findViewById<View>(R.id.btnTomarFoto)!!.performClick()

        // La cámara escribe la foto en el Uri del FileProvider que recibe
        val pedido = shadowOf(actividad).nextStartedActivityForResult
        // The photo button must request ACTION_IMAGE_CAPTURE with the target Uri in EXTRA_OUTPUT.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.action)
        val salida = pedido.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // A content Uri from the FileProvider rather than a file Uri.
        assertEquals("content", salida.scheme)
        // Stands in for the camera: it writes the receipt bytes into the file behind the Uri, then
        // returns RESULT_OK with an empty intent, because the photo lives in that file and not in
        // the result.
        archivo(salida).writeBytes(recibo)
        shadowOf(actividad).receiveResult(pedido.intent, Activity.RESULT_OK, Intent())

        // El recibo dice "CAMBIO 49,50 EFECTIVO 1.300,00" y "TOTAL 1250.50 CUP": manda el de CUP
        val campo = dialogo().texto(R.id.campoMonto)
        // The field is filled with a dot and two decimals, like the edit dialog. Reading the
        // receipt image is the slowest step here, so this wait is given 30_000 instead of the
        // default.
        Pruebas.esperarHasta(30_000) { campo.text.toString() == "1250.50" }
        // The receipt preview must be visible once the result arrives.
        assertEquals(View.VISIBLE, dialogo().findViewById<View>(R.id.imgRecibo)!!.visibility)
        guardar(campo.text.toString())
        Pruebas.esperarHasta { movimientos.isNotEmpty() }
        // The stored path must lie inside filesDir and hold exactly the bytes the camera wrote.
        val foto = File(movimientos.single().rutaFoto!!)
        assertTrue(foto.startsWith(app.filesDir))
        assertTrue(foto.readBytes().contentEquals(recibo))
    }

    @Test
    fun elMontoDeUnReciboSinMonedaOIlegible() {
        // Writes the image as PNG into filesDir and returns that File.
        fun png(nombre: String, imagen: java.awt.image.BufferedImage) =
            File(app.filesDir, nombre).apply { ImageIO.write(imagen, "png", this) }
        val entero = ImageIO.read(recibo.inputStream())
        // Solo la primera línea, sin moneda: el mayor importe, con punto de miles y coma decimal
        val sinMoneda = png("sin_moneda.png", entero.getSubimage(0, 0, entero.width, entero.height / 2))
        // A 200x60 image painted all white, with no text to read.
        val enBlanco = png("blanco.png", java.awt.image.BufferedImage(200, 60, java.awt.image.BufferedImage.TYPE_BYTE_BINARY)
            .apply { createGraphics().run { color = java.awt.Color.WHITE; fillRect(0, 0, 200, 60) } })
        runBlocking {
            // With no currency, the largest amount wins: "1.300,00" is read as 1300.0 rather than
            // 49.50.
            assertEquals(1300.0, OcrReciboUtil.extraerMonto(app, sinMoneda)!!, 0.001)
            // A blank image and a missing file both give null rather than an exception.
            assertNull(OcrReciboUtil.extraerMonto(app, enBlanco))
            assertNull(OcrReciboUtil.extraerMonto(app, File(app.filesDir, "no_existe.png")))
        }
    }

    @Test
    fun elLibroDelAnioEnPdfSeCompartePorUnContentUri() {
        runBlocking {
            // A contribuyente name and one income of 1234.5 dated now, so both must appear in this
            // year's PDF.
            Pruebas.db.contribuyenteDao().guardar(Contribuyente(nombreCompleto = "José Peña"))
            Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = System.currentTimeMillis(), esIngreso = true, monto = 1234.5))
        }
        val (actividad, b) = abrir()
        b.btnCompartir.performClick()
        var selector: Intent? = null
        // Each poll takes the next started activity and stops once one is there.
        Pruebas.esperarHasta(15_000) { selector = shadowOf(actividad).nextStartedActivity; selector != null }
        assertEquals(Intent.ACTION_CHOOSER, selector!!.action)
        val envio = selector!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        assertEquals("application/pdf", envio.type)
        // The read-grant flag lets the receiving app open the content Uri.
        assertTrue(envio.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = envio.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // PDFBox on Android needs its resources initialised before it loads a document.
        PDFBoxResourceLoader.init(app)
        // Reads the shared file from filesDir through archivo and extracts its text. That text is
        // also the failure message.
        val texto = PDDocument.load(archivo(uri)).use { pdf -> PDFTextStripper().getText(pdf) }
        assertTrue(texto, texto.contains(cup.format(1234.5)) && texto.contains("José Peña"))

        b.btnVerCompleto.performClick()
        var ver: Intent? = null
        Pruebas.esperarHasta(15_000) { ver = shadowOf(actividad).nextStartedActivity; ver != null }
        assertEquals(Intent.ACTION_VIEW, ver!!.action)
        assertEquals("application/pdf", ver!!.type)
        // "Ver completo" must open the same Uri that was shared, as ACTION_VIEW.
        assertEquals(uri, ver!!.data)
    }

    @Test
    fun elAccesoDirectoAbreUnGastoNuevo() {
        val (_, b) = abrir()
        b.btnFijarAccesoGasto.performClick()
        // single() requires exactly one pinned shortcut after the click.
        val acceso = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single()

        // Opening the activity with the shortcut's intent must show the new-expense dialog at
        // once.
        abrir(acceso.intent!!)
        assertEquals("Nuevo gasto", dialogo().texto(R.id.txtTituloDialogo).text)
        guardar("20")
        Pruebas.esperarHasta { movimientos.isNotEmpty() }
        // Exactly one movement must exist: an expense (esIngreso false) of 20.
        assertEquals(listOf(false to 20.0), movimientos.map { it.esIngreso to it.monto })
    }

    @Test
    fun elWidgetMuestraLosTotalesDeHoyTrasGuardar() {
        // A 500 expense dated 24 hours ago, which must not count in today's widget totals.
        val ayer = System.currentTimeMillis() - 24L * 60 * 60 * 1000
        runBlocking { Pruebas.db.movimientoDao().agregar(Movimiento(fechaMillis = ayer, esIngreso = false, monto = 500.0)) }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric places a widget of this provider with that layout and returns its id.
        val id = widgets.createWidget(ResumenDiaWidgetProvider::class.java, R.layout.widget_resumen_dia)

        val (_, b) = abrir()
        b.btnAgregarIngreso.performClick()
        guardar("80")
        val vista = { campo: Int -> widgets.getViewFor(id).findViewById<TextView>(campo)!!.text.toString() }
        Pruebas.esperarHasta { vista(R.id.widgetIngresos) == "+${cup.format(80.0)} CUP" }
        // Expenses read zero with a minus sign, so yesterday's 500 was left out; the balance 80 -
        // 0 = 80 has no sign.
        assertEquals("-${cup.format(0.0)} CUP", vista(R.id.widgetGastos))
        assertEquals("${cup.format(80.0)} CUP", vista(R.id.widgetBalance))

        // Tocarlo abre la app
        widgets.getViewFor(id).findViewById<View>(R.id.widgetRaiz)!!.performClick()
        // Tapping the widget root starts PinActivity, not LibroActivity, from the application
        // context.
        assertEquals(PinActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
