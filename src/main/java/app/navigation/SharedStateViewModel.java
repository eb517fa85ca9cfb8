/*
 * View model holding one observable Boolean, which has no value until something sets it.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedStateViewModel extends ViewModel {
    public final MutableLiveData<Boolean> store;

    public SharedStateViewModel() {
        this.store = new MutableLiveData<>();
    }
}
