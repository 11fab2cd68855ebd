package com.zenlarix.librofiscal

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.zenlarix.librofiscal.pin.BloqueoPin
import com.zenlarix.librofiscal.pin.PinActivity
import com.zenlarix.librofiscal.tema.PreferenciasTema

/**
 * Lo que arranca con la app:
 *  - aplica el modo claro/oscuro guardado;
 *  - crea el canal de notificaciones de los recordatorios y los SMS de pago;
 *  - vuelve a bloquear la app cuando toda ella pasa a segundo plano (salvo el
 *    permiso de salida externa que da el Portal ONAT antes de abrir un enlace);
 *  - una pantalla de la app bloqueada muestra primero el PIN.
 */
class LibroFiscalApp : Application() {

    // Pantallas de la app iniciadas (visibles); al llegar a 0 la app pasó a segundo plano.
    private var actividadesIniciadas = 0

    override fun onCreate() {
        super.onCreate()
        PreferenciasTema.aplicarGuardado(this)
        crearCanalNotificaciones()

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                actividadesIniciadas++
                if (BloqueoPin.bloqueada && activity !is PinActivity) {
                    activity.startActivity(Intent(activity, PinActivity::class.java))
                }
            }

            override fun onActivityStopped(activity: Activity) {
                actividadesIniciadas--
                // Un giro de pantalla no cuenta como salir de la app.
                if (actividadesIniciadas == 0 && !activity.isChangingConfigurations &&
                    !BloqueoPin.consumirPermisoSalidaExterna()
                ) {
                    BloqueoPin.marcarBloqueada()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun crearCanalNotificaciones() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val canal = NotificationChannel(
            CANAL_RECORDATORIOS,
            "Recordatorios y avisos",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(canal)
    }

    companion object {
        const val CANAL_RECORDATORIOS = "recordatorios_librofiscal"
    }
}
