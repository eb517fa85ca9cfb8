// Kinds of ActionHandler that no project code creates: Compose and Kotlin internals merged into it.
// Kept aside, out of the build (README); ActionHandler keeps the kinds the app creates.
package app.ui;

/**
 * kind picks the body in j and target holds the captured object; a kind without a case returns
 * null.
 */
final class ActionHandlerLibraryKinds {
    public int kind;
    public Object target;

    /**
     * Skips all work once the state's c flag is set; otherwise runs under the lock held in h so
     * the entry's observer and count are read and used as one step.
     */
    private final Object updateLocked(Object objectParam) {
        Y.x_2 threadState = (Y.x_2) target;
        boolean destroyed = threadState.c;
        E5.k_2 unit = E5.k_2.a;

        if (destroyed) {
            return unit;
        }

        // Holding h over the whole block keeps two threads from each creating an observer for the
        // same entry.
        synchronized ((Q.f_2) threadState.h) {
            Y.w_2 threadState$Entry = (Y.w_2) threadState.j;
            // Both the entry and its key must be non-null before the observer is created or
            // registered.
            S5.i_2.b(threadState$Entry);
            Object key = threadState$Entry.b;
            S5.i_2.b(key);
            int semaphoreCount = threadState$Entry.d;
            w.m_2 writeObserver = threadState$Entry.c;

            // Create and register the observer map on first use
            if (writeObserver == null) {
                writeObserver = new w.m_2();
                threadState$Entry.c = writeObserver;
                // The observer is stored on the entry as well as registered under key, so a later
                // call finds it and skips creation.
                threadState$Entry.f.j(key, writeObserver);
            }

            // The count is read before a new observer is created, so a first call passes the value
            // that was current on entry.
            threadState$Entry.d(objectParam, semaphoreCount, key, writeObserver);
        }

        return unit;
    }


