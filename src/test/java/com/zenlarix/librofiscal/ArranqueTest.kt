/*
 * Starts the app the way a launcher would and prints the resulting view tree to standard output.
 * The test gets the package's launch intent, checks that it points at PinActivity, and builds that
 * activity through Robolectric with the same intent. It waits until the title mentions the PIN,
 * then imprimir walks the window's decor view recursively and prints one indented line per view.
 */
package com.zenlarix.librofiscal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenlarix.librofiscal.pin.PinActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * El arranque de la app como lo hace el lanzador: la actividad LAUNCHER del manifiesto.
 * Escribe en la consola lo que muestra la pantalla (es el comando de arranque del README).
 */
@RunWith(RobolectricTestRunner::class)
class ArranqueTest {

    @Test
    fun elLanzadorMuestraLaPantallaDelPin() {
        // Resets the shared database and the PIN lock, so the PIN screen opens from a fresh state.
        Pruebas.reiniciar()
        val app = RuntimeEnvironment.getApplication()
        val lanzador = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(PinActivity::class.java.name, lanzador.component!!.className)

        val actividad = Robolectric.buildActivity(PinActivity::class.java, lanzador).setup().get()
        val titulo = actividad.findViewById<TextView>(R.id.txtTitulo)!!
        // The title is filled in after setup. The loop runs the main looper until the title
        // contains "PIN", or fails after the default 5 s.
        Pruebas.esperarHasta { titulo.text.contains("PIN") }
        val raiz: View = actividad.window.decorView
        println("== ${actividad.javaClass.name}")
        imprimir(raiz, "")
    }

    private fun imprimir(vista: View, sangria: String) {
        val id = if (vista.id != View.NO_ID) vista.resources.getResourceEntryName(vista.id) else ""
        // Only a TextView with non-empty text adds a quoted suffix. Any other view prints just its
        // class and entry name.
        val texto = (vista as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$sangria${vista.javaClass.simpleName} $id$texto")
        if (vista is ViewGroup) for (i in 0 until vista.childCount) imprimir(vista.getChildAt(i), "$sangria  ")
    }
}
