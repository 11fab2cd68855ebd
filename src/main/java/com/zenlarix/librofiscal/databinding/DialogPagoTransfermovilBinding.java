/*
 * Binds the dialog_pago_transfermovil layout, whose ScrollView root holds one Button, three
 * ImageButtons and four TextViews. Either inflate overload inflates the layout, optionally
 * attaches it, and hands the root to bind. bind finds all eight children by id and only then
 * builds the binding. The binding holds view references only and keeps no other state.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class DialogPagoTransfermovilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAbrirTransfermovil;

  /**
   * Each lookup in bind is assigned to a variable of the field's own type. A view with a matching
   * id but a different class fails there with ClassCastException, rather than producing null.
   */
  @NonNull
  public final ImageButton btnCopiarCodigo;

  @NonNull
  public final ImageButton btnCopiarImporte;

  @NonNull
  public final ImageButton btnCopiarRc05;

  @NonNull
  public final TextView txtDialogAviso;

  @NonNull
  public final TextView txtDialogCodigo;

  @NonNull
  public final TextView txtDialogImporte;

  @NonNull
  public final TextView txtDialogRc05;

  private DialogPagoTransfermovilBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAbrirTransfermovil, @NonNull ImageButton btnCopiarCodigo,
      @NonNull ImageButton btnCopiarImporte, @NonNull ImageButton btnCopiarRc05,
      @NonNull TextView txtDialogAviso, @NonNull TextView txtDialogCodigo,
      @NonNull TextView txtDialogImporte, @NonNull TextView txtDialogRc05) {
    this.rootView = rootView;
    this.btnAbrirTransfermovil = btnAbrirTransfermovil;
    this.btnCopiarCodigo = btnCopiarCodigo;
    this.btnCopiarImporte = btnCopiarImporte;
    this.btnCopiarRc05 = btnCopiarRc05;
    this.txtDialogAviso = txtDialogAviso;
    this.txtDialogCodigo = txtDialogCodigo;
    this.txtDialogImporte = txtDialogImporte;
    this.txtDialogRc05 = txtDialogRc05;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagoTransfermovilBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no LayoutParams from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagoTransfermovilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take LayoutParams from parent without
    // being added to it. The add happens on the next line, and only if requested.
    View root = inflater.inflate(R.layout.dialog_pago_transfermovil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagoTransfermovilBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress. Breaking out of this block with id set is how bind reports
    // which of the eight views is absent, and it stops at the first one.
    missingId: {
      id = R.id.btnAbrirTransfermovil;
      Button btnAbrirTransfermovil = ViewBindings.findChildViewById(rootView, id);
      if (btnAbrirTransfermovil == null) {
        break missingId;
      }

      id = R.id.btnCopiarCodigo;
      ImageButton btnCopiarCodigo = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiarCodigo == null) {
        break missingId;
      }

      id = R.id.btnCopiarImporte;
      ImageButton btnCopiarImporte = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiarImporte == null) {
        break missingId;
      }

      id = R.id.btnCopiarRc05;
      ImageButton btnCopiarRc05 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiarRc05 == null) {
        break missingId;
      }

      id = R.id.txtDialogAviso;
      TextView txtDialogAviso = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogAviso == null) {
        break missingId;
      }

      id = R.id.txtDialogCodigo;
      TextView txtDialogCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogCodigo == null) {
        break missingId;
      }

      id = R.id.txtDialogImporte;
      TextView txtDialogImporte = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogImporte == null) {
        break missingId;
      }

      id = R.id.txtDialogRc05;
      TextView txtDialogRc05 = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogRc05 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast requires the view passed to
      // bind to be a ScrollView.
      return new DialogPagoTransfermovilBinding((ScrollView) rootView, btnAbrirTransfermovil,
          btnCopiarCodigo, btnCopiarImporte, btnCopiarRc05, txtDialogAviso, txtDialogCodigo,
          txtDialogImporte, txtDialogRc05);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
