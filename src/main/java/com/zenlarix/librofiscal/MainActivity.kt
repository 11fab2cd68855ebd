/*
 * Main menu screen. The layout is inflated through view binding. Each card opens its own screen,
 * the back button closes this screen, and the help button shows a modal dialog. The listeners are
 * set once in onCreate and share no state beyond the binding.
 */
package com.zenlarix.librofiscal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.zenlarix.librofiscal.databinding.ActivityMainBinding
import com.zenlarix.librofiscal.databinding.DialogAyudaBinding
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.ui.ConfiguracionActivity
import com.zenlarix.librofiscal.ui.ConsultaFechasActivity
import com.zenlarix.librofiscal.ui.ContactosActivity
import com.zenlarix.librofiscal.ui.CuentasActivity
import com.zenlarix.librofiscal.ui.DJ08Activity
import com.zenlarix.librofiscal.ui.LibroActivity
import com.zenlarix.librofiscal.ui.PortalOnatActivity
import com.zenlarix.librofiscal.ui.RecordatoriosActivity
import com.zenlarix.librofiscal.ui.ResumenTributosActivity
import com.zenlarix.librofiscal.ui.VectorFiscalActivity

/**
 * Pantalla principal con menú de navegación.
 */
class MainActivity : TemaActivity() {

    /**
     * Assigned in onCreate before any listener is set. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setContentView and before the listeners below, since they all
        // reach views through the binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() ends only this activity, so the user returns to whatever screen lies under it
        // in the back stack.
        binding.btnAtras.setOnClickListener { finish() }
        binding.btnAyuda.setOnClickListener { mostrarAyuda() }

        // Each card sends an explicit Intent with no extras, so the target screens get no input
        // from here. This menu stays in the back stack under them.
        binding.tarjetaLibro.setOnClickListener {
            startActivity(Intent(this, LibroActivity::class.java))
        }
        binding.tarjetaTributos.setOnClickListener {
            startActivity(Intent(this, ResumenTributosActivity::class.java))
        }
        binding.tarjetaVectorFiscal.setOnClickListener {
            startActivity(Intent(this, VectorFiscalActivity::class.java))
        }
        binding.tarjetaPortalOnat.setOnClickListener {
            startActivity(Intent(this, PortalOnatActivity::class.java))
        }
        binding.tarjetaConfiguracion.setOnClickListener {
            startActivity(Intent(this, ConfiguracionActivity::class.java))
        }
        binding.tarjetaDJ08.setOnClickListener {
            startActivity(Intent(this, DJ08Activity::class.java))
        }
        binding.tarjetaRecordatorios.setOnClickListener {
            startActivity(Intent(this, RecordatoriosActivity::class.java))
        }
        binding.tarjetaConsultaFechas.setOnClickListener {
            startActivity(Intent(this, ConsultaFechasActivity::class.java))
        }
        binding.tarjetaCuentas.setOnClickListener {
            startActivity(Intent(this, CuentasActivity::class.java))
        }
        binding.tarjetaContactos.setOnClickListener {
            startActivity(Intent(this, ContactosActivity::class.java))
        }
    }

    /** Muestra un diálogo de ayuda. */
    private fun mostrarAyuda() {
        val ayudaBinding = DialogAyudaBinding.inflate(LayoutInflater.from(this))
        // create() is used instead of show() so that the dialog instance exists before the close
        // button's listener captures it.
        val dialog = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(ayudaBinding.root)
            .create()

        // The layout's own button dismisses the dialog. The builder sets no positive or negative
        // buttons.
        ayudaBinding.btnCerrarAyuda.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
