/*
 * Holds typed references to the four child views of the activity_recordatorios layout, whose root
 * is a LinearLayout; among them are a RecyclerView and a TextView named txtVacio. inflate builds
 * the view tree and passes its root to bind. bind resolves every id before constructing, so
 * callers get either all four views or an exception.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityRecordatoriosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final RecyclerView listaRecordatorios;

  @NonNull
  public final TextView txtVacio;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ActivityRecordatoriosBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgregar,
      @NonNull ImageButton btnAtras, @NonNull RecyclerView listaRecordatorios,
      @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnAtras = btnAtras;
    this.listaRecordatorios = listaRecordatorios;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordatoriosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordatoriosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so attaching, when requested, goes through parent.addView
    // below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recordatorios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordatoriosBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      // A view with this id but of another class makes this assignment throw ClassCastException
      // instead of taking the break.
      id = R.id.listaRecordatorios;
      RecyclerView listaRecordatorios = ViewBindings.findChildViewById(rootView, id);
      if (listaRecordatorios == null) {
        break missingId;
      }

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      return new ActivityRecordatoriosBinding((LinearLayout) rootView, btnAgregar, btnAtras,
          listaRecordatorios, txtVacio);
    }
    // Example: with btnAgregar and btnAtras present but no listaRecordatorios, id holds
    // R.id.listaRecordatorios when the block exits, and getResourceName turns it into the full
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
