/*
 * Handles clicks for a StepFragment and picks its behavior from the action code fixed at
 * construction. Action 0 pops the host activity's back stack. Any other code looks up the handler
 * in the fragment's fixActions map for the step view's current step and runs it with the activity
 * and the fragment's appName. It then sets the fragment's retried flag when the current step is 2.
 * The fragment's binding and appName must already be set, or the click throws.
 */
package app.contacts.ui2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import kotlin.jvm.internal.Intrinsics;
import app.search.SearchMenuHolder;
import functions.StepFormHandler;

import java.util.HashMap;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes back, and every other value runs the step handler.
     */
    public final int action;
    public final StepFragment owner;

    public FragmentClickListener(StepFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity fragmentActivity = fragment.getActivity();
                // getActivity is null once the fragment is detached, and in that case the click
                // does nothing.
                if (fragmentActivity != null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
                return;
            }
            default: {
                StepFragment stepFragment = owner;
                Intrinsics.checkNotNullParameter(stepFragment, "this$0");
                HashMap handlers = stepFragment.fixActions;
                SearchMenuHolder binding = stepFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getCurrentStep returns an int that is boxed to Integer for the lookup, so the
                // map keys must be Integer step indexes. A step with no entry skips the handler
                // and goes straight to the retried check.
                StepFormHandler stepFormHandler = (StepFormHandler) handlers.get(((StepView) binding.stepView).getCurrentStep());
                if (stepFormHandler != null) {
                    FragmentActivity requireActivity = stepFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    String appName = stepFragment.appName;
                    if (appName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appName");
                        throw null;
                    }
                    stepFormHandler.invoke(requireActivity, appName);
                }
                // The step is read again after the handler ran, so if the handler moved the step
                // view the retried check sees the new step. For example, a handler that moves from
                // step 1 to step 2 causes retried to be set.
                SearchMenuHolder binding1 = stepFragment.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((StepView) binding1.stepView).getCurrentStep() == 2) {
                    stepFragment.retried = true;
                }
                return;
            }
        }
    }
}
