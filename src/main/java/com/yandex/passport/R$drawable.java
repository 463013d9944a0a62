/*
 * Maps each drawable name to a fixed int identifier through public static final fields, and that
 * mapping is the whole of the code: there are no methods, no instance state and nothing mutable,
 * so callers just read a field and pass the number on wherever a drawable identifier is expected.
 * Values rise strictly as the names go in alphabetical order, which also shows that no two fields
 * share a value. Each field is a constant variable, so the compiler copies its number into every
 * class that reads it, and those classes must be recompiled if a value here changes.
 */
package com.yandex.passport;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but nothing here needs an instance because every member is static.
 */
public final class R$drawable {
  /**
   * Holds the lowest value in the class, and every field below is larger. The abc_ group runs from
   * here to abc_vector_test in steps of exactly one: 86 constants from 2131230727 to 2131230812.
   * Every integer in that span is already taken, so a new value placed inside it would equal an
   * existing one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  /**
   * A static form and its _anim counterpart are separate constants with adjacent values,
   * 2131230730 and 2131230731. Nothing in this class links one to the other, so code that wants
   * the animated form must name that field itself.
   */
  public static final int abc_btn_check_material = 2131230730;
  
  public static final int abc_btn_check_material_anim = 2131230731;
  
  /**
   * Numeric suffixes sort as text, so _000 comes before _015, and the values follow that order:
   * 2131230732, then 2131230733.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  /**
   * The two switch fields follow the same text order of their suffixes: _00001 is 2131230740 and
   * _00012 is 2131230741.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  /**
   * Every field here is a constant expression, so any of them may serve as a case label in a
   * switch over an int identifier. A static field without a constant initializer could not be used
   * that way.
   */
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_star_black_16dp = 2131230760;
  
  public static final int abc_ic_star_black_36dp = 2131230761;
  
  public static final int abc_ic_star_black_48dp = 2131230762;
  
  public static final int abc_ic_star_half_black_16dp = 2131230763;
  
  public static final int abc_ic_star_half_black_36dp = 2131230764;
  
  public static final int abc_ic_star_half_black_48dp = 2131230765;
  
  public static final int abc_ic_voice_search_api_material = 2131230766;
  
  /**
   * Dark and light holo variants are two names with consecutive values, 2131230767 and 2131230768.
   * Choosing a theme means choosing the field, because nothing here derives one value from the
   * other.
   */
  public static final int abc_item_background_holo_dark = 2131230767;
  
  public static final int abc_item_background_holo_light = 2131230768;
  
  public static final int abc_list_divider_material = 2131230769;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230770;
  
  public static final int abc_list_focused_holo = 2131230771;
  
  public static final int abc_list_longpressed_holo = 2131230772;
  
  public static final int abc_list_pressed_holo_dark = 2131230773;
  
  public static final int abc_list_pressed_holo_light = 2131230774;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230776;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230777;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230778;
  
  public static final int abc_list_selector_holo_dark = 2131230779;
  
  public static final int abc_list_selector_holo_light = 2131230780;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
  
  public static final int abc_popup_background_mtrl_mult = 2131230782;
  
  public static final int abc_ratingbar_indicator_material = 2131230783;
  
  public static final int abc_ratingbar_material = 2131230784;
  
  public static final int abc_ratingbar_small_material = 2131230785;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
  
  /**
   * The pressed-state frames _000 and _005 hold 2131230787 and 2131230788, again ordered by the
   * text of their suffixes.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
  
  public static final int abc_seekbar_thumb_material = 2131230791;
  
  public static final int abc_seekbar_tick_mark_material = 2131230792;
  
  public static final int abc_seekbar_track_material = 2131230793;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230794;
  
  public static final int abc_spinner_textfield_background_material = 2131230795;
  
  public static final int abc_switch_thumb_material = 2131230796;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230797;
  
  public static final int abc_tab_indicator_material = 2131230798;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
  
  public static final int abc_text_cursor_material = 2131230800;
  
  /**
   * The text-selection handles come in left, middle and right, each with a _dark and a _light
   * field. That gives six constants from 2131230801 to 2131230806, with dark always one below
   * light.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230808;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
  
  public static final int abc_textfield_search_material = 2131230811;
  
  public static final int abc_vector_test = 2131230812;
  
  /**
   * The avd_ pair holds the consecutive values 2131230819 and 2131230820. Hide sorts before show,
   * so hide has the smaller number.
   */
  public static final int avd_hide_password = 2131230819;
  
