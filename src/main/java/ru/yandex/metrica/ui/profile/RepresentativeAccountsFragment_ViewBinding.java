/*
 * Binds the list view field on top of the bindings made by BaseErrorFragment_ViewBinding.
 */
package ru.yandex.metrica.ui.profile;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.yandex.metrica.ui.BaseErrorFragment_ViewBinding;
import ru.yandex.mobile.appmetrica.R;

public class RepresentativeAccountsFragment_ViewBinding extends BaseErrorFragment_ViewBinding {
    private RepresentativeAccountsFragment fragment;

    @UiThread
    public RepresentativeAccountsFragment_ViewBinding(RepresentativeAccountsFragment fragment, View source) {
        // The base bindings are made first, before the list field is looked up.
        super(fragment, source);

        this.fragment = fragment;
        fragment.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        RepresentativeAccountsFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The list field is cleared before super.unbind; a second call throws here, before
        // reaching the base.
        this.fragment = null;
        fragment.mListView = null;

        super.unbind();
    }
}
