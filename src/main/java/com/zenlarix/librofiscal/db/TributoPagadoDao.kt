/*
 * Room access for paid taxes keyed by month and year: insert-or-replace, delete, a live monthly
 * Flow sorted by tipo, one-shot monthly and yearly lists, and a monthly paid total.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TributoPagadoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun guardar(tributo: TributoPagado): Long

    @Delete
    suspend fun borrar(tributo: TributoPagado)

    @Query("SELECT * FROM tributo_pagado WHERE mes = :mes AND anio = :anio ORDER BY tipo ASC")
    fun observarDelMes(mes: Int, anio: Int): Flow<List<TributoPagado>>

    /**
     * Same rows as observarDelMes, but unsorted and read once.
     */
    @Query("SELECT * FROM tributo_pagado WHERE mes = :mes AND anio = :anio")
    suspend fun obtenerDelMes(mes: Int, anio: Int): List<TributoPagado>

    /**
     * Yearly rows come ordered by month and then by tipo, so each month's entries stay together.
     */
    @Query("SELECT * FROM tributo_pagado WHERE anio = :anio ORDER BY mes ASC, tipo ASC")
    suspend fun obtenerDelAnio(anio: Int): List<TributoPagado>

    /** Total pagado en un mes; suma solo lo marcado como pagado. */
    @Query("SELECT COALESCE(SUM(monto), 0) FROM tributo_pagado WHERE mes = :mes AND anio = :anio AND pagado = 1")
    suspend fun totalPagadoDelMes(mes: Int, anio: Int): Double
}
