/*
 * Binds the activity_configuracion screen, whose ScrollView root holds twenty-four named views: an
 * ImageButton, seven Buttons, eight EditTexts, four Spinners, three TextViews and a Switch. Both
 * inflate variants lead into bind, which checks each id in a fixed order. It either returns one
 * object whose public final fields give direct access to every view, or throws on the first absent
 * id. Nothing is cached between calls, so each inflate or bind builds a new object over whatever
 * views it is given.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityConfiguracionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows ViewBinding's View return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnCambiarAcento;

  @NonNull
  public final Button btnCambiarPin;

  @NonNull
  public final Button btnCambiarTema;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnVerAcercaDe;

  @NonNull
  public final Button btnVerLicencia;

  @NonNull
  public final Button btnVerPagosSms;

  /**
   * The eight EditText fields expose the views themselves, so reading or writing their text goes
   * straight through to them; the binding keeps no copy of their contents.
   */
  @NonNull
  public final EditText campoActividad;

  @NonNull
  public final EditText campoCodigoActividad;

  @NonNull
  public final EditText campoDomicilioFiscal;

  @NonNull
  public final EditText campoDomicilioLegal;

  @NonNull
  public final EditText campoMinimoExento;

  @NonNull
  public final EditText campoNit;

  @NonNull
  public final EditText campoNombre;

  @NonNull
  public final EditText campoRc05;

  /**
   * This class sets no adapter on the four Spinner fields, so any items they show come from the
   * layout or from code that uses the binding.
   */
  @NonNull
  public final Spinner spinnerMunicipio;

  @NonNull
  public final Spinner spinnerMunicipioLegal;

  @NonNull
  public final Spinner spinnerProvincia;

  @NonNull
  public final Spinner spinnerProvinciaLegal;

  @NonNull
  public final TextView subtituloAcento;

  @NonNull
  public final TextView subtituloLicencia;

  @NonNull
  public final TextView subtituloTema;

  /**
   * Typed as the framework android.widget.Switch, so a view under this id that is not a Switch
   * fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final Switch switchSms;

  /**
   * Takes the views in the same order that bind finds them, which is alphabetical by id. Adding a
   * view means adding a parameter, a field and a lookup in matching positions.
   */
  private ActivityConfiguracionBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnAtras,
      @NonNull Button btnCambiarAcento, @NonNull Button btnCambiarPin,
      @NonNull Button btnCambiarTema, @NonNull Button btnGuardar, @NonNull Button btnVerAcercaDe,
      @NonNull Button btnVerLicencia, @NonNull Button btnVerPagosSms, @NonNull EditText campoActividad,
      @NonNull EditText campoCodigoActividad, @NonNull EditText campoDomicilioFiscal,
      @NonNull EditText campoDomicilioLegal, @NonNull EditText campoMinimoExento,
      @NonNull EditText campoNit, @NonNull EditText campoNombre, @NonNull EditText campoRc05,
      @NonNull Spinner spinnerMunicipio, @NonNull Spinner spinnerMunicipioLegal,
      @NonNull Spinner spinnerProvincia, @NonNull Spinner spinnerProvinciaLegal,
      @NonNull TextView subtituloAcento, @NonNull TextView subtituloLicencia,
      @NonNull TextView subtituloTema, @NonNull Switch switchSms) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnCambiarAcento = btnCambiarAcento;
    this.btnCambiarPin = btnCambiarPin;
    this.btnCambiarTema = btnCambiarTema;
    this.btnGuardar = btnGuardar;
    this.btnVerAcercaDe = btnVerAcercaDe;
    this.btnVerLicencia = btnVerLicencia;
    this.btnVerPagosSms = btnVerPagosSms;
    this.campoActividad = campoActividad;
    this.campoCodigoActividad = campoCodigoActividad;
    this.campoDomicilioFiscal = campoDomicilioFiscal;
    this.campoDomicilioLegal = campoDomicilioLegal;
    this.campoMinimoExento = campoMinimoExento;
    this.campoNit = campoNit;
    this.campoNombre = campoNombre;
    this.campoRc05 = campoRc05;
    this.spinnerMunicipio = spinnerMunicipio;
    this.spinnerMunicipioLegal = spinnerMunicipioLegal;
    this.spinnerProvincia = spinnerProvincia;
    this.spinnerProvinciaLegal = spinnerProvinciaLegal;
    this.subtituloAcento = subtituloAcento;
    this.subtituloLicencia = subtituloLicencia;
    this.subtituloTema = subtituloTema;
    this.switchSms = switchSms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind always receives the
    // layout's own root, not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Its only normal
    // exit is the return at its end, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btnAtras;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The typed local casts the result, so a view of the wrong class throws ClassCastException
      // here instead of breaking out.
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnCambiarAcento;
      Button btnCambiarAcento = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarAcento == null) {
        break missingId;
      }

      id = R.id.btnCambiarPin;
      Button btnCambiarPin = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarPin == null) {
        break missingId;
      }

      id = R.id.btnCambiarTema;
      Button btnCambiarTema = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarTema == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnVerAcercaDe;
      Button btnVerAcercaDe = ViewBindings.findChildViewById(rootView, id);
      if (btnVerAcercaDe == null) {
        break missingId;
      }

      id = R.id.btnVerLicencia;
      Button btnVerLicencia = ViewBindings.findChildViewById(rootView, id);
      if (btnVerLicencia == null) {
        break missingId;
      }

      id = R.id.btnVerPagosSms;
      Button btnVerPagosSms = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPagosSms == null) {
        break missingId;
      }

      id = R.id.campoActividad;
      EditText campoActividad = ViewBindings.findChildViewById(rootView, id);
      if (campoActividad == null) {
        break missingId;
      }

      id = R.id.campoCodigoActividad;
      EditText campoCodigoActividad = ViewBindings.findChildViewById(rootView, id);
      if (campoCodigoActividad == null) {
        break missingId;
      }

      id = R.id.campoDomicilioFiscal;
      EditText campoDomicilioFiscal = ViewBindings.findChildViewById(rootView, id);
      if (campoDomicilioFiscal == null) {
        break missingId;
      }

      id = R.id.campoDomicilioLegal;
      EditText campoDomicilioLegal = ViewBindings.findChildViewById(rootView, id);
      if (campoDomicilioLegal == null) {
        break missingId;
      }

      id = R.id.campoMinimoExento;
      EditText campoMinimoExento = ViewBindings.findChildViewById(rootView, id);
      if (campoMinimoExento == null) {
        break missingId;
      }

      id = R.id.campoNit;
      EditText campoNit = ViewBindings.findChildViewById(rootView, id);
      if (campoNit == null) {
        break missingId;
      }

      id = R.id.campoNombre;
      EditText campoNombre = ViewBindings.findChildViewById(rootView, id);
      if (campoNombre == null) {
        break missingId;
      }

      id = R.id.campoRc05;
      EditText campoRc05 = ViewBindings.findChildViewById(rootView, id);
      if (campoRc05 == null) {
        break missingId;
      }

      id = R.id.spinnerMunicipio;
      Spinner spinnerMunicipio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMunicipio == null) {
        break missingId;
      }

      id = R.id.spinnerMunicipioLegal;
      Spinner spinnerMunicipioLegal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMunicipioLegal == null) {
        break missingId;
      }

      id = R.id.spinnerProvincia;
      Spinner spinnerProvincia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvincia == null) {
        break missingId;
      }

      id = R.id.spinnerProvinciaLegal;
      Spinner spinnerProvinciaLegal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvinciaLegal == null) {
        break missingId;
      }

      id = R.id.subtituloAcento;
      TextView subtituloAcento = ViewBindings.findChildViewById(rootView, id);
      if (subtituloAcento == null) {
        break missingId;
      }

      id = R.id.subtituloLicencia;
      TextView subtituloLicencia = ViewBindings.findChildViewById(rootView, id);
      if (subtituloLicencia == null) {
        break missingId;
      }

      id = R.id.subtituloTema;
      TextView subtituloTema = ViewBindings.findChildViewById(rootView, id);
      if (subtituloTema == null) {
        break missingId;
      }

      id = R.id.switchSms;
      Switch switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ScrollView; binding a tree with another
      // root type throws ClassCastException even after every child was found.
      return new ActivityConfiguracionBinding((ScrollView) rootView, btnAtras, btnCambiarAcento,
          btnCambiarPin, btnCambiarTema, btnGuardar, btnVerAcercaDe, btnVerLicencia, btnVerPagosSms,
          campoActividad, campoCodigoActividad, campoDomicilioFiscal, campoDomicilioLegal,
          campoMinimoExento, campoNit, campoNombre, campoRc05, spinnerMunicipio,
          spinnerMunicipioLegal, spinnerProvincia, spinnerProvinciaLegal, subtituloAcento,
          subtituloLicencia, subtituloTema, switchSms);
    }
    // id holds the last id tried, which is the one that failed. For example, if campoNit is
    // absent, every lookup up to campoMinimoExento passed and the message names campoNit. Because
    // the checks stop at the first gap, a layout missing several views reports only the earliest
    // one in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
