// Sustituto del reconocimiento de texto de ML Kit (TextRecognition, TextRecognizer, Text),
// que ningún registro sirve aquí: reconoce la imagen de verdad con el tesseract de Debian
// (paquetes tesseract-ocr y tesseract-ocr-spa), `tesseract IMAGEN stdout -l spa`.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.Closeable
import java.io.IOException

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}

class TextRecognizer internal constructor() : Closeable {
    /**
     * Blocks until tesseract ends, unlike ML Kit, whose task completes later.
     */
    fun process(image: InputImage): Task<Text> = try {
        val proceso = ProcessBuilder("tesseract", image.archivo.absolutePath, "stdout", "-l", "spa")
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        val salida = proceso.inputStream.bufferedReader().readText()
        if (proceso.waitFor() == 0) Tasks.forResult(Text(salida))
        else Tasks.forException(IOException("tesseract terminó con código ${proceso.exitValue()}"))
    } catch (e: IOException) {
        Tasks.forException(e)
    }

    // Cada proceso de tesseract termina con su llamada: no queda nada abierto.
    override fun close() {}
}

class Text internal constructor(val text: String)
