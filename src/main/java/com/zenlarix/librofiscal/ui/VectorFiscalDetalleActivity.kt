/*
 * Shows one saved fiscal vector and its rows, picked by the id in the launching intent, and lets
 * the user mark rows as paid, open or share the stored PDF, and prepare a Transfermóvil payment
 * for a row. onCreate wires the row adapter and buttons, then starts two lifecycle-scoped
 * collectors: one over every saved vector, which is handed this id, and one over this vector's
 * rows. Both pass each emission to a closure object that holds this activity. The payment dialog
 * and the PDF buttons read vectorActual and do nothing useful while it is null.
 */
package com.zenlarix.librofiscal.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityVectorFiscalDetalleBinding
import com.zenlarix.librofiscal.databinding.DialogPagoTransfermovilBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.VectorFiscalFila
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.vectorfiscal.PdfAccionesUtil
import kotlinx.coroutines.launch
import java.io.File
import java.text.NumberFormat
import java.util.Locale

class VectorFiscalDetalleActivity : TemaActivity() {

    internal lateinit var binding: ActivityVectorFiscalDetalleBinding
    internal val db by lazy { LibroFiscalDatabase.obtener(this) }
    /**
     * Always renders exactly two fraction digits, so an importe of 1234.5 shows as 1234 and 50
     * hundredths under the es-CU grouping rules.
     */
    internal val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Stays null until a vector is assigned here, so until then payment taps are ignored and the
     * PDF buttons only show the toast.
     */
    internal var vectorActual: VectorFiscalGuardado? = null
    internal lateinit var adaptador: VectorFiscalFilaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVectorFiscalDetalleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // -1 means the extra is missing. Finishing here returns before the adapter is built and
        // before any observer starts.
        val vectorId = intent.getLongExtra(EXTRA_VECTOR_ID, -1L)
        if (vectorId == -1L) {
            finish()
            return
        }

        // The adapter starts with no rows. Toggling a row's check writes its paid flag through the
        // DAO in a coroutine, and tapping a row opens the payment dialog.
        adaptador = VectorFiscalFilaAdapter(
            emptyList(),
            { fila, marcado ->
                lifecycleScope.launch { db.vectorFiscalDao().marcarPagado(fila.id, marcado) }
            },
            { fila -> mostrarDialogoPago(fila) },
        )
        binding.listaFilas.layoutManager = LinearLayoutManager(this)
        binding.listaFilas.adapter = adaptador

        binding.btnVerPdf.setOnClickListener {
            conPdfDisponible { PdfAccionesUtil.abrir(this, it) }
        }
        binding.btnCompartirPdf.setOnClickListener {
            conPdfDisponible { PdfAccionesUtil.compartir(this, it) }
        }

        // Observa los vectores guardados para seguir el que tiene este id
        lifecycleScope.launch {
            db.vectorFiscalDao().observarTodos()
                .collect(VectorFiscalDetalleActivityMostrarVectorClosure(this@VectorFiscalDetalleActivity, vectorId))
        }

        // Observa las filas de este vector
        lifecycleScope.launch {
            db.vectorFiscalDao().observarFilas(vectorId)
                .collect(VectorFiscalDetalleActivityMostrarFilasClosure(this@VectorFiscalDetalleActivity))
        }
    }

    private fun mostrarDialogoPago(fila: VectorFiscalFila) {
        // Returns without a dialog when the vector has not arrived yet.
        val vector = vectorActual ?: return
        val dialogoBinding = DialogPagoTransfermovilBinding.inflate(LayoutInflater.from(this))

        // Only the on-screen text gets the placeholder. The copy buttons below copy the raw value,
        // even when it is blank.
        dialogoBinding.txtDialogRc05.text = vector.codigoRC05.ifBlank { "(no disponible)" }
        dialogoBinding.txtDialogCodigo.text = fila.codigoBarrasRC04ASeguro()
        dialogoBinding.txtDialogImporte.text = "${formatoCup.format(fila.importe)} CUP"

        dialogoBinding.btnCopiarRc05.setOnClickListener { copiar("RC-05", vector.codigoRC05) }
        dialogoBinding.btnCopiarCodigo.setOnClickListener { copiar("Código", fila.codigoBarrasRC04A) }
        dialogoBinding.btnCopiarImporte.setOnClickListener { copiar("Importe", fila.importe.toString()) }

        // This single check sets the warning text, the button label and whether the button is
        // enabled.
        val instalado = estaInstalado(PAQUETE_TRANSFERMOVIL)
        dialogoBinding.txtDialogAviso.text = if (instalado) {
            "Al tocar \"Abrir Transfermóvil\" se copia el código automáticamente. Dentro, entra a Pagos > Pago mediante vector fiscal (RC-04) y pega los datos."
        } else {
            "No se detectó Transfermóvil instalado en este teléfono. Cópialos igual e instálalo desde su fuente oficial para completar el pago."
        }
        dialogoBinding.btnAbrirTransfermovil.text =
            if (instalado) "Abrir Transfermóvil" else "Transfermóvil no está instalado"
        dialogoBinding.btnAbrirTransfermovil.isEnabled = instalado

        val dialogo = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(dialogoBinding.root)
            .setNegativeButton("Cerrar", null)
            .create()

        // The code is copied silently before launching, so it is already on the clipboard when
        // Transfermóvil opens. The dialog is then dismissed.
        dialogoBinding.btnAbrirTransfermovil.setOnClickListener {
            copiar("Código", fila.codigoBarrasRC04A, silencioso = true)
            abrirTransfermovil()
            dialogo.dismiss()
        }
        dialogo.show()
    }

    /**
     * Puts the text on the primary clip with the label. A toast names the label unless silencioso
     * is true.
     */
    private fun copiar(etiqueta: String, texto: String, silencioso: Boolean = false) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(etiqueta, texto))
        if (!silencioso) Toast.makeText(this, "$etiqueta copiado", Toast.LENGTH_SHORT).show()
    }

    private fun abrirTransfermovil() {
        // A null launch intent means the package cannot be launched, so the user gets a toast
        // instead.
        val intent = packageManager.getLaunchIntentForPackage(PAQUETE_TRANSFERMOVIL)
        if (intent != null) startActivity(intent)
        else Toast.makeText(this, "Transfermóvil no está instalado", Toast.LENGTH_LONG).show()
    }

    /**
     * Runs the action only when the current vector has a non-blank PDF path and the file exists. A
     * null vector, a blank path or a missing file all lead to the same toast.
     */
    private fun conPdfDisponible(accion: (File) -> Unit) {
        val ruta = vectorActual?.rutaArchivoPdf
        if (ruta.isNullOrBlank() || !File(ruta).exists()) {
            Toast.makeText(this, "No hay un PDF guardado para este vector fiscal", Toast.LENGTH_SHORT).show()
            return
        }
        accion(File(ruta))
    }

    /**
     * Any package that getPackageInfo cannot resolve counts as not installed.
     */
    private fun estaInstalado(paquete: String): Boolean = try {
        packageManager.getPackageInfo(paquete, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        const val EXTRA_VECTOR_ID = "vector_id"
        private const val PAQUETE_TRANSFERMOVIL = "cu.etecsa.cubacel.tr.tm"
    }
}

/**
 * Only for display: a blank code shows the placeholder text.
 */
internal fun VectorFiscalFila.codigoBarrasRC04ASeguro(): String = codigoBarrasRC04A.ifBlank { "(no disponible)" }
