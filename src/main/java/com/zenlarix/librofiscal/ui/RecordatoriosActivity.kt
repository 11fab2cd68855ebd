/*
 * Shows the user's reminders in a list fed by a database flow and lets them add, enable, disable
 * or delete reminders. onCreate gives the adapter callbacks into cambiarActivo and borrar, then
 * collects observarTodos inside lifecycleScope. Adding goes through verificarPermisoYAbrirDialogo,
 * which on Android 13 and later requests notification permission first and opens the form only
 * when it is granted. The form keeps one Calendar that both pickers edit, checks the title and
 * that the time is in the future, then hands the new Recordatorio to a coroutine block. Toggling
 * and deleting pair each database write with scheduling or cancelling through
 * ProgramadorRecordatorios.
 */
package com.zenlarix.librofiscal.ui

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlarix.librofiscal.R
import com.zenlarix.librofiscal.databinding.ActivityRecordatoriosBinding
import com.zenlarix.librofiscal.databinding.DialogRecordatorioBinding
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.Recordatorio
import com.zenlarix.librofiscal.recordatorios.ProgramadorRecordatorios
import com.zenlarix.librofiscal.tema.TemaActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class RecordatoriosActivity : TemaActivity() {

    internal lateinit var binding: ActivityRecordatoriosBinding
    /**
     * lazy defers obtener until the first access, which happens after onCreate has a usable
     * context.
     */
    internal val db by lazy { LibroFiscalDatabase.obtener(this) }
    internal lateinit var adaptador: RecordatorioAdapter

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * registerForActivityResult requires; a refusal only shows a toast and the form stays closed.
     */
    private val pedirPermisoNotificaciones =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { concedido ->
            if (concedido) mostrarDialogoNuevo()
            else Toast.makeText(
                this, "Sin el permiso de notificaciones, la app no podrá avisarte", Toast.LENGTH_LONG
            ).show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordatoriosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnAtras.setOnClickListener { finish() }

        // Starts empty; rows arrive from the flow collected at the end of onCreate.
        adaptador = RecordatorioAdapter(
            emptyList(),
            onCambiarActivo = { r, activo -> cambiarActivo(r, activo) },
            onBorrar = { r -> borrar(r) }
        )
        binding.listaRecordatorios.layoutManager = LinearLayoutManager(this)
        binding.listaRecordatorios.adapter = adaptador

        binding.btnAgregar.setOnClickListener { verificarPermisoYAbrirDialogo() }

        // collect suspends for as long as lifecycleScope is active, so collection stops when the
        // activity is destroyed; each emitted list goes to RecordatoriosActivityOnCreateClosure.
        lifecycleScope.launch {
            db.recordatorioDao().observarTodos()
                .collect(RecordatoriosActivityOnCreateClosure(this@RecordatoriosActivity))
        }
    }

    private fun verificarPermisoYAbrirDialogo() {
        // Below API 33 there is no runtime notification permission, so the form opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            pedirPermisoNotificaciones.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            mostrarDialogoNuevo()
        }
    }

    private fun mostrarDialogoNuevo() {
        val formView = DialogRecordatorioBinding.inflate(LayoutInflater.from(this))
        // Defaults to one hour from now, for example 14:20 becomes 15:20, so an untouched date
        // passes the future-time check at save.
        val calendario = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        // Spanish weekday names are lowercase, so replaceFirstChar turns "lunes 3 de marzo" into
        // "Lunes 3 de marzo".
        val formato = SimpleDateFormat("EEEE d 'de' MMMM, yyyy - h:mm a", Locale.forLanguageTag("es"))

        fun refrescarTexto() {
            formView.txtFechaElegida.text =
                formato.format(calendario.time).replaceFirstChar { it.uppercase() }
        }
        refrescarTexto()

        formView.btnElegirFecha.setOnClickListener {
            DatePickerDialog(
                this,
                { _, anio, mes, dia ->
                    calendario.set(Calendar.YEAR, anio)
                    // DatePickerDialog and Calendar.MONTH are both zero-based, so the month is
                    // stored without adjustment.
                    calendario.set(Calendar.MONTH, mes)
                    calendario.set(Calendar.DAY_OF_MONTH, dia)
                    refrescarTexto()
                },
                calendario.get(Calendar.YEAR),
                calendario.get(Calendar.MONTH),
                calendario.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        formView.btnElegirHora.setOnClickListener {
            // The false argument selects a 12-hour picker, which matches the "h:mm a" pattern in
            // the text.
            TimePickerDialog(
                this,
                { _, hora, minuto ->
                    calendario.set(Calendar.HOUR_OF_DAY, hora)
                    calendario.set(Calendar.MINUTE, minuto)
                    // Seconds are zeroed so the saved time falls on the chosen minute.
                    calendario.set(Calendar.SECOND, 0)
                    refrescarTexto()
                },
                calendario.get(Calendar.HOUR_OF_DAY),
                calendario.get(Calendar.MINUTE),
                false
            ).show()
        }

        // The order must match the positions mapped in the save handler: 0 none, 1 monthly, 2
        // yearly.
        val opcionesRepetir = listOf("No se repite", "Cada mes", "Cada año")
        formView.spinnerRepetir.adapter =
            ArrayAdapter(this, R.layout.spinner_item_oscuro, opcionesRepetir).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }

        val dialogo = AlertDialog.Builder(this, R.style.DialogoLibroFiscal)
            .setView(formView.root)
            .setNegativeButton("Cancelar", null)
            .create()

        // Save is a button inside the form rather than a dialog button, so a failed check returns
        // and leaves the dialog open.
        formView.btnGuardarRecordatorio.setOnClickListener {
            val titulo = formView.campoTitulo.text.toString().trim()
            if (titulo.isBlank()) {
                Toast.makeText(this, "Ponle un título al recordatorio", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Checked at save time, because the default or picked time may have passed while the
            // form was open.
            if (calendario.timeInMillis <= System.currentTimeMillis()) {
                Toast.makeText(this, "Elige una fecha y hora en el futuro", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // Any other position, including no selection, falls back to NINGUNO.
            val repeticion = when (formView.spinnerRepetir.selectedItemPosition) {
                1 -> "MENSUAL"
                2 -> "ANUAL"
                else -> "NINGUNO"
            }
            val nuevo = Recordatorio(
                titulo = titulo,
                descripcion = formView.campoDescripcion.text.toString().trim(),
                fechaHoraMillis = calendario.timeInMillis,
                repetir = repeticion,
                activo = true
            )
            // The dialog closes immediately and does not wait for this coroutine.
            lifecycleScope.launch(
                block = RecordatoriosActivityMostrarDialogoNuevoClosure(this@RecordatoriosActivity, nuevo)
            )
            dialogo.dismiss()
        }

        dialogo.show()
    }

    private fun cambiarActivo(recordatorio: Recordatorio, activo: Boolean) {
        lifecycleScope.launch {
            // copy changes only activo, so the id passed to cancelar matches the updated row.
            val actualizado = recordatorio.copy(activo = activo)
            db.recordatorioDao().actualizar(actualizado)
            if (activo) ProgramadorRecordatorios.programar(this@RecordatoriosActivity, actualizado)
            else ProgramadorRecordatorios.cancelar(this@RecordatoriosActivity, recordatorio.id)
        }
    }

    private fun borrar(recordatorio: Recordatorio) {
        lifecycleScope.launch {
            // The schedule is cancelled first and the row deleted afterwards, in sequence within
            // one coroutine.
            ProgramadorRecordatorios.cancelar(this@RecordatoriosActivity, recordatorio.id)
            db.recordatorioDao().borrar(recordatorio)
        }
    }
}
