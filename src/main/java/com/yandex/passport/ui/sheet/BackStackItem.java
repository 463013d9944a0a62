/*
 * Describes one back-stack destination: a tag, an optional factory for its fragment, a transition
 * style and a sticky flag, optionally chained to one parent item. The fragment is built lazily
 * through createFragment. An item with no factory, such as the one createPopBack returns, carries
 * no fragment.
 */
package com.yandex.passport.ui.sheet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.Callable;

public class BackStackItem {
    @NonNull
    public final String tag;
    @NonNull
    public final Transition transition;
    @Nullable
    public final Callable<Fragment> fragmentCallable;
    @Nullable
    public BackStackItem parent;
    public final boolean isSticky;

    public enum Transition {
        SLIDE,
        DIALOG,
        NONE
    }

    @NonNull
    public Fragment createFragment() {
        // Any exception from the factory is rethrown wrapped in IllegalStateException. On an item
        // without a factory, the NullPointerException from the null callable is caught and wrapped
        // the same way.
        try {
            return this.fragmentCallable.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public Transition getTransition() {
        return this.transition;
    }

    @NonNull
    public static BackStackItem createPopBack() {
        // The three-argument constructor gives it tag "pop_back", no factory, not sticky, and the
        // SLIDE transition.
        return new BackStackItem(null, "pop_back", false);
    }

    public BackStackItem(@Nullable Callable<Fragment> callable, @NonNull String str, boolean z) {
        this(callable, str, z, Transition.SLIDE);
    }

    public BackStackItem(@Nullable Callable<Fragment> callable, @NonNull String str, boolean z, @NonNull Transition transition) {
        this.fragmentCallable = callable;
        this.tag = str;
        this.isSticky = z;
        this.transition = transition;
    }

    public boolean isSticky() {
        return this.isSticky;
    }

    public boolean hasNoFragment() {
        return this.fragmentCallable == null;
    }

    @NonNull
    public BackStackItem setParent(@NonNull BackStackItem backStackItem) {
        // A parent can be set only once; a second call throws, so an item's parent link cannot be
        // rewired after it is first set.
        if (this.parent == null) {
            this.parent = backStackItem;
            return this;
        }
        throw new IllegalStateException("Overriding parent not supported");
    }

    @Nullable
    public BackStackItem getParent() {
        return this.parent;
    }

    @NonNull
    public String getTag() {
        return this.tag;
    }
}
