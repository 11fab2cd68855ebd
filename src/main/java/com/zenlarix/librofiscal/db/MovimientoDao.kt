package com.zenlarix.librofiscal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MovimientoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun agregar(movimiento: Movimiento): Long

    @Update
    suspend fun actualizar(movimiento: Movimiento)

    @Delete
    suspend fun borrar(movimiento: Movimiento)

    /** Todos los movimientos de una cuenta, del más reciente al más antiguo. */
    @Query("SELECT * FROM movimiento WHERE cuentaId = :cuentaId ORDER BY fechaMillis DESC")
    fun observarDeCuenta(cuentaId: Long): Flow<List<Movimiento>>

    /** Todos los movimientos entre dos fechas. */
    @Query(
        "SELECT * FROM movimiento " +
        "WHERE fechaMillis BETWEEN :desde AND :hasta " +
        "ORDER BY fechaMillis DESC"
    )
    fun observarEntreFechas(desde: Long, hasta: Long): Flow<List<Movimiento>>

    @Query(
        "SELECT * FROM movimiento " +
        "WHERE fechaMillis BETWEEN :desde AND :hasta"
    )
    suspend fun obtenerEntreFechas(desde: Long, hasta: Long): List<Movimiento>

    /**
     * Saldo neto movido por una cuenta = sumatoria de ingresos - sumatoria de gastos.
     * No es el saldo real de la cuenta.
     */
    @Query(
        "SELECT COALESCE(SUM(CASE WHEN esIngreso = 1 THEN monto ELSE 0 END), 0) - " +
        "COALESCE(SUM(CASE WHEN esIngreso = 0 THEN monto ELSE 0 END), 0) " +
        "FROM movimiento WHERE cuentaId = :cuentaId"
    )
    fun observarSaldoMovido(cuentaId: Long): Flow<Double>

    /** Total de gastos en el rango. */
    @Query(
        "SELECT COALESCE(SUM(monto), 0) FROM movimiento " +
        "WHERE esIngreso = 0 AND fechaMillis BETWEEN :desde AND :hasta"
    )
    suspend fun totalGastos(desde: Long, hasta: Long): Double

    @Query(
        "SELECT COALESCE(SUM(monto), 0) FROM movimiento " +
        "WHERE esIngreso = 1 AND fechaMillis BETWEEN :desde AND :hasta"
    )
    suspend fun totalIngresos(desde: Long, hasta: Long): Double

    /** Total que se movió (ingresos + gastos) por una cuenta en toda la historia. */
    @Query(
        "SELECT COALESCE(SUM(monto), 0) FROM movimiento " +
        "WHERE cuentaId = :cuentaId"
    )
    suspend fun totalMovidoDeCuenta(cuentaId: Long): Double
}
