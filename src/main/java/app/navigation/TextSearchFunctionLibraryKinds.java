// Modes 1 and 2 of TextSearchFunction, which no project code creates: kotlin-stdlib
// rangesDelimitedBy lambdas merged into it. Kept aside, out of the build (README).
package app.navigation;

final class TextSearchFunctionLibraryKinds {
    public Object receiver;
    public boolean ignoreCase;

    /**
     * obj0 must be a CharSequence and obj1 a Number, or the casts throw. Mode 1 needs a char[]
     * receiver; other modes need a List of Strings.
     */
    public final Object invoke(int mode, Object obj0, Object obj1) {
        Object invoke;
        // i2 starts at 0, so a negative start index begins the scan at 0.
        int i2 = 0;
        // invoke2 stays null when nothing matches, so every mode returns null for no match.
        Object invoke2 = null;
        Object receiver = this.receiver;
        // Mode 1 searches for any char of an array. Every other mode, including 0, searches for
        // any string of a list.
        switch (mode) {
            case 1:
                CharSequence arg = (CharSequence) obj0;
                int startIndex = ((Number) obj1).intValue();
                // A null text throws here, before any search.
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
                // A null text throws here, before any search.
                Intrinsics.checkNotNullParameter(arg2, "$this$$receiver");
                // A receiver that is not a List fails this cast. Each item must be a String, or
                // the cast at the match check throws.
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
                        // The single item must be a String, or this cast throws.
                        String needle = (String) single;

                        // This path is reached only when ignoreCase is false, so false is passed.
                        int position = a6.d_2.v0(arg2, needle, startIndex2, false, 4);
                        if (position >= 0) {
                            Integer num3 = position;
                            // The match keeps the needle itself, so the length below is taken the
                            // same way as for a scan match.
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
                            // The loop runs only when the start is not past the last position in
                            // the step's direction. Otherwise the result is null.
                            if (step > 0 && i2 <= last || step < 0 && last <= i2) {
                                while (true) {
                                    // At each position candidates are tried in list order, so the
                                    // first listed string that matches wins, not the longest.
                                    Iterator it = ((Iterable) items).iterator();
                                    // These are declared outside the do loop so their values
                                    // remain after it ends.
                                    Object candidate;
                                    String s;
                                    String text;
                                    do {
                                        // Running out of candidates leaves candidate null, which
                                        // counts as no match at this position.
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
                                    // If no candidate matches here, the scan moves on by one step
                                    // and tries the whole list again.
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
