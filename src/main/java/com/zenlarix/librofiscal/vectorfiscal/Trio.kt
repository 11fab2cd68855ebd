/*
 * Holds a tax code, period text and due date for pairing fallback rows by position.
 */
package com.zenlarix.librofiscal.vectorfiscal

internal data class Trio(val codigoTributo: String, val periodoTexto: String, val fechaMillis: Long?)
