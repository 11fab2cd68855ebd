/*
 * Room access for reminders: whole-entity insert, update and delete matched by primary key, lookup
 * by id, and either a live Flow of all reminders or a one-shot list of active ones.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RecordatorioDao {

    /**
     * A reminder whose id already exists replaces that row and is not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun agregar(recordatorio: Recordatorio): Long

    @Update
    suspend fun actualizar(recordatorio: Recordatorio)

    @Delete
    suspend fun borrar(recordatorio: Recordatorio)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM recordatorio WHERE id = :id")
    suspend fun obtener(id: Long): Recordatorio?

    /** Todos, activos e inactivos, para mostrar el historial. */
    @Query("SELECT * FROM recordatorio ORDER BY fechaHoraMillis DESC")
    fun observarTodos(): Flow<List<Recordatorio>>

    /** Solo los que todavía están por sonar (activos). */
    @Query("SELECT * FROM recordatorio WHERE activo = 1")
    suspend fun obtenerActivos(): List<Recordatorio>
}
