/*
 * Reads and writes card account rows through Room, offering a live list, one-shot reads, and
 * insert, update and delete by entity.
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
interface CuentaTarjetaDao {

    /**
     * Emits the name-sorted list again whenever the table changes.
     */
    @Query("SELECT * FROM cuenta_tarjeta ORDER BY nombre ASC")
    fun observarTodas(): Flow<List<CuentaTarjeta>>

    @Query("SELECT * FROM cuenta_tarjeta ORDER BY nombre ASC")
    suspend fun obtenerTodas(): List<CuentaTarjeta>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM cuenta_tarjeta WHERE id = :id")
    suspend fun obtener(id: Long): CuentaTarjeta?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun agregar(cuenta: CuentaTarjeta): Long

    /**
     * Matches rows by primary key and changes nothing if no row matches.
     */
    @Update
    suspend fun actualizar(cuenta: CuentaTarjeta)

    @Delete
    suspend fun borrar(cuenta: CuentaTarjeta)
}
