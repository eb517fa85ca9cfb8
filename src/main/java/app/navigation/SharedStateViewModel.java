package app.navigation;

import androidx.lifecycle.C_2;
import androidx.lifecycle.U_2;

/**
 * View model holding one shared state object, created with it and kept for its lifetime.
 */
public final class SharedStateViewModel extends U_2 {
    public final C_2 store;

    public SharedStateViewModel() {
        this.store = new C_2();
    }
}
