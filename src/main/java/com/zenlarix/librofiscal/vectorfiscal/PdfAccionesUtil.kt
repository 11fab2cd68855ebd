package com.zenlarix.librofiscal.vectorfiscal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.zenlarix.librofiscal.pin.BloqueoPin
import java.io.File

/**
 * Compartir o abrir un PDF de la app con otras apps, a través del FileProvider
 * (content:// con permiso de lectura).
 */
object PdfAccionesUtil {

    fun compartir(context: Context, archivo: File) {
        val envio = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uriDe(context, archivo))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        lanzar(context, Intent.createChooser(envio, "Compartir PDF"), "No hay ninguna app para compartir el PDF")
    }

    fun abrir(context: Context, archivo: File) {
        val ver = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uriDe(context, archivo), "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        lanzar(context, ver, "No hay ninguna app para abrir PDF en este teléfono")
    }

    private fun uriDe(context: Context, archivo: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", archivo)

    private fun lanzar(context: Context, intent: Intent, aviso: String) {
        try {
            // La otra app no debe dejar la app bloqueada con el PIN al volver
            BloqueoPin.permitirSalidaExternaTemporal()
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, aviso, Toast.LENGTH_SHORT).show()
        }
    }
}
