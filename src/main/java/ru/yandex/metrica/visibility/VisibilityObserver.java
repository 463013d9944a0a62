/*
 * Callback set for a lifecycle start, a view visibility change and a lifecycle stop.
 */
package ru.yandex.metrica.visibility;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public interface VisibilityObserver {

    void onStart(@NonNull LifecycleOwner owner);
    void onVisibilityChanged(@NonNull ViewHolder view);
    void onStop(@NonNull LifecycleOwner owner);
}
