/*
 * Binds the activity_pagos_sms layout, whose root is a LinearLayout, to a back button, a
 * RecyclerView and a TextView. inflate builds the tree and passes it to bind, which finds the
 * three children in order and throws on the first one it cannot find.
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

public final class ActivityPagosSmsBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a LinearLayout, and both bind's cast and getRoot's
   * return type depend on that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final RecyclerView listaSms;

  @NonNull
  public final TextView txtVacio;

  private ActivityPagosSmsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAtras,
      @NonNull RecyclerView listaSms, @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.listaSms = listaSms;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPagosSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPagosSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call and addView handles attaching, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pagos_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPagosSmsBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id still holds the id of the view being sought: if listaSms is absent, txtVacio
    // is never looked up and the message names listaSms.
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.listaSms;
      RecyclerView listaSms = ViewBindings.findChildViewById(rootView, id);
      if (listaSms == null) {
        break missingId;
      }

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the bound root to be a
      // LinearLayout.
      return new ActivityPagosSmsBinding((LinearLayout) rootView, btnAtras, listaSms, txtVacio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
