// Stand-in for the rating dialog library (awesome-app-rating, not served here): the custom
// feedback button; o is its text, p is told the feedback.
package P4;

import java.io.Serializable;

public class b_2 implements Serializable {
    public int o;
    public c_2 p;
}
