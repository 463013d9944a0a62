/*
 * Maps permission strings from the API to constants, and constants to display labels read from
 * Android string resources.
 */
package ru.yandex.metrica.model.counter;

import android.content.Context;

import ru.yandex.mobile.appmetrica.R;

public enum Permission {
    OWN("own"),
    VIEW("view"),
    EDIT("edit"),
    AGENCY_VIEW("agency_view"),
    AGENCY_EDIT("agency_edit"),
    PUBLIC("public_stat");

    private String value;

    Permission(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Matches the input against each value without regard to case, so "Agency_Edit" gives
     * AGENCY_EDIT and "public_stat" gives PUBLIC. A null or unmatched string falls back to VIEW,
     * so this never returns null.
     */
    public static Permission fromString(String name) {
        if (name != null) {
            for (Permission item : values()) {
                if (name.equalsIgnoreCase(item.getValue())) {
                    return item;
                }
            }

        }
        return VIEW;
    }

    public String getName(Context context) {
        switch (this) {
            case VIEW:
                return context.getString(R.string.permission_view);
            case EDIT:
                return context.getString(R.string.permission_edit);
            case AGENCY_VIEW:
                return context.getString(R.string.permission_agency_view);
            case AGENCY_EDIT:
                return context.getString(R.string.permission_agency_edit);
            // OWN and PUBLIC have no string resource here, so they return the constant name, "OWN"
            // or "PUBLIC", unlocalized.
            default:
                return this.toString();
        }
    }
}
