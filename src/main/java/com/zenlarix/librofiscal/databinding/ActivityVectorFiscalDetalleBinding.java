/*
 * Gives typed access to the views of the activity_vector_fiscal_detalle layout, whose LinearLayout
 * root holds an ImageButton, two Buttons, a RecyclerView and five TextViews. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up every required child by
 * id and only then calls the private constructor. A caller therefore either gets a binding whose
 * nine child references are all non-null, or an exception naming the first id it could not find.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityVectorFiscalDetalleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to LinearLayout, so a view with
   * another root type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, and bind never passes null,
   * so callers can use these fields without null checks.
   */
  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnCompartirPdf;

  @NonNull
  public final Button btnVerPdf;

  @NonNull
  public final RecyclerView listaFilas;

  @NonNull
  public final TextView txtNit;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtRc05;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final TextView txtTotal;

  private ActivityVectorFiscalDetalleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAtras, @NonNull Button btnCompartirPdf, @NonNull Button btnVerPdf,
      @NonNull RecyclerView listaFilas, @NonNull TextView txtNit, @NonNull TextView txtNombre,
      @NonNull TextView txtRc05, @NonNull TextView txtTitulo, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnCompartirPdf = btnCompartirPdf;
    this.btnVerPdf = btnVerPdf;
    this.listaFilas = listaFilas;
    this.txtNit = txtNit;
    this.txtNombre = txtNombre;
    this.txtRc05 = txtRc05;
    this.txtTitulo = txtTitulo;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVectorFiscalDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVectorFiscalDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent is used only to build the
    // root's LayoutParams, so the value returned here is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_vector_fiscal_detalle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. inflate(inflater) passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVectorFiscalDetalleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still holds the missing view's id. Views are checked in field order, and the first missing
    // one stops the search.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnCompartirPdf;
      Button btnCompartirPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartirPdf == null) {
        break missingId;
      }

      id = R.id.btnVerPdf;
      Button btnVerPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPdf == null) {
        break missingId;
      }

      id = R.id.listaFilas;
      RecyclerView listaFilas = ViewBindings.findChildViewById(rootView, id);
      if (listaFilas == null) {
        break missingId;
      }

      id = R.id.txtNit;
      TextView txtNit = ViewBindings.findChildViewById(rootView, id);
      if (txtNit == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtRc05;
      TextView txtRc05 = ViewBindings.findChildViewById(rootView, id);
      if (txtRc05 == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ActivityVectorFiscalDetalleBinding((LinearLayout) rootView, btnAtras,
          btnCompartirPdf, btnVerPdf, listaFilas, txtNit, txtNombre, txtRc05, txtTitulo, txtTotal);
    }
    // Reached only through a break. For example, if txtNit is absent, id still equals R.id.txtNit,
    // and getResourceName gives its package:id/txtNit name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
