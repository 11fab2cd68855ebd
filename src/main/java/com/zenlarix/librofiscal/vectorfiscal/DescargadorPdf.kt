package com.zenlarix.librofiscal.vectorfiscal

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Descarga los PDF del Portal ONAT con las cookies de la sesión del WebView y los guarda
 * en la carpeta de vectores de la app.
 */
object DescargadorPdf {

    /** Descarga [url] y la guarda como [nombreArchivo]; lanza IOException si no es un 2xx. */
    suspend fun descargar(context: Context, url: String, cookies: String?, nombreArchivo: String): File =
        withContext(Dispatchers.IO) {
            val conexion = URL(url).openConnection() as HttpURLConnection
            try {
                if (cookies != null) conexion.setRequestProperty("Cookie", cookies)
                val codigo = conexion.responseCode
                if (codigo !in 200..299) throw IOException("HTTP $codigo")
                val carpeta = File(context.filesDir, "vectores").apply { if (!exists()) mkdirs() }
                val archivo = File(carpeta, nombreArchivo)
                conexion.inputStream.use { entrada ->
                    FileOutputStream(archivo).use { salida -> entrada.copyTo(salida) }
                }
                archivo
            } finally {
                conexion.disconnect()
            }
        }
}
