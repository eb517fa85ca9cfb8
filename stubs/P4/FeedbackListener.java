// Stand-in for the rating dialog library (awesome-app-rating, not served here): told the text of
// the custom feedback.
package P4;

import java.io.Serializable;

public interface FeedbackListener extends Serializable {
    void onClick(String feedback);
}
