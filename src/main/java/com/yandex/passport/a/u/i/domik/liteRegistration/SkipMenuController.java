/*
 * Shows and handles a skip control both as an options-menu item and as an optional skip button in
 * the layout. It relies on three callbacks from its host: whether skipping is allowed, how to
 * report a skip, and how to perform it.
 */
package com.yandex.passport.a.u.i.domik.liteRegistration;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.yandex.passport.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SkipMenuController {
    public final Function0<Boolean> isSkipAllowed;
    public final Function0<Unit> reportSkip;
    public final Function0<Unit> skipAction;

    public SkipMenuController(Function0<Unit> skip, Function0<Boolean> isSkipAllowed, Function0<Unit> reportSkip) {
        this.skipAction = skip;
        this.isSkipAllowed = isSkipAllowed;
        this.reportSkip = reportSkip;
    }

    public final void bindSkipButton(View view, Bundle bundle) {
        Button button = (Button) view.findViewById(R.id.button_skip);
        if (button != null) {
            button.setOnClickListener(new SkipClickListener(this));
        }
        if (button != null) {
            // Android's View value 0 shows the button and 8 hides it without keeping its layout
            // space; the allowed check runs once, when the view is bound.
            button.setVisibility(this.isSkipAllowed.invoke().booleanValue() ? 0 : 8);
        }
    }

    public final void inflateSkipMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.passport_social_reg, menu);
        MenuItem findItem = menu.findItem(R.id.action_skip);
        // Relies on the inflated menu containing action_skip, since findItem returns null for an
        // id the menu lacks.
        findItem.setVisible(this.isSkipAllowed.invoke().booleanValue());
    }

    public final boolean onSkipMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_skip) {
            return false;
        }
        // Reporting runs before skipping, and only this menu path reports at all.
        this.reportSkip.invoke();
        this.skipAction.invoke();
        return true;
    }
}
