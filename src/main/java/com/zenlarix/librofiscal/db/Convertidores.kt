/*
 * Room stores TipoTributo by its constant name. valueOf throws on unknown strings, so renaming
 * constants breaks stored rows.
 */
package com.zenlarix.librofiscal.db

import androidx.room.TypeConverter
import com.zenlarix.librofiscal.motor.MotorFiscal

class Convertidores {
    @TypeConverter
    fun tipoTributoAString(tipo: MotorFiscal.TipoTributo): String = tipo.name

    @TypeConverter
    fun stringATipoTributo(valor: String): MotorFiscal.TipoTributo =
        MotorFiscal.TipoTributo.valueOf(valor)
}
