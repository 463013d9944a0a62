/*
 * Broadcast receiver that handles an SMS notice. It clears the view model's view cache, reads the
 * code from the fragment's SMS reader and fills the code field, and logs a warning when no code is
 * found.
 */
package com.yandex.passport.internal.ui.domik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yandex.passport.account.Logger;

public class SmsReceiver extends BroadcastReceiver {

    public final BaseSmsFragment track;

    public SmsReceiver(BaseSmsFragment track) {
        this.track = track;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Internal broadcast about SMS received");

        BaseSmsFragment.getViewModel(track).clearViewCache();

        String code = BaseSmsFragment.getSmsReader(track).getCode();
        if (code != null) {
            track.codeEdit.setCode(code);
        } else {
            Logger.warn("We received SMS meant for us, but there was no code in it");
        }
    }
}
