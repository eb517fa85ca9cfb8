// Stand-in for com.shuhart.stepview.StepView (not served here): a row of numbered steps whose
// current step is shown in bold; done marks the current step finished.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StepView extends LinearLayout {
    /**
     * Fixed at five here, whatever the layout asks; the library's count is configurable.
     */
    public static final int STEPS = 5;
    public boolean done;
    private int currentStep;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STEPS; i++) {
            TextView step = new TextView(context);
            step.setText(String.valueOf(i + 1));
            step.setGravity(Gravity.CENTER);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        go(0, false);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void go(int step, boolean animate) {
        currentStep = step;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, i == step ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    public void done(boolean done) {
        this.done = done;
        invalidate();
    }
}
