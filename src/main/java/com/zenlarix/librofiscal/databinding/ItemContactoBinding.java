/*
 * Inflates or binds the item_contacto layout and returns its LinearLayout root together with one
 * Button and five TextViews as typed, non-null fields. Both inflate overloads end in bind. bind
 * looks up each child under the root in a fixed order and calls the private constructor only after
 * every lookup succeeds, so a returned instance has every field set.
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

public final class ItemContactoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopiarTelefono;

  @NonNull
  public final TextView txtCorreo;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtInstitucion;

  @NonNull
  public final TextView txtSitio;

  @NonNull
  public final TextView txtUtilidad;

  /**
   * Only stores references; callers reach it solely through bind, once all six children have been
   * found.
   */
  private ItemContactoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopiarTelefono,
      @NonNull TextView txtCorreo, @NonNull TextView txtDireccion, @NonNull TextView txtInstitucion,
      @NonNull TextView txtSitio, @NonNull TextView txtUtilidad) {
    this.rootView = rootView;
    this.btnCopiarTelefono = btnCopiarTelefono;
    this.txtCorreo = txtCorreo;
    this.txtDireccion = txtDireccion;
    this.txtInstitucion = txtInstitucion;
    this.txtSitio = txtSitio;
    this.txtUtilidad = txtUtilidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, and bind
    // needs that root. The parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_contacto, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step stores its ID in id before searching, so after a break, id names the view that was
    // not found. findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.btnCopiarTelefono;
      Button btnCopiarTelefono = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiarTelefono == null) {
        break missingId;
      }

      id = R.id.txtCorreo;
      TextView txtCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreo == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextView txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtInstitucion;
      TextView txtInstitucion = ViewBindings.findChildViewById(rootView, id);
      if (txtInstitucion == null) {
        break missingId;
      }

      id = R.id.txtSitio;
      TextView txtSitio = ViewBindings.findChildViewById(rootView, id);
      if (txtSitio == null) {
        break missingId;
      }

      id = R.id.txtUtilidad;
      TextView txtUtilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemContactoBinding((LinearLayout) rootView, btnCopiarTelefono, txtCorreo,
          txtDireccion, txtInstitucion, txtSitio, txtUtilidad);
    }
    // Example: if btnCopiarTelefono is found but txtCorreo is not, id still holds R.id.txtCorreo,
    // and the message ends with a name of the form package:id/txtCorreo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
