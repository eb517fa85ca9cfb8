// Stand-in for the rating dialog library (awesome-app-rating, not served here): a button of the
// prompt; textId is its text.
package P4;

import java.io.Serializable;

public class RateButton implements Serializable {
    public int textId;

    public RateButton(int textId) {
        this.textId = textId;
    }

    public RateButton(int textId, byte unused) {
        this.textId = textId;
    }
}
