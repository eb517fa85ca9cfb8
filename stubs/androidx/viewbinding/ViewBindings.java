// Stand-in for androidx.viewbinding.ViewBindings (androidx viewbinding is not served here): the
// view with the id under the root, or null.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike androidx, which searches only the root's children, this stub can return the root
        // itself.
        return rootView.findViewById(id);
    }
}
