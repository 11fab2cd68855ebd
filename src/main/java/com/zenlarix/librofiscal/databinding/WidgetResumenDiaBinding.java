/*
 * Inflates or binds the widget_resumen_dia layout and exposes its LinearLayout root, three
 * TextViews and a second field, widgetRaiz, holding that same root. bind looks up only the three
 * TextViews under the root. It sets widgetRaiz by casting the root, then constructs the binding,
 * or throws naming the first TextView it could not find.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class WidgetResumenDiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetBalance;

  @NonNull
  public final TextView widgetGastos;

  @NonNull
  public final TextView widgetIngresos;

  /**
   * Holds the same object as rootView, cast in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout widgetRaiz;

  private WidgetResumenDiaBinding(@NonNull LinearLayout rootView, @NonNull TextView widgetBalance,
      @NonNull TextView widgetGastos, @NonNull TextView widgetIngresos,
      @NonNull LinearLayout widgetRaiz) {
    this.rootView = rootView;
    this.widgetBalance = widgetBalance;
    this.widgetGastos = widgetGastos;
    this.widgetIngresos = widgetIngresos;
    this.widgetRaiz = widgetRaiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResumenDiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResumenDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false keeps root as the layout's top view
    // for bind.
    View root = inflater.inflate(R.layout.widget_resumen_dia, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResumenDiaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed TextView lookup breaks out with id set to that view's ID for the message.
    missingId: {
      id = R.id.widgetBalance;
      TextView widgetBalance = ViewBindings.findChildViewById(rootView, id);
      if (widgetBalance == null) {
        break missingId;
      }

      id = R.id.widgetGastos;
      TextView widgetGastos = ViewBindings.findChildViewById(rootView, id);
      if (widgetGastos == null) {
        break missingId;
      }

      id = R.id.widgetIngresos;
      TextView widgetIngresos = ViewBindings.findChildViewById(rootView, id);
      if (widgetIngresos == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only at descendants. This
      // cast cannot fail from absence, only from the root not being a LinearLayout.
      LinearLayout widgetRaiz = (LinearLayout) rootView;

      // The same root reference is passed twice, for rootView and for widgetRaiz.
      return new WidgetResumenDiaBinding((LinearLayout) rootView, widgetBalance, widgetGastos,
          widgetIngresos, widgetRaiz);
    }
    // Example: if widgetBalance resolves but widgetGastos does not, id is R.id.widgetGastos, and
    // widgetIngresos is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
