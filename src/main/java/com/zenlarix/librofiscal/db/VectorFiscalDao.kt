/*
 * Room access for imported fiscal vectors: a header in vector_fiscal and detail rows in
 * vector_fiscal_fila that point to it through vectorFiscalId. guardarCabecera returns the new
 * header id, and rows are saved, watched, flagged paid and deleted by that id.
 */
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

    /**
     * id breaks ties between equal deadlines, so the order stays stable.
     */
    @Query("SELECT * FROM vector_fiscal_fila WHERE vectorFiscalId = :vectorFiscalId ORDER BY fechaLimiteMillis ASC, id ASC")
    fun observarFilas(vectorFiscalId: Long): Flow<List<VectorFiscalFila>>

    /**
     * Imports that share a name are listed newest first.
     */
    @Query("SELECT * FROM vector_fiscal ORDER BY nombre ASC, fechaImportacionMillis DESC")
    fun observarTodos(): Flow<List<VectorFiscalGuardado>>

    @Query("DELETE FROM vector_fiscal_fila WHERE vectorFiscalId = :vectorFiscalId")
    suspend fun borrarFilas(vectorFiscalId: Long)

    @Query("DELETE FROM vector_fiscal WHERE id = :id")
    suspend fun borrarCabecera(id: Long)

    @Query("UPDATE vector_fiscal_fila SET pagado = :pagado WHERE id = :filaId")
    suspend fun marcarPagado(filaId: Long, pagado: Boolean)
}
