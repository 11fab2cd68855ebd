/*
 * Saves a new reminder through the DAO, schedules it using the id the insert returned, and shows a
 * short confirmation toast, all as a suspend block run with a coroutine scope.
 */
package com.zenlarix.librofiscal.ui

import android.widget.Toast

import com.zenlarix.librofiscal.db.Recordatorio
import com.zenlarix.librofiscal.recordatorios.ProgramadorRecordatorios

import kotlinx.coroutines.CoroutineScope

internal class RecordatoriosActivityMostrarDialogoNuevoClosure(
    private val activity: RecordatoriosActivity,
    private val recordatorio: Recordatorio,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = activity.db.recordatorioDao().agregar(recordatorio)
        // The copy carries the id returned by agregar, so scheduling refers to the stored row.
        ProgramadorRecordatorios.programar(activity, recordatorio.copy(id = id))
        Toast.makeText(activity, "Recordatorio programado", Toast.LENGTH_SHORT).show()
    }
}
