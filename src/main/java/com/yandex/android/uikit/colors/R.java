package com.yandex.android.uikit.colors;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int ya_colors_accent=0x7f060193;
        public static final int ya_colors_black=0x7f060194;
        public static final int ya_colors_control_normal=0x7f060195;
        public static final int ya_colors_dark_yellow=0x7f060196;
        public static final int ya_colors_highlight_yellow=0x7f060197;
        public static final int ya_colors_light_gold=0x7f060198;
        public static final int ya_colors_pinkish_grey=0x7f060199;
        public static final int ya_colors_primary_dark_white=0x7f06019a;
        public static final int ya_colors_primary_dark_yellow=0x7f06019b;
        public static final int ya_colors_primary_white=0x7f06019c;
        public static final int ya_colors_primary_yellow=0x7f06019d;
        public static final int ya_colors_red=0x7f06019e;
        public static final int ya_colors_sunflower_yellow=0x7f06019f;
        public static final int ya_colors_text_error=0x7f0601a0;
        public static final int ya_colors_text_highlight=0x7f0601a1;
        public static final int ya_colors_text_hint=0x7f0601a2;
        public static final int ya_colors_text_primary=0x7f0601a3;
        public static final int ya_colors_text_primary_default=0x7f0601a4;
        public static final int ya_colors_text_primary_disable_only=0x7f0601a5;
        public static final int ya_colors_text_primary_disable_only_default=0x7f0601a6;
        public static final int ya_colors_text_primary_disable_only_disabled=0x7f0601a7;
        public static final int ya_colors_text_primary_disabled=0x7f0601a8;
        public static final int ya_colors_text_secondary=0x7f0601a9;
        public static final int ya_colors_text_secondary_default=0x7f0601aa;
        public static final int ya_colors_text_secondary_disabled=0x7f0601ab;
        public static final int ya_colors_warm_grey=0x7f0601ac;
        public static final int ya_colors_warm_grey2=0x7f0601ad;
        public static final int ya_colors_warm_grey_opacity_20=0x7f0601ae;
        public static final int ya_colors_white=0x7f0601af;
        public static final int ya_colors_white_four=0x7f0601b0;
        public static final int ya_colors_white_three=0x7f0601b1;
        public static final int ya_colors_white_two=0x7f0601b2;

        private color() {
        }
    }
}
