// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle Plugin's view binding library),
// which no registry here serves: the one method the bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
