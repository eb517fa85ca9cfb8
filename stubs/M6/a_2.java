// Stand-in for the rating dialog library (awesome-app-rating, not served here): its set-up call.
package M6;

public final class a_2 {
    public static void a() {
    }
}
