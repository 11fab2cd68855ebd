/*
 * Binds the dialog_cuenta layout, whose ScrollView root holds a Button, two EditText fields and a
 * Spinner. inflate builds the view tree, and bind checks all four children by id in the order
 * btnGuardarCuenta, campoNombre, campoSaldoInicial, spinnerTipo. It returns a binding only when
 * every one is present; otherwise it throws with the name of the first absent id.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class DialogCuentaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Set only by the constructor, which bind calls after all four lookups succeed, so these
   * references are never null.
   */
  @NonNull
  public final Button btnGuardarCuenta;

  @NonNull
  public final EditText campoNombre;

  @NonNull
  public final EditText campoSaldoInicial;

  @NonNull
  public final Spinner spinnerTipo;

  private DialogCuentaBinding(@NonNull ScrollView rootView, @NonNull Button btnGuardarCuenta,
      @NonNull EditText campoNombre, @NonNull EditText campoSaldoInicial,
      @NonNull Spinner spinnerTipo) {
    this.rootView = rootView;
    this.btnGuardarCuenta = btnGuardarCuenta;
    this.campoNombre = campoNombre;
    this.campoSaldoInicial = campoSaldoInicial;
    this.spinnerTipo = spinnerTipo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, not parent. When parent is
    // given, it only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCuentaBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with id still set to that view's id, and later views are not
    // looked up. For example, with no campoSaldoInicial the message names campoSaldoInicial even
    // if spinnerTipo is also missing.
    missingId: {
      id = R.id.btnGuardarCuenta;
      Button btnGuardarCuenta = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarCuenta == null) {
        break missingId;
      }

      id = R.id.campoNombre;
      EditText campoNombre = ViewBindings.findChildViewById(rootView, id);
      if (campoNombre == null) {
        break missingId;
      }

      id = R.id.campoSaldoInicial;
      EditText campoSaldoInicial = ViewBindings.findChildViewById(rootView, id);
      if (campoSaldoInicial == null) {
        break missingId;
      }

      id = R.id.spinnerTipo;
      Spinner spinnerTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipo == null) {
        break missingId;
      }

      return new DialogCuentaBinding((ScrollView) rootView, btnGuardarCuenta, campoNombre,
          campoSaldoInicial, spinnerTipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
