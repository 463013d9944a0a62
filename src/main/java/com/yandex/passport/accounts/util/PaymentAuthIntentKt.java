/*
 * Builds an explicit intent for the payment-authorization action, aimed at one installed app. It
 * lists the activities that answer the action, takes the first whose package is both in the
 * params' target list and passes signature inspection, and fills in the context id, auth URL and
 * serialized uid. Returns null when no activity qualifies.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;
import com.yandex.passport.auth.model.PackageSignatures;
import com.yandex.passport.internal.parcelable.PaymentAuthParams;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class PaymentAuthIntentKt {
    @Nullable
    public static final Intent createPaymentAuthIntent(Context context, PaymentAuthParams paymentAuthParams, Uid uid)
            throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        Intent intent = new Intent("com.yandex.passport.client.PAYMENT_AUTHORIZATION");
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
        // The order of the query result decides which qualifying package wins; packages outside
        // the target list are never inspected.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (paymentAuthParams.getTargetPackageNames().contains(packageName)) {
                PackageSignatures.ClientAppInspector clientAppInspector = PackageSignatures.inspector;
                PackageManager packageManager = context.getPackageManager();
                if (clientAppInspector.inspect(packageManager, packageName).isValid()) {
                    // Pinning the package makes the intent explicit, so only the inspected app
                    // receives the uid and context id.
                    intent.setPackage(resolveInfo.activityInfo.packageName);
                    intent.putExtra("payment_auth_context_id", paymentAuthParams.getPaymentAuthContextId());
                    intent.putExtra("payment_auth_url", paymentAuthParams.getPaymentAuthUrl());
                    intent.putExtra("uid", uid.toSerialized());
                    return intent;
                }
            }
        }
        return null;
    }
}
