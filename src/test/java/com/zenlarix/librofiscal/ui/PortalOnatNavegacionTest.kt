/*
 * Checks PortalOnatActivity's WebView navigation without any network: the start URL, the back
 * button, link handling and the close-session button. Back is driven through the shadow history
 * and counted with goBackInvocations. Links are tested by calling the WebViewClient with
 * hand-built WebResourceRequest objects, and close-session by answering the callback of the
 * JavaScript it evaluates. An outside link must start ACTION_VIEW and leave an exit permission
 * that BloqueoPin.consumirPermisoSalidaExterna reports as true.
 */
package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.pin.BloqueoPin
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** La navegación del Portal ONAT (las descargas tienen su propia prueba). */
@RunWith(RobolectricTestRunner::class)
class PortalOnatNavegacionTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    /**
     * A main-frame GET with a gesture; only the URL differs between calls.
     */
    private fun pedido(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun cargaLaOnatAtrasNavegaAntesDeCerrarYLosEnlacesDeFueraSalenConPermiso() {
        val portal = Robolectric.buildActivity(PortalOnatActivity::class.java).setup().get()
        val web = portal.requireViewById<WebView>(R.id.webView)
        // Robolectric loads nothing, but lastLoadedUrl records the URL the activity gave the
        // WebView.
        assertEquals("https://www.onat.gob.cu", shadowOf(web).lastLoadedUrl)

        // Atrás retrocede en el portal mientras haya historial; luego cierra.
        shadowOf(web).pushEntryToHistory("https://www.onat.gob.cu")
        shadowOf(web).pushEntryToHistory("https://www.onat.gob.cu/servicios")
        // With two history entries, the first back press only calls goBack and the activity stays
        // open; the next back press finishes it.
        portal.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(portal.isFinishing)
        portal.onBackPressedDispatcher.onBackPressed()
        assertTrue(portal.isFinishing)

        // Un enlace del portal se queda dentro; uno de fuera va al sistema con el permiso de salida.
        val cliente = shadowOf(web).webViewClient
        // false keeps a portal.onat.gob.cu link inside the WebView; true means the app handled an
        // outside host itself.
        assertFalse(cliente.shouldOverrideUrlLoading(web, pedido("https://portal.onat.gob.cu/x")))
        assertTrue(cliente.shouldOverrideUrlLoading(web, pedido("https://www.mincin.gob.cu/")))
        val fuera = shadowOf(portal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, fuera.action)
        assertEquals("https://www.mincin.gob.cu/", fuera.dataString)
        // The outside link must have granted the exit permission.
        assertTrue(BloqueoPin.consumirPermisoSalidaExterna())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun cerrarSesionSeVeYSinEnlaceEnLaPaginaBorraLasCookies() {
        CookieManager.getInstance().setCookie("https://www.onat.gob.cu", "JSESSIONID=abc123")
        val portal = Robolectric.buildActivity(PortalOnatActivity::class.java).setup().get()
        // Draws the window at the configured screen size so the button's visible area can be
        // measured.
        Pruebas.dibujar(portal.window.decorView)
        val cerrar = portal.requireViewById<ViewGroup>(R.id.btnCerrarSesion)
        assertEquals("Cerrar sesión", (cerrar.getChildAt(0) as TextView).text.toString())
        val visible = Rect()
        // The button must have a visible area with non-zero height on a 360x640dp screen.
        assertTrue(cerrar.getGlobalVisibleRect(visible) && visible.height() > 0)

        // Pulsarlo busca el enlace de cierre del portal; sin él, borra las cookies y vuelve al inicio.
        assertTrue(cerrar.performClick())
        val web = portal.requireViewById<WebView>(R.id.webView)
        // The evaluated script searches the page for "cerrar sesi".
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("cerrar sesi"))
        // Answers "false", as when no close link was found, which takes the path that clears the
        // cookies.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("false")
        // getCookie returns null once no cookie is left for that URL.
        assertNull(CookieManager.getInstance().getCookie("https://www.onat.gob.cu"))
        assertEquals("Se cerró tu sesión de este teléfono - ya puedes entrar desde otro lugar", ShadowToast.getTextOfLatestToast())
    }
}
