/*
 * Tints a checkbox from three theme colors resolved at run time, mixing each with a surface color
 * by a fixed factor for each enabled and checked state. The tint list is built lazily on first use
 * and then cached. onAttachedToWindow reapplies the tint when the flag is on and no tint is
 * present.
 */
package app.material.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.util.BaseCheckBox;

import compat.ButtonTints;

import helpers.CommonUtils;

/**
 * A {@link CheckBox} variant that uses the Material theme colors as its default tint.
 */
public final class MaterialThemeCheckBox extends BaseCheckBox {
    /**
     * Rows pair with materialThemeColors by index. A negated attribute means that state must be
     * absent, and rows are matched from top to bottom.
     */
    public static final int[][] CHECKED_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialThemeTint;
    public boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only apply our tint if the user has not set one explicitly.
        if (useMaterialThemeColors && ButtonTints.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether this button uses the Material theme colors as its button tint.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ButtonTints.setTint(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built only once, so theme changes after the first call are not picked up,
        // because the cached list is returned.
        if (materialThemeTint == null) {
            int[] materialThemeColors = new int[CHECKED_STATES.length];
            int checkboxColor = CommonUtils.resolveColor(this, 2130968838);
            int uncheckedColor = CommonUtils.resolveColor(this, 2130968857);
            int surfaceColor = CommonUtils.resolveColor(this, 2130968880);

            materialThemeColors[0] = CommonUtils.blendColors(surfaceColor, 1f, checkboxColor);

            // The enabled unchecked row uses a 0.54 factor. Both disabled rows use 0.38 with the
            // unchecked color, so a disabled box gets the same tint whether it is checked or not.
            materialThemeColors[1] = CommonUtils.blendColors(surfaceColor, 0.54f, uncheckedColor);
            materialThemeColors[2] = CommonUtils.blendColors(surfaceColor, 0.38f, uncheckedColor);
            materialThemeColors[3] = CommonUtils.blendColors(surfaceColor, 0.38f, uncheckedColor);
            materialThemeTint = new ColorStateList(CHECKED_STATES, materialThemeColors);
        }
        return materialThemeTint;
    }
}
