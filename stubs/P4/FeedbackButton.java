// Stand-in for the rating dialog library (awesome-app-rating, not served here): the custom
// feedback button; textId is its text, listener is told the feedback.
package P4;

import java.io.Serializable;

public class FeedbackButton implements Serializable {
    public int textId;
    public FeedbackListener listener;
}
