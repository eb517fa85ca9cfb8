// Stand-in for a logging call of the libraries the app holds (not served here); nothing is left
// of its message.
package M6;

public final class LibraryLog {
    public static void log() {
    }

    public static void log(String message) {
    }
}
