/*
 * Holds the keys of the premium header and the upgrade entry that SettingsFragment adds first.
 */
package app.contacts.ui2;

public abstract class PremiumKeys {
   public static final String[] items = new String[]{"header_premium", "upgrade"};
}
