/*
 * Robolectric tests of the reminders screen. Each test resets the shared Pruebas state, then
 * reaches RecordatoriosActivity through its add dialog, its list rows, or directly through the DAO
 * and ProgramadorRecordatorios. The tests check three things side by side: the rows the DAO
 * returns, the alarms the shadow AlarmManager holds, and the notifications that get posted. Saving
 * and rescheduling finish after the click returns, so most checks wait with Pruebas.esperarHasta
 * instead of asserting at once. Alarms are fired by hand with fireAlarm, which is the only way
 * these tests reach the notification and monthly-rollover paths.
 */
package com.zenlarix.librofiscal.ui

import android.Manifest
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.zenlarix.librofiscal.LibroFiscalApp
import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.db.Recordatorio
import com.zenlarix.librofiscal.pin.PinActivity
import com.zenlarix.librofiscal.recordatorios.ProgramadorRecordatorios
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Recordatorios: agregar, reglas del formulario, apagar/encender/borrar y la alarma que avisa. */
@RunWith(RobolectricTestRunner::class)
class RecordatoriosActivityTest {

    /**
     * A getter rather than a stored value, so each access reads Pruebas.db as it is at that
     * moment, after reiniciar has run for the current test.
     */
    private val dao get() = Pruebas.db.recordatorioDao()
    /**
     * scheduledAlarms lists the alarms pending in the shadow, and fireAlarm delivers one of them
     * as if its time had come.
     */
    private val alarmas get() = shadowOf(Pruebas.app.getSystemService(AlarmManager::class.java))

