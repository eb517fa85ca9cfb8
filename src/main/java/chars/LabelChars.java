package chars;

/**
 * The characters besides letters that an account label keeps in the app-option popup: digits and
 * the signs of a phone number.
 */
public final class LabelChars {
    public static boolean isAllowed(char c) {
        // Plus and space pass along with digits: '+', '7' and ' ' are allowed, while '-' and '('
        // are not.
        return Character.isDigit(c) || c == '+' || c == ' ';
    }
}
