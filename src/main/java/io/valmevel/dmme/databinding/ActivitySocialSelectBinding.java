package io.valmevel.dmme.databinding;

/**
 * The views of the app chooser (layout activity_social_select).
 */
public final class ActivitySocialSelectBinding {
    /**
     * Untyped fields, all null until assigned; cast each before use.
     */
    public Object root;
    public Object button;
    public Object layout;
    public Object recyclerView;
    public Object fab;
    public Object button2;
}
