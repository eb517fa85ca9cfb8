package callbacks;

import app.contacts.ui2.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import preferences.PreferenceScreen;

/**
 * Merged callback; kind picks the body. Kind 15: the settings' premium check is answered, so the
 * built screen shows.
 */
public final class ScreenUpdateCallback implements Function1<Object, Unit> {
    public final SettingsFragment fragment;
    public final int kind;
    public final PreferenceScreen screen;

    public ScreenUpdateCallback(SettingsFragment fragment, int kind, PreferenceScreen screen) {
        this.fragment = fragment;
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public Unit invoke(Object premium) {
        // Any answer shows the screen; the premium value itself is not read here.
        fragment.showScreen(screen);
        return Unit.INSTANCE;
    }
}
