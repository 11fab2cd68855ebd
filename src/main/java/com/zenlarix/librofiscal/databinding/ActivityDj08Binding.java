/*
 * Holds typed references to the views of the activity_dj08 layout, whose root is a ScrollView, so
 * screen code can reach its buttons, input fields, checkboxes, containers and result text views
 * without looking each one up. Callers start from one of the two inflate methods, which build the
 * view tree from the layout and hand it to bind, or they call bind directly on a tree that is
 * already inflated. bind resolves every id before the private constructor runs, so an instance
 * exists only when all thirty-one child views were found. If any view is missing it throws, and no
 * partial binding is ever returned.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

/**
 * Implementing ViewBinding lets generic code ask for the root through getRoot. Every view field is
 * public final and assigned once in the constructor, so for the life of a binding the fields
 * always point into the same view tree.
 */
public final class ActivityDj08Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ScrollView, so it is the view a caller places on screen or adds to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout avisoActualizacionAnual;

  @NonNull
  public final Button btnAgregarTrabajador;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnCerrarAviso;

  @NonNull
  public final Button btnCompartirPdf;

  @NonNull
  public final Button btnGenerarPdf;

  @NonNull
  public final Button btnGuardarObservaciones;

  @NonNull
  public final Button btnGuardarSeccionE;

  @NonNull
  public final Button btnVerificarActualizacion;

  @NonNull
  public final EditText campoObservaciones;

  @NonNull
  public final EditText campoRecargoMora;

  @NonNull
  public final CheckBox checkPagoElectronico;

  @NonNull
  public final CheckBox checkProntoPago;

  /**
   * The three containers are held as LinearLayout, the class the view with each id must have in
   * the layout. The binding itself never adds, removes or reads their children.
   */
  @NonNull
  public final LinearLayout contenedorTrabajadores;

  @NonNull
  public final LinearLayout contenedorTramosG;

  @NonNull
  public final LinearLayout contenedorTributosF;

  @NonNull
  public final TextView txtAnio;

  @NonNull
  public final TextView txtAnticipos;

  @NonNull
  public final TextView txtBaseImponible;

  @NonNull
  public final TextView txtBonificacion;

  @NonNull
  public final TextView txtDiferencia;

  @NonNull
  public final TextView txtGastosAnio;

  @NonNull
  public final TextView txtGastosDeducibles;

  @NonNull
  public final TextView txtImpuestoCalculadoD;

  @NonNull
  public final TextView txtImpuestoSegunEscala;

  @NonNull
  public final TextView txtIngresosAnio;

  @NonNull
  public final TextView txtMinimoExento;

  @NonNull
  public final TextView txtPorcentajeGastos;

  @NonNull
  public final TextView txtTotalFinal;

  @NonNull
  public final TextView txtTotalTrabajadores;

  @NonNull
  public final TextView txtTributosPagadosB;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the argument order in bind's constructor call. Many parameters
   * share a type, so a swap such as txtAnio with txtAnticipos (both TextView) would still compile
   * but wire the wrong view to the field.
   */
  private ActivityDj08Binding(@NonNull ScrollView rootView,
      @NonNull LinearLayout avisoActualizacionAnual, @NonNull Button btnAgregarTrabajador,
      @NonNull ImageButton btnAtras, @NonNull Button btnCerrarAviso,
      @NonNull Button btnCompartirPdf, @NonNull Button btnGenerarPdf,
      @NonNull Button btnGuardarObservaciones, @NonNull Button btnGuardarSeccionE,
      @NonNull Button btnVerificarActualizacion, @NonNull EditText campoObservaciones,
      @NonNull EditText campoRecargoMora, @NonNull CheckBox checkPagoElectronico,
      @NonNull CheckBox checkProntoPago, @NonNull LinearLayout contenedorTrabajadores,
      @NonNull LinearLayout contenedorTramosG, @NonNull LinearLayout contenedorTributosF,
      @NonNull TextView txtAnio, @NonNull TextView txtAnticipos,
      @NonNull TextView txtBaseImponible, @NonNull TextView txtBonificacion,
      @NonNull TextView txtDiferencia, @NonNull TextView txtGastosAnio,
      @NonNull TextView txtGastosDeducibles, @NonNull TextView txtImpuestoCalculadoD,
      @NonNull TextView txtImpuestoSegunEscala, @NonNull TextView txtIngresosAnio,
      @NonNull TextView txtMinimoExento, @NonNull TextView txtPorcentajeGastos,
      @NonNull TextView txtTotalFinal, @NonNull TextView txtTotalTrabajadores,
      @NonNull TextView txtTributosPagadosB) {
    this.rootView = rootView;
    this.avisoActualizacionAnual = avisoActualizacionAnual;
    this.btnAgregarTrabajador = btnAgregarTrabajador;
    this.btnAtras = btnAtras;
    this.btnCerrarAviso = btnCerrarAviso;
    this.btnCompartirPdf = btnCompartirPdf;
    this.btnGenerarPdf = btnGenerarPdf;
    this.btnGuardarObservaciones = btnGuardarObservaciones;
    this.btnGuardarSeccionE = btnGuardarSeccionE;
    this.btnVerificarActualizacion = btnVerificarActualizacion;
    this.campoObservaciones = campoObservaciones;
    this.campoRecargoMora = campoRecargoMora;
    this.checkPagoElectronico = checkPagoElectronico;
    this.checkProntoPago = checkProntoPago;
    this.contenedorTrabajadores = contenedorTrabajadores;
    this.contenedorTramosG = contenedorTramosG;
    this.contenedorTributosF = contenedorTributosF;
    this.txtAnio = txtAnio;
    this.txtAnticipos = txtAnticipos;
    this.txtBaseImponible = txtBaseImponible;
    this.txtBonificacion = txtBonificacion;
    this.txtDiferencia = txtDiferencia;
    this.txtGastosAnio = txtGastosAnio;
    this.txtGastosDeducibles = txtGastosDeducibles;
    this.txtImpuestoCalculadoD = txtImpuestoCalculadoD;
    this.txtImpuestoSegunEscala = txtImpuestoSegunEscala;
    this.txtIngresosAnio = txtIngresosAnio;
    this.txtMinimoExento = txtMinimoExento;
    this.txtPorcentajeGastos = txtPorcentajeGastos;
    this.txtTotalFinal = txtTotalFinal;
    this.txtTotalTrabajadores = txtTotalTrabajadores;
    this.txtTributosPagadosB = txtTributosPagadosB;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. No parent layout
   * params are applied, and the caller must add the returned root to the screen itself.
   */
  @NonNull
  public static ActivityDj08Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while attachToRoot stays false lets LayoutInflater build the
   * root's layout params from that parent. Adding the root happens here, and only when
   * attachToParent is true. A null parent with attachToParent true fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDj08Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, because with attachToRoot true LayoutInflater returns the parent rather
    // than the layout's root. bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_dj08, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and builds the binding only when
   * every lookup succeeds. rootView must be a ScrollView, or the cast at the constructor call
   * throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityDj08Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, and breaking out of this block on the first null
    // leaves that id in place for the error message. For example, if both btnAtras and txtAnio are
    // absent, only btnAtras is reported, because the lookups stop at the first miss.
    missingId: {
      id = R.id.avisoActualizacionAnual;
      LinearLayout avisoActualizacionAnual = ViewBindings.findChildViewById(rootView, id);
      if (avisoActualizacionAnual == null) {
        break missingId;
      }

      // findChildViewById is generic, so the target type comes from the variable it is assigned
      // to. A view of another class under this id would throw ClassCastException at the assignment
      // rather than produce null.
      id = R.id.btnAgregarTrabajador;
      Button btnAgregarTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarTrabajador == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnCerrarAviso;
      Button btnCerrarAviso = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarAviso == null) {
        break missingId;
      }

      id = R.id.btnCompartirPdf;
      Button btnCompartirPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartirPdf == null) {
        break missingId;
      }

      id = R.id.btnGenerarPdf;
      Button btnGenerarPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarPdf == null) {
        break missingId;
      }

      id = R.id.btnGuardarObservaciones;
      Button btnGuardarObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarObservaciones == null) {
        break missingId;
      }

      id = R.id.btnGuardarSeccionE;
      Button btnGuardarSeccionE = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarSeccionE == null) {
        break missingId;
      }

      id = R.id.btnVerificarActualizacion;
      Button btnVerificarActualizacion = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificarActualizacion == null) {
        break missingId;
      }

      id = R.id.campoObservaciones;
      EditText campoObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (campoObservaciones == null) {
        break missingId;
      }

      id = R.id.campoRecargoMora;
      EditText campoRecargoMora = ViewBindings.findChildViewById(rootView, id);
      if (campoRecargoMora == null) {
        break missingId;
      }

      id = R.id.checkPagoElectronico;
      CheckBox checkPagoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (checkPagoElectronico == null) {
        break missingId;
      }

      id = R.id.checkProntoPago;
      CheckBox checkProntoPago = ViewBindings.findChildViewById(rootView, id);
      if (checkProntoPago == null) {
        break missingId;
      }

      // These containers are checked the same way as the widgets. A layout that defines the id on
      // a view that is not a LinearLayout fails at this assignment, not at the null check.
      id = R.id.contenedorTrabajadores;
      LinearLayout contenedorTrabajadores = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTrabajadores == null) {
        break missingId;
      }

      id = R.id.contenedorTramosG;
      LinearLayout contenedorTramosG = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTramosG == null) {
        break missingId;
      }

      id = R.id.contenedorTributosF;
      LinearLayout contenedorTributosF = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTributosF == null) {
        break missingId;
      }

      // The TextView lookups run in the same order as the field declarations. This order decides
      // which id is named when several are missing at once.
      id = R.id.txtAnio;
      TextView txtAnio = ViewBindings.findChildViewById(rootView, id);
      if (txtAnio == null) {
        break missingId;
      }

      id = R.id.txtAnticipos;
      TextView txtAnticipos = ViewBindings.findChildViewById(rootView, id);
      if (txtAnticipos == null) {
        break missingId;
      }

      id = R.id.txtBaseImponible;
      TextView txtBaseImponible = ViewBindings.findChildViewById(rootView, id);
      if (txtBaseImponible == null) {
        break missingId;
      }

      id = R.id.txtBonificacion;
      TextView txtBonificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtBonificacion == null) {
        break missingId;
      }

      id = R.id.txtDiferencia;
      TextView txtDiferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtDiferencia == null) {
        break missingId;
      }

      id = R.id.txtGastosAnio;
      TextView txtGastosAnio = ViewBindings.findChildViewById(rootView, id);
      if (txtGastosAnio == null) {
        break missingId;
      }

      id = R.id.txtGastosDeducibles;
      TextView txtGastosDeducibles = ViewBindings.findChildViewById(rootView, id);
      if (txtGastosDeducibles == null) {
        break missingId;
      }

      id = R.id.txtImpuestoCalculadoD;
      TextView txtImpuestoCalculadoD = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuestoCalculadoD == null) {
        break missingId;
      }

      id = R.id.txtImpuestoSegunEscala;
      TextView txtImpuestoSegunEscala = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuestoSegunEscala == null) {
        break missingId;
      }

      id = R.id.txtIngresosAnio;
      TextView txtIngresosAnio = ViewBindings.findChildViewById(rootView, id);
      if (txtIngresosAnio == null) {
        break missingId;
      }

      id = R.id.txtMinimoExento;
      TextView txtMinimoExento = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimoExento == null) {
        break missingId;
      }

      id = R.id.txtPorcentajeGastos;
      TextView txtPorcentajeGastos = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentajeGastos == null) {
        break missingId;
      }

      id = R.id.txtTotalFinal;
      TextView txtTotalFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalFinal == null) {
        break missingId;
      }

      id = R.id.txtTotalTrabajadores;
      TextView txtTotalTrabajadores = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTrabajadores == null) {
        break missingId;
      }

      id = R.id.txtTributosPagadosB;
      TextView txtTributosPagadosB = ViewBindings.findChildViewById(rootView, id);
      if (txtTributosPagadosB == null) {
        break missingId;
      }

      // Reached only after all thirty-one checks pass, so every argument is non-null. The argument
      // order here must track the constructor's parameter list exactly.
      return new ActivityDj08Binding((ScrollView) rootView, avisoActualizacionAnual,
          btnAgregarTrabajador, btnAtras, btnCerrarAviso, btnCompartirPdf, btnGenerarPdf,
          btnGuardarObservaciones, btnGuardarSeccionE, btnVerificarActualizacion,
          campoObservaciones, campoRecargoMora, checkPagoElectronico, checkProntoPago,
          contenedorTrabajadores, contenedorTramosG, contenedorTributosF, txtAnio, txtAnticipos,
          txtBaseImponible, txtBonificacion, txtDiferencia, txtGastosAnio, txtGastosDeducibles,
          txtImpuestoCalculadoD, txtImpuestoSegunEscala, txtIngresosAnio, txtMinimoExento,
          txtPorcentajeGastos, txtTotalFinal, txtTotalTrabajadores, txtTributosPagadosB);
    }
    // Turns the numeric id into its resource name, in package:type/entry form such as
    // com.zenlarix.librofiscal:id/txtAnio. The exception then names the view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
