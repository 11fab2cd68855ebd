/*
 * Holds typed references to the four child views of the activity_proximamente layout, rooted at a
 * LinearLayout. Both inflate overloads inflate the layout and delegate to bind. bind checks
 * btnAtras, txtEmoji, txtMensaje and txtTitulo in that order, then either returns the holder or
 * throws, naming the first one that is absent.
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

public final class ActivityProximamenteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final TextView txtEmoji;

  @NonNull
  public final TextView txtMensaje;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Only bind calls this, after all four views were found, so no field is ever null.
   */
  private ActivityProximamenteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAtras, @NonNull TextView txtEmoji, @NonNull TextView txtMensaje,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.txtEmoji = txtEmoji;
    this.txtMensaje = txtMensaje;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProximamenteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProximamenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false, so the inflater uses the parent only for layout params. When
    // attachToParent is true the root is added here, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_proximamente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProximamenteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.txtEmoji;
      TextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = R.id.txtMensaje;
      TextView txtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMensaje == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if bind was given this layout's root or another
      // LinearLayout that contains these ids.
      return new ActivityProximamenteBinding((LinearLayout) rootView, btnAtras, txtEmoji,
          txtMensaje, txtTitulo);
    }
    // id is the last value assigned before the break. For a missing txtMensaje, the first two
    // lookups succeed and the message names txtMensaje.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
