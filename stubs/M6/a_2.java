// Stand-in for a logging call of the libraries the app holds (not served here); nothing is left
// of its message.
package M6;

public final class a_2 {
    public static void a() {
    }

    public static void a(String message) {
    }
}
