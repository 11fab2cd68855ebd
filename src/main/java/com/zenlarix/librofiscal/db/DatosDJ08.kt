package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Datos de la DJ08 del año: recargo por mora, bonificaciones de pago y observaciones */
@Entity(tableName = "datos_dj08")
data class DatosDJ08(
    @PrimaryKey val anio: Int,
    val recargoPorMora: Double = 0.0,
    val prontoPago: Boolean = false,
    val pagoElectronico: Boolean = false,
    val observaciones: String = ""
)
