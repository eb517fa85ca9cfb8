// Stand-in for the rating dialog library (awesome-app-rating, not served here): a button of the
// prompt; p is its text.
package P4;

import java.io.Serializable;

public class a_2 implements Serializable {
    public int p;

    public a_2(int textId) {
        this.p = textId;
    }

    public a_2(int textId, byte unused) {
        this.p = textId;
    }
}
