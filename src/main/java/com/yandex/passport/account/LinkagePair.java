/*
 * Holds three accounts in final fields; the constructor's leading account argument is not stored,
 * so only first, second and third are kept.
 */
package com.yandex.passport.account;

import androidx.annotation.NonNull;

public class LinkagePair {
    @NonNull
    public final ModernAccount first;
    @NonNull
    public final ModernAccount second;
    @NonNull
    public final ModernAccount third;

    public LinkagePair(@NonNull ModernAccount account,
                       @NonNull ModernAccount first,
                       @NonNull ModernAccount second,
                       @NonNull ModernAccount third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
