/*
 * Inflates or binds the item_movimiento layout and exposes its LinearLayout root, a plain View and
 * three TextViews. inflate passes the new root to bind. bind resolves the four children in order
 * and constructs the binding only if all of them are present; otherwise it throws
 * NullPointerException.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ItemMovimientoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class carrying this ID is accepted without a narrowing cast.
   */
  @NonNull
  public final View indicadorTipo;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFechaOrigen;

  @NonNull
  public final TextView txtMonto;

  private ItemMovimientoBinding(@NonNull LinearLayout rootView, @NonNull View indicadorTipo,
      @NonNull TextView txtDescripcion, @NonNull TextView txtFechaOrigen, @NonNull TextView txtMonto) {
    this.rootView = rootView;
    this.indicadorTipo = indicadorTipo;
    this.txtDescripcion = txtDescripcion;
    this.txtFechaOrigen = txtFechaOrigen;
    this.txtMonto = txtMonto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovimientoBinding inflate(@NonNull LayoutInflater inflater) {
    // Attaching needs a parent, so this overload always returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view; if true were passed, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_movimiento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovimientoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every search, which is what lets the code after this block report
    // the exact child that was missing.
    missingId: {
      id = R.id.indicadorTipo;
      View indicadorTipo = ViewBindings.findChildViewById(rootView, id);
      if (indicadorTipo == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtFechaOrigen;
      TextView txtFechaOrigen = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaOrigen == null) {
        break missingId;
      }

      id = R.id.txtMonto;
      TextView txtMonto = ViewBindings.findChildViewById(rootView, id);
      if (txtMonto == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws.
      return new ItemMovimientoBinding((LinearLayout) rootView, indicadorTipo, txtDescripcion,
          txtFechaOrigen, txtMonto);
    }
    // Example: indicadorTipo and txtDescripcion resolve but txtFechaOrigen does not, so id equals
    // R.id.txtFechaOrigen, that name is reported, and txtMonto is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
