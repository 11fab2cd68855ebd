/*
 * Binds the activity_consulta_fechas layout: a ScrollView root holding an ImageButton, two
 * Buttons, a GraficoBarras view, a RecyclerView and four TextViews. inflate builds the tree and
 * passes it to bind, which finds those nine views by id in a fixed order. It then wraps them with
 * the root, or throws an exception that names the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlarix.librofiscal.R;
import com.zenlarix.librofiscal.ui.GraficoBarras;

public final class ActivityConsultaFechasBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnAtras;

  @NonNull
  public final Button btnDesde;

  @NonNull
  public final Button btnHasta;

  /**
   * Typed as the app's own GraficoBarras class; the binding only locates this view and does not
   * configure it.
   */
  @NonNull
  public final GraficoBarras grafico;

  /**
   * Returned exactly as found, with no adapter set here, so its contents depend entirely on code
   * that uses the binding.
   */
  @NonNull
  public final RecyclerView listaMovimientos;

  @NonNull
  public final TextView txtNeto;

  @NonNull
  public final TextView txtTotalGastos;

  @NonNull
  public final TextView txtTotalIngresos;

  @NonNull
  public final TextView txtVacio;

  private ActivityConsultaFechasBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnAtras, @NonNull Button btnDesde, @NonNull Button btnHasta,
      @NonNull GraficoBarras grafico, @NonNull RecyclerView listaMovimientos,
      @NonNull TextView txtNeto, @NonNull TextView txtTotalGastos, @NonNull TextView txtTotalIngresos,
      @NonNull TextView txtVacio) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnDesde = btnDesde;
    this.btnHasta = btnHasta;
    this.grafico = grafico;
    this.listaMovimientos = listaMovimientos;
    this.txtNeto = txtNeto;
    this.txtTotalGastos = txtTotalGastos;
    this.txtTotalIngresos = txtTotalIngresos;
    this.txtVacio = txtVacio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaFechasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, and with
    // attachToParent false the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaFechasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the value passed to bind is always the inflated root
    // itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_consulta_fechas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaFechasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageButton btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnDesde;
      Button btnDesde = ViewBindings.findChildViewById(rootView, id);
      if (btnDesde == null) {
        break missingId;
      }

      id = R.id.btnHasta;
      Button btnHasta = ViewBindings.findChildViewById(rootView, id);
      if (btnHasta == null) {
        break missingId;
      }

      id = R.id.grafico;
      // A view under this id that is not a GraficoBarras fails the implicit cast on this
      // assignment with ClassCastException, instead of reaching the null check.
      GraficoBarras grafico = ViewBindings.findChildViewById(rootView, id);
      if (grafico == null) {
        break missingId;
      }

      id = R.id.listaMovimientos;
      RecyclerView listaMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (listaMovimientos == null) {
        break missingId;
      }

      id = R.id.txtNeto;
      TextView txtNeto = ViewBindings.findChildViewById(rootView, id);
      if (txtNeto == null) {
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

      id = R.id.txtVacio;
      TextView txtVacio = ViewBindings.findChildViewById(rootView, id);
      if (txtVacio == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast still requires the
      // layout root to be a ScrollView.
      return new ActivityConsultaFechasBinding((ScrollView) rootView, btnAtras, btnDesde, btnHasta,
          grafico, listaMovimientos, txtNeto, txtTotalGastos, txtTotalIngresos, txtVacio);
    }
    // id still holds the lookup that failed. For example, if grafico is absent, the three ids
    // before it matched and the message names grafico in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
