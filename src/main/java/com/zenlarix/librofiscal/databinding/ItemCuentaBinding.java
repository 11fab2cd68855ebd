/*
 * Inflates or binds the item_cuenta layout and exposes its LinearLayout root, an ImageButton and
 * three TextViews. bind resolves the four children in declaration order. It builds the instance
 * only when all four are found; otherwise it throws with the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ItemCuentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBorrar;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtSaldo;

  @NonNull
  public final TextView txtTipo;

  private ItemCuentaBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBorrar,
      @NonNull TextView txtNombre, @NonNull TextView txtSaldo, @NonNull TextView txtTipo) {
    this.rootView = rootView;
    this.btnBorrar = btnBorrar;
    this.txtNombre = txtNombre;
    this.txtSaldo = txtSaldo;
    this.txtTipo = txtTipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root points at the layout itself even when a parent is given. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_cuenta, parent, false);
    // A true flag with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuentaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips construction and falls through to the error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnBorrar;
      // The generic lookup is cast to ImageButton at this assignment. A view with this ID of
      // another class throws ClassCastException instead of yielding null.
      ImageButton btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtSaldo;
      TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldo == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      return new ItemCuentaBinding((LinearLayout) rootView, btnBorrar, txtNombre, txtSaldo, txtTipo);
    }
    // getResourceName turns the integer ID into its full resource name for the message. Only the
    // first missing view is reported, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
