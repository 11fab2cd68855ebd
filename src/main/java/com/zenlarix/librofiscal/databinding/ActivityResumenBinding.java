/*
 * Holds typed references to the thirteen views of the activity_resumen layout, whose root is a
 * ScrollView rather than a LinearLayout. Callers reach them through either inflate overload, which
 * inflates the layout and calls bind, or through bind on an existing root. bind checks the
 * thirteen ids one by one, in alphabetical order of their names, and stops at the first absent
 * one. A returned instance therefore has every field set, and an exception names only the first
 * missing id, even when several are absent.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityResumenBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the layout root; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btnAyuda is held as a TextView, not a Button, because that is the class its lookup in bind
   * expects.
   */
  @NonNull
  public final TextView btnAyuda;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final LinearLayout tarjetaDatosUsuario;

  @NonNull
  public final TextView txtActividadUsuario;

  @NonNull
  public final TextView txtCincoPorciento;

  @NonNull
  public final TextView txtConfiguraDatos;

  @NonNull
  public final TextView txtDiezPorciento;

  @NonNull
  public final TextView txtGananciaNeta;

  @NonNull
  public final TextView txtNitUsuario;

  @NonNull
  public final TextView txtNombreUsuario;

  @NonNull
  public final TextView txtPeriodoResumen;

  @NonNull
  public final TextView txtTotalGastos;

  @NonNull
  public final TextView txtTotalIngresos;

  /**
   * Private; every argument comes from bind after its null check, so the final public fields are
   * never null.
   */
  private ActivityResumenBinding(@NonNull ScrollView rootView, @NonNull TextView btnAyuda,
      @NonNull ImageButton btnMenu, @NonNull LinearLayout tarjetaDatosUsuario,
      @NonNull TextView txtActividadUsuario, @NonNull TextView txtCincoPorciento,
      @NonNull TextView txtConfiguraDatos, @NonNull TextView txtDiezPorciento,
      @NonNull TextView txtGananciaNeta, @NonNull TextView txtNitUsuario,
      @NonNull TextView txtNombreUsuario, @NonNull TextView txtPeriodoResumen,
      @NonNull TextView txtTotalGastos, @NonNull TextView txtTotalIngresos) {
    this.rootView = rootView;
    this.btnAyuda = btnAyuda;
    this.btnMenu = btnMenu;
    this.tarjetaDatosUsuario = tarjetaDatosUsuario;
    this.txtActividadUsuario = txtActividadUsuario;
    this.txtCincoPorciento = txtCincoPorciento;
    this.txtConfiguraDatos = txtConfiguraDatos;
    this.txtDiezPorciento = txtDiezPorciento;
    this.txtGananciaNeta = txtGananciaNeta;
    this.txtNitUsuario = txtNitUsuario;
    this.txtNombreUsuario = txtNombreUsuario;
    this.txtPeriodoResumen = txtPeriodoResumen;
    this.txtTotalGastos = txtTotalGastos;
    this.txtTotalIngresos = txtTotalIngresos;
  }

  /**
   * Returns the ScrollView root, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; use the three-argument form to get parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached: the parent, if any, supplies layout params only, and attaching is
    // a separate addView below that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_resumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAyuda;
      // A view with this id but another class makes this assignment throw ClassCastException
      // rather than take the break, so the NullPointerException below covers only absent ids.
      TextView btnAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnAyuda == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.tarjetaDatosUsuario;
      LinearLayout tarjetaDatosUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaDatosUsuario == null) {
        break missingId;
      }

      id = R.id.txtActividadUsuario;
      TextView txtActividadUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtActividadUsuario == null) {
        break missingId;
      }

      id = R.id.txtCincoPorciento;
      TextView txtCincoPorciento = ViewBindings.findChildViewById(rootView, id);
      if (txtCincoPorciento == null) {
        break missingId;
      }

      id = R.id.txtConfiguraDatos;
      TextView txtConfiguraDatos = ViewBindings.findChildViewById(rootView, id);
      if (txtConfiguraDatos == null) {
        break missingId;
      }

      id = R.id.txtDiezPorciento;
      TextView txtDiezPorciento = ViewBindings.findChildViewById(rootView, id);
      if (txtDiezPorciento == null) {
        break missingId;
      }

      id = R.id.txtGananciaNeta;
      TextView txtGananciaNeta = ViewBindings.findChildViewById(rootView, id);
      if (txtGananciaNeta == null) {
        break missingId;
      }

      id = R.id.txtNitUsuario;
      TextView txtNitUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtNitUsuario == null) {
        break missingId;
      }

      id = R.id.txtNombreUsuario;
      TextView txtNombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreUsuario == null) {
        break missingId;
      }

      id = R.id.txtPeriodoResumen;
      TextView txtPeriodoResumen = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriodoResumen == null) {
        break missingId;
      }

      id = R.id.txtTotalGastos;
      TextView txtTotalGastos = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalGastos == null) {
        break missingId;
      }

      id = R.id.txtTotalIngresos;
      TextView txtTotalIngresos = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalIngresos == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the ScrollView cast requires bind to
      // receive this layout's root or another ScrollView.
      return new ActivityResumenBinding((ScrollView) rootView, btnAyuda, btnMenu,
          tarjetaDatosUsuario, txtActividadUsuario, txtCincoPorciento, txtConfiguraDatos,
          txtDiezPorciento, txtGananciaNeta, txtNitUsuario, txtNombreUsuario, txtPeriodoResumen,
          txtTotalGastos, txtTotalIngresos);
    }
    // Example: if txtNitUsuario and txtTotalGastos are both missing, the first eight lookups pass
    // and the break leaves id at R.id.txtNitUsuario, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
