/*
 * Maps font names to int identifiers held in one final class. All of them are compile-time
 * constants copied into callers, except ya_regular, which is set in the static block and read from
 * this class at run time.
 */
package ru.yandex.calendar;

public final class CalendarFonts {
    public static final int ya_bold
            = 2131296256;
    public static final int ya_light
            = 2131296257;
    public static final int ya_medium
            = 2131296258;
    public static final int ya_regular;
    public static final int ys_text_bold
            = 2131296263;
    public static final int ys_text_light
            = 2131296265;
    public static final int ys_text_medium
            = 2131296267;
    public static final int ys_text_regular
            = 2131296269;
    public static final int ys_text_regular_italic
            = 2131296270;

    // Assigned at class initialization, so this is not a compile-time constant.
    static {
        ya_regular = 2131296259;
    }
}
