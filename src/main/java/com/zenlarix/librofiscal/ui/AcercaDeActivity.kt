package com.zenlarix.librofiscal.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.zenlarix.librofiscal.BuildConfig
import com.zenlarix.librofiscal.databinding.ActivityAcercaDeBinding
import com.zenlarix.librofiscal.tema.TemaActivity

/**
 * "Acerca de": versión de la app y botones a los grupos de la comunidad en
 * Telegram y WhatsApp.
 */
class AcercaDeActivity : TemaActivity() {

    private lateinit var binding: ActivityAcercaDeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcercaDeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }
        binding.txtVersionApp.text = "Versión ${BuildConfig.VERSION_NAME}"
        binding.btnGrupoTelegram.setOnClickListener { abrirEnlace(URL_GRUPO_TELEGRAM) }
        binding.btnGrupoWhatsapp.setOnClickListener { abrirEnlace(URL_GRUPO_WHATSAPP) }
    }

    private fun abrirEnlace(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, "No se pudo abrir el enlace", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        // Las fuentes no traen las direcciones de los grupos: estas son de relleno,
        // bajo el dominio reservado .example, hasta poner las reales.
        const val URL_GRUPO_TELEGRAM = "https://telegram.example/librofiscal"
        const val URL_GRUPO_WHATSAPP = "https://whatsapp.example/librofiscal"
    }
}
