/*
 * Binds the activity_main layout, whose root is a ScrollView, to typed fields for its two image
 * buttons and ten LinearLayout cards. Both inflate overloads end in bind, which looks up all
 * twelve children in field order and either builds the binding or throws when one is absent. Each
 * field of a returned binding therefore refers to a view that was found in the tree given to bind.
 */
package com.zenlarix.librofiscal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private root; bind casts its argument to ScrollView, so binding a tree whose root is another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public final, assigned once by the private constructor, so the reference cannot be swapped
   * after binding.
   */
  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final ImageButton btnAyuda;

  @NonNull
  public final LinearLayout tarjetaConfiguracion;

  @NonNull
  public final LinearLayout tarjetaConsultaFechas;

  @NonNull
  public final LinearLayout tarjetaContactos;

  @NonNull
  public final LinearLayout tarjetaCuentas;

  @NonNull
  public final LinearLayout tarjetaDJ08;

  @NonNull
  public final LinearLayout tarjetaLibro;

  @NonNull
  public final LinearLayout tarjetaPortalOnat;

  @NonNull
  public final LinearLayout tarjetaRecordatorios;

  @NonNull
  public final LinearLayout tarjetaTributos;

  @NonNull
  public final LinearLayout tarjetaVectorFiscal;

  /**
   * Reached only from bind after all twelve lookups have returned non-null views, which is what
   * allows every parameter to be marked NonNull.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnAtras,
      @NonNull ImageButton btnAyuda, @NonNull LinearLayout tarjetaConfiguracion,
      @NonNull LinearLayout tarjetaConsultaFechas, @NonNull LinearLayout tarjetaContactos,
      @NonNull LinearLayout tarjetaCuentas, @NonNull LinearLayout tarjetaDJ08,
      @NonNull LinearLayout tarjetaLibro, @NonNull LinearLayout tarjetaPortalOnat,
      @NonNull LinearLayout tarjetaRecordatorios, @NonNull LinearLayout tarjetaTributos,
      @NonNull LinearLayout tarjetaVectorFiscal) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnAyuda = btnAyuda;
    this.tarjetaConfiguracion = tarjetaConfiguracion;
    this.tarjetaConsultaFechas = tarjetaConsultaFechas;
    this.tarjetaContactos = tarjetaContactos;
    this.tarjetaCuentas = tarjetaCuentas;
    this.tarjetaDJ08 = tarjetaDJ08;
    this.tarjetaLibro = tarjetaLibro;
    this.tarjetaPortalOnat = tarjetaPortalOnat;
    this.tarjetaRecordatorios = tarjetaRecordatorios;
    this.tarjetaTributos = tarjetaTributos;
    this.tarjetaVectorFiscal = tarjetaVectorFiscal;
  }

  /**
   * Hands back the stored root typed as ScrollView, narrower than the View that ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root's layout attributes produce no layout parameters,
   * so the caller decides where the view goes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so that layout parameters can be generated, and the view
   * is attached separately afterwards. A true attachToParent therefore needs a non-null parent,
   * and the root is already attached by the time bind can throw.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first view that was not found.
    // For example, if tarjetaDJ08 is absent, the five lookups before it succeed, the break leaves
    // the block, and the six cards after it are never searched.
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnAyuda;
      ImageButton btnAyuda = ViewBindings.findChildViewById(rootView, id);
      if (btnAyuda == null) {
        break missingId;
      }

      id = R.id.tarjetaConfiguracion;
      LinearLayout tarjetaConfiguracion = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaConfiguracion == null) {
        break missingId;
      }

      id = R.id.tarjetaConsultaFechas;
      LinearLayout tarjetaConsultaFechas = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaConsultaFechas == null) {
        break missingId;
      }

      id = R.id.tarjetaContactos;
      LinearLayout tarjetaContactos = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaContactos == null) {
        break missingId;
      }

      id = R.id.tarjetaCuentas;
      LinearLayout tarjetaCuentas = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaCuentas == null) {
        break missingId;
      }

      id = R.id.tarjetaDJ08;
      LinearLayout tarjetaDJ08 = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaDJ08 == null) {
        break missingId;
      }

      id = R.id.tarjetaLibro;
      LinearLayout tarjetaLibro = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaLibro == null) {
        break missingId;
      }

      id = R.id.tarjetaPortalOnat;
      LinearLayout tarjetaPortalOnat = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPortalOnat == null) {
        break missingId;
      }

      id = R.id.tarjetaRecordatorios;
      LinearLayout tarjetaRecordatorios = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaRecordatorios == null) {
        break missingId;
      }

      id = R.id.tarjetaTributos;
      LinearLayout tarjetaTributos = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaTributos == null) {
        break missingId;
      }

      id = R.id.tarjetaVectorFiscal;
      LinearLayout tarjetaVectorFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaVectorFiscal == null) {
        break missingId;
      }

      // The cast relies on the root being the layout's ScrollView; a tree built from a different
      // layout would fail here even though every child was found.
      return new ActivityMainBinding((ScrollView) rootView, btnAtras, btnAyuda,
          tarjetaConfiguracion, tarjetaConsultaFechas, tarjetaContactos, tarjetaCuentas,
          tarjetaDJ08, tarjetaLibro, tarjetaPortalOnat, tarjetaRecordatorios, tarjetaTributos,
          tarjetaVectorFiscal);
    }
    // Converts the failing id into its resource name for the message; the exception is thrown
    // instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
