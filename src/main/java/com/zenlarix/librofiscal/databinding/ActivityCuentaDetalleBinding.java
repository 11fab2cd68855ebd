/*
 * Binds the activity_cuenta_detalle layout: a LinearLayout root holding two ImageButtons, a
 * RecyclerView and four TextViews. Both inflate overloads end in bind, which looks the seven views
 * up by id in a set order. It either returns them wrapped with the root in public final fields, or
 * throws a NullPointerException that names the first id not found.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityCuentaDetalleBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final ImageButton btnEditar;

  @NonNull
  public final RecyclerView listaMovimientos;

  @NonNull
  public final TextView txtNombreCuenta;

  @NonNull
  public final TextView txtSaldoActual;

  @NonNull
  public final TextView txtTipoCuenta;

  @NonNull
  public final TextView txtVacio;

  /**
   * Private and reached only from bind, so every instance holds views that were already checked to
   * be non-null.
   */
  private ActivityCuentaDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAtras, @NonNull ImageButton btnEditar,
      @NonNull RecyclerView listaMovimientos, @NonNull TextView txtNombreCuenta,
      @NonNull TextView txtSaldoActual, @NonNull TextView txtTipoCuenta,
      @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnEditar = btnEditar;
    this.listaMovimientos = listaMovimientos;
    this.txtNombreCuenta = txtNombreCuenta;
    this.txtSaldoActual = txtSaldoActual;
    this.txtTipoCuenta = txtTipoCuenta;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCuentaDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCuentaDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind always receives the
    // layout's own root, not the parent it may have joined.
    View root = inflater.inflate(R.layout.activity_cuenta_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCuentaDetalleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block; only a run in which every view is found reaches
    // the return inside it.
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnEditar;
      ImageButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.listaMovimientos;
      RecyclerView listaMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (listaMovimientos == null) {
        break missingId;
      }

      id = R.id.txtNombreCuenta;
      TextView txtNombreCuenta = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCuenta == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      id = R.id.txtTipoCuenta;
      TextView txtTipoCuenta = ViewBindings.findChildViewById(rootView, id);
      if (txtTipoCuenta == null) {
        break missingId;
      }

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout,
      // even when all seven children were found.
      return new ActivityCuentaDetalleBinding((LinearLayout) rootView, btnAtras, btnEditar,
          listaMovimientos, txtNombreCuenta, txtSaldoActual, txtTipoCuenta, txtVacio);
    }
    // For example, if btnAtras, btnEditar and listaMovimientos are found but txtNombreCuenta is
    // not, id is R.id.txtNombreCuenta at the break and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
