/*
 * Routes visibility events into two subjects. Application events go into a BehaviorSubject that
 * replays the latest value to new subscribers, and view events go into a ReplaySubject that
 * replays every ViewHolder.
 */
package ru.yandex.metrica.visibility;

import androidx.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.ReplaySubject;

public class VisibilityTracker {

    @NonNull
    private BehaviorSubject<Boolean> visibilitySubject = BehaviorSubject.create();

    @NonNull
    private ReplaySubject<ViewHolder> eventSubject = ReplaySubject.create();

    public void onVisibilityEvent(@NonNull VisibilityEvent event) {
        if (event.getType() == VisibilityEvent.APPLICATION_VISIBILITY) {
            visibilitySubject.onNext(event.isVisible());
        } else if (event.getType() == VisibilityEvent.VIEW_VISIBILITY && event.getView() != null) {
            eventSubject.onNext(new ViewHolder(event.getView(), event.isVisible()));
        }
    }
}
