/*
 * Holds typed references to the eleven views of the activity_resumen_tributos layout, rooted at a
 * ScrollView: one ImageButton, one LinearLayout and nine TextViews. Both inflate overloads end in
 * bind, which resolves the eleven ids in a fixed order. It builds the holder only when every id is
 * found and otherwise throws with the name of the first absent id. The fields are final, so a
 * holder stays tied to the one view tree it was bound to.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityResumenTributosBinding implements ViewBinding {
  /**
   * ScrollView-typed root, returned as is by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnAtras;

  /**
   * Bound as a LinearLayout, so a view with this id of another class makes the lookup's assignment
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout contenedorTramos;

  @NonNull
  public final TextView txtAnio;

  @NonNull
  public final TextView txtBaseImponible;

  @NonNull
  public final TextView txtCuotaMensual;

  @NonNull
  public final TextView txtDetalleCuota;

  @NonNull
  public final TextView txtGastosDeducibles;

  @NonNull
  public final TextView txtIngresosAnio;

  @NonNull
  public final TextView txtMinimoExento;

  @NonNull
  public final TextView txtTotalImpuesto;

  @NonNull
  public final TextView txtTributosPagados;

  /**
   * Private; reached only from bind, with eleven non-null views in the order the fields are
   * declared.
   */
  private ActivityResumenTributosBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnAtras, @NonNull LinearLayout contenedorTramos,
      @NonNull TextView txtAnio, @NonNull TextView txtBaseImponible,
      @NonNull TextView txtCuotaMensual, @NonNull TextView txtDetalleCuota,
      @NonNull TextView txtGastosDeducibles, @NonNull TextView txtIngresosAnio,
      @NonNull TextView txtMinimoExento, @NonNull TextView txtTotalImpuesto,
      @NonNull TextView txtTributosPagados) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.contenedorTramos = contenedorTramos;
    this.txtAnio = txtAnio;
    this.txtBaseImponible = txtBaseImponible;
    this.txtCuotaMensual = txtCuotaMensual;
    this.txtDetalleCuota = txtDetalleCuota;
    this.txtGastosDeducibles = txtGastosDeducibles;
    this.txtIngresosAnio = txtIngresosAnio;
    this.txtMinimoExento = txtMinimoExento;
    this.txtTotalImpuesto = txtTotalImpuesto;
    this.txtTributosPagados = txtTributosPagados;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumenTributosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumenTributosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself rather than the
    // parent; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_resumen_tributos, parent, false);
    // Attaching by hand keeps root as the view passed to bind; with attachToParent true, the
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumenTributosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.contenedorTramos;
      LinearLayout contenedorTramos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorTramos == null) {
        break missingId;
      }

      id = R.id.txtAnio;
      TextView txtAnio = ViewBindings.findChildViewById(rootView, id);
      if (txtAnio == null) {
        break missingId;
      }

      id = R.id.txtBaseImponible;
      TextView txtBaseImponible = ViewBindings.findChildViewById(rootView, id);
      if (txtBaseImponible == null) {
        break missingId;
      }

      id = R.id.txtCuotaMensual;
      TextView txtCuotaMensual = ViewBindings.findChildViewById(rootView, id);
      if (txtCuotaMensual == null) {
        break missingId;
      }

      id = R.id.txtDetalleCuota;
      TextView txtDetalleCuota = ViewBindings.findChildViewById(rootView, id);
      if (txtDetalleCuota == null) {
        break missingId;
      }

      id = R.id.txtGastosDeducibles;
      TextView txtGastosDeducibles = ViewBindings.findChildViewById(rootView, id);
      if (txtGastosDeducibles == null) {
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

      id = R.id.txtTotalImpuesto;
      TextView txtTotalImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalImpuesto == null) {
        break missingId;
      }

      id = R.id.txtTributosPagados;
      TextView txtTributosPagados = ViewBindings.findChildViewById(rootView, id);
      if (txtTributosPagados == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires that the view given to
      // bind be a ScrollView.
      return new ActivityResumenTributosBinding((ScrollView) rootView, btnAtras, contenedorTramos,
          txtAnio, txtBaseImponible, txtCuotaMensual, txtDetalleCuota, txtGastosDeducibles,
          txtIngresosAnio, txtMinimoExento, txtTotalImpuesto, txtTributosPagados);
    }
    // Example: if only txtTributosPagados is absent, ten lookups pass and the eleventh breaks with
    // id set to R.id.txtTributosPagados, so the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
