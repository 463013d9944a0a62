package ru.yandex.metrica.actions;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.yandex.metrica.model.goal.Goal;

/**
 * Analytics names of the report kinds: a preset, a goal or a tag path.
 */
public final class EventNames {

    private EventNames() {
    }

    @NonNull
    public static String pageEventName(@NonNull String preset) {
        // A preset "x" gives "page.x"; the preset is appended unchanged, with no escaping.
        return "page." + preset;
    }

    @NonNull
    public static String goalEventName(@NonNull Goal goal) {
        // The id is appended as is, so a goal with id 5 gives "goal.5".
        return "goal." + goal.getId();
    }

    /**
     * The ids are joined in order: {"parent", "child"} gives "tag.parent.child".
     */
    @NonNull
    public static String tagEventName(@NonNull String[] path) {
        // An empty path gives "tag." with nothing after the dot.
        return "tag." + TextUtils.join(".", path);
    }
}
