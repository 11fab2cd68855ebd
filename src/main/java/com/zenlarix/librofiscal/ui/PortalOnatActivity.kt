package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.zenlarix.librofiscal.databinding.ActivityPortalOnatBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.VectorFiscalFila
import com.zenlarix.librofiscal.db.VectorFiscalGuardado
import com.zenlarix.librofiscal.motor.TablaDpaCuba
import com.zenlarix.librofiscal.pin.BloqueoPin
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.vectorfiscal.DescargadorPdf
import com.zenlarix.librofiscal.vectorfiscal.VectorFiscalParser
import com.zenlarix.librofiscal.vectorfiscal.VectorFiscalPdfLector
import java.io.File
import kotlinx.coroutines.launch

/**
 * Portal ONAT integrado en la app: un WebView para www.onat.gob.cu.
 *
 * Las cookies de la sesión se conservan (CookieManager del WebView) para no pedir
 * autenticación en cada visita. El botón "Cerrar sesión" pulsa el cierre explícito de la
 * página si lo encuentra; si no, borra todas las cookies del WebView.
 */
class PortalOnatActivity : TemaActivity() {

    private lateinit var binding: ActivityPortalOnatBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortalOnatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { manejarAtras() }
        binding.btnRecargar.setOnClickListener { binding.webView.reload() }
        binding.btnCerrarSesion.setOnClickListener { cerrarSesionOnat() }

        configurarWebView()
        binding.webView.loadUrl(URL_INICIAL)

