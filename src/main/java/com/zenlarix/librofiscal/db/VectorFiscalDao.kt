package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VectorFiscalDao {

    @Insert
    suspend fun guardarCabecera(vector: VectorFiscalGuardado): Long

    /** Guarda varias filas a la vez, sin devolver sus IDs. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun guardarFilas(filas: List<VectorFiscalFila>)

    @Query("SELECT * FROM vectorfiscalfila WHERE vectorFiscalId = :vectorFiscalId ORDER BY anio ASC, mes ASC")
    fun observarFilas(vectorFiscalId: Long): Flow<List<VectorFiscalFila>>

    @Query("SELECT * FROM vectorfiscalguardado ORDER BY nombreSistema ASC, creadoMillis DESC")
    fun observarTodos(): Flow<List<VectorFiscalGuardado>>

    @Query("DELETE FROM vectorfiscalfila WHERE vectorFiscalId = :vectorFiscalId")
    suspend fun borrarFilas(vectorFiscalId: Long)

    @Query("DELETE FROM vectorfiscalguardado WHERE id = :id")
    suspend fun borrarCabecera(id: Long)

    @Query("UPDATE vectorfiscalfila SET pagado = :pagado WHERE id = :filaId")
    suspend fun marcarPagado(filaId: Long, pagado: Boolean)
}
