// Stand-in for the support-era view-binding interface (android.viewbinding.ViewBinding), which no registry
// reachable here serves. The generated ...modulo38.databinding classes implement it; only getRoot is called.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
