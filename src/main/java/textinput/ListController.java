package textinput;

/**
 * A list that ClickDispatcher kind 4 refreshes.
 */
public interface ListController {
    /**
     * The only member, so a Kotlin lambda can implement this interface.
     */
    void refresh();
}
