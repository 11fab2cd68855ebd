// Sustituto de androidx.viewbinding.ViewBinding (la librería de Android Gradle Plugin no se
// sirve en ningún registro de aquí): solo lo que usan las clases de databinding/.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
