package data;

/**
 * Receives the text that the user wrote in the rating prompt's feedback box.
 */
public interface Record extends java.io.Serializable {
    /**
     * Called with the text written in the feedback box.
     */
    void onFeedback(String text);
}
