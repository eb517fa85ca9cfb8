package settings;

/**
 * A package-table entry that is no app but an AppEntry type: 1 for SMS, 0 for the phone.
 */
public final class TypeSettings {
    /**
     * Final, so an entry's type never changes after construction.
     */
    public final int type;

    public TypeSettings(int type) {
        this.type = type;
    }
}
