/*
 * One menu section read from JSON. NavigationView places groups whose gravity equals "top" above
 * its flexible space, and all other groups below it.
 */
package ru.yandex.metrica.views.navigationview;

import java.util.List;

public class NavigationGroup {

    public static final String GRAVITY_TOP = "top";

    public static final String GRAVITY_BOTTOM = "bottom";

    public String gravity;

    public List<NavigationMenuItem> items;

    public NavigationGroup(String gravity, List<NavigationMenuItem> items) {
        this.gravity = gravity;
        this.items = items;
    }

}
