/*
 * Holds typed references to the five views of the activity_vector_fiscal layout, rooted at a
 * LinearLayout: an ImageButton, two Buttons, a RecyclerView and a TextView. inflate creates the
 * view tree and delegates to bind. bind resolves all five ids before constructing and otherwise
 * throws with the name of the first missing id.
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

public final class ActivityVectorFiscalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnGenerarFormulario;

  @NonNull
  public final Button btnImportarReal;

  @NonNull
  public final RecyclerView listaVectores;

  @NonNull
  public final TextView txtVacio;

  /**
   * Private; bind is its only caller, so every field is set to a view that was found.
   */
  private ActivityVectorFiscalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAtras, @NonNull Button btnGenerarFormulario,
      @NonNull Button btnImportarReal, @NonNull RecyclerView listaVectores,
      @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnGenerarFormulario = btnGenerarFormulario;
    this.btnImportarReal = btnImportarReal;
    this.listaVectores = listaVectores;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVectorFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVectorFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs. Attaching,
    // if asked for, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vector_fiscal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVectorFiscalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnGenerarFormulario;
      Button btnGenerarFormulario = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarFormulario == null) {
        break missingId;
      }

      id = R.id.btnImportarReal;
      Button btnImportarReal = ViewBindings.findChildViewById(rootView, id);
      if (btnImportarReal == null) {
        break missingId;
      }

      id = R.id.listaVectores;
      RecyclerView listaVectores = ViewBindings.findChildViewById(rootView, id);
      if (listaVectores == null) {
        break missingId;
      }

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      // All five lookups succeeded; the LinearLayout cast requires bind to be given this layout's
      // root or another LinearLayout.
      return new ActivityVectorFiscalBinding((LinearLayout) rootView, btnAtras, btnGenerarFormulario,
          btnImportarReal, listaVectores, txtVacio);
    }
    // Example: if the layout lacks listaVectores, the first three lookups succeed and id holds
    // R.id.listaVectores, which getResourceName expands to the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
