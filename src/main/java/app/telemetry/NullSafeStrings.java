/*
 * String helpers that accept null: a blank test and a callback run only for non-empty text.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NullSafeStrings {

    public static final NullSafeStrings INSTANCE = new NullSafeStrings();

    private NullSafeStrings() {
    }

    public static final boolean isNullOrBlank(String str) {
        return str == null || StringsKt.isBlank((CharSequence) str);
    }

    public final void ifNotEmpty(String str, Function1<? super String, Unit> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // Null counts as length 0, so the consumer is skipped for null and empty strings but runs
        // for whitespace-only ones.
        if ((str != null ? str.length() : 0) > 0) {
            consumer.invoke(str);
        }
    }
}
