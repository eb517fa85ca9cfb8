/*
 * Draws a vertical stroke for each held debug line at the RecyclerView's left edge, spanning the
 * carousel layout manager's area between its top and bottom padding.
 */
package carousel;

import decor.ItemDecorationBase;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Item decoration that draws a vertical debug line for each entry in its list. */
public final class CarouselDecoration extends ItemDecorationBase {

    /**
     * Starts as a 5px magenta stroke; onDraw replaces the width and color before drawing.
     */
    public final Paint paint = new Paint();
    public final List<DebugLine> items =
            Collections.unmodifiableList(new ArrayList<DebugLine>());

    public CarouselDecoration() {
        paint.setStrokeWidth(5f);
        paint.setColor(0xFFFF00FF);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        paint.setStrokeWidth(parent.getResources().getDimension(2131165460));
        for (DebugLine item : items) {
            // The blend arguments are constant, so every line gets the same color.
            paint.setColor(
                    colors.ColorBlend.blend(0xFFFF00FF, 0.0f, Color.BLUE));
            float lineStart;
            float lineEnd;
            // The layout manager must be a CarouselLayoutManager or this cast throws.
            lineStart = ((CarouselLayoutManager) parent.getLayoutManager()).getPaddingTop();
            final CarouselLayoutManager layoutManager = (CarouselLayoutManager) parent.getLayoutManager();
            // C holds the layout manager's height
            lineEnd =
                    layoutManager.C - layoutManager.getPaddingBottom();
            // x is 0 at both ends, so the line sits on the canvas's left edge.
            c.drawLine(0, lineStart, 0, lineEnd, paint);
        }
    }
}
