// Stand-in for AppIntro (com.github.appintro, not served here): the progress indicator, a bar
// filled up to the current slide.
package com.github.appintro.indicator

import android.content.Context
import android.widget.ProgressBar

class ProgressIndicatorController(context: Context) :
    ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    fun show(position: Int, count: Int) {
        max = count
        progress = position + 1
    }
}
