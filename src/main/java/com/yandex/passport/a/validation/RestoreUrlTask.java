/*
 * Background work behind UrlRestoreHandler.restoreUrl. It asks the handler's urlRestorer to
 * restore the URL for the account's uid, builds an auth URL for that uid with personProfileHelper,
 * then clears loading and passes the result to the handler's onSuccess.
 */
package com.yandex.passport.a.validation;

import android.net.Uri;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.util.PassportAccountActions;

public final class RestoreUrlTask implements Runnable {
    public final UrlRestoreHandler handler;
    public final MasterAccount account;
    public final String url;

    public RestoreUrlTask(UrlRestoreHandler urlRestoreHandler, MasterAccount masterAccount, String str) {
        this.handler = urlRestoreHandler;
        this.account = masterAccount;
        this.url = str;
    }

    @Override
    public final void run() {
        try {
            // The restorer takes the raw uid value, while buildAuthUrl below takes the Uid object
            // and the restored URI as a string.
            Uri restored = this.handler.urlRestorer.restoreUrl(this.account.getUid().getValue(), this.url);
            PassportAccountActions personProfileHelper = this.handler.personProfileHelper;
            Uid uid = this.account.getUid();
            String uri = restored.toString();
            Uri buildAuthUrl = personProfileHelper.buildAuthUrl(uid, uri);
            this.handler.isLoading.postValue(Boolean.valueOf(false));
            this.handler.onSuccess.invoke(buildAuthUrl);
        } catch (Throwable th) {
            // Any failure leaves run() unchanged. Only the success path posts loading false.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass through
        // without being declared. The method never returns normally.
        throw (T) thrown;
    }
}
