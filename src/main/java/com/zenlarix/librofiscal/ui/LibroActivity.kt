/*
 * Shows one month of income and expense entries with their totals, and lets the user add, edit or
 * delete entries, attach a camera photo of the receipt, and share or open the PDF ledger for the
 * shown year. The month start in mesActual drives cargarMes, which reloads the list and totals on
 * every resume and month change. A single entry dialog at a time is tracked through
 * dialogBindingActual and rutaFotoDialogo, so the camera result in fotoTomada can find the open
 * dialog. Database writes for saving, deleting and the receipt text run in separate closure blocks
 * launched on lifecycleScope.
 */
package com.zenlarix.librofiscal.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityLibroBinding
import com.zenlarix.librofiscal.databinding.DialogMovimientoBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.CuentaTarjeta
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.Movimiento
import com.zenlarix.librofiscal.pin.BloqueoPin
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.vectorfiscal.LibroGenerador
import com.zenlarix.librofiscal.vectorfiscal.PdfAccionesUtil
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Libro de ingresos y gastos: los movimientos de un mes con sus totales,
 * agregar / editar / borrar, la foto del comprobante y el PDF del año.
 */
class LibroActivity : TemaActivity() {

    private lateinit var binding: ActivityLibroBinding
    /**
     * Created on first use, so the database is not opened until a load, a save or the PDF needs
     * it.
     */
    internal val db by lazy { LibroFiscalDatabase.obtener(this) }
    private lateinit var adaptador: MovimientoAdapter

    /** Primer instante del mes que se muestra. */
    private val mesActual = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    /**
     * The running month load, kept so a newer load can cancel it before starting.
     */
    private var cargaMes: Job? = null

    /** El diálogo de movimiento abierto (null si no hay ninguno). */
    internal var dialogBindingActual: DialogMovimientoBinding? = null
    /**
     * Receipt photo path of the open dialog. It is reset from the entry each time a dialog opens,
     * replaced when a new photo arrives, and read when the user saves.
     */
    private var rutaFotoDialogo: String? = null
    /**
     * File the camera was asked to write into. It is set just before the camera launches and
     * consumed once in fotoTomada.
     */
    private var archivoFotoPendiente: File? = null

