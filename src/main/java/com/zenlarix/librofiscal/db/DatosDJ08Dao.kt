/*
 * Stores DatosDJ08 rows looked up by year, read once or observed.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DatosDJ08Dao {

    @Query("SELECT * FROM datos_dj08 WHERE anio = :anio")
    suspend fun obtenerDelAnio(anio: Int): DatosDJ08?

    @Query("SELECT * FROM datos_dj08 WHERE anio = :anio")
    fun observarDelAnio(anio: Int): Flow<DatosDJ08?>

    /**
     * REPLACE overwrites a row with a conflicting key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun guardar(datos: DatosDJ08)
}
