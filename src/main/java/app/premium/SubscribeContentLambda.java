/*
 * Builds the subscribe screen body inside the given inner padding as a column. The column holds a
 * tinted icon, a title chosen by freeTrial and a fixed subtitle. Below these come a card built
 * from a CardLambda of kind 0 over features, a weighted element, and a button that calls
 * onSubscribeClick. Last is a footer made of the price, an optional trial note and a further
 * resource string. The column node is created or reused through explicit composer calls before its
 * children run, and each T or W call before the children is matched by a closing s call at the
 * end.
 */
package app.premium;

import D.y_2;

import M.M_2;
import M.N_2;
import M.U_2;

import O.D0;
import O.T_2;
import O.e0_2;
import O.r0_2;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.platform.L_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import t0.K_2;

public final class SubscribeContentLambda extends Lambda implements Function3 {
    /**
     * Switches the title, the button label and the extra footer note between trial and non-trial
     * text.
     */
    public final boolean freeTrial;
    public final Function0 onSubscribeClick;
    /**
     * Read with getValue() during composition; a null value makes the footer show a fallback
     * resource string instead of a price.
     */
    public final T_2 priceText;
    public final List features;

    public SubscribeContentLambda(final boolean freeTrial, final Function0 onSubscribeClick, final T_2 priceText, final List features) {
        super(3);
        this.freeTrial = freeTrial;
        this.onSubscribeClick = onSubscribeClick;
        this.priceText = priceText;
        this.features = features;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final y_2 paddingValues = (y_2)o;
        final O.o_2 composer = (O.o_2)o2;
        final int intValue = ((Number)o3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "innerPadding");
        int changed = intValue;
        // If the caller left these low bits at zero, they are filled from
        // composer.f(paddingValues): 4 when it returns true and 2 otherwise. For example, intValue
        // 0 with f true gives changed 4, and 4 & 0x5B is 0, not 0x12, so the content is emitted.
        if ((intValue & 0xE) == 0x0) {
            changed = intValue | (composer.f(paddingValues) ? 4 : 2);
        }
        if ((changed & 0x5B) == 0x12 && composer.A()) {
            composer.O();
            return Unit.INSTANCE;
        }
        final D.b_2 arrangement = D.f_2.a;
        final a0.b_2 horizontalAlignment = a0.a_2.t;
        final a0.i_2 modifierCompanion = a0.i_2.b;
        final a0.l_2 paddedModifier = androidx.compose.foundation.layout.a_2.c(modifierCompanion, paddingValues);
        final float horizontalPadding = 16;
        final a0.l_2 columnModifier = androidx.compose.foundation.layout.a_2.e(paddedModifier, horizontalPadding, 0);
        composer.T(-483455358);
        final t0.y_2 measurePolicy = D.l_2.a(horizontalAlignment, composer);
        composer.T(-1323940314);
        final int keyHash = composer.P_3;
        final e0_2 localMap = composer.o();
        v0.j.m.getClass();
        final v0.n_2 nodeFactory = v0.i_2.b;
        final W.a_2 columnContent = K_2.h(columnModifier);
        // The applier must be an O.c_2; otherwise O.p_2.B() is called and, if it returns, throw
        // null raises a NullPointerException.
        if (!(composer.a instanceof O.c_2)) {
            O.p_2.B();
            throw null;
        }
        composer.W();
        // When O_3 is true, a new node is made from nodeFactory; otherwise h0() is called.
        if (composer.O_3) {
            composer.n(nodeFactory);
        }
        else {
            composer.h0();
        }
        // The measure policy and the local map are written through O.p_2.L before the children
        // run.
        O.p_2.L(composer, v0.i_2.e, measurePolicy);
        O.p_2.L(composer, v0.i_2.d, localMap);
        final v0.h_2 setKeyHash = v0.i_2.f;
        // The key hash is written only when O_3 is set or J() holds a different value.
        if (composer.O_3 || !Intrinsics.areEqual(composer.J(), keyHash)) {
            composer.e0(keyHash);
            composer.c(keyHash, setKeyHash);
        }
        // The column content receives the composer wrapped in r0_2, and 0 as its flags.
        columnContent.f(new r0_2(composer), composer, 0);
        composer.T(2058660585);
        final a0.l_2 iconModifier = androidx.compose.foundation.layout.a_2.f(modifierCompanion, 72);
        final j0.b_2 painter = U5.a_2.Q(2131230846, composer);
        final D0 localColors = M.o_2.a;
        final long iconColor = ((M.m_2)composer.l(localColors)).a;
        F6.m_2.a(painter, null, iconModifier, null, null, 0.0F,
                new g0.j(iconColor, 5,
                Build.VERSION.SDK_INT >= 29 ? g0.k_2.a.a(iconColor, 5)
                : new PorterDuffColorFilter(g0.y_2.x(iconColor), g0.y_2.z(5))), composer, 440, 56);
        final float spacing = 8;
        a.a_2.d(composer, androidx.compose.foundation.layout.a_2.b(modifierCompanion, spacing));
        final D0 localContext = L_2.b;
        final Context context = (Context)composer.l(localContext);
        final boolean freeTrial = this.freeTrial;
        // The trial and non-trial titles come from two different string resources.
        final String title = context.getString(freeTrial ? 2131886537 : 2131886118);
        final long titleSize = m2.a_2.y(28);
        final G0.k_2 titleWeight = G0.k_2.s;
        final a0.l_2 titleModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, spacing);
        Intrinsics.checkNotNull(title);
        U_2.b(title, titleModifier, 0L, titleSize, null, titleWeight, null, 0L, null, new M0.f_2(3), 0L, 0, false, 0, 0, null, null, composer,
                199728, 0, 130516);
        final long subtitleSize = m2.a_2.y(20);
        U_2.b("Unlock All Features", androidx.compose.foundation.layout.a_2.d(modifierCompanion, 4), 0L, subtitleSize, null, null, null, 0L,
                null, new M0.f_2(3), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130548);
        a.a_2.d(composer, androidx.compose.foundation.layout.a_2.b(modifierCompanion, horizontalPadding));
        M.s.b(null, null, null, null, W.f_2.b(composer, 1623702266, new CardLambda(0, features)), composer, 196608, 31);
        if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString());
        }
        // A LayoutWeightElement with weight 1.0 and fill true is added as its own element between
        // the card and the button.
        a.a_2.d(composer, new LayoutWeightElement(U5.a_2.h(1.0F, Float.MAX_VALUE), true));
        final H.d_2 buttonShape = ((M_2)composer.l(N_2.a)).c;
        final a0.l_2 buttonModifier = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.a_2.a, 56);
        // The label depends on freeTrial through TrialButtonLambda; onSubscribeClick is passed to
        // M.s.a as its first argument.
        final W.a_2 buttonContent = W.f_2.b(composer, 1842072184, new TrialButtonLambda(freeTrial));
        M.s.a(onSubscribeClick, buttonModifier, false, buttonShape, null, null, null, null, buttonContent, composer, 805306416, 500);
        String price = (String)priceText.getValue();
        composer.T(2131798666);
        // While priceText is still null, a resource string stands in for the price.
        if (price == null) {
            composer.l(L_2.a);
            price = ((Context)composer.l(localContext)).getResources().getString(2131886212);
        }
        composer.s(false);
        composer.T(2131798765);
        String trialNote;
        // On non-trial screens the note is empty, so the footer is the price, a newline, then the
        // last resource string.
        if (freeTrial) {
            composer.l(L_2.a);
            trialNote = ((Context)composer.l(localContext)).getResources().getString(2131886120);
        }
        else {
            trialNote = "";
        }
        composer.s(false);
        composer.l(L_2.a);
        // For example, price "P", trial note "T" and resource text "R" give "PT\nR".
        final String footer = price + trialNote + "\n" + ((Context)composer.l(localContext)).getResources().getString(2131886150);
        final long footerColor = ((M.m_2)composer.l(localColors)).o;
        final a0.l_2 footerModifier = androidx.compose.foundation.layout.a_2.d(modifierCompanion, spacing);
        final long lineHeight = m2.a_2.E(8589934592L, (float)1.2);
        U_2.b(footer, footerModifier, footerColor, m2.a_2.y(14), null, null, null, 0L, null, new M0.f_2(3), lineHeight, 0, false, 0, 0, null, null,
                composer, 3120, 6, 129520);
        // These four closing calls match the T, T, W and T calls made before the children, in
        // reverse order.
        composer.s(false);
        composer.s(true);
        composer.s(false);
        composer.s(false);
        return Unit.INSTANCE;
    }
}
