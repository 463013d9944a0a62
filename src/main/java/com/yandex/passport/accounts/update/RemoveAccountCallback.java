/*
 * Bridges the asynchronous removal callback to the thread blocked in removeAccountSync: the
 * outcome is written into the shared AtomicReference and the latch is then released.
 */
package com.yandex.passport.accounts.update;

import com.yandex.passport.account.Logger;
import com.yandex.passport.account.Uid;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class RemoveAccountCallback implements AccountStorage.AccountsUpdateCallback {
    public final CountDownLatch latch;
    public final Uid uid;
    public final AtomicReference reference;

    public RemoveAccountCallback(CountDownLatch latch, Uid uid, AtomicReference reference) {
        this.latch = latch;
        this.uid = uid;
        this.reference = reference;
    }

    @Override
    public void onFailure(Exception ex) {
        Logger.error("removeAccount: uid=" + this.uid, ex);
        reference.set(ex);
        latch.countDown();
    }

    @Override
    public void onSuccess() {
        latch.countDown();
    }
}
