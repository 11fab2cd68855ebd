/*
 * Holds typed references to the seven child views of the activity_portal_onat layout, whose root
 * is a LinearLayout. Callers get an instance from either inflate overload, which inflates the
 * layout and hands its root to bind, or by calling bind on a view that is already inflated. bind
 * looks up each required id in a fixed order and either builds the holder or throws, naming the
 * first id it could not find, so a returned instance never has a null field.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityPortalOnatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar barraProgreso;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final LinearLayout btnCerrarSesion;

  @NonNull
  public final ImageButton btnRecargar;

  @NonNull
  public final TextView txtAvisoSeguridad;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, and only once every lookup has found its view.
   */
  private ActivityPortalOnatBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar barraProgreso, @NonNull ImageButton btnAtras,
      @NonNull LinearLayout btnCerrarSesion, @NonNull ImageButton btnRecargar,
      @NonNull TextView txtAvisoSeguridad, @NonNull TextView txtTitulo, @NonNull WebView webView) {
    this.rootView = rootView;
    this.barraProgreso = barraProgreso;
    this.btnAtras = btnAtras;
    this.btnCerrarSesion = btnCerrarSesion;
    this.btnRecargar = btnRecargar;
    this.txtAvisoSeguridad = txtAvisoSeguridad;
    this.txtTitulo = txtTitulo;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortalOnatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortalOnatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs. The
    // parent still supplies layout params, and attaching happens separately below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_portal_onat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortalOnatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barraProgreso;
      ProgressBar barraProgreso = ViewBindings.findChildViewById(rootView, id);
      if (barraProgreso == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnCerrarSesion;
      LinearLayout btnCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarSesion == null) {
        break missingId;
      }

      id = R.id.btnRecargar;
      ImageButton btnRecargar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargar == null) {
        break missingId;
      }

      id = R.id.txtAvisoSeguridad;
      TextView txtAvisoSeguridad = ViewBindings.findChildViewById(rootView, id);
      if (txtAvisoSeguridad == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view; the cast requires the root given to bind
      // to be a LinearLayout.
      return new ActivityPortalOnatBinding((LinearLayout) rootView, barraProgreso, btnAtras,
          btnCerrarSesion, btnRecargar, txtAvisoSeguridad, txtTitulo, webView);
    }
    // Example: if only webView is absent, the first six lookups pass and id still holds
    // R.id.webView, so the message ends with that resource name, such as package:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
