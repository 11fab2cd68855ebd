/*
 * Binds the dialog_movimiento layout: a ScrollView root with four Buttons, two EditText fields, an
 * ImageView, a Spinner and a TextView. The one-argument inflate delegates to the three-argument
 * one with no parent. That overload inflates the tree, optionally adds it to parent, and passes
 * the root to bind. bind resolves all nine children by id before calling the private constructor,
 * so a binding never exists with a missing view.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class DialogMovimientoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All nine public view fields are final and filled only from bind's non-null lookups, so any
   * holder of a binding can use them directly.
   */
  @NonNull
  public final Button btnBorrarMovimiento;

  @NonNull
  public final Button btnElegirFecha;

  @NonNull
  public final Button btnGuardarMovimiento;

  @NonNull
  public final Button btnTomarFoto;

  @NonNull
  public final EditText campoDescripcion;

  @NonNull
  public final EditText campoMonto;

  @NonNull
  public final ImageView imgRecibo;

  @NonNull
  public final Spinner spinnerCuenta;

  @NonNull
  public final TextView txtTituloDialogo;

  private DialogMovimientoBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBorrarMovimiento, @NonNull Button btnElegirFecha,
      @NonNull Button btnGuardarMovimiento, @NonNull Button btnTomarFoto,
      @NonNull EditText campoDescripcion, @NonNull EditText campoMonto,
      @NonNull ImageView imgRecibo, @NonNull Spinner spinnerCuenta,
      @NonNull TextView txtTituloDialogo) {
    this.rootView = rootView;
    this.btnBorrarMovimiento = btnBorrarMovimiento;
    this.btnElegirFecha = btnElegirFecha;
    this.btnGuardarMovimiento = btnGuardarMovimiento;
    this.btnTomarFoto = btnTomarFoto;
    this.campoDescripcion = campoDescripcion;
    this.campoMonto = campoMonto;
    this.imgRecibo = imgRecibo;
    this.spinnerCuenta = spinnerCuenta;
    this.txtTituloDialogo = txtTituloDialogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, typed as ScrollView rather than View.
    return rootView;
  }

  @NonNull
  public static DialogMovimientoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMovimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, addView appends the root as parent's
    // last child, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_movimiento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMovimientoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first and then looks it up, so a break carries the missing view's id
    // out of the block. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.btnBorrarMovimiento;
      Button btnBorrarMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrarMovimiento == null) {
        break missingId;
      }

      id = R.id.btnElegirFecha;
      Button btnElegirFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirFecha == null) {
        break missingId;
      }

      id = R.id.btnGuardarMovimiento;
      Button btnGuardarMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarMovimiento == null) {
        break missingId;
      }

      id = R.id.btnTomarFoto;
      Button btnTomarFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTomarFoto == null) {
        break missingId;
      }

      id = R.id.campoDescripcion;
      EditText campoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (campoDescripcion == null) {
        break missingId;
      }

      id = R.id.campoMonto;
      EditText campoMonto = ViewBindings.findChildViewById(rootView, id);
      if (campoMonto == null) {
        break missingId;
      }

      id = R.id.imgRecibo;
      ImageView imgRecibo = ViewBindings.findChildViewById(rootView, id);
      if (imgRecibo == null) {
        break missingId;
      }

      id = R.id.spinnerCuenta;
      Spinner spinnerCuenta = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCuenta == null) {
        break missingId;
      }

      id = R.id.txtTituloDialogo;
      TextView txtTituloDialogo = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloDialogo == null) {
        break missingId;
      }

      return new DialogMovimientoBinding((ScrollView) rootView, btnBorrarMovimiento,
          btnElegirFecha, btnGuardarMovimiento, btnTomarFoto, campoDescripcion, campoMonto,
          imgRecibo, spinnerCuenta, txtTituloDialogo);
    }
    // Worked case: if imgRecibo is not in the layout, the first six lookups succeed and the
    // seventh breaks with id equal to R.id.imgRecibo. The exception message then ends with the
    // name package:id/imgRecibo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
