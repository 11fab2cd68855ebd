/*
 * Binds the dialog_ayuda layout, a ScrollView root with one required Button. The inflate overloads
 * inflate the layout and pass its root to bind, which returns a binding only when btnCerrarAyuda
 * is found and throws with that id's name otherwise.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class DialogAyudaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCerrarAyuda;

  private DialogAyudaBinding(@NonNull ScrollView rootView, @NonNull Button btnCerrarAyuda) {
    this.rootView = rootView;
    this.btnCerrarAyuda = btnCerrarAyuda;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAyudaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAyudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so any attach happens once, through addView. If
    // attachToParent is true and parent is null, that call fails.
    View root = inflater.inflate(R.layout.dialog_ayuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAyudaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCerrarAyuda;
      Button btnCerrarAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarAyuda == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView.
      return new DialogAyudaBinding((ScrollView) rootView, btnCerrarAyuda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
