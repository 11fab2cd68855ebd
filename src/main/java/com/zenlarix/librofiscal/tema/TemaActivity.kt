package com.zenlarix.librofiscal.tema

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Ajusta el tema (y con él el color de acento) elegido por
 * PreferenciasAcento.
 *
 * OJO: setTheme() tiene que ejecutarse ANTES de super.onCreate() para
 * que el tema se aplique a la activity.
 *
 * Cualquier activity que quiera respetar el acento de color del menú
 * debe extender esta clase en vez de AppCompatActivity.
 */
abstract class TemaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(PreferenciasAcento.obtener(this).resId)
        super.onCreate(savedInstanceState)
    }
}
