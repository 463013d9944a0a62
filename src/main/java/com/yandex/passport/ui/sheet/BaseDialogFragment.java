package com.yandex.passport.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the sign-in dialogs that slide up from the bottom of the screen.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {

    /** Drops the views a subclass keeps looked up; there are none here. */
    public void _$_clearFindViewByIdCache() {
    }
}
