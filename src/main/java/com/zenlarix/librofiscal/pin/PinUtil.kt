package com.zenlarix.librofiscal.pin

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Hash del PIN: SHA-256 de (sal aleatoria + PIN). Lo que se guarda en
 * Contribuyente.pinHash tiene la forma "sal:hash" (los dos en Base64);
 * el PIN nunca se guarda.
 */
object PinUtil {

    fun crearHash(pin: String): String {
        val sal = ByteArray(16).also { SecureRandom().nextBytes(it) }
        return codificar(sal) + ":" + codificar(calcular(sal, pin))
    }

    fun verificar(pin: String, hash: String): Boolean {
        val partes = hash.split(":")
        if (partes.size != 2) return false
        val sal = Base64.decode(partes[0], Base64.NO_WRAP)
        val esperado = Base64.decode(partes[1], Base64.NO_WRAP)
        return MessageDigest.isEqual(calcular(sal, pin), esperado)
    }

    private fun calcular(sal: ByteArray, pin: String): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(sal)
        return digest.digest(pin.toByteArray(Charsets.UTF_8))
    }

    private fun codificar(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
