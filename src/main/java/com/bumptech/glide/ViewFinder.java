package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the app's screens.
 */
public final class ViewFinder {
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
