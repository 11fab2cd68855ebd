package com.zenlarix.librofiscal.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityConfiguracionBinding
import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.licencia.EstadoLicencia
import com.zenlarix.librofiscal.licencia.LicenciaActivity
import com.zenlarix.librofiscal.licencia.LicenciaManager
import com.zenlarix.librofiscal.motor.MotorFiscal
import com.zenlarix.librofiscal.motor.TablaDpaCuba
import com.zenlarix.librofiscal.pin.PinActivity
import com.zenlarix.librofiscal.sms.PreferenciasSms
import com.zenlarix.librofiscal.tema.AcentoLibroFiscal
import com.zenlarix.librofiscal.tema.PreferenciasAcento
import com.zenlarix.librofiscal.tema.PreferenciasTema
import com.zenlarix.librofiscal.tema.TemaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pantalla de configuracion: edita los datos del contribuyente (incluido el
 * minimo exento anual), el tema, el color de acento, la licencia y los pagos por SMS.
 */
class ConfiguracionActivity : TemaActivity() {

    private lateinit var binding: ActivityConfiguracionBinding
    private val db by lazy { LibroFiscalDatabase.obtener(this) }

    private var contribuyenteActual: Contribuyente? = null
    private var pinHashActual: String? = null
    private var estadoLicenciaActual: EstadoLicencia? = null

