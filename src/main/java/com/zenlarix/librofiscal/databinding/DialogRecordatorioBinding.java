/*
 * Binds the dialog_recordatorio layout: a ScrollView root with three Buttons, two EditText fields,
 * a Spinner and a TextView. inflate creates the tree, and bind collects the seven required
 * children by id, returning a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, in the order btnElegirFecha, btnElegirHora,
 * btnGuardarRecordatorio, campoDescripcion, campoTitulo, spinnerRepetir, txtFechaElegida.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class DialogRecordatorioBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. It is the same view that bind was given.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnElegirFecha;

  @NonNull
  public final Button btnElegirHora;

  @NonNull
  public final Button btnGuardarRecordatorio;

  @NonNull
  public final EditText campoDescripcion;

  @NonNull
  public final EditText campoTitulo;

  @NonNull
  public final Spinner spinnerRepetir;

  @NonNull
  public final TextView txtFechaElegida;

  private DialogRecordatorioBinding(@NonNull ScrollView rootView, @NonNull Button btnElegirFecha,
      @NonNull Button btnElegirHora, @NonNull Button btnGuardarRecordatorio,
      @NonNull EditText campoDescripcion, @NonNull EditText campoTitulo,
      @NonNull Spinner spinnerRepetir, @NonNull TextView txtFechaElegida) {
    this.rootView = rootView;
    this.btnElegirFecha = btnElegirFecha;
    this.btnElegirHora = btnElegirHora;
    this.btnGuardarRecordatorio = btnGuardarRecordatorio;
    this.campoDescripcion = campoDescripcion;
    this.campoTitulo = campoTitulo;
    this.spinnerRepetir = spinnerRepetir;
    this.txtFechaElegida = txtFechaElegida;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordatorioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordatorioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is always the layout root. Setting
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_recordatorio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordatorioBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a null result breaks out, id names that view. Lookups
    // after it do not run.
    missingId: {
      id = R.id.btnElegirFecha;
      Button btnElegirFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirFecha == null) {
        break missingId;
      }

      id = R.id.btnElegirHora;
      Button btnElegirHora = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirHora == null) {
        break missingId;
      }

      id = R.id.btnGuardarRecordatorio;
      Button btnGuardarRecordatorio = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarRecordatorio == null) {
        break missingId;
      }

      id = R.id.campoDescripcion;
      EditText campoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (campoDescripcion == null) {
        break missingId;
      }

      id = R.id.campoTitulo;
      EditText campoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (campoTitulo == null) {
        break missingId;
      }

      id = R.id.spinnerRepetir;
      Spinner spinnerRepetir = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRepetir == null) {
        break missingId;
      }

      id = R.id.txtFechaElegida;
      TextView txtFechaElegida = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaElegida == null) {
        break missingId;
      }

      return new DialogRecordatorioBinding((ScrollView) rootView, btnElegirFecha, btnElegirHora,
          btnGuardarRecordatorio, campoDescripcion, campoTitulo, spinnerRepetir, txtFechaElegida);
    }
    // For example, if spinnerRepetir is missing, the first five lookups succeed and id is
    // R.id.spinnerRepetir when the break runs. getResourceName turns it into
    // package:id/spinnerRepetir for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
