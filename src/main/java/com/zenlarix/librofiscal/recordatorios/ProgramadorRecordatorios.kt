package com.zenlarix.librofiscal.recordatorios

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.zenlarix.librofiscal.db.Recordatorio

import java.util.Calendar

/**
 * Programa y cancela la alarma de cada recordatorio. La alarma (exacta, también
 * con el teléfono en reposo) llega a ReceptorRecordatorio; su PendingIntent se
 * identifica por el id del recordatorio y lleva el día del mes elegido, que un
 * mes más corto recorta solo en esa vez.
 */
object ProgramadorRecordatorios {

    const val EXTRA_ID = "recordatorio_id"
    const val EXTRA_DIA = "recordatorio_dia"

    fun programar(
        context: Context,
        recordatorio: Recordatorio,
        dia: Int = Calendar.getInstance().apply { timeInMillis = recordatorio.fechaHoraMillis }.get(Calendar.DAY_OF_MONTH)
    ) {
        val alarmas = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intentPendiente = intentPendiente(context, recordatorio.id, dia)
        try {
            alarmas.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, recordatorio.fechaHoraMillis, intentPendiente
            )
        } catch (_: SecurityException) {
            // Sin permiso de alarmas exactas: suena igual, aunque con unos minutos de margen.
            alarmas.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, recordatorio.fechaHoraMillis, intentPendiente
            )
        }
    }

    fun cancelar(context: Context, id: Long) {
        val alarmas = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmas.cancel(intentPendiente(context, id))
    }

    private fun intentPendiente(context: Context, id: Long, dia: Int = 0): PendingIntent {
        val intent = Intent(context, ReceptorRecordatorio::class.java).putExtra(EXTRA_ID, id).putExtra(EXTRA_DIA, dia)
        return PendingIntent.getBroadcast(
            context,
            id.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
