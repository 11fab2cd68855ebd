/*
 * Shows a license purchase screen built from intent extras, lets the user pick an SMS screenshot
 * and submit a payment proof, and lets them check again later whether payment was approved.
 * onCreate builds an EstadoLicencia from the extras and passes it to pintarEstado, which stores it
 * in estadoActual so the copy buttons read the values currently on screen. Sending and re-checking
 * each run their work on Dispatchers.IO inside lifecycleScope, disable their button while running,
 * and update licenciaAviso back on the main thread. A "pagado" status, whether it comes from the
 * extras or from a re-check, closes the activity with RESULT_OK.
 */
package com.zenlarix.librofiscal.licencia

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenlarix.librofiscal.databinding.ActivityLicenciaBinding
import com.zenlarix.librofiscal.tema.TemaActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Pantalla de compra de licencia anual. El usuario manda su propio comprobante (ID de
// transacción + teléfono desde el que pagó + captura del SMS) y puede volver a verificar
// más tarde si el pago ya fue aprobado.
class LicenciaActivity : TemaActivity() {

    private lateinit var binding: ActivityLicenciaBinding
    /**
     * Set only by pintarEstado; while it is null the copy buttons pass null and copy nothing.
     */
    private var estadoActual: EstadoLicencia? = null
    /**
     * Holds the picked screenshot until a successful send clears it; enviarComprobante refuses to
     * send while it is null.
     */
    private var capturaUri: Uri? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; a cancelled picker delivers null and keeps the previous choice.
     */
    private val elegirCapturaLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            capturaUri = uri
            mostrarPreview(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLicenciaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to "vencido", zero days, a zero price and blank payment
        // details; a blank card makes pintarEstado hide the payment rows.
        val estado = EstadoLicencia(
            status = intent.getStringExtra(EXTRA_STATUS) ?: "vencido",
            diasRestantes = intent.getIntExtra(EXTRA_DIAS, 0),
            precioAnualCup = intent.getDoubleExtra(EXTRA_PRECIO, 0.0),
            tarjetaDestino = intent.getStringExtra(EXTRA_TARJETA) ?: "",
            titularTarjeta = intent.getStringExtra(EXTRA_TITULAR) ?: "",
            telefonoDestino = intent.getStringExtra(EXTRA_TELEFONO) ?: "",
        )
        pintarEstado(estado)

        binding.botonElegirCaptura.setOnClickListener { elegirCapturaLauncher.launch("image/*") }
        binding.botonEnviarComprobante.setOnClickListener { enviarComprobante() }
        binding.botonVerificarDeNuevo.setOnClickListener { verificarDeNuevo() }

        binding.botonCopiarTarjeta.setOnClickListener { copiarAlPortapapeles(estadoActual?.tarjetaDestino) }
        binding.botonCopiarTitular.setOnClickListener { copiarAlPortapapeles(estadoActual?.titularTarjeta) }
        binding.botonCopiarTelefono.setOnClickListener { copiarAlPortapapeles(estadoActual?.telefonoDestino) }
    }

    /**
     * Null or blank values return silently without touching the clipboard or showing a toast.
     */
    private fun copiarAlPortapapeles(valor: String?) {
        if (valor.isNullOrBlank()) return
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("dato de pago", valor))
        Toast.makeText(this, "Copiado", Toast.LENGTH_SHORT).show()
    }

    private fun pintarEstado(estado: EstadoLicencia) {
        estadoActual = estado
        // Any status other than "prueba", including unknown ones, gets the expired-trial title and
        // subtitle.
        binding.licenciaTitulo.text = if (estado.status == "prueba") {
            "Comprar licencia anual"
        } else {
            "Tu prueba gratis ya terminó"
        }
        binding.licenciaSubtitulo.text = if (estado.status == "prueba") {
            "Te quedan ${estado.diasRestantes} día(s) de prueba gratis - puedes activar tu licencia ahora si prefieres no esperar."
        } else {
            "Para seguir usando LibroFiscal, activa tu licencia anual."
        }

        val sinPagoConfigurado = estado.tarjetaDestino.isBlank()
        binding.licenciaDatosPago.text = if (sinPagoConfigurado) {
            "Todavía no hay una tarjeta configurada para recibir el pago - vuelve a intentar más tarde."
        } else {
            // Whole prices print without decimals, so 1500.0 shows as "1500", while 1499.5 changes
            // in the round trip through Long and shows as "1499.50". Locale.US keeps the decimal
            // separator a dot.
            val precioTexto = if (estado.precioAnualCup == estado.precioAnualCup.toLong().toDouble()) {
                estado.precioAnualCup.toLong().toString()
            } else {
                String.format(Locale.US, "%.2f", estado.precioAnualCup)
            }
            "Transfiere $precioTexto CUP por año, SOLO por Transfermóvil (no se acepta EnZona), a estos datos:"
        }

        binding.filaTarjeta.visibility = if (sinPagoConfigurado) View.GONE else View.VISIBLE
        binding.filaTitular.visibility = if (sinPagoConfigurado) View.GONE else View.VISIBLE
        // The phone row also hides when only the phone is blank, whereas the card and holder rows
        // depend only on the card.
        binding.filaTelefono.visibility = if (sinPagoConfigurado || estado.telefonoDestino.isBlank()) View.GONE else View.VISIBLE

        // These texts are set even while their rows are hidden, so a later repaint only has to
        // change visibility.
        binding.licenciaTarjeta.text = "Tarjeta: ${estado.tarjetaDestino}"
        binding.licenciaTitular.text = "Titular: ${estado.titularTarjeta}"
        binding.licenciaTelefono.text = "Usuario/teléfono: ${estado.telefonoDestino}"

        // Runs after the views are filled, so the screen closes right away when it is opened or
        // refreshed with a paid status.
        if (estado.status == "pagado") {
            // La licencia ya está pagada: no hay nada que comprar.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The preview is made visible before decoding, so if the stream cannot be opened or decoded
     * the uri is still kept and only the image may be missing.
     */
    private fun mostrarPreview(uri: Uri) {
        binding.capturaPreview.visibility = View.VISIBLE
        try {
            contentResolver.openInputStream(uri)?.use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                binding.capturaPreview.setImageBitmap(bitmap)
            }
        } catch (_: Exception) {
            // Si no se puede previsualizar la imagen, al menos ya queda guardada la uri para subirla.
        }
    }

    private fun enviarComprobante() {
        val transaccionId = binding.referenciaEditText.text.toString().trim()
        val telefonoRemitente = binding.telefonoEditText.text.toString().trim()
        val uri = capturaUri
        // The checks run in order and stop at the first failure, so only one hint shows at a time.
        // The ID is only checked for being non-empty, and the phone needs at least 8 characters
        // after trimming.
        if (transaccionId.isEmpty()) {
            binding.licenciaAviso.text = "Escribe el ID de transacción de 13 caracteres que te da Transfermóvil."
            return
        }
        if (telefonoRemitente.length < 8) {
            binding.licenciaAviso.text = "Escribe el número de teléfono desde el que pagaste."
            return
        }
        if (uri == null) {
            binding.licenciaAviso.text = "Elige una captura del SMS de confirmación primero."
            return
        }

        // Disabling the button blocks a second submission while the send runs.
        binding.botonEnviarComprobante.isEnabled = false
        binding.licenciaAviso.text = "Enviando..."
        lifecycleScope.launch {
            // The background block returns an error message on failure and null on success; the
            // result is applied on the main thread once withContext returns.
            val error = withContext(
                Dispatchers.IO,
                LicenciaActivityEnviarComprobanteErrorClosure1x1(this@LicenciaActivity, transaccionId, telefonoRemitente, uri)
            )
            // Re-enabled first so a failed send can be retried; on success it is disabled again
            // below.
            binding.botonEnviarComprobante.isEnabled = true
            binding.licenciaAviso.text = if (error == null) {
                "Listo. Tu comprobante quedó en revisión - te avisamos apenas se apruebe. Puedes cerrar la app y volver a intentar más tarde con el botón de abajo."
            } else {
                error
            }
            // After success the form is cleared and both the picker and send buttons stay
            // disabled, so this screen instance cannot send a second proof; only the re-check
            // button stays active.
            if (error == null) {
                binding.referenciaEditText.text.clear()
                binding.telefonoEditText.text.clear()
                binding.botonElegirCaptura.isEnabled = false
                binding.botonEnviarComprobante.isEnabled = false
                capturaUri = null
            }
        }
    }

    private fun verificarDeNuevo() {
        binding.botonVerificarDeNuevo.isEnabled = false
        binding.licenciaAviso.text = "Verificando..."
        lifecycleScope.launch {
            val estado = withContext(
                Dispatchers.IO,
                LicenciaActivityVerificarDeNuevoEstadoClosure1x1(this@LicenciaActivity)
            )
            binding.botonVerificarDeNuevo.isEnabled = true
            // A null result is treated like an unpaid status: the button comes back and the
            // not-yet-approved message shows.
            if (estado == null) {
                binding.licenciaAviso.text = "Todavía no se aprobó tu pago. Si acabas de mandarlo, dale un poco más de tiempo."
                return@launch
            }
            if (estado.status == "pagado") {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Repaints with the fresh price, card details and days before showing the message;
                // pintarEstado replaces estadoActual, so the copy buttons use the new values.
                pintarEstado(estado)
                binding.licenciaAviso.text = "Todavía no se aprobó tu pago. Si acabas de mandarlo, dale un poco más de tiempo."
            }
        }
    }

    /**
     * Extra keys that callers must use for the values read in onCreate.
     */
    companion object {
        const val EXTRA_STATUS = "status"
        const val EXTRA_DIAS = "dias"
        const val EXTRA_PRECIO = "precio"
        const val EXTRA_TARJETA = "tarjeta"
        const val EXTRA_TITULAR = "titular"
        const val EXTRA_TELEFONO = "telefono"
    }
}
