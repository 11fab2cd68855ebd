package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Un trabajador y el monto que se le pagó durante un año.
 */
@Entity(tableName = "trabajador")
data class Trabajador(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val anio: Int,
    val nombreCompleto: String,
    val montoPagadoAnual: Double,
)
