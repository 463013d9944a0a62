/*
 * Kotlin function object that maps a permission to its label text; it keeps no state, so the
 * single INSTANCE can be reused.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.internal.parcelable.PermissionsResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelExtractor extends Lambda<CharSequence> implements Function1<PermissionsResult.Permission, CharSequence> {
    public static final LabelExtractor INSTANCE = new LabelExtractor();

    public LabelExtractor() {
        super(1);
    }

    @Override
    public final CharSequence invoke(PermissionsResult.Permission permission) {
        return permission.getLabel();
    }
}
