package com.zenlarix.librofiscal.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenlarix.librofiscal.motor.MotorFiscal

/**
 * Identifica al usuario y guarda sus datos fiscales: identificación,
 * domicilios, actividad, contacto y credenciales de acceso.
 */
@Entity(tableName = "contribuyente")
data class Contribuyente(
    @PrimaryKey val id: Int = 1,
    val nombreCompleto: String = "",
    val nit: String = "",
    val codigoRC05: String = "",
    val municipio: String = "",
    val provincia: String = "",
    val dpaMunicipio: String = "",
    val domicilioFiscal: String = "",
    val domicilioLegal: String = "",
    val municipioLegal: String = "",
    val provinciaLegal: String = "",
    val actividad: String = "",
    val codigoActividad: String = "",
    val telefono: String = "",
    val correo: String = "",
    val minimoExentoAnual: Double = MotorFiscal.MINIMO_EXENTO_2026,
    val pinHash: String? = null,
    val patronHash: String? = null
)
