// Sustituto de TextRecognizerOptions de ML Kit (reconocimiento de texto latino), que
// ningún registro sirve aquí; el reconocimiento lo hace el tesseract de Debian.
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
