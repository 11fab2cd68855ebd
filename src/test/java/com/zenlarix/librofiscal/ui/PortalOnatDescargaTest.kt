/*
 * Serves files from a local HTTP server and passes its URLs to the download listener of
 * PortalOnatActivity's WebView, as a page download would. The /vector context records the Cookie
 * header it receives and answers with a PDF built by VectorFiscalActivityTest.pdfConLineas. The
 * /falta context answers 404 with no body. The server starts after Pruebas.reiniciar in antes and
 * stops in despues. Results are checked through the toast text, the saved file and the vector
 * fiscal rows in the database.
 */
package com.zenlarix.librofiscal.ui

import android.webkit.CookieManager
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.Pruebas.esperarHasta
import com.zenlarix.librofiscal.R
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Las descargas del Portal ONAT (WebView) con la sesión, importadas como vector fiscal. */
@RunWith(RobolectricTestRunner::class)
class PortalOnatDescargaTest {

    /**
     * Built lazily, on the first request to /vector.
     */
    private val pdf by lazy { VectorFiscalActivityTest.pdfConLineas(VectorFiscalActivityTest.LINEAS_VECTOR) }
    @Volatile private var cookieRecibida: String? = null
    private val servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/vector") { intercambio ->
            cookieRecibida = intercambio.requestHeaders.getFirst("Cookie")
            // The content length is the exact PDF size, given before the body is written.
            intercambio.sendResponseHeaders(200, pdf.size.toLong())
            intercambio.responseBody.use { it.write(pdf) }
        }
        createContext("/falta") { intercambio ->
            intercambio.sendResponseHeaders(404, -1)
            intercambio.close()
        }
    }
    /**
     * The bound port is only known at run time, so the base URL is built from the server's
     * address.
     */
    private val base get() = "http://127.0.0.1:${servidor.address.port}"

    @Before
    fun antes() {
        Pruebas.reiniciar()
        servidor.start()
    }

    @After
    fun despues() = servidor.stop(0)

    private fun descargar(url: String) {
        val portal = Robolectric.buildActivity(PortalOnatActivity::class.java).setup().get()
        val webView = portal.requireViewById<WebView>(R.id.webView)
        // Calls the download listener directly, as the WebView would for a file link. The filename
        // in the content-disposition header is the name the file is saved under.
        shadowOf(webView).downloadListener.onDownloadStart(
            url, "Mozilla/5.0", "attachment; filename=\"vector_2025.pdf\"", "application/pdf", 0L
        )
    }

    @Test
    fun elPdfDescargadoConLaSesionSeImportaComoVector() {
        // The cookie is set for the server's own URL; cookieRecibida then proves the download sent
        // it.
        CookieManager.getInstance().setCookie("$base/vector", "JSESSIONID=abc123")
        descargar("$base/vector?id=7")
        esperarHasta(20_000) { ShadowToast.getTextOfLatestToast()?.startsWith("¡Vector fiscal importado solo! 2") == true }

        assertEquals("JSESSIONID=abc123", cookieRecibida)
        // Saved under filesDir/vectores with the header's filename, byte for byte equal to what
        // was served.
        val archivo = File(File(Pruebas.app.filesDir, "vectores"), "vector_2025.pdf")
        assertArrayEquals(pdf, archivo.readBytes())
        val vector = runBlocking { Pruebas.db.vectorFiscalDao().observarTodos().first() }.single()
        assertTrue(vector.esReal)
        assertEquals(archivo.absolutePath, vector.rutaArchivoPdf)
        val filas = runBlocking { Pruebas.db.vectorFiscalDao().observarFilas(vector.id).first() }
        // The amounts of the two rows read from the PDF, in order.
        assertEquals(listOf(1500.0, 250.5), filas.map { it.importe })
        // Sin contribuyente en la app, se completa con los datos del PDF
        assertEquals("85010112345", runBlocking { Pruebas.db.contribuyenteDao().obtener() }?.nit)
    }

    @Test
    fun unaRespuesta404AvisaQueNoSePudoDescargar() {
        descargar("$base/falta.pdf")
        esperarHasta(10_000) { ShadowToast.getTextOfLatestToast()?.startsWith("No se pudo descargar") == true }
        // A failed download stores no vector.
        assertEquals(0, runBlocking { Pruebas.db.vectorFiscalDao().observarTodos().first() }.size)
    }
}
