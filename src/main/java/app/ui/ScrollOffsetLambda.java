/*
 * One-argument lambda whose behavior is chosen by kind. Kinds 0 and 1 place a measured child
 * during layout; kind 2, built by the Collection constructor, inserts a collection into the
 * received list at index offset.
 */
package app.ui;

import java.util.Collection;
import java.util.List;

public final class ScrollOffsetLambda extends S5.j implements R5.c_2 {
    public final int kind;
    public final Object target;
    public final int offset;

    public ScrollOffsetLambda(int offset, int kind, t0.F_2 target) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final Object j(Object object) {
        switch (kind) {
            case 0:
                {
                    t0.E_2 place = (t0.E_2) object;
                    int halfOffset = -offset / 2;
                    t0.F_2 placeable = (t0.F_2) this.target;
                    // Shifts both axes back by half the span and by half the gap between o and z()
                    // (or p and y()); with a span of 16 and no gap the child sits at (-8, -8).
                    t0.E_2.h(place, placeable, halfOffset - (placeable.o - placeable.z()) / 2,
                            halfOffset - (placeable.p - placeable.y()) / 2, null, 12);
                    return E5.k_2.a;
                }
            case 1:
                {
                    t0.E_2 place = (t0.E_2) object;
                    int halfOffset = offset / 2;
                    // With a span of 16 the child is placed at (8, 8), half of what the End box
                    // added on each axis.
                    t0.E_2.c(place, (t0.F_2) this.target, halfOffset, halfOffset);
                    return E5.k_2.a;
                }
            default:
                // Returns the Boolean from addAll; an offset outside the list's bounds throws
                // IndexOutOfBoundsException.
                return ((List) object).addAll(this.offset, (Collection) this.target);
        }
    }

    public ScrollOffsetLambda(int paramInt, Collection paramObject) {
        super(1);
        this.kind = 2;
        this.offset = paramInt;
        this.target = paramObject;
    }
}
