package com.zenlarix.librofiscal.vectorfiscal

import android.content.ContentResolver
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.IOException

/**
 * Lee el texto completo de un PDF del Vector Fiscal.
 *
 * Sólo extrae texto (no imágenes).
 */
object VectorFiscalPdfLector {

    /** Lee el texto desde un Uri. */
    @Throws(IOException::class)
    fun leerTexto(resolver: ContentResolver, uri: Uri): String {
        // 'use' cierra el stream y PDDocument.use() cierra el doc
        val stream = resolver.openInputStream(uri)
            ?: throw IllegalArgumentException("No se pudo abrir el archivo")
        return stream.use { input ->
            PDDocument.load(input).use { doc -> PDFTextStripper().getText(doc) }
        }
    }

    /** Lee el texto desde un archivo local. */
    @Throws(IOException::class)
    fun leerTexto(archivo: File): String =
        PDDocument.load(archivo).use { doc -> PDFTextStripper().getText(doc) }
}
