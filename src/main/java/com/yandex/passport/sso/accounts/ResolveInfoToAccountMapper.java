/*
 * Converts a ResolveInfo into an SsoApplication. It takes the resolved activity's package name and
 * passes it to SsoApplicationsResolver.createApplication together with the captured resolver. The
 * remaining arguments are passed through to that call as given.
 */
package com.yandex.passport.sso.accounts;

import android.content.pm.ResolveInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResolveInfoToAccountMapper extends Lambda<SsoApplication> implements Function1<ResolveInfo, SsoApplication> {
    public final SsoApplicationsResolver $ssoResolver;

    public final SsoApplication invoke(ResolveInfo resolveInfo) {
        SsoApplicationsResolver ssoApplicationsResolver = this.$ssoResolver;
        String packageName = resolveInfo.activityInfo.packageName;
        // The package name must not be null; the check throws before createApplication is reached.
        Intrinsics.checkNotNullExpressionValue(packageName, "it.activityInfo.packageName");
        return SsoApplicationsResolver.createApplication(ssoApplicationsResolver, packageName, null, 2, null);
    }

    public ResolveInfoToAccountMapper(SsoApplicationsResolver ssoApplicationsResolver) {
        super(1);
        this.$ssoResolver = ssoApplicationsResolver;
    }
}
