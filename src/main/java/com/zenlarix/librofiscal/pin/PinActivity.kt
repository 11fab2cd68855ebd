/*
 * Gates entry to the app behind a four-digit PIN, and is also used to create or change that PIN.
 * onCreate reads the contributor's stored hash from the database to pick the mode. Keypad taps
 * build pinActual, and confirmar sends it to the branch for verifying the old PIN, creating a new
 * one, or entering. Wrong entries are recorded in PreferenciasPin, which can impose a timed
 * lockout. Successful entry or creation goes through irAPrincipal, which checks the licence before
 * opening ResumenActivity.
 */
package com.zenlarix.librofiscal.pin

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityPinBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.licencia.LicenciaActivity
import com.zenlarix.librofiscal.licencia.LicenciaManager
import com.zenlarix.librofiscal.tema.TemaActivity
import com.zenlarix.librofiscal.ui.ResumenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pantalla de PIN de 4 dígitos.
 *
 * Tres modos según contexto:
 *  1) Crear PIN (primer uso): sin PIN guardado, pide crear dos veces.
 *  2) Entrar al abrir la app: un solo campo, valida el hash guardado en la base de datos.
 *  3) Cambiar PIN (desde Ajustes): pide PIN actual, luego PIN nuevo dos veces.
 */
class PinActivity : TemaActivity() {

