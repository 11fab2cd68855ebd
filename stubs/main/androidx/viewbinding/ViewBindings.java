// Sustituto de androidx.viewbinding.ViewBindings (la librería de Android Gradle Plugin no se
// sirve en ningún registro de aquí): busca una vista hija por id, como hace la original.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup grupo = (ViewGroup) rootView;
    for (int i = 0; i < grupo.getChildCount(); i++) {
      View vista = grupo.getChildAt(i).findViewById(id);
      if (vista != null) {
        return (T) vista;
      }
    }
    return null;
  }
}
