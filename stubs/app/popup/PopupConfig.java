// Stand-in for FancyShowCaseView's builder settings (the library is not served here).
package app.popup;

import spotlight.DismissListener;
import spotlight.FocusShape;
import targets.ViewTarget;

public final class PopupConfig {
    public ViewTarget anchor;
    public String description;
    public FocusShape focusShape;
    public boolean enabled;
    public DismissListener dismissListener;
}
