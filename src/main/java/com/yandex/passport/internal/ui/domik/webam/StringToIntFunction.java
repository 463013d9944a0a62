/*
 * A singleton function reference that parses a string to an int with Integer.parseInt. The generic
 * invoke boxes the result, and non-numeric input throws NumberFormatException.
 */
package com.yandex.passport.internal.ui.domik.webam;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class StringToIntFunction extends FunctionReferenceImpl implements Function1 {
    public static final StringToIntFunction INSTANCE = new StringToIntFunction();

    public StringToIntFunction() {
        super(1, StringsKt.class, "toInt", "toInt(Ljava/lang/String;)I", 1);
    }

    @Override
    public Object invoke(Object obj) {
        return Integer.valueOf(invoke((String) obj));
    }

    public final int invoke(String str) {
        return Integer.parseInt(str);
    }
}