  public static final int avd_show_password = 2131230820;
  
  /**
   * The eight btn_ constants step by one from 2131230845 to 2131230852. Each checked or unchecked,
   * on or off state is one field, and each change between two states has its own separate
   * _animation field.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230845;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230846;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230847;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230848;
  
  public static final int btn_radio_off_mtrl = 2131230849;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230850;
  
  public static final int btn_radio_on_mtrl = 2131230851;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230852;
  
  /**
   * From here through the last common_ field the values form one unbroken run, 2131230854 to
   * 2131230891. That is 38 constants: 19 in this group and 19 in the group that follows.
   */
  public static final int com_facebook_auth_dialog_background = 2131230854;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131230855;
  
  public static final int com_facebook_auth_dialog_header_background = 2131230856;
  
  public static final int com_facebook_button_background = 2131230857;
  
  public static final int com_facebook_button_icon = 2131230858;
  
  public static final int com_facebook_button_like_background = 2131230859;
  
  public static final int com_facebook_button_like_icon_selected = 2131230860;
  
  public static final int com_facebook_close = 2131230861;
  
  public static final int com_facebook_favicon_blue = 2131230862;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131230863;
  
  public static final int com_facebook_profile_picture_blank_square = 2131230864;
  
  public static final int com_facebook_tooltip_black_background = 2131230865;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131230866;
  
  public static final int com_facebook_tooltip_black_topnub = 2131230867;
  
  public static final int com_facebook_tooltip_black_xout = 2131230868;
  
  public static final int com_facebook_tooltip_blue_background = 2131230869;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131230870;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131230871;
  
  public static final int com_facebook_tooltip_blue_xout = 2131230872;
  
  public static final int common_full_open_on_phone = 2131230873;
  
  /**
   * The sign-in variants differ by icon or text, dark or light, and focused, normal,
   * normal_background or disabled. Each combination is its own constant, so picking one means
   * naming the exact field; for example, the dark normal icon is 2131230876.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230874;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230875;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230876;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230877;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230878;
  
  public static final int common_google_signin_btn_icon_light = 2131230879;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230880;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230881;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230882;
  
  public static final int common_google_signin_btn_text_dark = 2131230883;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230884;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230885;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230886;
  
  public static final int common_google_signin_btn_text_disabled = 2131230887;
  
  public static final int common_google_signin_btn_text_light = 2131230888;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230889;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230890;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230891;
  
  /**
   * The design_ and googleg_ fields together form a run of eight consecutive values, 2131230893 to
   * 2131230900.
   */
  public static final int design_bottom_navigation_item_background = 2131230893;
  
  public static final int design_fab_background = 2131230894;
  
  public static final int design_ic_visibility = 2131230895;
  
  public static final int design_ic_visibility_off = 2131230896;
  
  public static final int design_password_eye = 2131230897;
  
  public static final int design_snackbar_background = 2131230898;
  
  public static final int googleg_disabled_color_18 = 2131230899;
  
  public static final int googleg_standard_color_18 = 2131230900;
  
  /**
   * The four ic_mtrl_ constants hold 2131230936 through 2131230939.
   */
  public static final int ic_mtrl_checked_circle = 2131230936;
  
  public static final int ic_mtrl_chip_checked_black = 2131230937;
  
  public static final int ic_mtrl_chip_checked_circle = 2131230938;
  
  public static final int ic_mtrl_chip_close_circle = 2131230939;
  
  /**
   * From here to passport_yandex_logo every value steps by one, from 2131230979 to 2131231150.
   * That run has 172 constants across the material_, mtrl_, navigation_, notification_, notify_
   * and passport_ groups, so every integer in that span is already taken.
   */
  public static final int material_ic_calendar_black_24dp = 2131230979;
  
  public static final int material_ic_clear_black_24dp = 2131230980;
  
  public static final int material_ic_edit_black_24dp = 2131230981;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230982;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230983;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131230984;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131230985;
  
  public static final int mtrl_dialog_background = 2131230986;
  
  public static final int mtrl_dropdown_arrow = 2131230987;
  
  public static final int mtrl_ic_arrow_drop_down = 2131230988;
  
  public static final int mtrl_ic_arrow_drop_up = 2131230989;
  
  public static final int mtrl_ic_cancel = 2131230990;
  
  public static final int mtrl_ic_error = 2131230991;
  
  /**
   * The popup background has a plain field and a _dark field, 2131230992 and 2131230993. The dark
   * form is a separate name, and nothing in this class computes it as an offset.
   */
  public static final int mtrl_popupmenu_background = 2131230992;
  
