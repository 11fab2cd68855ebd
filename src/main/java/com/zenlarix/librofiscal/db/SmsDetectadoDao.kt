/*
 * Room access for detected SMS: insert-or-replace, delete, a newest-first live Flow, and a flag
 * update.
 */
package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsDetectadoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun agregar(sms: SmsDetectado): Long

    @Delete
    suspend fun borrar(sms: SmsDetectado)

    /**
     * Sets only the flag without loading the row, and an unknown id changes nothing.
     */
    @Query("UPDATE sms_detectado SET agregadoAlLibro = 1 WHERE id = :id")
    suspend fun marcarAgregado(id: Long)

    @Query("SELECT * FROM sms_detectado ORDER BY fechaMillis DESC")
    fun observarTodos(): Flow<List<SmsDetectado>>
}
