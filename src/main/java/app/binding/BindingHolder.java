package app.binding;

import android.view.View;

/**
 * The views of a screen that its code binds: a root and five children. kind tells which screen's.
 */
public final class BindingHolder {
    public final View root;
    public final View iconView;
    public final View messageView;
    public final View negativeButton;
    public final View positiveButton;
    public final View titleView;
    /**
     * Tells which screen's layout these six views came from.
     */
    public final int kind;

    /**
     * Views are stored as given. None is looked up or checked for null here.
     */
    public BindingHolder(View root, View iconView, View messageView, View negativeButton, View positiveButton, View titleView, int kind) {
        this.root = root;
        this.iconView = iconView;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = titleView;
        this.kind = kind;
    }
}
