/*
 * Extends the app entry points with factory getters for the partner, trackers, tracker search and
 * grant screens. AppComponent builds a new factory, with a new view model and a new handler chain,
 * on each call.
 */
package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.ui.grants.GrantViewModel;
import ru.yandex.metrica.ui.grants.PartnerViewModel;
import ru.yandex.metrica.ui.trackers.TrackerSearchViewModel;
import ru.yandex.metrica.ui.trackers.TrackersViewModel;

public interface FeatureProvider extends AppEntryPoints {

    //определение различных билдеров
    @NonNull
    PartnerViewModel.Factory grantsBuilder();
    @NonNull
    TrackersViewModel.Factory trackersViewModelFactory();
    @NonNull
    TrackerSearchViewModel.Factory trackerSearchViewModelFactory();
    @NonNull
    GrantViewModel.Factory grantsSettingsBuilder();

}
