/*
 * Builds a contacts screen. On creation it reads the taxpayer record in a coroutine, trims its
 * province and rebuilds a vertical list of section titles and inflated contact cards. The card for
 * the taxpayer's own provincial ONAT, if one matches, comes first. National bodies follow, then
 * the remaining provincial ONATs. Each card makes its optional address, contact lines, website
 * link and copy-phone button visible only when that data is present.
 */
package com.zenlarix.librofiscal.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityContactosBinding
import com.zenlarix.librofiscal.databinding.ItemContactoBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.motor.ContactosUtiles
import com.zenlarix.librofiscal.tema.TemaActivity

import kotlinx.coroutines.launch

class ContactosActivity : TemaActivity() {

    private lateinit var binding: ActivityContactosBinding
    /**
     * Lazy, so the database is first obtained inside the coroutine, after the activity context is
     * attached.
     */
    private val db by lazy { LibroFiscalDatabase.obtener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAtras.setOnClickListener { finish() }

        lifecycleScope.launch {
            val contrib = db.contribuyenteDao().obtener()
            // A null taxpayer or province becomes an empty string, so the filtering in armarLista
            // still runs on a non-null value.
            val provinciaPropia = contrib?.provincia?.trim().orEmpty()
            armarLista(provinciaPropia)
        }
    }

    private fun armarLista(provinciaPropia: String) {
        val contenedor = binding.contenedorContactos
        // Clearing first keeps a repeated call from duplicating titles and cards.
        contenedor.removeAllViews()
        val inflador = LayoutInflater.from(this)

        // ── Sección "Tu ONAT" (si la provincia del contribuyente tiene ONAT) ──
        val propio = ContactosUtiles.ONAT_PROVINCIALES.firstOrNull {
            // Exact, case-sensitive equality, and only the first match is used.
            it.provincia == provinciaPropia
        }
        if (propio != null) {
            agregarTitulo(contenedor, "📍 Tu ONAT ($provinciaPropia)")
            agregarTarjeta(contenedor, inflador, propio)
        }

        // ── Organismos nacionales ──
        agregarTitulo(contenedor, "Nacionales")
        ContactosUtiles.NACIONALES.forEach { agregarTarjeta(contenedor, inflador, it) }

        // ── Resto de ONATs por provincia ──
        agregarTitulo(contenedor, "ONAT por provincia")
        // Every entry with the taxpayer's province is excluded here, so the card shown in the
        // first section is not repeated.
        ContactosUtiles.ONAT_PROVINCIALES
            .filter { it.provincia != provinciaPropia }
            .forEach { agregarTarjeta(contenedor, inflador, it) }
    }

    private fun agregarTitulo(contenedor: LinearLayout, texto: String) {
        val tv = TextView(this).apply {
            text = texto
            setTextColor(getColor(R.color.lf_dorado))
            textSize = 15f
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            // Padding values are raw pixels, not dp.
            setPadding(0, 20, 0, 8)
        }
        contenedor.addView(tv)
    }

    private fun agregarTarjeta(
        contenedor: LinearLayout,
        inflador: LayoutInflater,
        c: ContactosUtiles.Contacto
    ) {
        // attachToRoot is false because the card is attached explicitly by addView at the end.
        val item = ItemContactoBinding.inflate(inflador, contenedor, false)
        // Example: institucion "ONAT" with provincia "Matanzas" shows "ONAT · Matanzas"; with a
        // null provincia only "ONAT" is shown.
        item.txtInstitucion.text = if (c.provincia != null) "${c.institucion} · ${c.provincia}" else c.institucion
        item.txtUtilidad.text = c.utilidad

        if (!c.direccion.isNullOrBlank()) {
            item.txtDireccion.text = "📍 ${c.direccion}"
            item.txtDireccion.visibility = View.VISIBLE
        }

        // Each non-null field adds one line. For example, phone and Telegram without email give
        // two lines joined by a newline.
        val lineasContacto = buildList {
            c.telefono?.let { add("☎️ $it") }
            c.correo?.let { add("✉️ $it") }
            c.telegram?.let { add("Telegram: $it") }
        }.joinToString("\n")
        // When all three fields are null the text is empty, and the view keeps its layout
        // defaults.
        if (lineasContacto.isNotBlank()) {
            item.txtCorreo.text = lineasContacto
            item.txtCorreo.visibility = View.VISIBLE
        }

        if (!c.sitioWeb.isNullOrBlank()) {
            item.txtSitio.text = "🌐 ${c.sitioWeb}"
            item.txtSitio.visibility = View.VISIBLE
            item.txtSitio.setOnClickListener {
                // Catches failures such as no installed app handling the parsed URI, showing a
                // short toast instead of crashing.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(c.sitioWeb)))
                } catch (e: Exception) {
                    Toast.makeText(this, "No se pudo abrir el sitio", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Copied to a local val so the click lambda captures a smart-cast non-null String.
        val tel = c.telefono
        if (!tel.isNullOrBlank()) {
            item.btnCopiarTelefono.visibility = View.VISIBLE
            item.btnCopiarTelefono.setOnClickListener {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("Teléfono", tel))
                Toast.makeText(this, "Teléfono copiado", Toast.LENGTH_SHORT).show()
            }
        }

        contenedor.addView(item.root)
    }
}
