package com.zenlarix.librofiscal.licencia

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.json.JSONObject

/**
 * Gestiona la licencia de la app contra la API del servidor, parametrizada por app_slug.
 *
 * Si no hay conexión se usa el último estado guardado y, si nunca hubo una consulta
 * exitosa, un conteo local de días de prueba desde la instalación.
 */
object LicenciaManager {

    private const val APP_SLUG = "librofiscal"
    private const val BASE_URL = "https://servidor-licencias.example/licencias"

    private const val PREFS = "licencia_prefs"
    private const val CLAVE_DEVICE_ID = "device_id"
    private const val CLAVE_ULTIMO_STATUS = "ultimo_status"
    private const val CLAVE_ULTIMOS_DIAS = "ultimos_dias_restantes"
    private const val CLAVE_ULTIMO_PRECIO = "ultimo_precio"
    private const val CLAVE_ULTIMA_TARJETA = "ultima_tarjeta"
    private const val CLAVE_ULTIMO_TITULAR = "ultimo_titular"
    private const val CLAVE_ULTIMO_TELEFONO = "ultimo_telefono"
    private const val CLAVE_ACTUALIZACION_CERRADA = "actualizacion_cerrada_hasta_version"
    private const val CLAVE_HUBO_SYNC = "hubo_sync_exitoso"

