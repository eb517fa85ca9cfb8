package app.diagnostics;

/**
 * Log points whose messages the shrinker removed; the calls stay as markers and log nothing.
 */
public final class Diagnostics {
    /**
     * The instance holds no state, and every method is static with an empty body, so calls have no
     * effect.
     */
    public static final Diagnostics logger = new Diagnostics();

    public static void reportError() {
    }

    public static void error() {
    }

    public static void debug() {
    }

    public static void warn() {
    }

    public static void trace() {
    }

    public static void unsupported() {
    }

    public static void log() {
    }

    public static void report() {
    }

    public static void logConnected() {
    }

    public static void logSecurityError() {
    }
}
