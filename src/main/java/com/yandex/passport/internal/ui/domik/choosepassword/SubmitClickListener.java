package com.yandex.passport.internal.ui.domik.choosepassword;

import android.view.View;

/**
 * Click handler for the next button. It submits the password through triggerSubmit, the same path
 * as the keyboard action, and ignores the clicked view.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final BaseChooseFragment fragment;

    public SubmitClickListener(BaseChooseFragment baseChooseFragment) {
        this.fragment = baseChooseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseChooseFragment.triggerSubmit(this.fragment);
    }
}
