/*
 * Saves deductible expense rows and reads them back by month or by year.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GastoDeducibleDao {

    /**
     * LIMIT 1 returns a single row even if several share the month and year, and null if none do.
     */
    @Query("SELECT * FROM gasto_deducible WHERE mes = :mes AND anio = :anio LIMIT 1")
    suspend fun obtenerDelMes(mes: Int, anio: Int): GastoDeducible?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun guardar(gasto: GastoDeducible): Long

    /**
     * Returns an empty list for a year without rows.
     */
    @Query("SELECT * FROM gasto_deducible WHERE anio = :anio")
    suspend fun obtenerDelAnio(anio: Int): List<GastoDeducible>
}
