/*
 * Implements several single-method interfaces in one class, and the constructor's kind picks the
 * behavior. a(arg) either reads transport contexts from a database or tests a cursor for rows.
 * c(d) applies an sRGB curve in either direction or returns d unchanged. b returns its input, and
 * d only checks its argument for null. Callers must choose kind to match the interface they call
 * through, and since kind is final, one instance keeps one behavior.
 */
package app.premium;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import v4.x_2;

public final class BillingAdapter implements l2.a_2, X2.h_2, h0.h_2, x_2, z.t_2 {
    /**
     * Picks the branch in a and c; any value other than 1 (in a), or other than 3 or 4 (in c),
     * falls to the default branch.
     */
    public final int kind;

    public BillingAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object arg) {
        switch (kind) {
            case 1: {
                // arg must be an SQLiteDatabase. Joining to events returns only contexts that have
                // at least one event, and distinct drops repeats when a context has several
                // events.
                Cursor cursor = ((SQLiteDatabase)arg).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList contexts;
                try {
                    contexts = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        final D2.b_2 builder = Q2.j.a();
                        builder.S(cursor.getString(1));
                        builder.T(a3.a_2.b(cursor.getInt(2)));
                        final String extras = cursor.getString(3);
                        // A null extras column stays null; any other value is Base64-decoded with
                        // the default flag 0.
                        builder.q = ((extras == null) ? null : Base64.decode(extras, 0));
                        contexts.add(builder.h());
                    }
                }
                finally {
                    // The finally closes the cursor even when a builder call throws, so the
                    // exception propagates without leaving the cursor open.
                    cursor.close();
                }
                return contexts;
            }
            default:
                // In the default branch arg must be a Cursor, and the result is true when it has
                // at least one row; the cursor is not closed here.
                return ((Cursor)arg).getCount() > 0;
        }
    }

    @Override
    public float b(final float f) {
        return f;
    }

    @Override
    public double c(final double d) {
        switch (kind) {
            case 3: {
                // sRGB encoding (linear to gamma)
                double magnitude;
                // The sign is stripped here and restored by copySign, so c(-x) equals -c(x).
                if (d < 0.0) {
                    magnitude = -d;
                }
                else {
                    magnitude = d;
                }
                double divisor;
                // Below the threshold the linear segment is used: d = 0.001 gives 0.001 /
                // 0.0773993808 ≈ 0.0129.
                if (magnitude >= 0.0031308049535603718) {
                    magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
                    divisor = 0.9478672985781991;
                }
                else {
                    divisor = 0.07739938080495357;
                }
                return Math.copySign(magnitude / divisor, d);
            }
            case 4: {
                // sRGB decoding (gamma to linear)
                double magnitude;
                if (d < 0.0) {
                    magnitude = -d;
                }
                else {
                    magnitude = d;
                }
                // Worked example: d = 0.5 is above 0.04045, so (0.9478673 * 0.5 + 0.0521327)^2.4 =
                // 0.5261327^2.4 ≈ 0.214.
                return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357, d);
            }
            default:
                return d;
        }
    }

    @Override
    public void d(final l2.f_2 billingResult) {
        // Only rejects a null billingResult; nothing else is done with it.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
