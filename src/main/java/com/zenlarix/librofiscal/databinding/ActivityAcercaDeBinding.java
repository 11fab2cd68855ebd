/*
 * Wraps the views of the activity_acerca_de layout. inflate builds the view tree from that layout
 * and passes it to bind, which looks up four child views by id and stores them, together with the
 * ScrollView root, in final fields. Callers either inflate a new tree or bind one that is already
 * inflated. Either way, a single missing id ends in a NullPointerException that names that id.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAcercaDeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final MaterialButton btnGrupoTelegram;

  @NonNull
  public final MaterialButton btnGrupoWhatsapp;

  @NonNull
  public final TextView txtVersionApp;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once the
   * object exists.
   */
  private ActivityAcercaDeBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnAtras,
      @NonNull MaterialButton btnGrupoTelegram, @NonNull MaterialButton btnGrupoWhatsapp,
      @NonNull TextView txtVersionApp) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnGrupoTelegram = btnGrupoTelegram;
    this.btnGrupoWhatsapp = btnGrupoWhatsapp;
    this.txtVersionApp = txtVersionApp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcercaDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcercaDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; attaching is left
    // to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_acerca_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcercaDeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnGrupoTelegram;
      MaterialButton btnGrupoTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnGrupoTelegram == null) {
        break missingId;
      }

      id = R.id.btnGrupoWhatsapp;
      MaterialButton btnGrupoWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnGrupoWhatsapp == null) {
        break missingId;
      }

      id = R.id.txtVersionApp;
      TextView txtVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionApp == null) {
        break missingId;
      }

      return new ActivityAcercaDeBinding((ScrollView) rootView, btnAtras, btnGrupoTelegram,
          btnGrupoWhatsapp, txtVersionApp);
    }
    // Reached only through a break, while id still holds the first lookup that failed. For
    // example, if btnAtras was found but btnGrupoTelegram was not, id is R.id.btnGrupoTelegram,
    // and getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
