// Stand-in for FancyShowCaseView's focus shape (the library is not served here).
package spotlight;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
