/*
 * Holds a View only through a WeakReference, so keeping a holder does not keep the view alive.
 */
package ru.yandex.metrica.visibility;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ViewHolder {

    private WeakReference<View> viewRef;

    public ViewHolder(@NonNull View view, boolean isVisible) {
        this.viewRef = new WeakReference<>(view);
    }
}
