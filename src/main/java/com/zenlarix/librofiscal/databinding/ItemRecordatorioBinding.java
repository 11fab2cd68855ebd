/*
 * Inflates or binds the item_recordatorio layout and exposes its LinearLayout root, an
 * ImageButton, a Switch and three TextViews. Both inflate overloads pass the new root to bind.
 * bind looks up the five children in order and constructs the binding only when each is found, so
 * callers can use every field without null checks.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ItemRecordatorioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBorrar;

  /**
   * Declared as android.widget.Switch, so the view with this ID must be that class or a subclass
   * for the lookup to succeed.
   */
  @NonNull
  public final Switch switchActivo;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Stores the six references once; none of the fields can change afterwards.
   */
  private ItemRecordatorioBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBorrar,
      @NonNull Switch switchActivo, @NonNull TextView txtDescripcion, @NonNull TextView txtFecha,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnBorrar = btnBorrar;
    this.switchActivo = switchActivo;
    this.txtDescripcion = txtDescripcion;
    this.txtFecha = txtFecha;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordatorioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordatorioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_recordatorio, parent, false);
    // This line depends on parent being non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordatorioBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out here with id still holding the ID just searched.
    missingId: {
      id = R.id.btnBorrar;
      ImageButton btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.switchActivo;
      // The generic result is cast to Switch on assignment. A different view class under this ID
      // throws ClassCastException rather than reaching the null check.
      Switch switchActivo = ViewBindings.findChildViewById(rootView, id);
      if (switchActivo == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root class fails this cast.
      return new ItemRecordatorioBinding((LinearLayout) rootView, btnBorrar, switchActivo,
          txtDescripcion, txtFecha, txtTitulo);
    }
    // Example: if btnBorrar resolves but switchActivo does not, id is R.id.switchActivo, and the
    // three TextViews are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
