/*
 * Builds two shared W.a_2 instances once, in the static initializer. One wraps PremiumIconContent
 * and the other PremiumListItem, each under a fixed integer key with the flag false.
 */
package app.premium;

public abstract class PremiumComposables {
    public static final W.a_2 headerContent;
    public static final W.a_2 itemContent;

    static {
        final PremiumIconContent premiumIconContent = PremiumIconContent.INSTANCE;
        headerContent = new W.a_2(-1553974820, false, premiumIconContent);
        final PremiumListItem premiumListItem = PremiumListItem.INSTANCE;
        itemContent = new W.a_2(2084251790, false, premiumListItem);
    }
}
