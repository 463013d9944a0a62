/*
 * Click listener for the message-sent screen's next button; goes through the static onButtonClick
 * bridge to the fragment's private openBottomSheet, which starts the open-with bottom sheet.
 */
package com.yandex.passport.ui.domik.lite;

import android.view.View;

public final class ShowBottomSheetClickListener implements View.OnClickListener {
    public final LiteMessageSentFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiteMessageSentFragment.onButtonClick(this.fragment);
    }

    public ShowBottomSheetClickListener(LiteMessageSentFragment liteMessageSentFragment) {
        this.fragment = liteMessageSentFragment;
    }
}
