/*
 * Three-argument layout functions that take a measure scope, a measurable and constraints. Mode 0
 * (Start) lays the child out in a box shrunk by a span, and any other mode (End) uses a box grown
 * by it. Both measure the child with the incoming constraints and hand placement to a
 * ScrollOffsetLambda that carries the span and the mode.
 */
package app.ui;

public final class ScrollLayoutFunction extends S5.j implements R5.f_2 {
    public static final ScrollLayoutFunction Start = new ScrollLayoutFunction(3, 0);
    public static final ScrollLayoutFunction End = new ScrollLayoutFunction(3, 1);
    public final int mode;

    public ScrollLayoutFunction(int arity, int b) {
        super(arity);
        this.mode = b;
    }

    @Override
    public final Object f(Object obj1, Object obj2, Object obj3) {
        int mode = this.mode;

        switch (mode) {
            case 0:
                {
                    t0.A_2 measureScope = (t0.A_2) obj1;
                    t0.x_2 measurable = (t0.x_2) obj2;
                    N0.a_2 constraints = (N0.a_2) obj3;

                    t0.F_2 place = measurable.b(constraints.a);

                    // Both axes use the same span, obtained from measureScope.w applied to twice
                    // x_2.a.
                    int span = measureScope.w(x_2.a * 2);

                    // Shrink by the span, but never below zero
                    int start = place.z() - span;
                    // For z() of 100 and a span of 16 the layout gets 84; for a span of 120 it
                    // gets 0 rather than -20.
                    int minStart = start < 0 ? 0 : start;
                    int top = place.y() - span;
                    int minTop = top < 0 ? 0 : top;

                    ScrollOffsetLambda placeBlock = new ScrollOffsetLambda(span, 0, place);

                    return measureScope.B(minStart, minTop, F5.v_2.o, placeBlock);
                }
            default:
                {
                    t0.A_2 measureScope2 = (t0.A_2) obj1;
                    t0.x_2 measurable2 = (t0.x_2) obj2;
                    N0.a_2 constraints2 = (N0.a_2) obj3;

                    t0.F_2 place2 = measurable2.b(constraints2.a);

                    int span2 = measureScope2.w(x_2.a * 2);

                    // The box grows by the full span on each axis, so o of 100 with a span of 16
                    // gives 116, and the child is then placed at half the span.
                    int width = place2.o + span2;
                    int height = place2.p + span2;

                    ScrollOffsetLambda placeBlock2 = new ScrollOffsetLambda(span2, 1, place2);

                    return measureScope2.B(width, height, F5.v_2.o, placeBlock2);
                }
        }
    }
}
