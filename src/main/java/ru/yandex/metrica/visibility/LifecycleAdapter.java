/*
 * Implements VisibilityObserver by forwarding each callback, together with this adapter as the
 * observer, to the matching ObserverBinder static method.
 */
package ru.yandex.metrica.visibility;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleAdapter implements VisibilityObserver {

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        ObserverBinder.bindLifecycle(this, owner);
    }

    @Override
    public void onVisibilityChanged(@NonNull ViewHolder view) {
        ObserverBinder.bindVisibility(this, view);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        ObserverBinder.unbindLifecycle(this, owner);
    }
}
