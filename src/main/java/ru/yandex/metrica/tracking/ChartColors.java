/*
 * Fixed ARGB color palettes for line, bar and pie charts; the arrays are public and mutable, so
 * writing into an entry changes it for every reader.
 */
package ru.yandex.metrica.tracking;

public class ChartColors {
    public static final int[] lineColors = new int[]{
            0xffd54936,
            0xfffaca34,
            0xff437cba,
            0xff8bc34a,
            0xff795548,
    };

    /**
     * The same five entries as lineColors followed by one extra entry.
     */
    public static final int[] lineColorsWithGray = new int[]{
            0xffd54936,
            0xfffaca34,
            0xff437cba,
            0xff8bc34a,
            0xff795548,
            0xffcccccc,
    };

    public static final int[] barColors = new int[]{
            0xffd54936,
            0xfffaca34,
            0xff437cba,
            0xff8bc34a,
            0xff795548,
    };

    public static final int[] pieColors = new int[]{
            0xff47c971,
            0xffffd847,
            0xffff6666,
            0xff3a92fd,
            0xfff858af,
    };

    /**
     * Unlike the other palettes this field is not final, so the array reference itself can also be
     * replaced.
     */
    public static int[] extendedColors = new int[]{
            0xfff39718,
            0xffffcc33,
            0xffaacc00,
            0xff56bf67,
            0xff47ccc1,
            0xff45b0e6,
            0xff3d88f2,
            0xff9161f3,
            0xffe673bf,
            0xffe64545,
    };
}