    // Días de prueba local usados solo cuando no hay ningún dato previo del servidor.
    private const val DIAS_PRUEBA_LOCAL_FALLBACK = 3

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Identificador estable del aparato. */
    fun deviceId(context: Context): String {
        val p = prefs(context)
        return p.getString(CLAVE_DEVICE_ID, null) ?: run {
            val ssaid = try {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (_: Exception) {
                null
            }
            // Se descarta un ANDROID_ID vacío o el valor fijo conocido que comparten muchos aparatos.
            val nuevo = if (ssaid.isNullOrBlank() || ssaid == "9774d56d682e549c") {
                UUID.randomUUID().toString()
            } else "and-$ssaid"
            p.edit().putString(CLAVE_DEVICE_ID, nuevo).apply()
            nuevo
        }
    }

    /** Consulta el servidor (GET /api/librofiscal/estado/{device_id}). Devuelve null si no hay red o la respuesta falla. */
    fun consultarEstado(context: Context): EstadoLicencia? {
        val id = deviceId(context)
        var conn: HttpURLConnection? = null
        return try {
            conn = (URL("$BASE_URL/api/$APP_SLUG/estado/$id").openConnection() as HttpURLConnection).apply {
                connectTimeout = 8000
                readTimeout = 8000
            }
            if (conn.responseCode !in 200..299) return null
            val body = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(body)
            val estado = EstadoLicencia(
                status = json.getString("status"),
                diasRestantes = json.getInt("dias_restantes"),
                precioAnualCup = json.optDouble("precio_anual_cup", 0.0),
                tarjetaDestino = json.optString("tarjeta_destino", ""),
                titularTarjeta = json.optString("titular_tarjeta", ""),
                telefonoDestino = json.optString("telefono_destino", ""),
                versionCodeDisponible = json.optInt("version_code_disponible", 0),
                urlDescarga = json.optString("url_descarga", "")
            )
            guardarEnCache(context, estado)
            estado
        } catch (_: Exception) {
            null
        } finally {
            conn?.disconnect()
        }
    }

    private fun guardarEnCache(context: Context, estado: EstadoLicencia) {
        prefs(context).edit()
            .putString(CLAVE_ULTIMO_STATUS, estado.status)
            .putInt(CLAVE_ULTIMOS_DIAS, estado.diasRestantes)
            .putFloat(CLAVE_ULTIMO_PRECIO, estado.precioAnualCup.toFloat())
            .putString(CLAVE_ULTIMA_TARJETA, estado.tarjetaDestino)
            .putString(CLAVE_ULTIMO_TITULAR, estado.titularTarjeta)
            .putString(CLAVE_ULTIMO_TELEFONO, estado.telefonoDestino)
            .putBoolean(CLAVE_HUBO_SYNC, true)
            .apply()
    }

    private fun estadoDesdeCache(context: Context): EstadoLicencia? {
        val p = prefs(context)
        if (!p.getBoolean(CLAVE_HUBO_SYNC, false)) return null
        return EstadoLicencia(
            status = p.getString(CLAVE_ULTIMO_STATUS, "prueba") ?: "prueba",
            diasRestantes = p.getInt(CLAVE_ULTIMOS_DIAS, 0),
            precioAnualCup = p.getFloat(CLAVE_ULTIMO_PRECIO, 0f).toDouble(),
            tarjetaDestino = p.getString(CLAVE_ULTIMA_TARJETA, "") ?: "",
            titularTarjeta = p.getString(CLAVE_ULTIMO_TITULAR, "") ?: "",
            telefonoDestino = p.getString(CLAVE_ULTIMO_TELEFONO, "") ?: ""
        )
    }

    /** Hora en que se instaló la app = inicio del conteo local (equivale al "primer arranque"). */
    private fun primerInstalMillis(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
    } catch (_: Exception) {
        System.currentTimeMillis()
    }

    /**
     * Caso sin ningún dato previo del servidor: cuenta los días de prueba desde la
     * instalación. En cuanto una consulta al servidor tenga éxito esto deja de usarse.
     */
    private fun estadoLocalSinSync(context: Context): EstadoLicencia {
        val dias = (System.currentTimeMillis() - primerInstalMillis(context)) / 86_400_000L
        return if (dias >= DIAS_PRUEBA_LOCAL_FALLBACK) {
            EstadoLicencia("vencido", 0, 0.0, "", "")
        } else {
            EstadoLicencia("prueba", (DIAS_PRUEBA_LOCAL_FALLBACK - dias).toInt(), 0.0, "", "")
        }
    }

    /** Estado real de la licencia: del servidor, si no de la caché, si no del conteo local. */
    fun estadoEfectivo(context: Context): EstadoLicencia {
        return consultarEstado(context) ?: (estadoDesdeCache(context) ?: estadoLocalSinSync(context))
    }

    fun bloqueada(estado: EstadoLicencia): Boolean = estado.status == "vencido"

    fun hayActualizacion(
        context: Context,
        estado: EstadoLicencia,
        versionCodeInstalado: Int
    ): Boolean {
        if (estado.versionCodeDisponible <= versionCodeInstalado) return false
        if (estado.urlDescarga.isNullOrBlank()) return false
        val cerrada = prefs(context).getInt(CLAVE_ACTUALIZACION_CERRADA, 0)
        return estado.versionCodeDisponible > cerrada
    }

    fun marcarActualizacionCerrada(context: Context, versionCode: Int) {
        prefs(context).edit().putInt(CLAVE_ACTUALIZACION_CERRADA, versionCode).apply()
    }

    /**
     * Envía el comprobante de pago (referencia + foto de la transferencia) al
     * servidor y devuelve null si salió bien, o el mensaje de error ya listo para
     * mostrar al usuario.
     *
     * Texto multipart/form-data armado a mano.
     */
    fun reportarPago(context: Context, referencia: String, telefono: String, imagenUri: Uri): String? {
        val boundary = "----boundary${System.currentTimeMillis()}"
        var conn: HttpURLConnection? = null
        return try {
            val bytes = context.contentResolver.openInputStream(imagenUri)?.use { it.readBytes() }
                ?: return "No se pudo leer la imagen elegida."
            val mime = context.contentResolver.getType(imagenUri) ?: "image/jpeg"
            val (nombreArchivo, mimeArchivo) = when {
                mime.contains("png") -> "captura.png" to "image/png"
                mime.contains("webp") -> "captura.webp" to "image/webp"
                else -> "captura.jpg" to "image/jpeg"
            }
            conn = (URL("$BASE_URL/api/$APP_SLUG/reportar_pago").openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000
                readTimeout = 20000
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            }
            conn.outputStream.use { out ->
                fun campo(nombre: String, valor: String) {
                    out.write("--$boundary\r\n".toByteArray())
                    out.write("Content-Disposition: form-data; name=\"$nombre\"\r\n\r\n".toByteArray())
                    out.write("$valor\r\n".toByteArray())
                }
                campo("device_id", deviceId(context))
                campo("referencia", referencia)
                campo("telefono", telefono)
                out.write("--$boundary\r\n".toByteArray())
                out.write("Content-Disposition: form-data; name=\"captura\"; filename=\"$nombreArchivo\"\r\n".toByteArray())
                out.write("Content-Type: $mimeArchivo\r\n\r\n".toByteArray())
                out.write(bytes)
                out.write("\r\n--$boundary--\r\n".toByteArray())
            }
            if (conn.responseCode !in 200..299) {
                val errorBody = (conn.errorStream ?: conn.inputStream)?.bufferedReader()?.use { it.readText() }
                try {
                    JSONObject(errorBody ?: "{}").optString("error", "No se pudo enviar el comprobante.")
                } catch (_: Exception) {
                    "No se pudo enviar el comprobante."
                }
            } else {
                null
            }
        } catch (_: Exception) {
            "No se pudo conectar - revisa tu conexión e intenta de nuevo."
        } finally {
            conn?.disconnect()
        }
    }
}
