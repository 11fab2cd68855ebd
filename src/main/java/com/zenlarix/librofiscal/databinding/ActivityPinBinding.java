/*
 * Binds the activity_pin layout, whose root is a LinearLayout, to typed fields for ten digit
 * buttons, two action buttons, a LinearLayout container and three text views. inflate creates the
 * tree from the layout and passes it to bind, which finds each of the sixteen children in field
 * order. bind either hands them all to the private constructor or throws as soon as one is
 * missing, so a returned binding has no null field.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityPinBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts to LinearLayout, so a root of another type fails with a
   * ClassCastException rather than producing a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The digit buttons are separate fields rather than an array, so code that handles them together
   * must list each of btn0 through btn9 itself.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnBorrar;

  @NonNull
  public final Button btnListo;

  @NonNull
  public final LinearLayout contenedorPuntos;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtSubtitulo;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Private and called only from bind once all sixteen views are known to be non-null; it stores
   * references without validating them again.
   */
  private ActivityPinBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnBorrar, @NonNull Button btnListo,
      @NonNull LinearLayout contenedorPuntos, @NonNull TextView txtError,
      @NonNull TextView txtSubtitulo, @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBorrar = btnBorrar;
    this.btnListo = btnListo;
    this.contenedorPuntos = contenedorPuntos;
    this.txtError = txtError;
    this.txtSubtitulo = txtSubtitulo;
    this.txtTitulo = txtTitulo;
  }

  /**
   * Gives back the stored LinearLayout, typed more narrowly than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout parameters are generated for the root and nothing is attached;
   * placing the view is left to the caller.
   */
  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by inflate only to generate layout parameters, and attaching happens
   * through addView. With attachToParent true the parent must be non-null, and the root is already
   * attached if bind later throws.
   */
  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so the exception after the labeled block reports the first
    // view that is missing. For example, if btn5 is not in the tree, btn0 to btn4 are found, the
    // break skips the remaining ten lookups, and the message names btn5.
    int id;
    missingId: {
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnBorrar;
      Button btnBorrar = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrar == null) {
        break missingId;
      }

      id = R.id.btnListo;
      Button btnListo = ViewBindings.findChildViewById(rootView, id);
      if (btnListo == null) {
        break missingId;
      }

      id = R.id.contenedorPuntos;
      LinearLayout contenedorPuntos = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPuntos == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtSubtitulo;
      TextView txtSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitulo == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast assumes rootView is the
      // LinearLayout at the top of the layout.
      return new ActivityPinBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnBorrar, btnListo, contenedorPuntos, txtError, txtSubtitulo,
          txtTitulo);
    }
    // Converts the id of the missing view into its resource name so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
