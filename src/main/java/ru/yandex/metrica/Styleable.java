package ru.yandex.metrica;

import ru.yandex.mobile.appmetrica.R;

/**
 * Attribute sets of the app's custom views (res/values/attrs_app.xml), in the index order each
 * view reads.
 */
public final class Styleable {

    public static final int[] ErrorBrick = R.styleable.ErrorBrick;
    public static final int[] ErrorScreen = R.styleable.ErrorScreen;
    public static final int[] EmptyDataView = R.styleable.EmptyDataView;
    public static final int[] ListItemTwoLine = R.styleable.ListItemTwoLine;
    public static final int[] RoundedCornerFrameLayout = R.styleable.RoundedCornerFrameLayout;
    /**
     * NavigationView reads index 21 (header layout) and 22 (menu asset path); the slots before
     * them hold no attribute.
     */
    public static final int[] NavigationView = navigationView();

    private Styleable() {
    }

    private static int[] navigationView() {
        // The length is 23 so that index 22 exists. Slots 0 to 20 keep the array default of 0.
        int[] attrs = new int[23];
        attrs[21] = R.attr.navHeaderLayout;
        attrs[22] = R.attr.navMenuAsset;
        return attrs;
    }
}
