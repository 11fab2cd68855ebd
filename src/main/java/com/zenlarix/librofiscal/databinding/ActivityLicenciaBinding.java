/*
 * Gives typed access to the views of the activity_licencia layout, whose root is a ScrollView, so
 * callers reach its twenty child views through fields instead of looking each one up by id. The
 * inflate overloads build the view tree from that layout and hand its root to bind. bind looks up
 * every required child in a fixed order and passes them all to the private constructor. Because
 * instances are created only through bind, every field of a returned binding holds a non-null
 * view. A layout that lacks any of those views makes bind throw rather than return a partly filled
 * binding.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

/**
 * Implements ViewBinding so code that handles bindings generically can still ask this one for its
 * root through getRoot.
 */
public final class ActivityLicenciaBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it is
   * given to ScrollView, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Child views are public final: the constructor sets each one once and nothing reassigns it, so
   * a binding keeps pointing at the views it was bound from.
   */
  @NonNull
  public final Button botonCopiarTarjeta;

  @NonNull
  public final Button botonCopiarTelefono;

  @NonNull
  public final Button botonCopiarTitular;

  @NonNull
  public final Button botonElegirCaptura;

  @NonNull
  public final Button botonEnviarComprobante;

  @NonNull
  public final Button botonVerificarDeNuevo;

  @NonNull
  public final ImageView capturaPreview;

  @NonNull
  public final LinearLayout filaTarjeta;

  @NonNull
  public final LinearLayout filaTelefono;

  @NonNull
  public final LinearLayout filaTitular;

  @NonNull
  public final TextView licenciaAviso;

  @NonNull
  public final TextView licenciaDatosPago;

  @NonNull
  public final ImageView licenciaQr;

  @NonNull
  public final TextView licenciaSubtitulo;

  @NonNull
  public final TextView licenciaTarjeta;

  @NonNull
  public final TextView licenciaTelefono;

  @NonNull
  public final TextView licenciaTitular;

  @NonNull
  public final TextView licenciaTitulo;

  @NonNull
  public final EditText referenciaEditText;

  @NonNull
  public final EditText telefonoEditText;

  /**
   * Private so that new instances come from bind, which has already checked every argument for
   * null; the constructor only stores references and does no lookup of its own.
   */
  private ActivityLicenciaBinding(@NonNull ScrollView rootView, @NonNull Button botonCopiarTarjeta,
      @NonNull Button botonCopiarTelefono, @NonNull Button botonCopiarTitular,
      @NonNull Button botonElegirCaptura, @NonNull Button botonEnviarComprobante,
      @NonNull Button botonVerificarDeNuevo, @NonNull ImageView capturaPreview,
      @NonNull LinearLayout filaTarjeta, @NonNull LinearLayout filaTelefono,
      @NonNull LinearLayout filaTitular, @NonNull TextView licenciaAviso,
      @NonNull TextView licenciaDatosPago, @NonNull ImageView licenciaQr,
      @NonNull TextView licenciaSubtitulo, @NonNull TextView licenciaTarjeta,
      @NonNull TextView licenciaTelefono, @NonNull TextView licenciaTitular,
      @NonNull TextView licenciaTitulo, @NonNull EditText referenciaEditText,
      @NonNull EditText telefonoEditText) {
    this.rootView = rootView;
    this.botonCopiarTarjeta = botonCopiarTarjeta;
    this.botonCopiarTelefono = botonCopiarTelefono;
    this.botonCopiarTitular = botonCopiarTitular;
    this.botonElegirCaptura = botonElegirCaptura;
    this.botonEnviarComprobante = botonEnviarComprobante;
    this.botonVerificarDeNuevo = botonVerificarDeNuevo;
    this.capturaPreview = capturaPreview;
    this.filaTarjeta = filaTarjeta;
    this.filaTelefono = filaTelefono;
    this.filaTitular = filaTitular;
    this.licenciaAviso = licenciaAviso;
    this.licenciaDatosPago = licenciaDatosPago;
    this.licenciaQr = licenciaQr;
    this.licenciaSubtitulo = licenciaSubtitulo;
    this.licenciaTarjeta = licenciaTarjeta;
    this.licenciaTelefono = licenciaTelefono;
    this.licenciaTitular = licenciaTitular;
    this.licenciaTitulo = licenciaTitulo;
    this.referenciaEditText = referenciaEditText;
    this.telefonoEditText = telefonoEditText;
  }

  /**
   * Returns the same ScrollView the constructor stored, with the narrower type rather than the
   * plain View that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container
   * and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityLicenciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build layout parameters for the root from its layout
   * attributes, while the attach flag there stays false so that the addView below is the only
   * attach step. When attachToParent is true, parent must be non-null because addView is called on
   * it. The view is added before bind runs, so if a child is missing the root has already joined
   * the parent when the exception is thrown.
   */
  @NonNull
  public static ActivityLicenciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_licencia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so when a lookup returns null and the break
   * leaves the labeled block, id still holds the id of the missing view. Lookups run in field
   * order and stop at the first miss: if botonCopiarTarjeta is found but botonCopiarTelefono is
   * not, the message names botonCopiarTelefono and the remaining eighteen lookups never run.
   */
  @NonNull
  public static ActivityLicenciaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for twenty nested checks: any break skips the return at the end
    // of the block and falls through to the exception below it.
    missingId: {
      id = R.id.botonCopiarTarjeta;
      Button botonCopiarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (botonCopiarTarjeta == null) {
        break missingId;
      }

      id = R.id.botonCopiarTelefono;
      Button botonCopiarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (botonCopiarTelefono == null) {
        break missingId;
      }

      id = R.id.botonCopiarTitular;
      Button botonCopiarTitular = ViewBindings.findChildViewById(rootView, id);
      if (botonCopiarTitular == null) {
        break missingId;
      }

      id = R.id.botonElegirCaptura;
      Button botonElegirCaptura = ViewBindings.findChildViewById(rootView, id);
      if (botonElegirCaptura == null) {
        break missingId;
      }

      id = R.id.botonEnviarComprobante;
      Button botonEnviarComprobante = ViewBindings.findChildViewById(rootView, id);
      if (botonEnviarComprobante == null) {
        break missingId;
      }

      id = R.id.botonVerificarDeNuevo;
      Button botonVerificarDeNuevo = ViewBindings.findChildViewById(rootView, id);
      if (botonVerificarDeNuevo == null) {
        break missingId;
      }

      id = R.id.capturaPreview;
      ImageView capturaPreview = ViewBindings.findChildViewById(rootView, id);
      if (capturaPreview == null) {
        break missingId;
      }

      id = R.id.filaTarjeta;
      LinearLayout filaTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (filaTarjeta == null) {
        break missingId;
      }

      id = R.id.filaTelefono;
      LinearLayout filaTelefono = ViewBindings.findChildViewById(rootView, id);
      if (filaTelefono == null) {
        break missingId;
      }

      id = R.id.filaTitular;
      LinearLayout filaTitular = ViewBindings.findChildViewById(rootView, id);
      if (filaTitular == null) {
        break missingId;
      }

      id = R.id.licenciaAviso;
      TextView licenciaAviso = ViewBindings.findChildViewById(rootView, id);
      if (licenciaAviso == null) {
        break missingId;
      }

      id = R.id.licenciaDatosPago;
      TextView licenciaDatosPago = ViewBindings.findChildViewById(rootView, id);
      if (licenciaDatosPago == null) {
        break missingId;
      }

      id = R.id.licenciaQr;
      ImageView licenciaQr = ViewBindings.findChildViewById(rootView, id);
      if (licenciaQr == null) {
        break missingId;
      }

      id = R.id.licenciaSubtitulo;
      TextView licenciaSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (licenciaSubtitulo == null) {
        break missingId;
      }

      id = R.id.licenciaTarjeta;
      TextView licenciaTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (licenciaTarjeta == null) {
        break missingId;
      }

      id = R.id.licenciaTelefono;
      TextView licenciaTelefono = ViewBindings.findChildViewById(rootView, id);
      if (licenciaTelefono == null) {
        break missingId;
      }

      id = R.id.licenciaTitular;
      TextView licenciaTitular = ViewBindings.findChildViewById(rootView, id);
      if (licenciaTitular == null) {
        break missingId;
      }

      id = R.id.licenciaTitulo;
      TextView licenciaTitulo = ViewBindings.findChildViewById(rootView, id);
      if (licenciaTitulo == null) {
        break missingId;
      }

      id = R.id.referenciaEditText;
      EditText referenciaEditText = ViewBindings.findChildViewById(rootView, id);
      if (referenciaEditText == null) {
        break missingId;
      }

      id = R.id.telefonoEditText;
      EditText telefonoEditText = ViewBindings.findChildViewById(rootView, id);
      if (telefonoEditText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their view; the cast assumes rootView is the
      // ScrollView at the top of the layout.
      return new ActivityLicenciaBinding((ScrollView) rootView, botonCopiarTarjeta,
          botonCopiarTelefono, botonCopiarTitular, botonElegirCaptura, botonEnviarComprobante,
          botonVerificarDeNuevo, capturaPreview, filaTarjeta, filaTelefono, filaTitular,
          licenciaAviso, licenciaDatosPago, licenciaQr, licenciaSubtitulo, licenciaTarjeta,
          licenciaTelefono, licenciaTitular, licenciaTitulo, referenciaEditText, telefonoEditText);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
