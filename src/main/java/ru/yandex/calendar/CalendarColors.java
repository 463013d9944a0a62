/*
 * Holds a fixed table of named int values for colors as public static final fields of one final
 * class with no methods, so a caller gets a color's identifier just by reading the field by name.
 * Most fields get their value in the declaration and are compile-time constants that the Java
 * compiler copies into every class that reads them. Five fields are declared blank and set once in
 * the static initializer. Reads of those five go to this class at run time and cause it to be
 * initialized on first use. Nothing changes any value after initialization.
 */
package ru.yandex.calendar;

/**
 * Every value in the class is distinct. Read in declaration order, with each static-block value
 * placed at its own field, each value is larger than the one before, from 2131099648 up to
 * 2131100045. The sequence has gaps, such as 2131099652 jumping to 2131099655, so no field's value
 * can be worked out from its position. The compiler does not reject two fields with equal values,
 * so a new field needs a number checked against all the others.
 */
public final class CalendarColors {
    /**
     * Because this initializer is a constant expression, a class compiled against it holds
     * 2131099648 itself rather than a reference here. Changing the number without recompiling such
     * readers leaves them using the old value, and reading the field does not initialize this
     * class.
     */
    public static final int abc_background_cache_hint_selector_material_dark
            = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light
            = 2131099649;
    public static final int abc_btn_colored_borderless_text_material
            = 2131099650;
    public static final int abc_btn_colored_text_material
            = 2131099651;
    public static final int abc_color_highlight_material
            = 2131099652;
    public static final int abc_hint_foreground_material_dark
            = 2131099655;
    public static final int abc_hint_foreground_material_light
            = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark
            = 2131099657;
    public static final int abc_primary_text_disable_only_material_light
            = 2131099658;
    public static final int abc_primary_text_material_dark
            = 2131099659;
    public static final int abc_primary_text_material_light
            = 2131099660;
    public static final int abc_search_url_text
            = 2131099661;
    public static final int abc_search_url_text_normal
            = 2131099662;
    public static final int abc_search_url_text_pressed
            = 2131099663;
    public static final int abc_search_url_text_selected
            = 2131099664;
    public static final int abc_secondary_text_material_dark
            = 2131099665;
    public static final int abc_secondary_text_material_light
            = 2131099666;
    public static final int abc_tint_btn_checkable
            = 2131099667;
    public static final int abc_tint_default
            = 2131099668;
    public static final int abc_tint_edittext
            = 2131099669;
    public static final int abc_tint_seek_thumb
            = 2131099670;
    public static final int abc_tint_spinner
            = 2131099671;
    public static final int abc_tint_switch_track
            = 2131099672;
    /**
     * In each _dark/_light pair in this class the two values are consecutive with the dark one
     * first, as 2131099675 and 2131099676 here. Callers should still name each field, since
     * nothing in the code ties one value to the other.
     */
    public static final int accent_material_dark
            = 2131099675;
    public static final int accent_material_light
            = 2131099676;
    public static final int app_main_background
            = 2131099679;
    public static final int apply_text_view_disabled_text_color
            = 2131099680;
    public static final int apply_text_view_enabled_text_color
            = 2131099681;
    public static final int background_floating_material_dark
            = 2131099684;
    public static final int background_floating_material_light
            = 2131099685;
    public static final int background_material_dark
            = 2131099686;
    public static final int background_material_light
            = 2131099687;
    /**
     * Declared without an initializer, so it is not a constant variable. It cannot be a case label
     * in a switch or an annotation element value, and each read is a field access into this class
     * at run time. Its value, 2131099690, comes from the static block, which places it between
     * background_material_light at 2131099687 and the bright_foreground_ fields starting at
     * 2131099696.
     */
    public static final int black;
    public static final int bright_foreground_disabled_material_dark
            = 2131099696;
    public static final int bright_foreground_disabled_material_light
            = 2131099697;
    public static final int bright_foreground_inverse_material_dark
            = 2131099698;
    public static final int bright_foreground_inverse_material_light
            = 2131099699;
    public static final int bright_foreground_material_dark
            = 2131099700;
    public static final int bright_foreground_material_light
            = 2131099701;
    public static final int button_material_dark
            = 2131099707;
    public static final int button_material_light
            = 2131099708;
    /**
     * As a blank final this must be assigned exactly once in the static block. Dropping or
     * duplicating that assignment is a compile error, while changing the assigned number reaches
     * readers without recompiling them.
     */
    public static final int calendar_day_off_text_color;
    public static final int calendar_day_text_color;
    /**
     * The calendar_ fields occupy 2131099710 through 2131099714 without a gap. The first two come
     * from the static block and the rest are inline constants. Callers use both kinds alike except
     * in switch labels and in how a changed value reaches them.
     */
    public static final int calendar_month_label_text_color
            = 2131099712;
    public static final int calendar_selected_day_extreme_points_background_color
            = 2131099713;
    public static final int calendar_selected_day_interval_background_color
            = 2131099714;
    public static final int cardview_dark_background
            = 2131099716;
    public static final int cardview_light_background
            = 2131099717;
    public static final int cardview_shadow_end_color
            = 2131099718;
    public static final int cardview_shadow_start_color
            = 2131099719;
    public static final int design_bottom_navigation_shadow_color
            = 2131099750;
    public static final int design_default_color_primary
            = 2131099772;
    public static final int design_default_color_primary_dark
            = 2131099773;
    public static final int design_error
            = 2131099778;
    public static final int design_fab_shadow_end_color
            = 2131099779;
    public static final int design_fab_shadow_mid_color
            = 2131099780;
    public static final int design_fab_shadow_start_color
            = 2131099781;
    public static final int design_fab_stroke_end_inner_color
            = 2131099782;
    public static final int design_fab_stroke_end_outer_color
            = 2131099783;
    public static final int design_fab_stroke_top_inner_color
            = 2131099784;
    public static final int design_fab_stroke_top_outer_color
            = 2131099785;
    public static final int design_snackbar_background_color
            = 2131099787;
    public static final int dim_foreground_disabled_material_dark
            = 2131099789;
    public static final int dim_foreground_disabled_material_light
            = 2131099790;
    public static final int dim_foreground_material_dark
            = 2131099791;
    public static final int dim_foreground_material_light
            = 2131099792;
    public static final int divider
            = 2131099793;
    /**
     * drover and drover_opacity_40 get 2131099796 and 2131099797 in the static block; they are
     * separate identifiers with no arithmetic link in this code.
     */
    public static final int drover;
    public static final int drover_opacity_40;
    public static final int error_color_material_dark
            = 2131099799;
    public static final int error_color_material_light
            = 2131099800;
    public static final int foreground_material_dark
            = 2131099801;
    public static final int foreground_material_light
            = 2131099802;
    public static final int golden_brown
            = 2131099806;
    public static final int harley_davidson_orange
            = 2131099807;
    public static final int highlighted_text_material_dark
            = 2131099808;
    public static final int highlighted_text_material_light
            = 2131099809;
    public static final int main_text_color
            = 2131099819;
    public static final int material_blue_grey_800
            = 2131099820;
    public static final int material_blue_grey_900
            = 2131099821;
    public static final int material_blue_grey_950
            = 2131099822;
    public static final int material_deep_teal_200
            = 2131099823;
    public static final int material_deep_teal_500
            = 2131099824;
    public static final int material_grey_100
            = 2131099825;
    public static final int material_grey_300
            = 2131099826;
    public static final int material_grey_50
            = 2131099827;
    public static final int material_grey_600
            = 2131099828;
    public static final int material_grey_800
            = 2131099829;
    public static final int material_grey_850
            = 2131099830;
    public static final int material_grey_900
            = 2131099831;
    public static final int mtrl_bottom_nav_colored_item_tint
            = 2131099848;
    public static final int mtrl_bottom_nav_item_tint
            = 2131099850;
    public static final int mtrl_btn_bg_color_selector
            = 2131099852;
    public static final int mtrl_btn_ripple_color
            = 2131099853;
    public static final int mtrl_btn_stroke_color_selector
            = 2131099854;
    public static final int mtrl_btn_text_btn_ripple_color
            = 2131099856;
    public static final int mtrl_btn_text_color_disabled
            = 2131099857;
    public static final int mtrl_btn_text_color_selector
            = 2131099858;
    public static final int mtrl_btn_transparent_bg_color
            = 2131099859;
    public static final int mtrl_chip_background_color
            = 2131099864;
    public static final int mtrl_chip_close_icon_tint
            = 2131099865;
    public static final int mtrl_chip_ripple_color
            = 2131099866;
    public static final int mtrl_chip_text_color
            = 2131099868;
    public static final int mtrl_fab_ripple_color
            = 2131099875;
    public static final int mtrl_scrim_color
            = 2131099887;
    public static final int mtrl_tabs_colored_ripple_color
            = 2131099888;
    public static final int mtrl_tabs_icon_color_selector
            = 2131099889;
    public static final int mtrl_tabs_icon_color_selector_colored
            = 2131099890;
    public static final int mtrl_tabs_legacy_text_color_selector
            = 2131099891;
    public static final int mtrl_tabs_ripple_color
            = 2131099892;
    public static final int mtrl_text_btn_text_color_selector
            = 2131099893;
    public static final int mtrl_textinput_default_box_stroke_color
            = 2131099894;
    public static final int mtrl_textinput_disabled_color
            = 2131099895;
    public static final int mtrl_textinput_filled_box_default_background_color
            = 2131099896;
    public static final int mtrl_textinput_hovered_box_stroke_color
            = 2131099898;
    public static final int notification_action_color_filter
            = 2131099899;
    public static final int notification_icon_bg_color
            = 2131099900;
    public static final int notification_material_background_media_default_color
            = 2131099901;
    /**
     * From notification_material_background_media_default_color at 2131099901 the values jump to
     * 2131099990 here, the widest gap in the class; no field holds a number in between.
     */
    public static final int primary_dark_material_dark
            = 2131099990;
    public static final int primary_dark_material_light
            = 2131099991;
    public static final int primary_material_dark
            = 2131099992;
    public static final int primary_material_light
            = 2131099993;
    public static final int primary_text_default_material_dark
            = 2131099994;
    public static final int primary_text_default_material_light
            = 2131099995;
    public static final int primary_text_disabled_material_dark
            = 2131099996;
    public static final int primary_text_disabled_material_light
            = 2131099997;
    public static final int rajah
            = 2131099999;
    public static final int ripple_material_dark
            = 2131100002;
    public static final int ripple_material_light
            = 2131100003;
    public static final int secondary_text_default_material_dark
            = 2131100004;
    public static final int secondary_text_default_material_light
            = 2131100005;
    public static final int secondary_text_disabled_material_dark
            = 2131100006;
    public static final int secondary_text_disabled_material_light
            = 2131100007;
    public static final int shadow
            = 2131100008;
    public static final int switch_thumb_disabled_material_dark
            = 2131100009;
    public static final int switch_thumb_disabled_material_light
            = 2131100010;
    public static final int switch_thumb_material_dark
            = 2131100011;
    public static final int switch_thumb_material_light
            = 2131100012;
    public static final int switch_thumb_normal_material_dark
            = 2131100013;
    public static final int switch_thumb_normal_material_light
            = 2131100014;
    public static final int text_disabled
            = 2131100018;
    public static final int text_primary
            = 2131100019;
    public static final int text_secondary
            = 2131100020;
    public static final int tooltip_background_dark
            = 2131100024;
    public static final int tooltip_background_light
            = 2131100025;
    /**
     * Largest value in the class, following a gap of 20 after tooltip_background_light at
     * 2131100025, with no field in between.
     */
    public static final int white_smoke
            = 2131100045;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // This block runs once, the first time code reads one of the five blank fields or
        // otherwise initializes the class. Reading only the inline constants does not run it,
        // because their values are already copied into the reading class.
        black = 2131099690;
        // 2131099710 and 2131099711 sit directly below calendar_month_label_text_color at
        // 2131099712, which keeps the calendar_ run gap-free.
        calendar_day_off_text_color = 2131099710;
        calendar_day_text_color = 2131099711;
        drover = 2131099796;
        drover_opacity_40 = 2131099797;
    }
}
