/*
 * Binds the activity_contactos layout, a LinearLayout root with an ImageButton and a nested
 * LinearLayout, and exposes both as public final fields. inflate builds the tree and calls bind,
 * which finds the two views by id or throws an exception naming the one that is missing.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityContactosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAtras;

  /**
   * A LinearLayout separate from the root. The binding puts nothing in it, so any child views come
   * from the layout or from code that uses the binding.
   */
  @NonNull
  public final LinearLayout contenedorContactos;

  private ActivityContactosBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAtras,
      @NonNull LinearLayout contenedorContactos) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.contenedorContactos = contenedorContactos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. When attachToParent is true, the
    // following addView does the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_contactos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.contenedorContactos;
      LinearLayout contenedorContactos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorContactos == null) {
        break missingId;
      }

      return new ActivityContactosBinding((LinearLayout) rootView, btnAtras, contenedorContactos);
    }
    // If btnAtras is found but contenedorContactos is not, id is R.id.contenedorContactos and the
    // exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
