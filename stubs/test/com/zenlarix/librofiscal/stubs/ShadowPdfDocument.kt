// Sustituto, solo para Robolectric, del motor de android.graphics.pdf.PdfDocument (nativo,
// sin backend en el anfitrión): el lienzo de cada página anota los textos dibujados y
// writeTo escribe con pdfbox-android un PDF real con esos textos en su sitio, para poder
// leerlo de vuelta. Se registra en robolectric.properties (shadows=...).
package com.zenlarix.librofiscal.stubs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.OutputStream
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(PdfDocument::class)
class ShadowPdfDocument {

    private class Texto(val texto: String, val x: Float, val y: Float, val tamano: Float, val alineacion: Paint.Align)

    /** Lienzo que solo anota los textos (rectángulos y líneas se ignoran). */
    private class Lienzo : Canvas() {
        val textos = mutableListOf<Texto>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            textos += Texto(text, x, y, paint.textSize, paint.textAlign)
        }
    }

    private val paginas = mutableListOf<Pair<PdfDocument.PageInfo, Lienzo>>()

    // Sin documento nativo (ni su CloseGuard, que avisaría de un close() nunca hecho)
    @Implementation
    fun __constructor__() {}

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        // No check for an unfinished page, unlike PdfDocument, which throws IllegalStateException.
        val lienzo = Lienzo()
        paginas += info to lienzo
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, lienzo),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info)
        )
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun close() {}

    @Implementation
    fun writeTo(salida: OutputStream) {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val fuente = PDType1Font.HELVETICA
        PDDocument().use { pdf ->
            for ((info, lienzo) in paginas) {
                val pagina = PDPage(PDRectangle(info.pageWidth.toFloat(), info.pageHeight.toFloat()))
                pdf.addPage(pagina)
                PDPageContentStream(pdf, pagina).use { contenido ->
                    for (t in lienzo.textos) {
                        // Lo que WinAnsi no tiene (✓, ☐, espacios finos...) se cambia
                        val texto = t.texto.map { c ->
                            if (Character.isSpaceChar(c)) ' '
                            else try { fuente.encode(c.toString()); c } catch (e: Exception) { '?' }
                        }.joinToString("")
                        if (texto.isBlank()) continue
                        val ancho = fuente.getStringWidth(texto) / 1000f * t.tamano
                        val x = when (t.alineacion) {
                            Paint.Align.CENTER -> t.x - ancho / 2f
                            Paint.Align.RIGHT -> t.x - ancho
                            else -> t.x
                        }
                        contenido.beginText()
                        contenido.setFont(fuente, t.tamano)
                        contenido.newLineAtOffset(x, info.pageHeight - t.y)
                        contenido.showText(texto)
                        contenido.endText()
                    }
                }
            }
            pdf.save(salida)
        }
    }
}
