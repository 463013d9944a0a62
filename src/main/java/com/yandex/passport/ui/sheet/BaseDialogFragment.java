package com.yandex.passport.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the library's dialogs, shown as a bottom sheet over the host screen.
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {

    /** Drops the views a subclass cached from its layout; subclasses with a cache override it. */
    public void _$_clearFindViewByIdCache() {
    }
}
