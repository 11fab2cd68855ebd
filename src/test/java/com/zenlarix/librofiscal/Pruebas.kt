package com.zenlarix.librofiscal

import androidx.appcompat.app.AppCompatDelegate
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.pin.BloqueoPin
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Ayudas comunes de las pruebas. */
object Pruebas {

    val app get() = RuntimeEnvironment.getApplication()

    val db: LibroFiscalDatabase get() = LibroFiscalDatabase.obtener(app)

    /** Cierra la base única de la app: cada prueba empieza con una base nueva y la app desbloqueada. */
    fun reiniciar() {
        val campo = LibroFiscalDatabase::class.java.getDeclaredField("instancia").apply { isAccessible = true }
        (campo.get(null) as LibroFiscalDatabase?)?.close()
        campo.set(null, null)
        BloqueoPin.marcarDesbloqueada()
        // FileProvider guarda en un campo estático la carpeta files/ de la prueba anterior.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // AppCompat recuerda las actividades de pruebas anteriores: un cambio de tema las recrearía.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    /** Deja correr el hilo principal y los hilos de Room hasta que se cumpla la condición. */
    fun esperarHasta(maxMs: Long = 5000, condicion: () -> Boolean) {
        val fin = System.currentTimeMillis() + maxMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condicion()) return
            if (System.currentTimeMillis() > fin) throw AssertionError("La condición no se cumplió a tiempo")
            Thread.sleep(10)
        }
    }

    /** Mide y coloca la vista en una pantalla de teléfono de 1080×1920. */
    fun dibujar(vista: View) {
        vista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        vista.layout(0, 0, 1080, 1920)
    }

    /** Dibuja la lista a tamaño de teléfono hasta que tenga filas y devuelve la primera. */
    fun primeraFila(lista: RecyclerView): View {
        esperarHasta {
            dibujar(lista)
            lista.childCount > 0
        }
        return lista.getChildAt(0)
    }
}
