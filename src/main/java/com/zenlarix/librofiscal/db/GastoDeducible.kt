package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Gastos deducibles del mes */
@Entity(tableName = "gasto_deducible")
data class GastoDeducible(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mes: Int,
    val anio: Int,
    val contribucionRestauracion: Double = 0.0,
    val pagoArrendamiento: Double = 0.0,
    val importesExonerados: Double = 0.0,
    val otrosMFP: Double = 0.0,
    val bonificacionMFP: Double = 0.0
)