    /**
     * Each case casts the argument and target to the types its kind expects; a mismatched pair
     * throws ClassCastException.
     */
    public final Object j(Object objectParam) {
        R5.c_2 currentLambda = null;
        S5.u_2 typeReference = null;

        switch (kind) {
            case 0:
                {
                    // The size stays packed in one long and is only split when it changed,
                    // avoiding work on repeated equal sizes.
                    final long packedSize = ((N0.j) objectParam).a;
                    long newSize = com.bumptech.glide.d_2.X(packedSize);
                    final j scrollState = (j) target;
                    long oldSize = scrollState.p;
                    // Compared before p is overwritten; reversing these two steps would make
                    // sizeChanged always false.
                    boolean sizeChanged = !f0.f_2.a(newSize, oldSize);

                    scrollState.p = com.bumptech.glide.d_2.X(packedSize);

                    if (sizeChanged) {
                        // Upper 32 bits hold the width, lower 32 bits the height
                        int width = (int) (packedSize >> 32);
                        // Example: packed 0x00000280000001E0 gives width 640 (0x280) and height
                        // 480 (0x1E0).
                        int height = (int) (packedSize & 0xFFFFFFFFL);
                        scrollState.c.setSize(width, height);
                        scrollState.d.setSize(width, height);
                        // Four of the eight targets take height and width swapped, so they track
                        // the other axis.
                        scrollState.e.setSize(height, width);
                        scrollState.f.setSize(height, width);
                        scrollState.h.setSize(width, height);
                        scrollState.i.setSize(width, height);
                        scrollState.j.setSize(height, width);
                        scrollState.k.setSize(height, width);
                    }

                    // Both refresh calls run only after every setSize above, so they see the new
                    // size.
                    if (sizeChanged) {
                        scrollState.i();
                        scrollState.e();
                    }
                    return E5.k_2.a;
                }
            case 1:
                {
                    long packedSize = ((f0.c_2) objectParam).a_3;
                    t_2 scrollState = (t_2) target;
                    // F.c() runs only while D is set; otherwise the call changes nothing.
                    if (scrollState.D) {
                        scrollState.F.c();
                    }
                    return E5.k_2.a;
                }
            case 2:
                {
                    t0.k_2 constraintLayoutState = (t0.k_2) objectParam;
                    final N_2 viewState = (N_2) target;
                    if (viewState.A_3) {
                        viewState.B.j(constraintLayoutState);
                        // A_3 is read again after B.j runs, since that call may clear it.
                        boolean attached = viewState.A_3;
                        if (attached) {
                            currentLambda = (R5.c_2) g6.m_2.a(viewState, L_2.a);
                        }
                        // currentLambda stays null when B.j cleared A_3, so the second callback is
                        // skipped.
                        if (currentLambda != null) {
                            currentLambda.j(constraintLayoutState);
                        }
                    }
                    return E5.k_2.a;
                }
            case 3:
                {
                    t0.k_2 constraintLayoutState = (t0.k_2) objectParam;
                    v0_2 viewModel = (v0_2) target;
                    viewModel.O.H = constraintLayoutState;
                    return E5.k_2.a;
                }
            case 4:
                {
                    ((Number) objectParam).intValue();
                    // The cast makes a non-Number or null argument throw; for any number, target
                    // comes back unchanged.
                    return target;
                }
            case 5:
                {
                    // The incoming delta is negated on entry and the result negated on return, so
                    // callers keep their own sign.
                    float delta = -((Number) objectParam).floatValue();
                    E.z_2 dragableState = (E.z_2) target;
                    float clamped;
                    // Movement toward a side that cannot scroll further is consumed as zero.
                    if ((delta < 0.0f && !dragableState.f()) || (delta > 0.0f && !dragableState.a())) {
                        clamped = 0.0f;
                    } else {
                        // Sub-pixel remainder must stay within half a pixel between calls;
                        // anything more means an earlier pass left scroll unapplied.
                        if (!(Math.abs(dragableState.t) <= 0.5f)) {
                            throw new IllegalStateException("entered drag with non-zero pending scroll: " + dragableState.t);
                        }
                        // Example: t of 0.3 plus a delta of 2.3 gives 2.6, past half a pixel, so a
                        // move is tried.
                        dragableState.t += delta;
                        if (Math.abs(dragableState.t) > 0.5f) {
                            O.a0_2 currentScrollPosition = dragableState.r;
                            E.q_2 targetPage = (E.q_2) currentScrollPosition.getValue();
                            float pending = dragableState.t;
                            // Rounded pending distance, e.g. 2.6 becomes 3 pixels tried against
                            // the page.
                            int xround = U5.a_2.X(pending);

                            E.q_2 oldPage = dragableState.p;

                            boolean attemptFinished = targetPage.c(xround, !dragableState.o);

                            // With a previous page present, both it and the target must accept the
                            // move; otherwise only the target's answer counts.
                            if (attemptFinished && oldPage != null ? oldPage.c(xround, true) : attemptFinished) {
                                dragableState.b(targetPage, dragableState.o, true);
                                E5.k_2 forcedTransaction = E5.k_2.a;

                                dragableState.J.setValue(forcedTransaction);
                                // Passes what was actually consumed, measured as the change in t
                                // since pending was read.
                                dragableState.e(pending - dragableState.t, targetPage);
                            } else {
                                androidx.compose.ui.node.a_2 collision = dragableState.A;
                                if (collision != null) {
                                    collision.j();
                                }
                                // On refusal, A runs first if present, and whatever t lost is
                                // still reported against the current page.
                                dragableState.e(pending - dragableState.t, (E.q_2) currentScrollPosition.getValue());
                            }
                        }

                        boolean stillScorllable = Math.abs(dragableState.t) <= 0.5f;
                        // Past half a pixel, the leftover is removed from the reported delta and
                        // reset so the next call starts at zero.
                        if (!stillScorllable) {
                            delta -= dragableState.t;
                            dragableState.t = 0.0f;
                        }
                        // Example: a delta of 2.6 with 0.6 left in t reports 2.0 here, before the
                        // sign flips on return.
                        clamped = delta;
                    }

                    return -clamped;
                }
            case 6:
                {
                    O.D_2 intrinsic = (O.D_2) objectParam;
                    F.n_2 intrinsicFn = (F.n_2) target;
                    return new F.m_2(0, intrinsicFn);
                }
            case 7:
                {
                    O.D_2 intrinsic = (O.D_2) objectParam;
                    F.w_2 intrinsicFn = (F.w_2) target;
                    // Kinds 6 and 7 differ only in the int passed, 0 or 1, and in target's type.
                    return new F.m_2(1, intrinsicFn);
                }
            case 8:
                // Identity check keeps a collection that contains itself from recursing while
                // being printed.
                if (objectParam == (F5.a_2) target) {
                    return "(this Collection)";
                }
                // String.valueOf prints a null element as "null" instead of throwing.
                return String.valueOf(objectParam);
            case 9:
                {
                    Map.Entry entry = (Map.Entry) objectParam;
                    S5.i_2.e(entry, "it");
                    F5.f_2 map = (F5.f_2) target;
                    StringBuilder sb = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are each tested by identity against the map so a
                    // self-containing map prints a placeholder instead of recursing.
                    if (key == map) {
                        key = "(this Map)";
                    }
                    sb.append(key).append('=');
                    Object value = entry.getValue();
                    if (value == map) {
                        value = "(this Map)";
                    }
                    sb.append(value);
                    return sb.toString();
                }
            case 10:
                {
                    G0.o_2 o = (G0.o_2) objectParam;
                    G0.k_2 placeable = o.b;
                    int i = o.d;
                    Object obj2 = o.e;
                    int i2 = o.c;
                    // Rebuilds the item with the first field null and c and d passed in the order
                    // the constructor expects.
                    G0.o_2 o_placeable = new G0.o_2(null, placeable, i2, i, obj2);
                    Object scoped = ((G0.e_2) target).a(o_placeable).o;
                    return scoped;
                }
            case 11:
                {
                    Throwable th = (Throwable) objectParam;
                    CancellationException cce = new CancellationException("Recomposer effect job completed");
                    // The failure that ended the job is kept as the cause of the cancellation.
                    cce.initCause(th);

                    O.o0_2 recomposer = (O.o0_2) target;
                    // Under b's lock the runner check and the state change happen as one step.
                    synchronized (recomposer.b) {
                        b6.U_2 recompositionRunner = recomposer.c;
                        // With a runner present, shutdown waits for it to finish; with none, the
                        // state goes straight to ShutDown and the exception is stored.
                        if (recompositionRunner != null) {
                            recomposer.r.g(O.i0_2.ShuttingDown);
                            recompositionRunner.d(cce);
                            recomposer.o = null;
                            B.k_2 nodeCallback = new B.k_2(recomposer, 9, th);
                            ((b6.d0_2) recompositionRunner).M(false, true, nodeCallback);
                        } else {
                            recomposer.d = cce;
                            recomposer.r.g(O.i0_2.ShutDown);
                        }
                    }

                    return E5.k_2.a;
                }
            case 12:
                {
                    ((O.t_2) target).y(objectParam);
                    return E5.k_2.a;
                }
            case 13:
                {
                    Y5.e_2 invariantProjection = (Y5.e_2) objectParam;
                    S5.i_2.e(invariantProjection, "it");
                    S5.u_2 u = (S5.u_2) target;
                    u.getClass();
                    Y5.f_2 variance = invariantProjection.a;
                    // A null variance is the star projection, so "*" is returned before the type
                    // is read.
                    if (variance == null) {
                        return "*";
                    }
                    S5.u_2 typeOrNull = invariantProjection.b;
                    if (typeOrNull instanceof S5.u_2) {
                        typeReference = typeOrNull;
                    }
                    String str;
                    // Falls back to the plain string form when the argument is not that type or
                    // gives no name.
                    if (typeReference == null || (str = typeReference.a(true)) == null) {
                        str = String.valueOf(typeOrNull);
                    }
                    // Ordinal 0 is invariant and prints bare; 1 and 2 add in and out prefixes.
                    switch (variance.ordinal()) {
                        case 0:
                            return str;
                        case 1:
                            return "in ".concat(str);
                        case 2:
                            return "out ".concat(str);
                        default:
                            // Any ordinal past 2 throws; a new variance needs its own case.
                            throw new D3.b_2();
                    }
                }
            case 14:
                {
                    X.j value = ((X.h_2) target).c;
                    // With no checker set, every value is accepted.
                    return value != null ? value.b(objectParam) : true;
                }

            case 15:
                return updateLocked(objectParam);

            case 20:
                {
                    X5.b_2 rangeIndexVal = (X5.d_2) objectParam;
                    S5.i_2.e(rangeIndexVal, "it");
                    CharSequence text = (CharSequence) target;
                    S5.i_2.e(text, "<this>");
                    // The range end is inclusive, hence the plus one for subSequence.
                    return text.subSequence(rangeIndexVal.o, rangeIndexVal.p + 1).toString();
                }
            case 21:
                {
                    O.D_2 framePace = (O.D_2) objectParam;
                    androidx.compose.ui.platform.e0_2 handler = (androidx.compose.ui.platform.e0_2) target;
                    return new androidx.compose.ui.platform.J_2(handler);
                }
            case 22:
                {
                    E5.k_2 unit = E5.k_2.a;
                    // Only the first caller across the process sends the signal; later calls just
                    // return.
                    if (androidx.compose.ui.platform.j0_2.b.compareAndSet(false, true)) {
                        d6.f_2 scope = (d6.f_2) target;
                        scope.f(unit);
                    }
                    return unit;
                }
            case 23:
                {
                    c0.c_2 params = (c0.c_2) objectParam;
                    params.k0((A6.d_2) target);
                    // Always reports true once k0 has taken target.
                    return Boolean.TRUE;
                }
            case 24:
                {
                    g0.A_2 blockInfo = (g0.A_2) objectParam;
                    g0.D_2 rawX = (g0.D_2) target;

                    // Copy every changed property and mark it in the change mask
                    float firstScale = rawX.B;
                    if (blockInfo.p != firstScale) {
                        // Each field has its own bit in o: a change to both p and q adds 1 | 2,
                        // giving 3.
                        blockInfo.o = 1 | blockInfo.o;
                        blockInfo.p = firstScale;
                    }

                    float windowDP = rawX.C;
                    if (blockInfo.q != windowDP) {
                        blockInfo.o = 2 | blockInfo.o;
                        blockInfo.q = windowDP;
                    }

                    blockInfo.a(rawX.D);

                    float dpToPixelsFontScale = rawX.E;
                    if (blockInfo.s != dpToPixelsFontScale) {
                        blockInfo.o = 8 | blockInfo.o;
                        blockInfo.s = dpToPixelsFontScale;
                    }

                    float rotateYX = rawX.F;
                    if (blockInfo.t != rotateYX) {
                        blockInfo.o |= 0x10;
                        blockInfo.t = rotateYX;
                    }

                    float rotateZ = rawX.G;
                    if (blockInfo.u != rotateZ) {
                        blockInfo.o = 0x20 | blockInfo.o;
                        blockInfo.u = rotateZ;
                    }

                    float cameraDistance = rawX.H;
                    if (blockInfo.x != cameraDistance) {
                        blockInfo.o |= 0x100;
                        blockInfo.x = cameraDistance;
                    }

                    float posX = rawX.I;
                    if (blockInfo.y != posX) {
                        blockInfo.o |= 0x200;
                        blockInfo.y = posX;
                    }

                    float posY = rawX.J;
                    if (blockInfo.z != posY) {
                        blockInfo.o |= 0x400;
                        blockInfo.z = posY;
                    }

                    float shadowRadius = rawX.K;
                    if (blockInfo.A_3 != shadowRadius) {
                        blockInfo.o |= 0x800;
                        blockInfo.A_3 = shadowRadius;
                    }

                    long transformOrigin = rawX.L;
                    long blockTransform = blockInfo.B;
                    int transformOriginDefault = g0.F_2.b;

                    if (blockTransform != transformOrigin) {
                        blockInfo.o |= 0x1000;
                        blockInfo.B = transformOrigin;
                    }

                    g0.C_2 shapeInst = rawX.M;
                    if (!S5.i_2.a(blockInfo.C, shapeInst)) {
                        blockInfo.o |= 0x2000;
                        blockInfo.C = shapeInst;
                    }

                    boolean shouldCache = rawX.N;
                    if (blockInfo.D != shouldCache) {
                        blockInfo.o |= 0x4000;
                        blockInfo.D = shouldCache;
                    }

                    // Two nulls compare equal, so this bit is never set here.
                    if (!S5.i_2.a(null, null)) {
                        blockInfo.o |= 0x20000;
                    }

                    long scaleX = rawX.O;
                    // These fields are packed longs, so equality goes through the o_2 helper
                    // rather than !=.
                    if (!g0.o_2.c(blockInfo.v, scaleX)) {
                        blockInfo.o |= 0x40;
                        blockInfo.v = scaleX;
                    }

                    long scaleY = rawX.P;
                    if (!g0.o_2.c(blockInfo.w, scaleY)) {
                        blockInfo.o |= 0x80;
                        blockInfo.w = scaleY;
                    }

                    int composite = rawX.Q;
                    boolean noCompositeBeforeGsi = g0.y_2.l(blockInfo.E, composite);

                    // E and bit 0x8000 are touched only when l reports the two composite values as
                    // differing.
                    if (!noCompositeBeforeGsi) {
                        blockInfo.o |= 0x8000;
                        blockInfo.E = composite;
                    }

                    return E5.k_2.a;
                }
        }
        // Kinds with no case here, 16 to 19 and anything above 24, return null.
        return null;
    }
}
