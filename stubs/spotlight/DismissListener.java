// Stand-in for FancyShowCaseView's dismiss listener (the library is not served here).
package spotlight;

public interface DismissListener {
    void onDismiss(String id);
}
