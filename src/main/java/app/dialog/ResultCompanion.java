package app.dialog;

public abstract class ResultCompanion {
    /**
     * Single shared instance, created once when this class is loaded.
     */
    public static final ResultFactory Companion = new ResultFactory();
}
