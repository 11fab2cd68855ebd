package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenlarix.librofiscal.motor.MotorFiscal

/**
 * Un pago de un tributo, por mes y por tipo. Puede estar sin pagar todavía
 * (pagado = false, fecha = null).
 */
@Entity(tableName = "tributo_pagado")
data class TributoPagado(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mes: Int,   // 1 a 12
    val anio: Int,
    val tipo: MotorFiscal.TipoTributo,
    val monto: Double,
    val fechaPagoMillis: Long? = null,
    val pagado: Boolean = false,
)