  public static final int mtrl_popupmenu_background_dark = 2131230993;
  
  public static final int mtrl_tabs_default_indicator = 2131230994;
  
  public static final int navigation_empty_icon = 2131230995;
  
  /**
   * The notification_ group holds eleven consecutive values, 2131230996 to 2131231006, and
   * notify_panel_notification_icon_bg follows at 2131231007.
   */
  public static final int notification_action_background = 2131230996;
  
  public static final int notification_bg = 2131230997;
  
  public static final int notification_bg_low = 2131230998;
  
  public static final int notification_bg_low_normal = 2131230999;
  
  public static final int notification_bg_low_pressed = 2131231000;
  
  public static final int notification_bg_normal = 2131231001;
  
  public static final int notification_bg_normal_pressed = 2131231002;
  
  public static final int notification_icon_background = 2131231003;
  
  public static final int notification_template_icon_bg = 2131231004;
  
  public static final int notification_template_icon_low_bg = 2131231005;
  
  public static final int notification_tile_bg = 2131231006;
  
  public static final int notify_panel_notification_icon_bg = 2131231007;
  
  /**
   * The passport_ group is the largest here, with 143 constants from 2131231008 to 2131231150.
   */
  public static final int passport_add_account = 2131231008;
  
  public static final int passport_auth_sdk_bottom_shaddow = 2131231009;
  
  public static final int passport_avatar_google = 2131231010;
  
  public static final int passport_avatar_mailru = 2131231011;
  
  public static final int passport_avatar_outlook = 2131231012;
  
  public static final int passport_avatar_phonish = 2131231013;
  
  public static final int passport_avatar_rambler = 2131231014;
  
  public static final int passport_back = 2131231015;
  
  /**
   * Theme variants sit under separate names. passport_back is 2131231015, and its dark and light
   * _redesign forms are 2131231016 and 2131231017, so theme handling has to pick among these
   * fields rather than adjust a number.
   */
  public static final int passport_back_dark_redesign = 2131231016;
  
  public static final int passport_back_light_redesign = 2131231017;
  
  public static final int passport_back_tv = 2131231018;
  
  public static final int passport_back_tv_arrow = 2131231019;
  
  public static final int passport_back_tv_oval = 2131231020;
  
  /**
   * Alphabetical placement puts _dark, then _dark_redesign, then _light. As a result, the light
   * form here, 2131231023, is two above the plain dark form, not one.
   */
  public static final int passport_bg_bottom_accounts_selector_dark = 2131231021;
  
  public static final int passport_bg_bottom_accounts_selector_dark_redesign = 2131231022;
  
  public static final int passport_bg_bottom_accounts_selector_light = 2131231023;
  
  public static final int passport_bg_button_corners_all_dark_theme_ui2 = 2131231024;
  
  public static final int passport_bg_button_corners_all_ui2 = 2131231025;
  
  public static final int passport_bg_button_dark_social = 2131231026;
  
  public static final int passport_bg_button_deny = 2131231027;
  
  public static final int passport_bg_button_gray_dark = 2131231028;
  
  public static final int passport_bg_button_gray_dark_redesign = 2131231029;
  
  public static final int passport_bg_button_gray_light = 2131231030;
  
  public static final int passport_bg_button_gray_light_redesign = 2131231031;
  
  public static final int passport_bg_button_light_social = 2131231032;
  
  public static final int passport_bg_button_mailish_light = 2131231033;
  
  public static final int passport_bg_button_primary = 2131231034;
  
  public static final int passport_bg_button_primary_light = 2131231035;
  
  public static final int passport_bg_button_up_dark = 2131231036;
  
  public static final int passport_bg_button_up_light = 2131231037;
  
  public static final int passport_bg_circle_dark = 2131231038;
  
  public static final int passport_bg_circle_light = 2131231039;
  
  public static final int passport_bg_corner_outline = 2131231040;
  
  public static final int passport_bg_overlay_btn = 2131231041;
  
  /**
   * The suggest backgrounds show the same order: _dark is 2131231042, _dark_redesign 2131231043,
   * _light 2131231044 and _light_redesign 2131231045.
   */
  public static final int passport_bg_suggest_dark = 2131231042;
  
  public static final int passport_bg_suggest_dark_redesign = 2131231043;
  
  public static final int passport_bg_suggest_light = 2131231044;
  
  public static final int passport_bg_suggest_light_redesign = 2131231045;
  
  public static final int passport_bg_turboapp_button_primary = 2131231046;
  
