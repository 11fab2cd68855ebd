/*
 * Inflates or binds the item_vector_fiscal layout and exposes its LinearLayout root and three
 * TextViews. inflate always passes its result to bind. bind resolves the children in order and
 * returns a populated binding, or throws NullPointerException naming the first absent one.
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

public final class ItemVectorFiscalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEmojiTipo;

  @NonNull
  public final TextView txtSubtitulo;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private ItemVectorFiscalBinding(@NonNull LinearLayout rootView, @NonNull TextView txtEmojiTipo,
      @NonNull TextView txtSubtitulo, @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.txtEmojiTipo = txtEmojiTipo;
    this.txtSubtitulo = txtSubtitulo;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVectorFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVectorFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view so bind can search beneath it; attaching is
    // done separately.
    View root = inflater.inflate(R.layout.item_vector_fiscal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVectorFiscalBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Only descendants of the root are searched, so a matching ID on the root itself would not
    // satisfy any of these lookups.
    missingId: {
      id = R.id.txtEmojiTipo;
      TextView txtEmojiTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtEmojiTipo == null) {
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

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemVectorFiscalBinding((LinearLayout) rootView, txtEmojiTipo, txtSubtitulo,
          txtTitulo);
    }
    // Example: if txtEmojiTipo is absent, id still equals R.id.txtEmojiTipo and the other two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