        // El botón físico "atrás" navega atrás en el historial del portal antes de cerrar
        // la pantalla.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = manejarAtras()
        })
    }

    /**
     * Cierra la sesión abierta en el Portal ONAT. Primero intenta un cierre "oficial":
     * buscar un enlace/botón cuyo texto visible sea "Cerrar sesión" (o equivalente) en la
     * página actual y pulsarlo. Si no se encuentra, recurre a borrar las cookies.
     */
    private fun cerrarSesionOnat() {
        val script = """
            (function() {
                var elementos = document.querySelectorAll('a, button, input[type=button], input[type=submit]');
                for (var i = 0; i < elementos.length; i++) {
                    var texto = ((elementos[i].innerText || elementos[i].value || '') + '').toLowerCase();
                    if (texto.indexOf('cerrar sesi') >= 0 || texto.indexOf('salir') >= 0 || texto.indexOf('logout') >= 0 || texto.indexOf('log out') >= 0) {
                        elementos[i].click();
                        return true;
                    }
                }
                return false;
            })();
        """.trimIndent()
        binding.webView.evaluateJavascript(script) { resultado ->
            if (resultado == "true") {
                Toast.makeText(this, "Cerrando tu sesión en el Portal ONAT…", Toast.LENGTH_SHORT).show()
            } else {
                limpiarCookiesOnat()
            }
        }
    }

    /**
     * Plan B del cierre de sesión: no hay un enlace de "cerrar sesión" accesible en la
     * página actual, así que se borran todas las cookies del WebView y se recarga la
     * página de inicio.
     */
    private fun limpiarCookiesOnat() {
        val cookieManager = CookieManager.getInstance()
        // The flush and the reload run inside the callback, after the cookies are actually gone,
        // so the home page loads without the old session.
        cookieManager.removeAllCookies { _ ->
            cookieManager.flush()
            Toast.makeText(this, "Se cerró tu sesión de este teléfono - ya puedes entrar desde otro lugar", Toast.LENGTH_LONG).show()
            binding.webView.loadUrl(URL_INICIAL)
        }
    }

    private fun manejarAtras() {
        // When there is no portal history left, back closes the screen.
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    private fun configurarWebView() {
        val webView = binding.webView
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        // Se aceptan las cookies del portal, pero no las de terceros.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false)

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                val host = url.host ?: ""
                // Any host whose name ends in "onat.gob.cu" stays inside. A URL with no host
                // becomes "" and goes to the external browser.
                return if (host.endsWith("onat.gob.cu")) {
                    // Portal ONAT u otro servicio del mismo dominio: se queda dentro del WebView.
                    false
                } else {
                    // Cualquier otro enlace se abre fuera con el navegador del sistema.
                    try {
                        // The temporary external-exit permit is granted before leaving the app. If
                        // no activity can open the link, it is consumed again so it does not stay
                        // open for a later exit.
                        BloqueoPin.permitirSalidaExternaTemporal()
                        startActivity(Intent(Intent.ACTION_VIEW, url))
                    } catch (e: Exception) {
                        BloqueoPin.consumirPermisoSalidaExterna()
                        Toast.makeText(this@PortalOnatActivity, "No hay una aplicación para abrir ese enlace", Toast.LENGTH_SHORT).show()
                    }
                    // Returning true tells the WebView the URL was handled here, so it never loads
                    // it itself, whether or not the external open worked.
                    true
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                binding.barraProgreso.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.barraProgreso.visibility = View.VISIBLE
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.barraProgreso.progress = newProgress
            }

            // El título de la página se muestra en la barra superior en vez de un título fijo.
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!title.isNullOrBlank()) binding.txtTitulo.text = title
            }
        }

        // Cada descarga del portal pasa por aquí: los PDF se descargan y se intenta
        // importarlos como vector fiscal.
        webView.setDownloadListener { url, _, contentDisposition, mimetype, _ ->
            manejarDescarga(url, contentDisposition, mimetype)
        }
    }

    private fun manejarDescarga(url: String, contentDisposition: String?, mimetype: String?) {
        // A URL counts as a PDF if ".pdf" appears anywhere in it, query string included, even when
        // the MIME type says otherwise.
        val esPdf = mimetype?.contains("pdf", ignoreCase = true) == true ||
            url.contains(".pdf", ignoreCase = true)
        if (!esPdf) {
            Toast.makeText(this, "Ese tipo de archivo no se puede guardar todavía desde acá", Toast.LENGTH_LONG).show()
            return
        }
        val nombreArchivo = extraerNombreArchivo(contentDisposition, url)
        // The download runs outside the WebView, so the portal's cookies for that URL are passed
        // along to keep the session. This is null when no cookies exist.
        val cookies = CookieManager.getInstance().getCookie(url)
        Toast.makeText(this, "Descargando…", Toast.LENGTH_SHORT).show()
        // lifecycleScope cancels this coroutine if the activity is destroyed mid-download.
        lifecycleScope.launch {
            try {
                val archivo = DescargadorPdf.descargar(this@PortalOnatActivity, url, cookies, nombreArchivo)
                intentarImportarComoVectorFiscal(archivo)
            } catch (e: Exception) {
                Toast.makeText(this@PortalOnatActivity, "No se pudo descargar: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun extraerNombreArchivo(contentDisposition: String?, url: String): String {
        contentDisposition?.let {
            // For example, `attachment; filename="vector.pdf"` gives `vector.pdf`. Without quotes,
            // the name ends at the first ';'.
            val match = Regex("filename=\"?([^\";]+)\"?").find(it)
            match?.groupValues?.get(1)?.let { nombre -> return nombre }
        }
        val ultimoSegmento = url.substringAfterLast('/').substringBefore('?')
        return ultimoSegmento.ifBlank { "documento_onat.pdf" }
    }

    /**
     * Después de descargar, intenta leer el PDF como un vector fiscal del ONAT y guardar sus
     * obligaciones; si todavía no se conoce el contribuyente en la app, lo autocompleta con
     * los datos del PDF. Si el PDF no contiene obligaciones reconocibles, solo avisa de la
     * descarga.
     */
    private suspend fun intentarImportarComoVectorFiscal(archivo: File) {
        val texto = try {
            // PDFBox needs its resource loader initialised before any text can be read. A failure
            // here still leaves the downloaded file on disk.
            PDFBoxResourceLoader.init(applicationContext)
            VectorFiscalPdfLector.leerTexto(archivo)
        } catch (e: Exception) {
            Toast.makeText(this, "Descargado (${archivo.name}), pero no se pudo leer su contenido", Toast.LENGTH_LONG).show()
            return
        }
        val parseo = VectorFiscalParser.parsear(texto)
        // With no recognised obligations, nothing is stored and the PDF is treated as a plain
        // download.
        if (parseo.filas.isEmpty()) {
            Toast.makeText(this, "Descargado: ${archivo.name}", Toast.LENGTH_LONG).show()
            return
        }

        val vectorDao = db.vectorFiscalDao()
        val cabecera = VectorFiscalGuardado(
            0L,
            System.currentTimeMillis(),
            parseo.anio,
            parseo.nit,
            parseo.nombre,
            parseo.codigoRC05,
            true,
            archivo.absolutePath
        )
        // The header is saved first because every row refers to the id returned here.
        val vectorFiscalId = vectorDao.guardarCabecera(cabecera)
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

        val contribuyenteDao = db.contribuyenteDao()
        val registroActual = contribuyenteDao.obtener()
        // Solo se completa el contribuyente si aún no hay uno con NIT en la app.
        if (registroActual == null || registroActual.nit.isBlank()) {
            val ubicacionDpa = TablaDpaCuba.buscarPorCodigo(parseo.dpaMunicipio)
            // Each field takes the PDF value when it is not blank, otherwise keeps the stored one,
            // otherwise "". Province and municipality come from the DPA table; if the code is not
            // found there, the stored names are kept.
            val contribuyente = (registroActual ?: Contribuyente()).copy(
                nombreCompleto = if (parseo.nombre.isNotBlank()) parseo.nombre else registroActual?.nombreCompleto ?: "",
                nit = if (parseo.nit.isNotBlank()) parseo.nit else registroActual?.nit ?: "",
                codigoRC05 = if (parseo.codigoRC05.isNotBlank()) parseo.codigoRC05 else registroActual?.codigoRC05 ?: "",
                municipio = ubicacionDpa?.second?.nombre
                    ?: if (registroActual != null) registroActual.municipio else "",
                provincia = ubicacionDpa?.first?.nombre
                    ?: if (registroActual != null) registroActual.provincia else "",
                dpaMunicipio = if (parseo.dpaMunicipio.isNotBlank()) parseo.dpaMunicipio else registroActual?.dpaMunicipio ?: ""
            )
            contribuyenteDao.guardar(contribuyente)
        }

        Toast.makeText(
            this,
            "¡Vector fiscal importado solo! ${parseo.filas.size} obligaciones guardadas en la sección Vector fiscal",
            Toast.LENGTH_LONG
        ).show()
    }

    companion object {
        private const val URL_INICIAL = "https://www.onat.gob.cu"
    }
}
