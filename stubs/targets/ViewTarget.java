// Stand-in for FancyShowCaseView's view target (the library is not served here): the view the
// tip points at.
package targets;

import android.view.View;

public class ViewTarget {
    public final View view;
    public final int kind;

    public ViewTarget(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
