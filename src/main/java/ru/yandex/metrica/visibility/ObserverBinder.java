/*
 * Static bind and unbind entry points pairing a VisibilityObserver with a LifecycleOwner or a
 * ViewHolder; LifecycleAdapter calls them from its callbacks.
 */
package ru.yandex.metrica.visibility;

import androidx.lifecycle.LifecycleOwner;

public final class ObserverBinder {

    public static void bindLifecycle(VisibilityObserver visibilityObserver, LifecycleOwner lifecycleOwner) {

    }

    public static void bindVisibility(VisibilityObserver visibilityObserver, ViewHolder viewHolder) {

    }

    public static void unbindLifecycle(VisibilityObserver visibilityObserver, LifecycleOwner lifecycleOwner) {

    }
}