    @Before
    fun preparar() {
        // Must run before every test, because the tests assert exact sizes of the rows and alarms,
        // such as single(), isEmpty() and size == 1.
        Pruebas.reiniciar()
        // Grants the notification permission up front, so firing an alarm goes down the path of a
        // user who allowed notifications.
        shadowOf(Pruebas.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun agregarConTituloYHoraFuturaLoGuardaYProgramaSuAlarma() {
        // Only the title is filled in. The test depends on the dialog's default date and time
        // already lying in the future, which the assertion on fechaHoraMillis confirms.
        val dialogo = abrirDialogo(abrir())
        dialogo.findViewById<EditText>(R.id.campoTitulo)!!.setText("Pagar la cuota")
        dialogo.findViewById<View>(R.id.btnGuardarRecordatorio)!!.performClick()

        // Waits for the alarm before reading the table, since the save and the scheduling complete
        // asynchronously after the click.
        Pruebas.esperarHasta { alarmas.scheduledAlarms.size == 1 }
        val guardado = todos().single()
        assertEquals("Pagar la cuota", guardado.titulo)
        assertTrue(guardado.activo && guardado.fechaHoraMillis > System.currentTimeMillis())
        val alarma = alarmas.scheduledAlarms.single()
        // The alarm fires exactly at the stored time, and it was scheduled with an idle-allowed
        // variant.
        assertEquals(guardado.fechaHoraMillis, alarma.triggerAtTime)
        assertTrue(alarma.allowWhileIdle)
    }

    @Test
    fun sinTituloOConHoraPasadaNoGuardaNada() {
        val dialogo = abrirDialogo(abrir())
        // The first click has an empty title, so the save is rejected with the title toast before
        // the date is ever checked.
        dialogo.findViewById<View>(R.id.btnGuardarRecordatorio)!!.performClick()
        assertEquals("Ponle un título al recordatorio", ShadowToast.getTextOfLatestToast())

        dialogo.findViewById<EditText>(R.id.campoTitulo)!!.setText("Pagar la cuota")
        dialogo.findViewById<View>(R.id.btnElegirFecha)!!.performClick()
        // Clicking the date button shows a DatePickerDialog, and the shadow returns it as the most
        // recent dialog.
        val fecha = ShadowDialog.getLatestDialog() as DatePickerDialog
        val ayer = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        fecha.updateDate(ayer.get(Calendar.YEAR), ayer.get(Calendar.MONTH), ayer.get(Calendar.DAY_OF_MONTH))
        // Confirming and then idling the main looper lets the chosen date (yesterday) reach the
        // form before the second save attempt.
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        dialogo.findViewById<View>(R.id.btnGuardarRecordatorio)!!.performClick()
        assertEquals("Elige una fecha y hora en el futuro", ShadowToast.getTextOfLatestToast())

        // After the looper settles, the form stays open, no row was saved and no alarm was
        // scheduled, even though the title was valid the second time.
        ShadowLooper.idleMainLooper()
        assertTrue(dialogo.isShowing)
        assertTrue(todos().isEmpty())
        assertTrue(alarmas.scheduledAlarms.isEmpty())
    }

    @Test
    fun apagarloCancelaLaAlarmaEncenderloLaReprogramaYBorrarloLaCancela() {
        // One hour ahead, so the alarm stays in the future for the whole test and can be
        // rescheduled when the reminder is switched back on.
        val hora = System.currentTimeMillis() + 3_600_000L
        // Inserted and scheduled directly with the id that agregar returns. The screen therefore
        // opens with one active reminder that already has an alarm.
        val id = runBlocking { dao.agregar(Recordatorio(titulo = "Cuota", fechaHoraMillis = hora)) }
        ProgramadorRecordatorios.programar(Pruebas.app, Recordatorio(id = id, titulo = "Cuota", fechaHoraMillis = hora))
        val lista = abrir().findViewById<RecyclerView>(R.id.listaRecordatorios)!!

        Pruebas.primeraFila(lista).findViewById<Switch>(R.id.switchActivo)!!.performClick()
        Pruebas.esperarHasta { alarmas.scheduledAlarms.isEmpty() && !todos().single().activo }
        // A separate wait for the row's switch to show unchecked, because the list redraws from
        // the table only after the write lands.
        Pruebas.esperarHasta { !Pruebas.primeraFila(lista).findViewById<Switch>(R.id.switchActivo)!!.isChecked }

        // Switching it on again must schedule an alarm at the same stored hour, not at a new time.
        Pruebas.primeraFila(lista).findViewById<Switch>(R.id.switchActivo)!!.performClick()
        Pruebas.esperarHasta { alarmas.scheduledAlarms.size == 1 && todos().single().activo }
        assertEquals(hora, alarmas.scheduledAlarms.single().triggerAtTime)

        // Deleting an active reminder both cancels its alarm and removes the row.
        Pruebas.primeraFila(lista).findViewById<View>(R.id.btnBorrar)!!.performClick()
        Pruebas.esperarHasta { alarmas.scheduledAlarms.isEmpty() && todos().isEmpty() }
    }

    @Test
    fun laAlarmaAvisaCorreUnMesElMensualYDesactivaElQueNoSeRepite() {
        val hora = System.currentTimeMillis() + 60_000L
        // The monthly reminder carries a description with a percent sign, which must reach the
        // notification text unchanged.
        val mensual = Recordatorio(titulo = "Cuota mensual", descripcion = "Pagar el 5 %", fechaHoraMillis = hora, repetir = "MENSUAL")
        // Placed one second after the monthly one, so the two alarms have different trigger times.
        val unico = Recordatorio(titulo = "Declaración jurada", fechaHoraMillis = hora + 1000L)
        val idMensual = runBlocking { dao.agregar(mensual) }
        val idUnico = runBlocking { dao.agregar(unico) }
        ProgramadorRecordatorios.programar(Pruebas.app, mensual.copy(id = idMensual))
        ProgramadorRecordatorios.programar(Pruebas.app, unico.copy(id = idUnico))

        // The alarm list is copied first, because firing the monthly alarm schedules its next
        // occurrence and changes the shadow's list.
        for (alarma in alarmas.scheduledAlarms.toList()) alarmas.fireAlarm(alarma)

        // The expected next time is one calendar month after hora at the same time of day; for
        // example, 10 March at 14:00 becomes 10 April at 14:00.
        val siguiente = Calendar.getInstance().apply { timeInMillis = hora; add(Calendar.MONTH, 1) }.timeInMillis
        // Waits until the one-off reminder is inactive and only the monthly reminder's next alarm
        // remains.
        Pruebas.esperarHasta { todos().none { it.id == idUnico && it.activo } && alarmas.scheduledAlarms.size == 1 }
        val avisos = shadowOf(Pruebas.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(setOf("Cuota mensual", "Declaración jurada"), avisos.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
        assertEquals("Pagar el 5 %", avisos.first { it.extras.getString(Notification.EXTRA_TITLE) == "Cuota mensual" }
            .extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(LibroFiscalApp.CANAL_RECORDATORIOS, avisos[0].channelId)
        assertNotNull(Pruebas.app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(LibroFiscalApp.CANAL_RECORDATORIOS))
        // Tapping the notification leads to PinActivity, the class named in the component of the
        // intent saved in its PendingIntent.
        assertEquals(PinActivity::class.java.name, shadowOf(avisos[0].contentIntent).savedIntent.component!!.className)

        val corrido = todos().single { it.id == idMensual }
        assertTrue(corrido.activo)
        assertEquals(siguiente, corrido.fechaHoraMillis)
        assertEquals(siguiente, alarmas.scheduledAlarms.single().triggerAtTime)
        assertFalse(todos().single { it.id == idUnico }.activo)
    }

    @Test
    fun elMensualDel31VuelveAl31TrasUnMesMasCorto() {
        // Uses next year, so 31 January at 09:00 is always in the future when it is scheduled.
        val anio = Calendar.getInstance().get(Calendar.YEAR) + 1
        val enero31 = Calendar.getInstance().apply { set(anio, Calendar.JANUARY, 31, 9, 0, 0) }.timeInMillis
        val mensual = Recordatorio(titulo = "Cuota", fechaHoraMillis = enero31, repetir = "MENSUAL")
        val id = runBlocking { dao.agregar(mensual) }
        ProgramadorRecordatorios.programar(Pruebas.app, mensual.copy(id = id))

        fun dia(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }
        alarmas.fireAlarm(alarmas.scheduledAlarms.single())
        // Firing the January alarm moves the stored time into February.
        Pruebas.esperarHasta { dia(todos().single().fechaHoraMillis).get(Calendar.MONTH) == Calendar.FEBRUARY }
        val febrero = dia(todos().single().fechaHoraMillis)
        // February has no 31st, so the date lands on the month's last day, 28 or 29 depending on
        // the year.
        assertEquals(febrero.getActualMaximum(Calendar.DAY_OF_MONTH), febrero.get(Calendar.DAY_OF_MONTH))

        // Waits until the alarm has been rescheduled at the February time before firing it again.
        Pruebas.esperarHasta { alarmas.scheduledAlarms.singleOrNull()?.triggerAtTime == febrero.timeInMillis }
        alarmas.fireAlarm(alarmas.scheduledAlarms.single())
        Pruebas.esperarHasta { dia(todos().single().fechaHoraMillis).get(Calendar.MONTH) == Calendar.MARCH }
        // March returns to the 31st. The rollover therefore keeps the original day and does not
        // simply add a month to the February date, which would give 28 or 29 March.
        assertEquals(31, dia(todos().single().fechaHoraMillis).get(Calendar.DAY_OF_MONTH))
        Pruebas.esperarHasta { alarmas.scheduledAlarms.singleOrNull()?.triggerAtTime == todos().single().fechaHoraMillis }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and list are live.
     */
    private fun abrir(): RecordatoriosActivity =
        Robolectric.buildActivity(RecordatoriosActivity::class.java).setup().get()

    private fun abrirDialogo(pantalla: RecordatoriosActivity): Dialog {
        // The add button opens the form as a dialog, and the shadow hands back the latest one
        // shown.
        pantalla.findViewById<View>(R.id.btnAgregar)!!.performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * first() takes the Flow's current emission, which is the table's contents at that moment.
     */
    private fun todos(): List<Recordatorio> = runBlocking { dao.observarTodos().first() }
}
