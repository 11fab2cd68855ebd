package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Un recordatorio programado. Se guarda la fecha y hora exacta en que debe sonar.
 */
@Entity(tableName = "recordatorio")
data class Recordatorio(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val titulo: String,
    val descripcion: String = "",

    /** Momento exacto en que debe sonar, en milisegundos. */
    val fechaHoraMillis: Long,

    /** Define la repetición del recordatorio; "NINGUNO" por defecto. */
    val repetir: String = "NINGUNO",

    val activo: Boolean = true,
)
