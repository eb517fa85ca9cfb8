package app.search;

/**
 * Holds the views of a screen's toolbar and content. On the contacts screen: its binding, the
 * activity, the fragment, the toolbar and its search item and view. On a step of the sync wizard:
 * the layout's root, image, title, button, step indicator and toolbar.
 */
public final class SearchMenuHolder {
    public Object binding;
    public Object activity;
    public Object fragment;
    public Object toolbar;
    public Object searchMenuItem;
    public Object searchView;
    public Object root;
    public Object image;
    public Object title;
    public Object button;
    public Object stepView;

    /**
     * Contacts-screen form: the toolbar comes from the binding, the search item and view start
     * null, and the wizard fields stay null.
     */
    public SearchMenuHolder(app.binding.ContactsBinding binding, Object activity, Object fragment) {
        this.binding = binding;
        this.activity = activity;
        this.fragment = fragment;
        this.toolbar = binding.toolbar;
    }

    /**
     * Wizard-step form: the contacts fields (binding, activity, fragment, search item and view)
     * stay null.
     */
    public SearchMenuHolder(Object root, Object image, Object title, Object button, Object stepView, Object toolbar, int unused) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.button = button;
        this.stepView = stepView;
        this.toolbar = toolbar;
    }
}
