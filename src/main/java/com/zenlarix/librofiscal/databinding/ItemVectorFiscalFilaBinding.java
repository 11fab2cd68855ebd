/*
 * Inflates or binds the item_vector_fiscal_fila layout and exposes its LinearLayout root, a
 * Button, a CheckBox and four TextViews. inflate creates the view tree and hands its root to bind.
 * bind looks up the six children in a fixed order and calls the private constructor only when all
 * six are present; otherwise it throws with the resource name of the first one missing.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ItemVectorFiscalFilaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPagarTransfermovil;

  /**
   * Declared as CheckBox, so the layout's view with this ID must be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox checkPagado;

  @NonNull
  public final TextView txtDetalle;

  @NonNull
  public final TextView txtFechaLimite;

  @NonNull
  public final TextView txtImporte;

  @NonNull
  public final TextView txtPeriodo;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with non-null
   * children.
   */
  private ItemVectorFiscalFilaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPagarTransfermovil, @NonNull CheckBox checkPagado,
      @NonNull TextView txtDetalle, @NonNull TextView txtFechaLimite, @NonNull TextView txtImporte,
      @NonNull TextView txtPeriodo) {
    this.rootView = rootView;
    this.btnPagarTransfermovil = btnPagarTransfermovil;
    this.checkPagado = checkPagado;
    this.txtDetalle = txtDetalle;
    this.txtFechaLimite = txtFechaLimite;
    this.txtImporte = txtImporte;
    this.txtPeriodo = txtPeriodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVectorFiscalFilaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVectorFiscalFilaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_vector_fiscal_fila, parent, false);
    // With attachToParent true and a null parent, this branch throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVectorFiscalFilaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before every search so the code after this block knows which child failed. A root
    // that is not a ViewGroup fails at the first lookup.
    missingId: {
      id = R.id.btnPagarTransfermovil;
      Button btnPagarTransfermovil = ViewBindings.findChildViewById(rootView, id);
      if (btnPagarTransfermovil == null) {
        break missingId;
      }

      id = R.id.checkPagado;
      // The generic lookup is cast to CheckBox here, so a view of another class under this ID
      // throws ClassCastException.
      CheckBox checkPagado = ViewBindings.findChildViewById(rootView, id);
      if (checkPagado == null) {
        break missingId;
      }

      id = R.id.txtDetalle;
      TextView txtDetalle = ViewBindings.findChildViewById(rootView, id);
      if (txtDetalle == null) {
        break missingId;
      }

      id = R.id.txtFechaLimite;
      TextView txtFechaLimite = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaLimite == null) {
        break missingId;
      }

      id = R.id.txtImporte;
      TextView txtImporte = ViewBindings.findChildViewById(rootView, id);
      if (txtImporte == null) {
        break missingId;
      }

      id = R.id.txtPeriodo;
      TextView txtPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriodo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws here, after all six lookups succeed.
      return new ItemVectorFiscalFilaBinding((LinearLayout) rootView, btnPagarTransfermovil,
          checkPagado, txtDetalle, txtFechaLimite, txtImporte, txtPeriodo);
    }
    // Example: btnPagarTransfermovil and checkPagado found, txtDetalle missing: id is
    // R.id.txtDetalle and the last three views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
