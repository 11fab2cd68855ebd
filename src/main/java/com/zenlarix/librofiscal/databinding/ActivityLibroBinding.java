/*
 * Holds typed references to the views of the activity_libro layout, rooted at a LinearLayout:
 * several buttons and image buttons, a RecyclerView, and four text views. Callers go through
 * inflate, which builds the tree and passes it to bind, or call bind on an existing tree. bind
 * checks every id before the private constructor runs and throws with the name of the first
 * missing one, so no half-filled binding can exist.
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

/**
 * All view fields are public final and set once, so a binding always refers to one fixed view
 * tree.
 */
public final class ActivityLibroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregarGasto;

  @NonNull
  public final Button btnAgregarIngreso;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnCompartir;

  @NonNull
  public final ImageButton btnFijarAccesoGasto;

  @NonNull
  public final ImageButton btnMesAnterior;

  @NonNull
  public final ImageButton btnMesSiguiente;

  @NonNull
  public final Button btnVerCompleto;

  /**
   * Only the view is held. The binding sets no adapter or layout manager, so the RecyclerView
   * shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView listaMovimientos;

  @NonNull
  public final TextView txtBalanceMes;

  @NonNull
  public final TextView txtGastosMes;

  @NonNull
  public final TextView txtIngresosMes;

  @NonNull
  public final TextView txtMesActual;

  /**
   * Private, so instances come only from bind after its null checks. Four parameters are
   * ImageButtons (btnAtras, btnFijarAccesoGasto, btnMesAnterior, btnMesSiguiente), so a swap in
   * the call order would compile and silently cross-wire them.
   */
  private ActivityLibroBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgregarGasto,
      @NonNull Button btnAgregarIngreso, @NonNull ImageButton btnAtras,
      @NonNull Button btnCompartir, @NonNull ImageButton btnFijarAccesoGasto,
      @NonNull ImageButton btnMesAnterior, @NonNull ImageButton btnMesSiguiente,
      @NonNull Button btnVerCompleto, @NonNull RecyclerView listaMovimientos,
      @NonNull TextView txtBalanceMes, @NonNull TextView txtGastosMes,
      @NonNull TextView txtIngresosMes, @NonNull TextView txtMesActual) {
    this.rootView = rootView;
    this.btnAgregarGasto = btnAgregarGasto;
    this.btnAgregarIngreso = btnAgregarIngreso;
    this.btnAtras = btnAtras;
    this.btnCompartir = btnCompartir;
    this.btnFijarAccesoGasto = btnFijarAccesoGasto;
    this.btnMesAnterior = btnMesAnterior;
    this.btnMesSiguiente = btnMesSiguiente;
    this.btnVerCompleto = btnVerCompleto;
    this.listaMovimientos = listaMovimientos;
    this.txtBalanceMes = txtBalanceMes;
    this.txtGastosMes = txtGastosMes;
    this.txtIngresosMes = txtIngresosMes;
    this.txtMesActual = txtMesActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityLibroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, not the parent, and
    // the parent can still supply layout params. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_libro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, and the first null breaks out of the block with that id
    // kept for the error. Lookups after the first miss never run.
    missingId: {
      id = R.id.btnAgregarGasto;
      Button btnAgregarGasto = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarGasto == null) {
        break missingId;
      }

      id = R.id.btnAgregarIngreso;
      Button btnAgregarIngreso = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarIngreso == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      Button btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnFijarAccesoGasto;
      ImageButton btnFijarAccesoGasto = ViewBindings.findChildViewById(rootView, id);
      if (btnFijarAccesoGasto == null) {
        break missingId;
      }

      id = R.id.btnMesAnterior;
      ImageButton btnMesAnterior = ViewBindings.findChildViewById(rootView, id);
      if (btnMesAnterior == null) {
        break missingId;
      }

      id = R.id.btnMesSiguiente;
      ImageButton btnMesSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (btnMesSiguiente == null) {
        break missingId;
      }

      id = R.id.btnVerCompleto;
      Button btnVerCompleto = ViewBindings.findChildViewById(rootView, id);
      if (btnVerCompleto == null) {
        break missingId;
      }

      // The RecyclerView type comes from this variable. A different view class under this id
      // throws ClassCastException here instead of failing the null check.
      id = R.id.listaMovimientos;
      RecyclerView listaMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (listaMovimientos == null) {
        break missingId;
      }

      id = R.id.txtBalanceMes;
      TextView txtBalanceMes = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceMes == null) {
        break missingId;
      }

      id = R.id.txtGastosMes;
      TextView txtGastosMes = ViewBindings.findChildViewById(rootView, id);
      if (txtGastosMes == null) {
        break missingId;
      }

      id = R.id.txtIngresosMes;
      TextView txtIngresosMes = ViewBindings.findChildViewById(rootView, id);
      if (txtIngresosMes == null) {
        break missingId;
      }

      id = R.id.txtMesActual;
      TextView txtMesActual = ViewBindings.findChildViewById(rootView, id);
      if (txtMesActual == null) {
        break missingId;
      }

      // Runs only once all thirteen lookups succeed. rootView must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityLibroBinding((LinearLayout) rootView, btnAgregarGasto, btnAgregarIngreso,
          btnAtras, btnCompartir, btnFijarAccesoGasto, btnMesAnterior, btnMesSiguiente,
          btnVerCompleto, listaMovimientos, txtBalanceMes, txtGastosMes, txtIngresosMes,
          txtMesActual);
    }
    // Resolves the failing id to its package:type/entry resource name, so the NullPointerException
    // message names the view, for example id/txtMesActual.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
