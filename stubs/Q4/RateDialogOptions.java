// Stand-in for the rating dialog library (awesome-app-rating, not served here): the prompt's
// options as RootActivity sets them.
package Q4;

import java.io.Serializable;

import P4.FeedbackButton;
import P4.RateButton;

public class RateDialogOptions implements Serializable {
    /** The title. */
    public RateButton title;
    /** The message. */
    public int messageId;
    /** The button that confirms the rating. */
    public RateButton confirmButton;
    /** The button that declines the feedback. */
    public RateButton noFeedbackButton;
    /** The "later" button. */
    public RateButton laterButton;
    /** The "never" button. */
    public RateButton neverButton;
    /** The "never" button shown once "later" was pressed laterClicksBeforeNever times. */
    public RateButton laterNeverButton;
    public int laterClicksBeforeNever;
    /** The feedback box's message. */
    public int feedbackMessageId;
    public FeedbackButton feedbackButton;
    /** The rating threshold, as the number of half stars plus one: 9 is four stars. */
    public int ratingThreshold;
    /** Thanks instead of the store when the rating meets the threshold; thanksMessage is the thanks. */
    public boolean skipAfterConfirm;
    public String thanksMessage;
    public boolean useBottomSheet;
    public boolean confirmOnRate;
    public boolean cancelable;
    public boolean y;
    public boolean customFeedback;
    public int dialogTheme;
    public int bottomSheetTheme;
    public S4.RateDialogListener listener;
}
