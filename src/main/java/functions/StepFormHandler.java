package functions;

/**
 * The fix of one step of the sync wizard, run with the activity and the app's package name.
 */
public interface StepFormHandler {
    /**
     * Both arguments arrive untyped; callers pass the activity first, then the package name.
     */
    Object invoke(Object activity, Object packageName);
}
