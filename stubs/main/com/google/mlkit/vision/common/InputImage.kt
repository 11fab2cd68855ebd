// Sustituto de InputImage de ML Kit (com.google.mlkit:text-recognition), que ningún
// registro sirve aquí: solo guarda el archivo de la imagen para pasárselo a tesseract.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.File

class InputImage private constructor(internal val archivo: File) {
    companion object {
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage = InputImage(File(uri.path!!))
    }
}