    // Lanza la pantalla de licencia y, al volver, refresca el subtitulo de estado.
    private val licenciaVoluntariaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The card is refreshed on return whatever the result code, because the licence screen
            // may have changed the status.
            actualizarTarjetaLicencia()
        }

    // Pide el permiso RECEIVE_SMS cuando se activa el interruptor de pagos por SMS.
    private val pedirPermisoSms =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { concedido ->
            if (concedido) {
                PreferenciasSms.activar(this, true)
            } else {
                // Unchecking here re-enters the switch listener with activado = false, which also
                // stores the feature as off.
                binding.switchSms.isChecked = false
                Toast.makeText(
                    this,
                    "Sin el permiso de SMS, esta función no puede activarse",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfiguracionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }
        binding.btnGuardar.setOnClickListener { guardar() }

        // Cambiar el PIN: entra en modo "cambiar" de la misma pantalla.
        binding.btnCambiarPin.setOnClickListener {
            val intent = Intent(this, PinActivity::class.java)
            intent.putExtra(PinActivity.EXTRA_MODO_CAMBIAR, true)
            startActivity(intent)
        }

        // Abre la pantalla de pagos recibidos por SMS.
        binding.btnVerPagosSms.setOnClickListener {
            startActivity(Intent(this, PagosSmsActivity::class.java))
        }

        // Abre la pantalla de licencia voluntaria.
        binding.btnVerLicencia.setOnClickListener { abrirLicenciaVoluntaria() }

        // Abre la sección "Acerca de".
        binding.btnVerAcercaDe.setOnClickListener {
            startActivity(Intent(this, AcercaDeActivity::class.java))
        }

        // Selector de tema claro/oscuro/sistema.
        actualizarSubtituloTema()
        binding.btnCambiarTema.setOnClickListener { elegirTema() }

        // Paleta de color de acento.
        actualizarSubtituloAcento()
        binding.btnCambiarAcento.setOnClickListener { elegirAcento() }

        // Mini-tarjeta de estado de licencia voluntaria: entrada secundaria a la pantalla completa.
        actualizarTarjetaLicencia()

        // Switch de pagos por SMS. Al activarlo, Android pedira el permiso
        // RECEIVE_SMS si aun no existe; si se rechaza, se deshace.
        binding.switchSms.isChecked = PreferenciasSms.estaActivado(this)
        // The listener is attached only after the saved state is applied, so restoring the switch
        // neither writes the preference nor asks for the permission.
        binding.switchSms.setOnCheckedChangeListener { _, activado ->
            if (!activado) {
                // Apagarlo no requiere permiso: se desactiva la escucha y ya.
                PreferenciasSms.activar(this, false)
                return@setOnCheckedChangeListener
            }
            // Turning the feature on needs RECEIVE_SMS. When it is already granted, it is enabled
            // without a prompt.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                PreferenciasSms.activar(this, true)
            } else {
                pedirPermisoSms.launch(Manifest.permission.RECEIVE_SMS)
            }
        }

        // The spinner adapters must exist before cargarDatos tries to preselect stored provinces
        // and municipalities.
        configurarSpinnersDpa()
        cargarDatos()
    }

    /**
     * Llena los pares de spinners (provincia/municipio) para los domicilios fiscal
     * y legal, enlazando provincia->municipio. Los valores guardados se
     * preseleccionan despues, en cargarDatos.
     */
    private fun configurarSpinnersDpa() {
        configurarParDpa(binding.spinnerProvincia, binding.spinnerMunicipio)
        configurarParDpa(binding.spinnerProvinciaLegal, binding.spinnerMunicipioLegal)
    }

    private fun configurarParDpa(spinnerProvincia: Spinner, spinnerMunicipio: Spinner) {
        val provincias = TablaDpaCuba.nombresProvincias()
        val adapterProv = ArrayAdapter(this, R.layout.spinner_item_oscuro, provincias)
        adapterProv.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerProvincia.adapter = adapterProv

        spinnerProvincia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // This also fires after the programmatic setSelection in preseleccionarPar. The
            // current municipality is passed back in, so the saved one survives the rebuild of the
            // list instead of falling back to the first entry.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Conserva el municipio ya elegido (el guardado) si es de esta provincia.
                actualizarMunicipiosDe(spinnerMunicipio, provincias[position], spinnerMunicipio.selectedItem as? String)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun actualizarMunicipiosDe(
        spinnerMunicipio: Spinner,
        nombreProvincia: String,
        municipioAPreseleccionar: String? = null
    ) {
        val municipios = TablaDpaCuba.municipiosDe(nombreProvincia)
        val adapter = ArrayAdapter(this, R.layout.spinner_item_oscuro, municipios)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerMunicipio.adapter = adapter
        // indexOf returns -1 for a null or unknown municipality. In that case no selection is made
        // and the spinner stays on its first entry.
        municipios.indexOf(municipioAPreseleccionar).takeIf { it >= 0 }
            ?.let { spinnerMunicipio.setSelection(it) }
    }

    private fun cargarDatos() {
        lifecycleScope.launch {
            // With no stored contribuyente, the fields stay empty and contribuyenteActual stays
            // null, so guardar starts from a default record.
            val c = db.contribuyenteDao().obtener() ?: return@launch
            contribuyenteActual = c
            pinHashActual = c.pinHash

            binding.campoNombre.setText(c.nombreCompleto)
            binding.campoNit.setText(c.nit)
            binding.campoRc05.setText(c.codigoRC05)
            binding.campoActividad.setText(c.actividad)
            binding.campoCodigoActividad.setText(c.codigoActividad)
            binding.campoMinimoExento.setText(c.minimoExentoAnual.toString())
            binding.campoDomicilioFiscal.setText(c.domicilioFiscal)
            binding.campoDomicilioLegal.setText(c.domicilioLegal)

            // Preselecciona provincia->municipio guardados (fiscal y legal, por separado).
            val nombresProvincias = TablaDpaCuba.nombresProvincias()
            preseleccionarPar(
                binding.spinnerProvincia, binding.spinnerMunicipio, nombresProvincias,
                c.provincia, c.municipio
            )
            preseleccionarPar(
                binding.spinnerProvinciaLegal, binding.spinnerMunicipioLegal, nombresProvincias,
                c.provinciaLegal, c.municipioLegal
            )
        }
    }

    /**
     * Preselecciona provincia y municipio guardados de un contribuyente;
     * si la provincia guardada no esta en la tabla, carga los municipios de la
     * primera provincia.
     */
    private fun preseleccionarPar(
        spinnerProvincia: Spinner,
        spinnerMunicipio: Spinner,
        nombresProvincias: List<String>,
        provinciaGuardada: String?,
        municipioGuardado: String?
    ) {
        // -1 covers both a null province and one missing from the table.
        val idxProvincia = provinciaGuardada?.let { nombresProvincias.indexOf(it) } ?: -1
        if (provinciaGuardada != null && idxProvincia >= 0) {
            spinnerProvincia.setSelection(idxProvincia)
            actualizarMunicipiosDe(spinnerMunicipio, provinciaGuardada, municipioGuardado)
        } else if (nombresProvincias.isNotEmpty()) {
            // No municipality is passed, so the first municipality of the first province is shown.
            actualizarMunicipiosDe(spinnerMunicipio, nombresProvincias[0])
        }
    }

    private fun guardar() {
        // Si el campo no es un numero valido, se usa el valor por defecto.
        val minimoExento = binding.campoMinimoExento.text.toString().toDoubleOrNull()
            ?: MotorFiscal.MINIMO_EXENTO_2026

        // Si no se reconoce el municipio, no se adivina el DPA: se conserva el ya
        // guardado. El municipio fiscal y el legal se leen por separado.
        val provinciaSeleccionada = binding.spinnerProvincia.selectedItem as? String ?: ""
        // An empty spinner has no selectedItem, so an empty string is saved for that name.
        val municipioSeleccionado = binding.spinnerMunicipio.selectedItem as? String ?: ""
        val provinciaLegalSeleccionada = binding.spinnerProvinciaLegal.selectedItem as? String ?: ""
        val municipioLegalSeleccionado = binding.spinnerMunicipioLegal.selectedItem as? String ?: ""
        // The DPA code is the matched province's codigo combined by + with the matched
        // municipality's codigo. If either name is not found in TablaDpaCuba.PROVINCIAS, the code
        // already stored on the contribuyente is kept. With no stored code, the empty string is
        // saved.
        val dpaMunicipio = TablaDpaCuba.PROVINCIAS
            .firstOrNull { it.nombre == provinciaSeleccionada }
            ?.municipios?.firstOrNull { it.nombre == municipioSeleccionado }
            ?.let { municipio ->
                TablaDpaCuba.PROVINCIAS.first { prov -> prov.nombre == provinciaSeleccionada }.codigo + municipio.codigo
            }
            ?: contribuyenteActual?.dpaMunicipio
            ?: ""

        lifecycleScope.launch {
            // With no stored contribuyente, a default Contribuyente is filled in. Otherwise copy
            // keeps every field not listed here. pinHash is the value read in cargarDatos.
            val actual = contribuyenteActual ?: Contribuyente()
            db.contribuyenteDao().guardar(
                actual.copy(
                    nombreCompleto = binding.campoNombre.text.toString().trim(),
                    nit = binding.campoNit.text.toString().trim(),
                    codigoRC05 = binding.campoRc05.text.toString().trim(),
                    municipio = municipioSeleccionado,
                    provincia = provinciaSeleccionada,
                    dpaMunicipio = dpaMunicipio,
                    domicilioFiscal = binding.campoDomicilioFiscal.text.toString().trim(),
                    domicilioLegal = binding.campoDomicilioLegal.text.toString().trim(),
                    municipioLegal = municipioLegalSeleccionado,
                    provinciaLegal = provinciaLegalSeleccionada,
                    actividad = binding.campoActividad.text.toString().trim(),
                    codigoActividad = binding.campoCodigoActividad.text.toString().trim(),
                    minimoExentoAnual = minimoExento,
                    pinHash = pinHashActual
                )
            )
            // The toast and finish run after the DAO call returns, so the screen closes only once
            // the save has completed.
            Toast.makeText(this@ConfiguracionActivity, "Datos guardados", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    // --- Licencia voluntaria -------------------------------------------------

    // Lee el estado de licencia en Dispatchers.IO y lo muestra en el hilo principal.
    private fun actualizarTarjetaLicencia() {
        lifecycleScope.launch {
            // estadoEfectivo runs off the main thread. The subtitle is set back on the main
            // thread, where lifecycleScope resumes.
            val estado = withContext(Dispatchers.IO) { LicenciaManager.estadoEfectivo(this@ConfiguracionActivity) }
            estadoLicenciaActual = estado
            binding.subtituloLicencia.text = when (estado.status) {
                "pagado" -> "Activa - gracias por tu apoyo ✅"
                "vencido" -> "Tu prueba gratis venció - toca para activarla"
                else -> "Prueba gratis: quedan ${estado.diasRestantes} día(s) - toca para comprar ahora"
            }
        }
    }

    // Abre la pantalla completa de licencia pasándole el estado ya calculado.
    private fun abrirLicenciaVoluntaria() {
        // Ya está activa: se avisa y se queda en Configuración.
        if (estadoLicenciaActual?.status == "pagado") {
            Toast.makeText(
                this,
                "Ya tienes tu licencia activa - gracias por tu apoyo.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val intent = Intent(this, LicenciaActivity::class.java).apply {
            // If the state has not been read yet, these defaults are sent: status "prueba", 0
            // days, price 0.0 and empty strings.
            putExtra("status", estadoLicenciaActual?.status ?: "prueba")
            putExtra("dias", estadoLicenciaActual?.diasRestantes ?: 0)
            putExtra("precio", estadoLicenciaActual?.precioAnualCup ?: 0.0)
            putExtra("tarjeta", estadoLicenciaActual?.tarjetaDestino ?: "")
            putExtra("titular", estadoLicenciaActual?.titularTarjeta ?: "")
            putExtra("telefono", estadoLicenciaActual?.telefonoDestino ?: "")
        }
        // Si no se puede abrir la pantalla, no crashea; muestra un aviso claro.
        try {
            // launch throws when the intent cannot be resolved. That case is caught and shown as a
            // toast.
            licenciaVoluntariaLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "No se pudo abrir la pantalla de licencia.", Toast.LENGTH_SHORT).show()
        }
    }

    // --- Tema claro/oscuro ---------------------------------------------------

    private fun actualizarSubtituloTema() {
        binding.subtituloTema.text = when (PreferenciasTema.modoGuardado(this)) {
            "claro" -> "Claro"
            "oscuro" -> "Oscuro"
            else -> "Sigue el tema del sistema"
        }
    }

    private fun elegirTema() {
        val etiquetas = arrayOf("Claro", "Oscuro", "Sigue el tema del sistema")
        val modos = arrayOf("claro", "oscuro", "sistema")
        val actual = PreferenciasTema.modoGuardado(this)
        // A saved mode not found in modos highlights the first option.
        val seleccionActual = modos.indexOf(actual).coerceAtLeast(0)

        AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setTitle("Tema")
            .setSingleChoiceItems(etiquetas, seleccionActual) { dialog, which ->
                val nuevoModo = modos[which]
                // modos and etiquetas must stay in the same order, because which indexes both
                // arrays.
                PreferenciasTema.guardarModo(this, nuevoModo)
                dialog.dismiss()
                // Se recrea la activity para que el tema guardado se aplique de inmediato.
                recreate()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    // --- Color de acento -----------------------------------------------------

    private fun actualizarSubtituloAcento() {
        binding.subtituloAcento.text =
            "Color de acento: ${PreferenciasAcento.obtener(this).etiqueta}"
    }

    private fun elegirAcento() {
        val paleta = AcentoLibroFiscal.entries
        val etiquetas = paleta.map { it.etiqueta }.toTypedArray()
        val actual = PreferenciasAcento.obtener(this)
        // An accent not found in the palette highlights its first entry.
        val seleccionActual = paleta.indexOf(actual).coerceAtLeast(0)

        AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setTitle("Color de acento")
            .setSingleChoiceItems(etiquetas, seleccionActual) { dialog, which ->
                PreferenciasAcento.guardar(this, paleta[which])
                dialog.dismiss()
                // Igual que con el tema: se recrea para ver el cambio de inmediato.
                recreate()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
