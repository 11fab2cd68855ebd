package com.zenlarix.librofiscal.recordatorios

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.zenlarix.librofiscal.LibroFiscalApp
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.Recordatorio
import com.zenlarix.librofiscal.pin.PinActivity

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Recibe la alarma de un recordatorio: avisa con una notificación (al tocarla se
 * abre la pantalla del PIN). Uno mensual o anual se corre un mes o un año, al día
 * del mes con que se programó, y se vuelve a programar; uno que no se repite queda
 * desactivado.
 *
 * goAsync(): permite leer y guardar en la base de datos en segundo plano
 * después de que onReceive() haya terminado.
 */
class ReceptorRecordatorio : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(ProgramadorRecordatorios.EXTRA_ID, -1L)
        if (id < 0) return

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dao = LibroFiscalDatabase.obtener(context).recordatorioDao()
                val recordatorio = dao.obtener(id)
                if (recordatorio != null && recordatorio.activo) {
                    avisarConNotificacion(context, recordatorio)
                    val campo = when (recordatorio.repetir) {
                        "MENSUAL" -> Calendar.MONTH
                        "ANUAL" -> Calendar.YEAR
                        else -> null
                    }
                    if (campo == null) {
                        dao.actualizar(recordatorio.copy(activo = false))
                    } else {
                        val siguiente = Calendar.getInstance().apply {
                            timeInMillis = recordatorio.fechaHoraMillis
                            add(campo, 1)
                        }
                        // Vuelve al día elegido (p. ej. el 31) si el mes anterior lo recortó.
                        val dia = intent.getIntExtra(ProgramadorRecordatorios.EXTRA_DIA, siguiente.get(Calendar.DAY_OF_MONTH))
                        siguiente.set(Calendar.DAY_OF_MONTH, minOf(dia, siguiente.getActualMaximum(Calendar.DAY_OF_MONTH)))
                        val actualizado = recordatorio.copy(fechaHoraMillis = siguiente.timeInMillis)
                        dao.actualizar(actualizado)
                        ProgramadorRecordatorios.programar(context, actualizado, dia)
                    }
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun avisarConNotificacion(context: Context, recordatorio: Recordatorio) {
        val abrirApp = Intent(context, PinActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            recordatorio.id.toInt(),
            abrirApp,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notificacion = NotificationCompat.Builder(context, LibroFiscalApp.CANAL_RECORDATORIOS)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(recordatorio.titulo)
            .setContentText(recordatorio.descripcion)
            .setStyle(NotificationCompat.BigTextStyle().bigText(recordatorio.descripcion))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // Sin permiso de notificaciones notify() puede lanzar una excepción; el
        // recordatorio se actualiza igualmente.
        try {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                NotificationManagerCompat.from(context).notify(recordatorio.id.toInt(), notificacion)
            }
        } catch (_: SecurityException) {
        }
    }
}
