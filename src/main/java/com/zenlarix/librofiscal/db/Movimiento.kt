package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Un ingreso o egreso de la operación diaria.
 */
@Entity(tableName = "movimiento")
data class Movimiento(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val fechaMillis: Long,
    val esIngreso: Boolean,
    val monto: Double,
    val descripcion: String = "",
    val origen: String = "MANUAL",
    val cuentaId: Long? = null,      // a qué cuenta/tarjeta pertenece (null = sin asignar)
    val rutaFoto: String? = null     // ruta de la foto de respaldo del comprobante
)