  public static final int passport_bg_turboapp_button_secondary = 2131231047;
  
  public static final int passport_bg_turboapp_scopes = 2131231048;
  
  public static final int passport_bg_tv_button_primary = 2131231049;
  
  public static final int passport_bg_tv_button_secondary = 2131231050;
  
  public static final int passport_bg_webcard = 2131231051;
  
  public static final int passport_bg_webview_curtain = 2131231052;
  
  public static final int passport_bg_webview_rounded = 2131231053;
  
  public static final int passport_bottom_sheet_top_dark = 2131231054;
  
  public static final int passport_bottom_sheet_top_dark_redesign = 2131231055;
  
  public static final int passport_bottom_sheet_top_light = 2131231056;
  
  public static final int passport_button_border = 2131231057;
  
  public static final int passport_cursor = 2131231058;
  
  public static final int passport_domik_password_toggle_redesign = 2131231059;
  
  public static final int passport_domik_show_password = 2131231060;
  
  /**
   * The _ui2 social fields run from 2131231061 to 2131231069, nine constants in all. One of them
   * has a separate _dark_theme variant at 2131231063.
   */
  public static final int passport_domik_social_ui2_facebook = 2131231061;
  
  public static final int passport_domik_social_ui2_google = 2131231062;
  
  public static final int passport_domik_social_ui2_google_dark_theme = 2131231063;
  
  public static final int passport_domik_social_ui2_mailru = 2131231064;
  
  public static final int passport_domik_social_ui2_more = 2131231065;
  
  public static final int passport_domik_social_ui2_odnoklassniki = 2131231066;
  
  public static final int passport_domik_social_ui2_phone = 2131231067;
  
  public static final int passport_domik_social_ui2_twitter = 2131231068;
  
  public static final int passport_domik_social_ui2_vkontakte = 2131231069;
  
  public static final int passport_domik_webam_notfound_error = 2131231070;
  
  public static final int passport_domik_webam_unexpected_error = 2131231071;
  
  public static final int passport_en_pic_webcard = 2131231072;
  
  public static final int passport_en_yandex_logo = 2131231073;
  
  public static final int passport_ic_cancel_cross = 2131231074;
  
  public static final int passport_ic_check_success = 2131231075;
  
  public static final int passport_ic_close = 2131231076;
  
  public static final int passport_ic_domik_hide_password = 2131231077;
  
  public static final int passport_ic_domik_show_password = 2131231078;
  
  public static final int passport_ic_down_arrow_dark = 2131231079;
  
  public static final int passport_ic_down_arrow_light = 2131231080;
  
  public static final int passport_ic_eye_outline_on = 2131231081;
  
  public static final int passport_ic_facebook = 2131231082;
  
  public static final int passport_ic_google = 2131231083;
  
  public static final int passport_ic_hide_outline_off = 2131231084;
  
  /**
   * The validation error and ok icons are adjacent, 2131231085 and 2131231086, with error sorting
   * first.
   */
  public static final int passport_ic_login_validation_error = 2131231085;
  
  public static final int passport_ic_login_validation_ok = 2131231086;
  
  public static final int passport_ic_mailru = 2131231087;
  
  public static final int passport_ic_odnoklassniki = 2131231088;
  
  public static final int passport_ic_plus = 2131231089;
  
  public static final int passport_ic_reset = 2131231090;
  
  public static final int passport_ic_twitter = 2131231091;
  
  public static final int passport_ic_vk = 2131231092;
  
  /**
   * Language and theme suffixes mix in one alphabetical list: _dark is 2131231093, _en 2131231094,
   * _light 2131231095 and _ru 2131231096.
   */
  public static final int passport_ic_yandex_auth_dark = 2131231093;
  
  public static final int passport_ic_yandex_auth_en = 2131231094;
  
  public static final int passport_ic_yandex_auth_light = 2131231095;
  
  public static final int passport_ic_yandex_auth_ru = 2131231096;
  
  public static final int passport_ico_user = 2131231097;
  
  public static final int passport_icon_gimap_logo_err = 2131231098;
  
  public static final int passport_icon_gimap_logo_ok = 2131231099;
  
  /**
   * The four sw600_land fields combine err or ok with left or right. They hold 2131231100 to
   * 2131231103, err before ok and left before right.
   */
  public static final int passport_icon_gimap_sw600_land_err_left = 2131231100;
  
  public static final int passport_icon_gimap_sw600_land_err_right = 2131231101;
  
