package app.navigation;

import app.compose.ComposerHandle;
import app.premium.BillingManager;
import app.premium.Feature;
import app.subscribe.SubscribeScreenKt;
import app.ui.ActivityCallback;

import io.valmevel.dmme.activities.SubscribeActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument function with three behaviours by mode: 0 draws the premium feature list, 1 finds
 * any of a set of chars, any other value finds the first of a set of strings; 1 and 2 return a
 * (index, length) pair or null.
 */
public final class TextSearchFunction extends Lambda implements Function2 {

    public final Object receiver;

    public final int mode;

    public final boolean ignoreCase;

    public TextSearchFunction(Object receiver, boolean ignoreCase, int mode) {
        super(2);
        this.mode = mode;

        this.receiver = receiver;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Object invoke;

        int i2 = 0;
        Object invoke2 = null;

        Object receiver = this.receiver;

        switch (mode) {
            case 0:
                ComposerHandle sub = (ComposerHandle) obj0;
                // Compose skip rule: when the changed-bits masked by 11 equal 2 and the composer
                // can skip, the content is reused unchanged.
                if ((((Number) obj1).intValue() & 11) == 2 && sub.isSkipping()) {
                    sub.skipToGroupEnd();
                } else {
                    int flags = SubscribeActivity.stableFlags;
                    SubscribeActivity activity = (SubscribeActivity) receiver;

                    String title1 = activity.getString(2131886386);
                    Intrinsics.checkNotNullExpressionValue(title1, "getString(...)");
                    Feature f1 = new Feature(2131230942, title1, false);

                    String title2 = activity.getString(2131886201);
                    Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                    Feature f2 = new Feature(2131230922, title2, false);

                    String title3 = activity.getString(2131886149);
                    Intrinsics.checkNotNullExpressionValue(title3, "getString(...)");
                    // The third argument marks each feature; the first two entries use false, the
                    // rest true.
                    Feature f3 = new Feature(2131230945, title3, true);

                    String title4 = activity.getString(2131886180);
                    Intrinsics.checkNotNullExpressionValue(title4, "getString(...)");
                    Feature f4 = new Feature(2131230960, title4, true);

                    String title5 = activity.getString(2131886179);
                    Intrinsics.checkNotNullExpressionValue(title5, "getString(...)");
                    Feature f5 = new Feature(2131230957, title5, true);

                    String title6 = activity.getString(2131886419);
                    Intrinsics.checkNotNullExpressionValue(title6, "getString(...)");
                    Feature f6 = new Feature(2131230843, title6, true);

                    String title7 = activity.getString(2131886420);
                    Intrinsics.checkNotNullExpressionValue(title7, "getString(...)");

                    List premiumFeatures = F5.m_2.c0(new Feature[]{
                            f1, f2, f3, f4, f5, f6,
                            new Feature(2131230883, title7, true)
                    });

                    invoke = BillingManager.Companion.getBillingHelper(activity);

                    boolean enabled = this.ignoreCase;
                    SubscribeScreenKt.PremiumFeatures(
                            premiumFeatures,
                            new BillingSetupAction(activity, enabled),
                            new ActivityCallback(24, activity),
                            (BillingManager) invoke,
                            enabled,
                            sub,
                            4104,
                            0
                    );
                }
                invoke = Unit.INSTANCE;
                break;

            case 1:
                CharSequence arg = (CharSequence) obj0;
                int startIndex = ((Number) obj1).intValue();
                Intrinsics.checkNotNullParameter(arg, "$this$$receiver");

                // A char match always has length 1, so the pair is (index, 1); a negative result
                // means no match and null is returned.
                int f = a6.d_2.w0(arg, (char[]) receiver, startIndex, ignoreCase);
                if (f >= 0) {
                    Integer num = f;
                    Integer num2 = 1;
                    invoke2 = new Pair(num, num2);
                }
                invoke = invoke2;
                break;

            default: {
                CharSequence arg2 = (CharSequence) obj0;
                int startIndex2 = ((Number) obj1).intValue();
                Intrinsics.checkNotNullParameter(arg2, "$this$$receiver");
                Collection items = (Collection) (List) receiver;
                Pair match;

                search: {
                    // Fast path: case-sensitive search for a single string is a plain indexOf; the
                    // single-element checks below cannot fail since size is already 1.
                    if (!ignoreCase && items.size() == 1) {
                        // exactly one candidate: plain indexOf
                        Iterable list = (Iterable) items;
                        Object single;
                        if (list instanceof List) {
                            List list2 = (List) list;
                            int size = list2.size();
                            if (size == 0)
                                throw new NoSuchElementException("List is empty.");
                            if (size != 1)
                                throw new IllegalArgumentException("List has more than one element.");
                            single = list2.get(0);
                        } else {
                            Iterator it = list.iterator();
                            if (!it.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            single = it.next();
                            if (it.hasNext()) {
                                throw new IllegalArgumentException("Collection has more than one element.");
                            }
                        }
                        String needle = (String) single;

                        int position = a6.d_2.v0(arg2, needle, startIndex2, false, 4);
                        if (position >= 0) {
                            Integer num3 = position;
                            match = new Pair(num3, needle);
                        } else {
                            match = null;
                        }
                    } else {
                        Object emptyRange = X5.d_2.r;
                        // A negative start is clamped to 0; the range then runs up to the text
                        // length, so with start 3 on "abcde" positions 3 to 5 are tried.
                        if (startIndex2 >= 0) {
                            i2 = startIndex2;
                        }
                        int length = arg2.length();
                        X5.b_2 range = new X5.d_2(i2, length, 1);
                        boolean isString = arg2 instanceof String;
                        int step = range.q;
                        int last = range.p;
                        // Strings use a region match directly; other char sequences use the
                        // generic comparison, with the same scan otherwise.
                        if (isString) {
                            if (step > 0 && i2 <= last || step < 0 && last <= i2) {
                                while (true) {
                                    // At each position candidates are tried in list order, so the
                                    // first listed string that matches wins, not the longest.
                                    Iterator it = ((Iterable) items).iterator();
                                    Object candidate;
                                    String s;
                                    String text;
                                    do {
                                        if (!it.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = it.next();
                                        s = (String) candidate;
                                        text = (String) arg2;
                                    } while (!a6.l_2.j0(0, i2, s.length(), s, text, ignoreCase));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer num4 = i2;
                                        match = new Pair(num4, found);
                                        break search;
                                    }
                                    // Stops after the last position so the step never overflows
                                    // past the range end.
                                    if (i2 == last) {
                                        break;
                                    }
                                    i2 += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && i2 <= last || step < 0 && last <= i2) {
                            while (true) {
                                Iterator it = ((Iterable) items).iterator();
                                Object candidate;
                                String s;
                                do {
                                    if (!it.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = it.next();
                                    s = (String) candidate;
                                } while (!a6.d_2.A0(s, 0, arg2, i2, s.length(), ignoreCase));
                                String found = (String) candidate;
                                if (found != null) {
                                    Integer num4 = i2;
                                    match = new Pair(num4, found);
                                    break search;
                                }
                                if (i2 == last) {
                                    break;
                                }
                                i2 += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // The match is turned into (index, length of matched string); e.g. finding "ab" at
                // 4 gives (4, 2).
                if (match != null) {
                    Integer matchLength = ((String) match.getSecond()).length();
                    Object matchIndex = match.getFirst();
                    invoke2 = new Pair(matchIndex, matchLength);
                }
                invoke = invoke2;
                break;
            }
        }
        return invoke;
    }
}
