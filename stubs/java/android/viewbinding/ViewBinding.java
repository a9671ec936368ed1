// Stand-in for com.android.databinding:viewbinding (the interface ViewDataBinding implements),
// which no registry serves.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
