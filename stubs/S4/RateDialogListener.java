// Stand-in for the rating dialog library (awesome-app-rating, not served here): the prompt's
// listener; it has nothing to do.
package S4;

import java.io.Serializable;

public class RateDialogListener implements Serializable {
}
