/*
 * Routes clicks from several screens through one listener: actionId picks the behaviour and target
 * is cast to the type that behaviour needs, so a mismatched pair fails with ClassCastException on
 * the first click. Ids 0 to 4 open notification settings, step back in settings, toggle search,
 * clear a text field and refresh a list, and every other id toggles password visibility.
 */
package app.contacts.ui2;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.binding.ContactsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.PremiumChecker;
import app.search.SearchMenuHolder;
import textinput.ListController;
import textinput.PasswordVisibilityToggle;
import textinput.TextInputHolder;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Fixed at construction, this value decides which cast is applied to target in onClick.
     */
    public final int actionId;

    public final Object target;

    public ClickDispatcher(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ContactsFragment contactsFragment = (ContactsFragment) this.target;
                Intrinsics.checkNotNullParameter(contactsFragment, "this$0");
                Context context = contactsFragment.getContext();
                PremiumChecker.openNotificationSettings(context);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // A true result from goBack means the settings adapter handled the back step
                // itself. Only on false does the click fall through to the activity's back
                // handling, and a fragment with no activity does nothing.
                if (!settingsFragment.adapter.goBack()) {
                    ComponentActivity activity = settingsFragment.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
                return;
            case 2:
                SearchMenuHolder searchMenuHolder = (SearchMenuHolder) this.target;
                Intrinsics.checkNotNullParameter(searchMenuHolder, "this$0");
                ((ContactsBinding) searchMenuHolder.binding).searchButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                // The menu item is read from the holder and null-checked before each use because
                // it is a lateinit property; an unset item raises
                // UninitializedPropertyAccessException.
                MenuItem menuItem = (MenuItem) searchMenuHolder.searchMenuItem;
                if (menuItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                    throw null;
                }
                // Toggles the search field: a collapsed action view is expanded and an expanded
                // one is collapsed, so repeated clicks alternate.
                if (!menuItem.isActionViewExpanded()) {
                    MenuItem menuItem2 = (MenuItem) searchMenuHolder.searchMenuItem;
                    if (menuItem2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                        throw null;
                    }
                    menuItem2.expandActionView();
                    return;
                }
                MenuItem menuItem3 = (MenuItem) searchMenuHolder.searchMenuItem;
                if (menuItem3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                    throw null;
                }
                menuItem3.collapseActionView();
                return;
            case 3:
                TextInputHolder textInputHolder = (TextInputHolder) this.target;
                EditText editText = textInputHolder.editText;
                // With no edit text attached, the click is ignored and the icon state is left as
                // it was.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    textInputHolder.refreshIconState();
                    return;
                }
                return;
            case 4:
                ((ListController) this.target).refresh();
                return;
            default:
                PasswordVisibilityToggle passwordVisibilityToggle = (PasswordVisibilityToggle) this.target;
                TextView textView = passwordVisibilityToggle.textView;
                if (textView != null) {
                    // The cursor position is saved before the transformation is swapped and
                    // restored afterwards. getSelectionEnd returns -1 when the view has no
                    // selection, and that case skips setSelection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordVisibilityToggle.textView;
                    // Text masked by PasswordTransformationMethod becomes plain when the
                    // transformation is cleared; any other state, including no transformation at
                    // all, is masked again.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordVisibilityToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisibilityToggle.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordVisibilityToggle.textView.setSelection(selectionEnd);
                    }
                    passwordVisibilityToggle.refreshIconState();
                    return;
                }
                return;
        }
    }
}