    /**
     * Shows amounts with exactly two decimals in the es-CU number format. It is used for the
     * totals and for the delete prompt.
     */
    private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * The camera writes into the Uri passed to launch. The Boolean tells whether a picture was
     * saved, and fotoTomada decides whether to keep or delete the file.
     */
    private val tomarFoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { guardada -> fotoTomada(guardada) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLibroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // The second callback deletes an entry and the third opens it for editing, keeping its own
        // income or expense type.
        adaptador = MovimientoAdapter(
            emptyList(),
            { m -> confirmarBorrado(m) },
            { m -> mostrarDialogoMovimiento(m, m.esIngreso) }
        )
        binding.listaMovimientos.layoutManager = LinearLayoutManager(this)
        binding.listaMovimientos.adapter = adaptador

        // Calendar.add rolls the year over, so going back from January shows December of the year
        // before. Each tap starts a fresh load.
        binding.btnMesAnterior.setOnClickListener { mesActual.add(Calendar.MONTH, -1); cargarMes() }
        binding.btnMesSiguiente.setOnClickListener { mesActual.add(Calendar.MONTH, 1); cargarMes() }
        binding.btnAgregarIngreso.setOnClickListener { mostrarDialogoMovimiento(null, true) }
        binding.btnAgregarGasto.setOnClickListener { mostrarDialogoMovimiento(null, false) }
        // Both buttons build the PDF for the year of the shown month and differ only in what is
        // done with the file.
        binding.btnCompartir.setOnClickListener { conLibroDelAnio { PdfAccionesUtil.compartir(this, it) } }
        binding.btnVerCompleto.setOnClickListener { conLibroDelAnio { PdfAccionesUtil.abrir(this, it) } }
        binding.btnFijarAccesoGasto.setOnClickListener { fijarAccesoGasto() }

        // Abierta desde el acceso directo: directo a un gasto nuevo
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_NUEVO_GASTO, false)) {
            // Runs only on a fresh start, so recreating the activity (for example on rotation)
            // does not open a second dialog.
            mostrarDialogoMovimiento(null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so entries changed elsewhere, or while a dialog
        // was open, show up.
        cargarMes()
    }

    /** Carga los movimientos y totales del mes que se muestra. */
    internal fun cargarMes() {
        val desde = mesActual.timeInMillis
        // One millisecond before the next month begins. For example, March 1 00:00 gives March 31
        // 23:59:59.999, and Calendar handles month lengths and leap years.
        val hasta = (mesActual.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.timeInMillis - 1
        binding.txtMesActual.text = SimpleDateFormat("MMMM yyyy", Locale("es", "ES"))
            .format(mesActual.time).replaceFirstChar { it.uppercase() }

        // Without the cancel, fast taps on the month arrows could let an older query finish last
        // and show the wrong month's list.
        cargaMes?.cancel()
        cargaMes = lifecycleScope.launch {
            // Newest first, whatever order the DAO returns.
            val lista = db.movimientoDao().obtenerEntreFechas(desde, hasta).sortedByDescending { it.fechaMillis }
            adaptador.actualizar(lista)
            // The balance is income minus expenses and can be negative. With no entries, all three
            // lines show zero.
            val ingresos = lista.filter { it.esIngreso }.sumOf { it.monto }
            val gastos = lista.filter { !it.esIngreso }.sumOf { it.monto }
            binding.txtIngresosMes.text = "+${formatoCup.format(ingresos)} CUP"
            binding.txtGastosMes.text = "-${formatoCup.format(gastos)} CUP"
            binding.txtBalanceMes.text = "${formatoCup.format(ingresos - gastos)} CUP"
        }
    }

    private fun mostrarDialogoMovimiento(existente: Movimiento?, esIngreso: Boolean) {
        // A new binding for every dialog. Any photo or spinner update is applied to this binding
        // only.
        val b = DialogMovimientoBinding.inflate(LayoutInflater.from(this))
        // A new entry defaults to now, and an edited one keeps its stored time of day. The date
        // picker replaces only the year, month and day.
        val fecha = Calendar.getInstance().apply { existente?.let { timeInMillis = it.fechaMillis } }
        val formatoFecha = SimpleDateFormat("EEEE d 'de' MMMM, yyyy", Locale.forLanguageTag("es"))

        fun refrescarFecha() {
            b.btnElegirFecha.text = formatoFecha.format(fecha.time).replaceFirstChar { it.uppercase() }
        }
        refrescarFecha()

        val tipo = if (esIngreso) "ingreso" else "gasto"
        b.txtTituloDialogo.text = if (existente == null) "Nuevo $tipo" else "Editar $tipo"
        if (existente != null) {
            // Locale.US keeps a dot as the decimal mark, so 12.5 becomes "12.50" and parses back
            // unchanged on save.
            b.campoMonto.setText("%.2f".format(Locale.US, existente.monto))
            b.campoDescripcion.setText(existente.descripcion)
        }
        b.btnBorrarMovimiento.visibility = if (existente != null) View.VISIBLE else View.GONE
        // Reset from the entry, so a photo taken in an earlier dialog does not carry over into
        // this one.
        rutaFotoDialogo = existente?.rutaFoto
        mostrarFoto(b, rutaFotoDialogo)

        // Las cuentas llegan en segundo plano y rellenan el spinner
        val cuentas = AtomicReference<List<CuentaTarjeta>?>(null)
        // The accounts list, this activity, the binding and the entry are handed to the block that
        // fills the spinner.
        lifecycleScope.launch(block = LibroActivityMostrarDialogoMovimientoClosure(cuentas, this, b, existente))

        b.btnElegirFecha.setOnClickListener {
            DatePickerDialog(
                this,
                { _, anio, mes, dia ->
                    fecha.set(anio, mes, dia)
                    // Keeps the button text in step with the date that will be saved.
                    refrescarFecha()
                },
                fecha.get(Calendar.YEAR),
                fecha.get(Calendar.MONTH),
                fecha.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        b.btnTomarFoto.setOnClickListener { pedirFoto() }

        val dialogo = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(b.root)
            .setNegativeButton("Cancelar", null)
            .create()
        // The identity check stops a dialog that closes late from clearing the reference to a
        // newer one.
        dialogo.setOnDismissListener { if (dialogBindingActual === b) dialogBindingActual = null }

        b.btnGuardarMovimiento.setOnClickListener {
            // The value is trimmed and a comma is accepted as the decimal mark, so "12,50" becomes
            // 12.5. "1.234,50" turns into "1.234.50", fails to parse, and shows the toast. Zero
            // and negative values are rejected too.
            val monto = b.campoMonto.text.toString().trim().replace(",", ".").toDoubleOrNull()
            if (monto == null || monto <= 0.0) {
                Toast.makeText(this, "Escribe un monto mayor que cero", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Si el spinner aún no se llenó se conserva la cuenta que tenía
            val lista = cuentas.get()
            // Spinner position 0 maps to index -1, which getOrNull turns into null, so the first
            // item saves no account. Position 2 picks the second account in the list.
            val cuentaId = if (lista == null) existente?.cuentaId
            else lista.getOrNull(b.spinnerCuenta.selectedItemPosition - 1)?.id
            // The dialog closes right away without waiting for the write, and the captured values
            // are used from then on.
            lifecycleScope.launch(
                block = LibroActivityGuardarMovimientoClosure(
                    existente, this, fecha.timeInMillis, esIngreso, monto,
                    b.campoDescripcion.text.toString(), cuentaId, rutaFotoDialogo
                )
            )
            dialogo.dismiss()
        }
        // The dialog closes first, and the confirmation prompt decides whether the entry is
        // actually deleted.
        b.btnBorrarMovimiento.setOnClickListener {
            dialogo.dismiss()
            existente?.let { confirmarBorrado(it) }
        }

        // Set before show so a camera result can reach this dialog while it is open.
        dialogBindingActual = b
        dialogo.show()
    }

    private fun mostrarFoto(b: DialogMovimientoBinding, ruta: String?) {
        // inSampleSize 4 decodes at a quarter of the width and height, for example 4000×3000 to
        // 1000×750. A path that cannot be decoded gives null and hides the image.
        val foto = ruta?.let { BitmapFactory.decodeFile(it, BitmapFactory.Options().apply { inSampleSize = 4 }) }
        b.imgRecibo.setImageBitmap(foto)
        b.imgRecibo.visibility = if (foto != null) View.VISIBLE else View.GONE
    }

    /** Foto del comprobante en los archivos de la app, con la cámara del teléfono. */
    private fun pedirFoto() {
        // The folder is inside the app's private files, and the millisecond timestamp gives each
        // photo its own name.
        val carpeta = File(filesDir, "recibos").apply { if (!exists()) mkdirs() }
        val archivo = File(carpeta, "recibo_${System.currentTimeMillis()}.jpg")
        // Must be set before launch, because fotoTomada ignores a result when this is null.
        archivoFotoPendiente = archivo
        try {
            BloqueoPin.permitirSalidaExternaTemporal()
            // The file is exposed to the camera app through a content Uri from the FileProvider
            // with the package-based authority.
            tomarFoto.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", archivo))
        } catch (e: Exception) {
            // A failed launch leaves no pending file, so a stray result later is ignored.
            archivoFotoPendiente = null
            Toast.makeText(this, "No se pudo abrir la cámara", Toast.LENGTH_SHORT).show()
        }
    }

    private fun fotoTomada(guardada: Boolean) {
        // Cleared at once so one file is never handled twice.
        val archivo = archivoFotoPendiente ?: return
        archivoFotoPendiente = null
        val b = dialogBindingActual
        // If the user cancels the camera, or the dialog closed in the meantime, the empty or
        // orphaned file is deleted.
        if (!guardada || b == null) {
            archivo.delete()
            return
        }
        // The new photo replaces any previous one for this dialog and is saved with the entry.
        rutaFotoDialogo = archivo.absolutePath
        mostrarFoto(b, rutaFotoDialogo)
        // Lee el monto de la foto y lo pone en el campo
        lifecycleScope.launch(block = LibroActivityFotoTomadaClosure(this, archivo, b))
    }

    private fun confirmarBorrado(movimiento: Movimiento) {
        // The prompt shows the type and amount. The delete itself runs only on the positive
        // button.
        AlertDialog.Builder(this)
            .setTitle("¿Borrar este movimiento?")
            .setMessage("${if (movimiento.esIngreso) "Ingreso" else "Gasto"} de ${formatoCup.format(movimiento.monto)} CUP. No se puede deshacer.")
            .setPositiveButton("Borrar") { _, _ ->
                lifecycleScope.launch(block = LibroActivityConfirmarBorradoClosure(this, movimiento))
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    /** Genera el PDF del libro del año que se muestra y se lo pasa a [accion]. */
    private fun conLibroDelAnio(accion: (File) -> Unit) {
        // The year is read at tap time, so moving to another month afterwards does not change
        // which year is built.
        val anio = mesActual.get(Calendar.YEAR)
        lifecycleScope.launch {
            // clear() sets the time fields to zero, so the range runs from January 1 00:00 to
            // December 31 23:59:59.999 of that year.
            val desde = Calendar.getInstance().apply { clear(); set(anio, Calendar.JANUARY, 1) }.timeInMillis
            val hasta = Calendar.getInstance().apply { clear(); set(anio + 1, Calendar.JANUARY, 1) }.timeInMillis - 1
            val contribuyente = db.contribuyenteDao().obtener() ?: Contribuyente()
            val movimientos = db.movimientoDao().obtenerEntreFechas(desde, hasta)
            val tributos = db.tributoPagadoDao().obtenerDelAnio(anio)
            val deducibles = db.gastoDeducibleDao().obtenerDelAnio(anio)
            // Only PDF generation runs on the IO dispatcher. If it fails, a toast is shown and
            // accion is not called.
            val archivo = try {
                withContext(Dispatchers.IO) {
                    LibroGenerador.generar(this@LibroActivity, contribuyente, anio, movimientos, tributos, deducibles)
                }
            } catch (e: Exception) {
                Toast.makeText(this@LibroActivity, "No se pudo generar el PDF del libro", Toast.LENGTH_SHORT).show()
                return@launch
            }
            accion(archivo)
        }
    }

    /** Pide al launcher un acceso directo que abre el Libro en un gasto nuevo. */
    private fun fijarAccesoGasto() {
        // Checks first so launchers that cannot pin shortcuts get a message instead of a silent
        // no-op.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            Toast.makeText(this, "Tu pantalla de inicio no permite fijar accesos directos", Toast.LENGTH_LONG).show()
            return
        }
        // Shortcut intents must carry an action. The extra makes onCreate open a new expense
        // dialog.
        val abrirGasto = Intent(this, LibroActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra(EXTRA_NUEVO_GASTO, true)
        }
        // A fixed id, so each pin request uses the same shortcut identity.
        val acceso = ShortcutInfoCompat.Builder(this, "nuevo_gasto")
            .setShortLabel("Nuevo gasto")
            .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
            .setIntent(abrirGasto)
            .build()
        // No callback is passed, so the app is not told whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(this, acceso, null)
    }

    companion object {
        /** Extra del acceso directo: abrir directamente el diálogo de un gasto nuevo. */
        const val EXTRA_NUEVO_GASTO = "nuevo_gasto"
    }
}
