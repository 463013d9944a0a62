/*
 * A predicate over ResolveInfo entries that is true when the resolved activity's package differs
 * from the package of the resolver's context. Applied to a list, it drops the running
 * application's own entries.
 */
package com.yandex.passport.sso.accounts;

import android.content.pm.ResolveInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtherPackageFilter extends Lambda implements Function1 {
    public final SsoApplicationsResolver this$0;

    public OtherPackageFilter(SsoApplicationsResolver ssoApplicationsResolver) {
        super(1);
        this.this$0 = ssoApplicationsResolver;
    }

    public final boolean isOtherPackage(ResolveInfo resolveInfo) {
        // areEqual compares with equals and tolerates null, so a null package name counts as
        // another package.
        return !Intrinsics.areEqual((Object) resolveInfo.activityInfo.packageName, (Object) SsoApplicationsResolver.getContext(this.this$0).getPackageName());
    }

    public Object invoke(Object obj) {
        return Boolean.valueOf(isOtherPackage((ResolveInfo) obj));
    }
}
