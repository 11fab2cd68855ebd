/*
 * Room DAO for a single taxpayer row, always with id 1. obtener reads it once, observar emits on
 * each change, and guardar inserts or replaces.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ContribuyenteDao {
    @Query("SELECT * FROM contribuyente WHERE id = 1")
    suspend fun obtener(): Contribuyente?

    @Query("SELECT * FROM contribuyente WHERE id = 1")
    fun observar(): Flow<Contribuyente?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun guardar(contribuyente: Contribuyente)
}
