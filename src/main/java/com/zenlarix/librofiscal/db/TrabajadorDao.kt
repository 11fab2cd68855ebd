/*
 * Room access for workers, where each row belongs to one year: insert-or-replace, delete, a
 * name-sorted live Flow for a year, an unsorted one-shot list, and the year's total paid.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TrabajadorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun agregar(trabajador: Trabajador): Long

    @Delete
    suspend fun borrar(trabajador: Trabajador)

    @Query("SELECT * FROM trabajador WHERE anio = :anio ORDER BY nombreCompleto ASC")
    fun observarDelAnio(anio: Int): Flow<List<Trabajador>>

    @Query("SELECT * FROM trabajador WHERE anio = :anio")
    suspend fun obtenerDelAnio(anio: Int): List<Trabajador>

    /**
     * COALESCE turns the NULL sum of a year with no workers into 0.0.
     */
    @Query("SELECT COALESCE(SUM(montoPagadoAnual), 0) FROM trabajador WHERE anio = :anio")
    suspend fun totalPagadoDelAnio(anio: Int): Double
}
