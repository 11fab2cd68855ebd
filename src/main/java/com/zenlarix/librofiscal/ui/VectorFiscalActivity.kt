/*
 * Lists saved tax vectors and adds new ones in two ways. One imports a PDF the user picks, reads
 * its text, parses the obligations and stores a private copy of the file. The other builds a form
 * for the current month from the ledger's income. Both save a header first, then attach rows that
 * point to the id the header insert returns, and mark it true for imports and false for generated
 * forms. The list updates from a DAO flow collected for the whole life of the activity, so new
 * vectors appear without a manual reload.
 */
package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.zenlarix.librofiscal.databinding.ActivityVectorFiscalBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.VectorFiscalFila
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import com.zenlarix.librofiscal.motor.MotorFiscal
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.vectorfiscal.VectorFiscalGenerador
import com.zenlarix.librofiscal.vectorfiscal.VectorFiscalParser
import com.zenlarix.librofiscal.vectorfiscal.VectorFiscalPdfLector
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Vectores fiscales guardados: importa el PDF real de la ONAT o genera el formulario
 * propio del mes con los datos del libro.
 */
class VectorFiscalActivity : TemaActivity() {

    internal lateinit var binding: ActivityVectorFiscalBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }
    internal lateinit var adaptador: VectorFiscalAdapter

    /**
     * A cancelled picker returns a null Uri, so nothing is imported.
     */
    private val elegirPdfLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) importarVectorReal(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVectorFiscalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // Tapping a vector opens its detail screen, passing only the stored id.
        adaptador = VectorFiscalAdapter(emptyList()) { vector ->
            startActivity(
                Intent(this, VectorFiscalDetalleActivity::class.java).apply {
                    putExtra(VectorFiscalDetalleActivity.EXTRA_VECTOR_ID, vector.id)
                }
            )
        }
        binding.listaVectores.layoutManager = LinearLayoutManager(this)
        binding.listaVectores.adapter = adaptador

        // The document picker is restricted to the PDF MIME type.
        binding.btnImportarReal.setOnClickListener { elegirPdfLauncher.launch(arrayOf("application/pdf")) }
        binding.btnGenerarFormulario.setOnClickListener { generarFormularioPropio() }

        // Called once in onCreate, because the flow keeps delivering updates by itself.
        cargarLista()
    }

    private fun cargarLista() {
        lifecycleScope.launch {
            // Every list the DAO emits goes to the closure built with this activity. Collection
            // stops when lifecycleScope is cancelled.
            db.vectorFiscalDao().observarTodos()
                .collect(VectorFiscalActivityCargarListaClosure(this@VectorFiscalActivity))
        }
    }

    /** Lee el PDF elegido, y si trae obligaciones guarda una copia, la cabecera y sus filas. */
    private fun importarVectorReal(uri: Uri) {
        lifecycleScope.launch {
            val texto = try {
                withContext(Dispatchers.IO) {
                    // The PDFBox resource loader is initialized before any text is read. Reading
                    // happens off the main thread.
                    PDFBoxResourceLoader.init(applicationContext)
                    VectorFiscalPdfLector.leerTexto(contentResolver, uri)
                }
            } catch (e: Exception) {
                Toast.makeText(this@VectorFiscalActivity, "No se pudo leer ese PDF", Toast.LENGTH_LONG).show()
                return@launch
            }
            // Parsing runs on the calling coroutine's thread after the text is in memory.
            val parseo = VectorFiscalParser.parsear(texto)
            // A PDF with no recognized rows is rejected before any copy or database write.
            if (parseo.filas.isEmpty()) {
                Toast.makeText(
                    this@VectorFiscalActivity,
                    "Ese PDF no tiene obligaciones de un vector fiscal; no se guardó nada",
                    Toast.LENGTH_LONG
                ).show()
                return@launch
            }

            // Copia del PDF en los archivos de la app, para verlo o compartirlo luego.
            val copia = withContext(Dispatchers.IO) {
                // Copies go to the app's private vectores folder, with a timestamp in each file
                // name.
                val carpeta = File(filesDir, "vectores").apply { if (!exists()) mkdirs() }
                val archivo = File(carpeta, "vector_real_${System.currentTimeMillis()}.pdf")
                contentResolver.openInputStream(uri)?.use { entrada ->
                    FileOutputStream(archivo).use { salida -> entrada.copyTo(salida) }
                }
                archivo
            }

            val vectorDao = db.vectorFiscalDao()
            // The header is saved first because each row needs the id this insert returns.
            val vectorFiscalId = vectorDao.guardarCabecera(
                VectorFiscalGuardado(
                    0L,
                    System.currentTimeMillis(),
                    parseo.anio,
                    parseo.nit,
                    parseo.nombre,
                    parseo.codigoRC05,
                    true,
                    copia.absolutePath
                )
            )
            // Each parsed obligation becomes a stored row tied to the new header. Barcode, amount,
            // tax code, period text and due date are copied as parsed.
            vectorDao.guardarFilas(parseo.filas.map { fila ->
                VectorFiscalFila(
                    0L,
                    vectorFiscalId,
                    fila.codigoBarrasRC04A,
                    fila.importe,
                    fila.codigoTributo,
                    fila.periodoTexto,
                    fila.fechaLimiteMillis
                )
            })
            Toast.makeText(
                this@VectorFiscalActivity,
                "Vector fiscal importado: ${parseo.filas.size} obligaciones",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Formulario propio del mes en curso: impuesto sobre ventas o servicios y cuota mensual,
     * calculados sobre los ingresos del mes en el libro.
     */
    private fun generarFormularioPropio() {
        // Always uses the current month, whatever the user has viewed elsewhere.
        lifecycleScope.launch {
            val calendario = Calendar.getInstance()
            val anio = calendario.get(Calendar.YEAR)
            val mesTexto = SimpleDateFormat("MMMM", Locale("es", "ES")).format(calendario.time)
                .replaceFirstChar { it.uppercase() }
            val inicioMes = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Start of next month minus 1 ms. For example, a 30-day month ends on day 30 at
            // 23:59:59.999.
            val finMes = Calendar.getInstance().apply {
                timeInMillis = inicioMes
                add(Calendar.MONTH, 1)
                add(Calendar.MILLISECOND, -1)
            }.timeInMillis
            // Only income counts. Expenses do not enter either amount.
            val ingresosMes = db.movimientoDao().totalIngresos(inicioMes, finMes)

            // The sales amount is income times the suggested percentage, or 10 when there is none,
            // divided by 100. For example, 5,000 of income at 10 gives 500.
            val ventas = MotorFiscal.TipoTributo.VENTAS_SERVICIOS
            val periodo = "$mesTexto $anio"
            // Rows are built with header id 0 and an empty barcode. The real id is filled in after
            // the header is saved.
            val filas = listOf(
                VectorFiscalFila(0L, 0L, "", ingresosMes * (ventas.porcentajeSugerido ?: 10.0) / 100.0, ventas.codigo, periodo, null),
                VectorFiscalFila(0L, 0L, "", MotorFiscal.calcularCuotaMensual(ingresosMes), MotorFiscal.TipoTributo.CUOTA_MENSUAL.codigo, periodo, null)
            )
            // Without a stored taxpayer, a default Contribuyente is used for the PDF and the
            // header.
            val contribuyente = db.contribuyenteDao().obtener() ?: Contribuyente()
            val archivo = withContext(Dispatchers.IO) {
                // The PDF is written on the IO dispatcher, and its path is stored in the header.
                VectorFiscalGenerador.generar(this@VectorFiscalActivity, contribuyente, anio, mesTexto, filas)
            }

            val vectorDao = db.vectorFiscalDao()
            val vectorFiscalId = vectorDao.guardarCabecera(
                VectorFiscalGuardado(
                    0L,
                    System.currentTimeMillis(),
                    anio,
                    contribuyente.nit,
                    contribuyente.nombreCompleto,
                    contribuyente.codigoRC05,
                    false,
                    archivo.absolutePath
                )
            )
            // copy keeps each amount and period and only swaps in the new header id.
            vectorDao.guardarFilas(filas.map { it.copy(vectorFiscalId = vectorFiscalId) })
            Toast.makeText(this@VectorFiscalActivity, "Formulario propio de $periodo generado", Toast.LENGTH_SHORT).show()
        }
    }
}
