package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Un SMS identificado como alerta de movimiento bancario. Queda guardado aquí hasta que se
 * pase al libro contable.
 */
@Entity(tableName = "sms_detectado")
data class SmsDetectado(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val remitente: String,       // Desde dónde vino el mensaje (nombre del SMS o número)
    val cuerpo: String,          // El texto completo del SMS original
    val montoSugerido: Double?,  // El monto que pudo leer el detector, o null si no encontró uno
    val fechaMillis: Long,       // Cuándo llegó el SMS al teléfono
    val agregadoAlLibro: Boolean = false, // Si ya se pasó al libro
)