    /**
     * Inflated in onCreate before any listener or coroutine uses it.
     */
    private lateinit var binding: ActivityPinBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }

    /**
     * Set only once the stored contributor has loaded, and true when no PIN hash exists. Until
     * then the screen behaves as entry mode.
     */
    private var modoCrear = false
    private var modoCambiar = false
    /**
     * First entry of a new PIN, kept while the user repeats it. Null means the first entry is
     * still expected.
     */
    private var primerPinIngresado: String? = null
    /**
     * Only meaningful in change mode. Once true, the flow moves on to choosing the new PIN.
     */
    private var yaVerificoPinViejo = false
    /**
     * Digits typed so far, from zero to four characters.
     */
    private var pinActual = ""
    /**
     * Hash loaded in onCreate. A null value makes every verification fail.
     */
    private var hashGuardado: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Comes from the caller's intent, so a launch without the extra behaves as create or
        // entry.
        modoCambiar = intent.getBooleanExtra(EXTRA_MODO_CAMBIAR, false)

        lifecycleScope.launch {
            val contribuyente = db.contribuyenteDao().obtener()
            hashGuardado = contribuyente?.pinHash
            modoCrear = hashGuardado == null
            actualizarTitulos()
            dibujarPuntos()
            // Called only to show any remaining lockout message and clear the dots. Its Boolean
            // result is ignored here.
            if (!modoCrear) estaBloqueadoPorIntentos()
        }

        // Cada uno de los 10 botones numéricos agrega su dígito.
        listOf(
            binding.btn0 to "0", binding.btn1 to "1", binding.btn2 to "2",
            binding.btn3 to "3", binding.btn4 to "4", binding.btn5 to "5",
            binding.btn6 to "6", binding.btn7 to "7", binding.btn8 to "8",
            binding.btn9 to "9"
        ).forEach { (btn, digito) -> btn.setOnClickListener { agregarDigito(digito) } }

        binding.btnBorrar.setOnClickListener { borrarDigito() }
        binding.btnListo.setOnClickListener { confirmar() }
    }

    private fun actualizarTitulos() {
        when {
            modoCambiar && !yaVerificoPinViejo -> {
                binding.txtTitulo.text = "Introduce tu PIN actual"
                binding.txtSubtitulo.text = "Para poder cambiarlo"
            }
            // In change mode this branch applies only after the old PIN has been verified. The
            // title then depends on whether the first new entry is still pending.
            modoCrear || (modoCambiar && yaVerificoPinViejo) -> {
                binding.txtTitulo.text = if (primerPinIngresado == null) "Crea tu PIN nuevo" else "Repite tu PIN nuevo"
                binding.txtSubtitulo.text = "4 dígitos - protege tus datos fiscales"
            }
            else -> {
                binding.txtTitulo.text = "Introduce tu PIN"
                binding.txtSubtitulo.text = "Tus datos fiscales quedan protegidos"
            }
        }
    }

    private fun agregarDigito(d: String) {
        // Caps input at four digits, so extra taps are ignored.
        if (pinActual.length >= 4) return
        pinActual += d
        binding.txtError.text = ""
        dibujarPuntos()
        // Confirms automatically on the fourth digit, so the Listo button mostly matters for
        // reporting missing digits.
        if (pinActual.length == 4) confirmar()
    }

    private fun borrarDigito() {
        if (pinActual.isEmpty()) return
        pinActual = pinActual.dropLast(1)
        dibujarPuntos()
    }

    private fun dibujarPuntos() {
        // Rebuilds all four dots on every call, filling the first pinActual.length of them.
        binding.contenedorPuntos.removeAllViews()
        repeat(4) { i ->
            val v = ImageView(this).apply {
                // Converts 16 dp to pixels. At density 2.0 this gives 32 px.
                val tam = (16 * resources.displayMetrics.density).toInt()
                layoutParams = LinearLayout.LayoutParams(tam, tam).apply {
                    marginStart = (6 * resources.displayMetrics.density).toInt()
                    marginEnd = (6 * resources.displayMetrics.density).toInt()
                }
                setImageResource(
                    if (i < pinActual.length) R.drawable.punto_pin_lleno else R.drawable.punto_pin_vacio
                )
            }
            binding.contenedorPuntos.addView(v)
        }
    }

    private fun confirmar() {
        if (pinActual.length != 4) { binding.txtError.text = "Faltan dígitos"; return }
        when {
            modoCambiar && !yaVerificoPinViejo -> confirmarPinViejo()
            // Because the previous branch failed, modoCambiar here implies the old PIN is already
            // verified.
            modoCrear || modoCambiar -> confirmarCreacion()
            else -> confirmarEntrada()
        }
    }

    private fun estaBloqueadoPorIntentos(): Boolean {
        val rest = PreferenciasPin.milisegundosRestantesDeBloqueo(this)
        if (rest <= 0) return false
        // Rounds up to whole seconds. For example, 59500 ms gives 60 s and shows "1 min", while
        // 125000 ms gives 126 s and shows "2 min" through integer division.
        val seg = (rest / 1000).toInt() + 1
        binding.txtError.text = if (seg >= 60) "Demasiados intentos - espera ${seg / 60} min"
            else "Demasiados intentos - espera ${seg}s"
        // Clears any typed digits so a locked attempt cannot be resubmitted as-is.
        pinActual = ""; dibujarPuntos()
        return true
    }

    private fun confirmarPinViejo() {
        if (estaBloqueadoPorIntentos()) return
        // A missing stored hash counts as a wrong PIN.
        val valido = hashGuardado?.let { PinUtil.verificar(pinActual, it) } ?: false
        if (valido) {
            PreferenciasPin.registrarExito(this)
            yaVerificoPinViejo = true
            // Clears the old PIN before the new one is typed. The titles switch to the create
            // prompt.
            pinActual = ""; actualizarTitulos(); dibujarPuntos()
        } else {
            PreferenciasPin.registrarIntentoFallido(this)
            binding.txtError.text = "PIN incorrecto"; pinActual = ""; dibujarPuntos()
        }
    }

    private fun confirmarCreacion() {
        val primer = primerPinIngresado
        if (primer == null) {
            // The first entry is only stored. The hash is written after the repeat matches.
            primerPinIngresado = pinActual; pinActual = ""
            actualizarTitulos(); dibujarPuntos(); return
        }
        if (primer != pinActual) {
            binding.txtError.text = "No coincide, empieza de nuevo"
            // A mismatch discards both entries, so the user restarts from the first one.
            primerPinIngresado = null; pinActual = ""
            actualizarTitulos(); dibujarPuntos(); return
        }
        lifecycleScope.launch {
            val nuevoHash = PinUtil.crearHash(pinActual)
            // When no contributor row exists, a default one is created. copy keeps every other
            // field of an existing row and replaces only the hash.
            val actual = db.contribuyenteDao().obtener() ?: Contribuyente()
            db.contribuyenteDao().guardar(actual.copy(pinHash = nuevoHash))
            irAPrincipal()
        }
    }

    private fun confirmarEntrada() {
        if (estaBloqueadoPorIntentos()) return
        val valido = hashGuardado?.let { PinUtil.verificar(pinActual, it) } ?: false
        if (valido) {
            PreferenciasPin.registrarExito(this)
            irAPrincipal()
        } else {
            PreferenciasPin.registrarIntentoFallido(this)
            binding.txtError.text = "PIN incorrecto"; pinActual = ""; dibujarPuntos()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val licenciaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { resultado ->
        if (resultado.resultCode == android.app.Activity.RESULT_OK) {
            abrirResumen()   // licencia aceptada -> entra
        } else {
            // Any result other than RESULT_OK, including backing out, closes this screen without
            // opening the summary.
            finish()
        }
    }

    private fun irAPrincipal() {
        // Marks the session unlocked before the licence check runs.
        BloqueoPin.marcarDesbloqueada()   // sesión desbloqueada
        // Antes de entrar: ¿licencia vencida?
        lifecycleScope.launch {
            // The licence state is computed on the IO dispatcher, and the result is handled back
            // on this scope.
            val estado = withContext(Dispatchers.IO) { LicenciaManager.estadoEfectivo(this@PinActivity) }
            if (LicenciaManager.bloqueada(estado)) {
                try {
                    licenciaLauncher.launch(
                        Intent(this@PinActivity, LicenciaActivity::class.java)
                            .putExtra("status", estado.status)
                            .putExtra("dias", estado.diasRestantes)
                            .putExtra("precio", estado.precioAnualCup)
                            .putExtra("tarjeta", estado.tarjetaDestino)
                            .putExtra("titular", estado.titularTarjeta)
                            .putExtra("telefono", estado.telefonoDestino)
                    )
                } catch (_: Exception) {
                    // If launching the licence screen throws, the user is sent to the summary
                    // instead.
                    abrirResumen()
                }
                return@launch
            }
            abrirResumen()
        }
    }

    private fun abrirResumen() {
        startActivity(Intent(this, ResumenActivity::class.java))
        // Finishing removes this PIN screen from the back stack, so Back from the summary does not
        // return to it.
        finish()
    }

    companion object {
        /**
         * Intent extra key read in onCreate. Passing true starts the change-PIN flow.
         */
        const val EXTRA_MODO_CAMBIAR = "modo_cambiar"
    }
}
