package ru.yandex.metrica.visibility;

import androidx.annotation.NonNull;

public class VisibilityTracker {

    @NonNull
    private k.a.g0.a<Boolean> visibilitySubject = k.a.g0.a.c();

    @NonNull
    private k.a.g0.c<ViewHolder> eventSubject = k.a.g0.c.b();

    /**
     * Application events feed visibilitySubject; view events are dropped when the weakly held view
     * has already been collected.
     */
    public void onVisibilityEvent(@NonNull VisibilityEvent event) {
        if (event.getType() == VisibilityEvent.APPLICATION_VISIBILITY) {
            visibilitySubject.onNext(event.isVisible());
        } else if (event.getType() == VisibilityEvent.VIEW_VISIBILITY && event.getView() != null) {
            eventSubject.onNext(new ViewHolder(event.getView(), event.isVisible()));
        }
    }
}
