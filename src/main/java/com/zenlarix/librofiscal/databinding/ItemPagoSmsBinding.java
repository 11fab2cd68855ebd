/*
 * Inflates or binds the item_pago_sms layout and exposes its LinearLayout root, one Button and
 * three TextViews. All construction goes through bind. bind checks the four children in a fixed
 * order and either returns a fully populated binding or throws with the ID of the first one it
 * could not find.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ItemPagoSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final TextView txtCuerpo;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtMontoSugerido;

  /**
   * Private, so an instance cannot exist with a missing child; bind is the only caller.
   */
  private ItemPagoSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgregar,
      @NonNull TextView txtCuerpo, @NonNull TextView txtFecha, @NonNull TextView txtMontoSugerido) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.txtCuerpo = txtCuerpo;
    this.txtFecha = txtFecha;
    this.txtMontoSugerido = txtMontoSugerido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the real attach happens below, so root
    // remains the layout's top view.
    View root = inflater.inflate(R.layout.item_pago_sms, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoSmsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // findChildViewById returns null when the root is not a ViewGroup. Such a root therefore fails
    // at the first lookup, btnAgregar.
    missingId: {
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.txtCuerpo;
      TextView txtCuerpo = ViewBindings.findChildViewById(rootView, id);
      if (txtCuerpo == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtMontoSugerido;
      TextView txtMontoSugerido = ViewBindings.findChildViewById(rootView, id);
      if (txtMontoSugerido == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // every child was found.
      return new ItemPagoSmsBinding((LinearLayout) rootView, btnAgregar, txtCuerpo, txtFecha,
          txtMontoSugerido);
    }
    // Example: with txtFecha absent, id holds R.id.txtFecha and the exception message ends in its
    // full resource name; txtMontoSugerido is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