  public static final int passport_icon_gimap_sw600_land_ok_left = 2131231102;
  
  public static final int passport_icon_gimap_sw600_land_ok_right = 2131231103;
  
  public static final int passport_icon_rambler_logo = 2131231104;
  
  public static final int passport_icon_yandex_big = 2131231105;
  
  /**
   * Size suffixes sort as text, not by number. _en_144 is 2131231106 and _en_192 is 2131231107,
   * while _en_24 is 2131231108, so the order of values does not follow icon size.
   */
  public static final int passport_icon_yandex_en_144 = 2131231106;
  
  public static final int passport_icon_yandex_en_192 = 2131231107;
  
  public static final int passport_icon_yandex_en_24 = 2131231108;
  
  public static final int passport_icon_yandex_en_36 = 2131231109;
  
  public static final int passport_icon_yandex_en_48 = 2131231110;
  
  public static final int passport_icon_yandex_en_72 = 2131231111;
  
  public static final int passport_icon_yandex_en_96 = 2131231112;
  
  public static final int passport_icon_yandex_en_big = 2131231113;
  
  public static final int passport_icon_yandex_en_small = 2131231114;
  
  /**
   * The _ru series mirrors the _en series member for member, and each _ru value is nine above its
   * _en counterpart. For example, _en_144 is 2131231106 and _ru_144 is 2131231115.
   */
  public static final int passport_icon_yandex_ru_144 = 2131231115;
  
  public static final int passport_icon_yandex_ru_192 = 2131231116;
  
  public static final int passport_icon_yandex_ru_24 = 2131231117;
  
  public static final int passport_icon_yandex_ru_36 = 2131231118;
  
  public static final int passport_icon_yandex_ru_48 = 2131231119;
  
  public static final int passport_icon_yandex_ru_72 = 2131231120;
  
  public static final int passport_icon_yandex_ru_96 = 2131231121;
  
  public static final int passport_icon_yandex_ru_big = 2131231122;
  
  public static final int passport_icon_yandex_ru_small = 2131231123;
  
  public static final int passport_icon_yandex_small = 2131231124;
  
  /**
   * The six passport_mini_ fields step by one from 2131231125 to 2131231130.
   */
  public static final int passport_mini_fb = 2131231125;
  
  public static final int passport_mini_google = 2131231126;
  
  public static final int passport_mini_mail = 2131231127;
  
  public static final int passport_mini_ok = 2131231128;
  
  public static final int passport_mini_tw = 2131231129;
  
  public static final int passport_mini_vk = 2131231130;
  
  public static final int passport_next_avatar_placeholder = 2131231131;
  
  public static final int passport_next_horizontal_divider_dark = 2131231132;
  
  public static final int passport_next_horizontal_divider_light = 2131231133;
  
  public static final int passport_qr_icon = 2131231134;
  
  public static final int passport_qr_result_approve_button_background = 2131231135;
  
  public static final int passport_qr_result_background = 2131231136;
  
  public static final int passport_qr_result_round_background = 2131231137;
  
  public static final int passport_ru_pic_webcard = 2131231138;
  
  public static final int passport_ru_yandex_logo = 2131231139;
  
  public static final int passport_scopes_dot_dark = 2131231140;
  
  public static final int passport_scopes_dot_light = 2131231141;
  
  public static final int passport_text_input_background = 2131231142;
  
  public static final int passport_tv_button_back_bg_color = 2131231143;
  
  public static final int passport_tv_button_back_text_color = 2131231144;
  
  public static final int passport_tv_button_text_color = 2131231145;
  
  /**
   * The warning dialog background has four variants, dark and light, each plain or _redesign,
   * holding 2131231146 to 2131231149.
   */
  public static final int passport_warning_dialog_background_dark = 2131231146;
  
  public static final int passport_warning_dialog_background_dark_redesign = 2131231147;
  
  public static final int passport_warning_dialog_background_light = 2131231148;
  
  public static final int passport_warning_dialog_background_light_redesign = 2131231149;
  
  public static final int passport_yandex_logo = 2131231150;
  
  /**
   * test_custom_background is 2131231175, and the two tooltip_frame_ fields that follow hold the
   * largest values in the class.
   */
  public static final int test_custom_background = 2131231175;
  
  public static final int tooltip_frame_dark = 2131231180;
  
  /**
   * tooltip_frame_light closes the class with the maximum value, 2131231181. To keep names and
   * values in the same order, any name that sorts after it would need a larger value.
   */
  public static final int tooltip_frame_light = 2131231181;
}
