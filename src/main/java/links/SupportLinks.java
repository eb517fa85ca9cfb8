package links;

/**
 * The places the app sends the user to for support.
 */
public final class SupportLinks {
    /**
     * The only instance; the class holds no other state.
     */
    public static final SupportLinks Companion = new SupportLinks();
}
