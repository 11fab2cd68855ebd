/*
 * Fills a home-screen widget with today's income, expense and balance totals, and taps on it open
 * the PIN screen. The system update broadcast and explicit calls from the app after saving or
 * deleting an entry both end in pintar. pintar computes today's range, asks the DAO for both sums
 * and pushes the same RemoteViews to every widget id.
 */
package com.zenlarix.librofiscal.ui

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.pin.PinActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale

/**
 * Widget de la pantalla de inicio con los ingresos, gastos y balance de hoy.
 * Al tocarlo se abre la app (pantalla del PIN).
 */
class ResumenDiaWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync() es null si onUpdate se llama fuera de un broadcast
        val pendiente: PendingResult? = goAsync()
        // The finally block always calls finish, even if pintar throws, so the broadcast does not
        // stay held open.
        MainScope().launch {
            try {
                // The application context keeps the coroutine from holding the receiver's context.
                pintar(context.applicationContext, appWidgetManager, appWidgetIds)
            } finally {
                pendiente?.finish()
            }
        }
    }

    companion object {

        private val formatoCup = NumberFormat.getNumberInstance(Locale.forLanguageTag("es-CU")).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }

        /** Repinta todos los widgets puestos; se llama tras guardar o borrar un movimiento. */
        fun actualizarTodos(context: Context) {
            // Returns quietly when no widget manager is available or when no widget has been
            // placed.
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, ResumenDiaWidgetProvider::class.java))
            if (ids.isEmpty()) return
            // No goAsync is needed here because this call does not come from a broadcast.
            MainScope().launch { pintar(context.applicationContext, manager, ids) }
        }

        // Las consultas suspend de Room corren fuera del hilo principal.
        private suspend fun pintar(context: Context, manager: AppWidgetManager, ids: IntArray) {
            val hoy = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val desde = hoy.timeInMillis
            // Adds 86,399,999 ms to midnight, giving today 00:00 through 23:59:59.999 on a 24-hour
            // day.
            val hasta = desde + 24L * 60 * 60 * 1000 - 1
            val dao = LibroFiscalDatabase.obtener(context).movimientoDao()
            val ingresos = dao.totalIngresos(desde, hasta)
            val gastos = dao.totalGastos(desde, hasta)

            val abrirApp = Intent(context, PinActivity::class.java).apply {
                // CLEAR_TOP returns to an existing PIN screen instead of stacking another one.
                // NEW_TASK is needed when starting from outside an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val vistas = RemoteViews(context.packageName, R.layout.widget_resumen_dia).apply {
                setTextViewText(R.id.widgetIngresos, "+${formatoCup.format(ingresos)} CUP")
                setTextViewText(R.id.widgetGastos, "-${formatoCup.format(gastos)} CUP")
                setTextViewText(R.id.widgetBalance, "${formatoCup.format(ingresos - gastos)} CUP")
                // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent across
                // repaints. The immutable flag is required on recent Android versions.
                setOnClickPendingIntent(
                    R.id.widgetRaiz,
                    PendingIntent.getActivity(
                        context, 0, abrirApp,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            // All ids receive identical views, since the totals do not depend on which widget is
            // shown.
            manager.updateAppWidget(ids, vistas)
        }
    }
}
