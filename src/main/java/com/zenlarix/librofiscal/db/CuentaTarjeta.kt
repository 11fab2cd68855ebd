package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Una cuenta o tarjeta donde el usuario tiene plata. */
@Entity(tableName = "cuenta_tarjeta")
data class CuentaTarjeta(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val nombre: String,
    val tipo: String = "TARJETA",
    val saldoInicial: Double = 0.0,     // saldo con el que empezamos a registrar
    val notas: String = ""
)
