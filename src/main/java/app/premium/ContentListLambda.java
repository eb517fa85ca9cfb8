/*
 * Provides Function1 bodies over a captured list, chosen by kind. Kind 0 fills a list scope with
 * one header interval followed by an interval of items.size() entries drawn by FeatureListContent.
 * Kind 1 calls every element, as a Function1, with the same argument. Any other kind passes each
 * element, as an F_2, to E_2.g on the target.
 */
package app.premium;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.E_2;
import t0.F_2;

public final class ContentListLambda extends Lambda implements Function1 {
    public final int kind;
    public final List items;

    public ContentListLambda(final int kind, final List items) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        final Unit unit = Unit.INSTANCE;
        // The loop counter is shared by kinds 1 and 2; kind 0 does not use it.
        int i = 0;
        final List items = this.items;
        switch (kind) {
            case 0: {
                final E.f_2 listScope = (E.f_2)o;
                Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                final W.a_2 iconContent = PremiumComposables.headerContent;
                final A.i_2 headerContentType = new A.i_2(4, null);
                final FeatureListContent headerLambda = new FeatureListContent();
                final W.a_2 headerItem = new W.a_2(-1010194746, true, headerLambda);
                final E.e_2 header = new E.e_2(null, headerContentType, headerItem);
                final C6.i_2 intervals = listScope.a;
                // The header interval, with a count of 1, is added before the item interval, so it
                // comes first.
                intervals.c(1, header);
                // With an empty list size is 0, and c is still called with that count after the
                // header.
                final int size = items.size();
                final FeatureListContent itemLambda = new FeatureListContent(0, items);
                final W.a_2 itemContent = new W.a_2(1596817559, true, itemLambda);
                final E.p_2 itemContentType = E.p_2.r;
                intervals.c(size, new E.e_2(null, itemContentType, itemContent));
                return unit;
            }
            case 1: {
                final int size = items.size();
                // The loop runs in list order; an element that is not a Function1 throws
                // ClassCastException.
                for (; i < size; i++) {
                    ((Function1)items.get(i)).invoke(o);
                }
                return unit;
            }
            default: {
                final E_2 target = (E_2)o;
                final int size = items.size();
                for (; i < size; i++) {
                    E_2.g(target, (F_2)items.get(i));
                }
                return unit;
            }
        }
    }
}
