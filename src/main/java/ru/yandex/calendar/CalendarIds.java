/*
 * Holds named int identifiers as public static final fields of one final class with no methods; a
 * caller reads a field by name to get its number. All but seven fields are compile-time constants
 * set in their declarations. The compiler copies those constants into reading classes, and they
 * may serve as switch case labels. The seven blank fields get their values in the static
 * initializer, so reads of them are field accesses that initialize this class on first use, and
 * they cannot be case labels. No value changes after initialization.
 */
package ru.yandex.calendar;

/**
 * Values are distinct and rise with declaration order, from 2131361843 to 2131362727, with the
 * static-block values fitting that order at their fields. Gaps such as 2131361864 to 2131361874
 * mean a value cannot be derived from position. A new field needs a number no other field uses,
 * since the compiler would accept a duplicate.
 */
public final class CalendarIds {
    /**
     * Inlined into any class compiled against it, so changing 2131361843 here needs those readers
     * recompiled before they see the new number; reading it does not initialize this class.
     */
    public static final int action0
            = 2131361843;
    public static final int action_bar
            = 2131361844;
    public static final int action_bar_activity_content
            = 2131361845;
    public static final int action_bar_container
            = 2131361846;
    public static final int action_bar_root
            = 2131361847;
    public static final int action_bar_spinner
            = 2131361848;
    public static final int action_bar_subtitle
            = 2131361849;
    public static final int action_bar_title
            = 2131361850;
    public static final int action_container
            = 2131361855;
    public static final int action_context_bar
            = 2131361856;
    public static final int action_divider
            = 2131361858;
    public static final int action_image
            = 2131361859;
    public static final int action_menu_divider
            = 2131361860;
    public static final int action_menu_presenter
            = 2131361861;
    public static final int action_mode_bar
            = 2131361862;
    public static final int action_mode_bar_stub
            = 2131361863;
    public static final int action_mode_close_button
            = 2131361864;
    public static final int action_text
            = 2131361874;
    public static final int actions
            = 2131361880;
    public static final int activity_chooser_view_content
            = 2131361881;
    public static final int add
            = 2131361882;
    public static final int alertTitle
            = 2131361885;
    public static final int async
            = 2131361897;
    public static final int auto
            = 2131361902;
    public static final int blocking
            = 2131361912;
    public static final int bottom
            = 2131361913;
    /**
     * Blank final assigned 2131361928 in the static block, between bottom at 2131361913 and
     * buttonPanel at 2131361934. Because it is not a constant variable, code that dispatches on an
     * identifier with a switch must test this one with an if and == instead of a case label.
     */
    public static final int btn_apply;
    public static final int buttonPanel
            = 2131361934;
    /**
     * Set to 2131361981 in the static block, one below cancel_action at 2131361982; it must be
     * assigned there exactly once or the class does not compile.
     */
    public static final int calendar;
    public static final int cancel_action
            = 2131361982;
    public static final int center
            = 2131362001;
    public static final int checkbox
            = 2131362016;
    public static final int chronometer
            = 2131362025;
    public static final int container
            = 2131362048;
    public static final int content
            = 2131362050;
    public static final int contentPanel
            = 2131362051;
    public static final int coordinator
            = 2131362055;
    public static final int custom
            = 2131362068;
    public static final int customPanel
            = 2131362069;
    public static final int decor_content_parent
            = 2131362077;
    public static final int default_activity_button
            = 2131362078;
    public static final int design_bottom_sheet
            = 2131362082;
    public static final int design_menu_item_action_area
            = 2131362083;
    public static final int design_menu_item_action_area_stub
            = 2131362084;
    public static final int design_menu_item_text
            = 2131362085;
    public static final int design_navigation_view
            = 2131362086;
    public static final int edit_query
            = 2131362122;
    public static final int end
            = 2131362125;
    public static final int end_padder
            = 2131362126;
    public static final int expand_activities_button
            = 2131362136;
    public static final int expanded_menu
            = 2131362137;
    public static final int fill
            = 2131362143;
    public static final int filled
            = 2131362146;
    public static final int fixed
            = 2131362148;
    public static final int forever
            = 2131362153;
    public static final int ghost_view
            = 2131362156;
    public static final int group_divider
            = 2131362183;
    public static final int home
            = 2131362192;
    public static final int icon
            = 2131362203;
    public static final int icon_group
            = 2131362204;
    public static final int image
            = 2131362209;
    public static final int info
            = 2131362225;
    public static final int italic
            = 2131362246;
    public static final int item_touch_helper_previous_elevation
            = 2131362256;
    public static final int labeled
            = 2131362260;
    public static final int largeLabel
            = 2131362262;
    public static final int left
            = 2131362289;
    public static final int line1
            = 2131362292;
    public static final int line3
            = 2131362293;
    public static final int listMode
            = 2131362298;
    public static final int list_item
            = 2131362300;
    public static final int masked
            = 2131362310;
    public static final int media_actions
            = 2131362311;
    public static final int message
            = 2131362325;
    public static final int mini
            = 2131362327;
    public static final int mtrl_child_content_container
            = 2131362344;
    public static final int mtrl_internal_children_alpha_tag
            = 2131362345;
    public static final int multiply
            = 2131362356;
    public static final int navigation_header_container
            = 2131362359;
    public static final int none
            = 2131362365;
    public static final int normal
            = 2131362366;
    public static final int notification_background
            = 2131362367;
    public static final int notification_main_column
            = 2131362368;
    public static final int notification_main_column_container
            = 2131362369;
    public static final int outline
            = 2131362375;
    public static final int parallax
            = 2131362379;
    public static final int parentPanel
            = 2131362382;
    public static final int parent_matrix
            = 2131362384;
    public static final int pin
            = 2131362407;
    public static final int progress_circular
            = 2131362421;
    public static final int progress_horizontal
            = 2131362423;
    public static final int radio
            = 2131362439;
    public static final int right
            = 2131362452;
    public static final int right_icon
            = 2131362453;
    public static final int right_side
            = 2131362454;
    public static final int save_non_transition_alpha
            = 2131362472;
    public static final int screen
            = 2131362476;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because the
     * order goes by character code, upper case before lower. Their values, 2131362482 to
     * 2131362484, follow that order.
     */
    public static final int scrollIndicatorDown
            = 2131362482;
    public static final int scrollIndicatorUp
            = 2131362483;
    public static final int scrollView
            = 2131362484;
    public static final int scrollable
            = 2131362489;
    public static final int search_badge
            = 2131362490;
    public static final int search_bar
            = 2131362491;
    public static final int search_button
            = 2131362492;
    public static final int search_close_btn
            = 2131362493;
    public static final int search_edit_frame
            = 2131362494;
    public static final int search_go_btn
            = 2131362495;
    public static final int search_mag_icon
            = 2131362496;
    public static final int search_plate
            = 2131362497;
    public static final int search_src_text
            = 2131362498;
    public static final int search_voice_btn
            = 2131362499;
    public static final int select_dialog_listview
            = 2131362502;
    public static final int selected
            = 2131362503;
    public static final int shortcut
            = 2131362508;
    public static final int smallLabel
            = 2131362517;
    public static final int snackbar_action
            = 2131362518;
    public static final int snackbar_text
            = 2131362519;
    public static final int spacer
            = 2131362524;
    /**
     * Assigned 2131362528 in the static block, between spacer at 2131362524 and split_action_bar
     * at 2131362530. Like the other blank finals it is read through this class at run time, so a
     * change to its number needs only this class recompiled.
     */
    public static final int spinner_years;
    public static final int split_action_bar
            = 2131362530;
    public static final int src_atop
            = 2131362534;
    public static final int src_in
            = 2131362535;
    public static final int src_over
            = 2131362536;
    public static final int start
            = 2131362538;
    public static final int status_bar_latest_event_content
            = 2131362543;
    public static final int stretch
            = 2131362549;
    public static final int submenuarrow
            = 2131362551;
    public static final int submit_area
            = 2131362552;
    public static final int tabMode
            = 2131362559;
    public static final int tag_transition_group
            = 2131362569;
    public static final int tag_unhandled_key_event_manager
            = 2131362570;
    public static final int tag_unhandled_key_listeners
            = 2131362571;
    public static final int text
            = 2131362580;
    public static final int text2
            = 2131362581;
    public static final int textSpacerNoButtons
            = 2131362583;
    public static final int textSpacerNoTitle
            = 2131362584;
    public static final int textinput_counter
            = 2131362622;
    public static final int textinput_error
            = 2131362623;
    public static final int textinput_helper_text
            = 2131362624;
    public static final int time
            = 2131362628;
    public static final int title
            = 2131362633;
    public static final int titleDividerNoCustom
            = 2131362634;
    public static final int title_template
            = 2131362643;
    /**
     * Gets 2131362645 from the static block, two below top at 2131362647, and so cannot be used as
     * a switch case label.
     */
    public static final int toolbar;
    public static final int top
            = 2131362647;
    public static final int topPanel
            = 2131362649;
    public static final int touch_outside
            = 2131362650;
    public static final int transition_current_scene
            = 2131362666;
    public static final int transition_layout_save
            = 2131362667;
    public static final int transition_position
            = 2131362668;
    public static final int transition_scene_layoutid_cache
            = 2131362669;
    public static final int transition_transform
            = 2131362670;
    public static final int uniform
            = 2131362673;
    public static final int unlabeled
            = 2131362675;
    public static final int up
            = 2131362676;
    public static final int view_calendar_days_of_week_row
            = 2131362685;
    /**
     * view_calendar_months, view_month_calendar and view_month_calendar_label get 2131362686,
     * 2131362691 and 2131362692 in the static block. The neighbouring
     * view_calendar_days_of_week_row at 2131362685 and view_offset_helper at 2131362693 are inline
     * constants. A switch may list those two neighbours as case labels but not these three.
     */
    public static final int view_calendar_months;
    public static final int view_month_calendar;
    public static final int view_month_calendar_label;
    public static final int view_offset_helper
            = 2131362693;
    public static final int visible
            = 2131362699;
    /**
     * Largest value in the class; it ends a gap of 28 after visible at 2131362699, with no field
     * in between.
     */
    public static final int wrap_content
            = 2131362727;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once when the class is initialized, which the first read of any of these seven
        // fields causes. Reads of only inline constants leave it unrun, as their values already
        // sit in the reading class. Each assignment here is the single one its blank final allows.
        btn_apply = 2131361928;
        calendar = 2131361981;
        spinner_years = 2131362528;
        toolbar = 2131362645;
        view_calendar_months = 2131362686;
        view_month_calendar = 2131362691;
        view_month_calendar_label = 2131362692;
    }
}
