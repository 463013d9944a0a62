package com.yandex.android.uikit.fonts;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int font=0x7f04017b;
    public static final int fontProviderAuthority=0x7f04017d;
    public static final int fontProviderCerts=0x7f04017e;
    public static final int fontProviderFetchStrategy=0x7f04017f;
    public static final int fontProviderFetchTimeout=0x7f040180;
    public static final int fontProviderPackage=0x7f040181;
    public static final int fontProviderQuery=0x7f040182;
    public static final int fontStyle=0x7f040184;
    public static final int fontWeight=0x7f040186;

    private attr() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f1203ad;

    private string() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter=0x7f0600fb;
    public static final int notification_icon_bg_color=0x7f0600fc;
    public static final int ripple_material_light=0x7f060163;
    public static final int secondary_text_default_material_light=0x7f060165;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f070075;
    public static final int compat_button_inset_vertical_material=0x7f070076;
    public static final int compat_button_padding_horizontal_material=0x7f070077;
    public static final int compat_button_padding_vertical_material=0x7f070078;
    public static final int compat_control_corner_material=0x7f070079;
    public static final int notification_action_icon_size=0x7f0701ee;
    public static final int notification_action_text_size=0x7f0701ef;
    public static final int notification_big_circle_margin=0x7f0701f0;
    public static final int notification_content_margin_start=0x7f0701f1;
    public static final int notification_large_icon_height=0x7f0701f2;
    public static final int notification_large_icon_width=0x7f0701f3;
    public static final int notification_main_column_padding_top=0x7f0701f4;
    public static final int notification_media_narrow_margin=0x7f0701f5;
    public static final int notification_right_icon_size=0x7f0701f6;
    public static final int notification_right_side_padding_top=0x7f0701f7;
    public static final int notification_small_icon_background_padding=0x7f0701f8;
    public static final int notification_small_icon_size_as_large=0x7f0701f9;
    public static final int notification_subtext_size=0x7f0701fa;
    public static final int notification_top_pad=0x7f0701fb;
    public static final int notification_top_pad_large_text=0x7f0701fc;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background=0x7f080114;
    public static final int notification_bg=0x7f080115;
    public static final int notification_bg_low=0x7f080116;
    public static final int notification_bg_low_normal=0x7f080117;
    public static final int notification_bg_low_pressed=0x7f080118;
    public static final int notification_bg_normal=0x7f080119;
    public static final int notification_bg_normal_pressed=0x7f08011a;
    public static final int notification_icon_background=0x7f08011b;
    public static final int notification_template_icon_bg=0x7f08011c;
    public static final int notification_template_icon_low_bg=0x7f08011d;
    public static final int notification_tile_bg=0x7f08011e;
    public static final int notify_panel_notification_icon_bg=0x7f08011f;

    private drawable() {
    }
  }

  public static final class font {
    public static final int ya_bold=0x7f090000;
    public static final int ya_light=0x7f090001;
    public static final int ya_medium=0x7f090002;
    public static final int ya_regular=0x7f090003;
    public static final int ys_text_bold=0x7f090007;
    public static final int ys_text_light=0x7f090009;
    public static final int ys_text_medium=0x7f09000b;
    public static final int ys_text_regular=0x7f09000d;
    public static final int ys_text_regular_italic=0x7f09000e;

    private font() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;

    private bool() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f0b001e;

    private integer() {
    }
  }

  public static final class id {
    public static final int action_container=0x7f0a003f;
    public static final int action_divider=0x7f0a0042;
    public static final int action_image=0x7f0a0043;
    public static final int action_text=0x7f0a0052;
    public static final int actions=0x7f0a0058;
    public static final int async=0x7f0a0069;
    public static final int blocking=0x7f0a0078;
    public static final int chronometer=0x7f0a00e9;
    public static final int forever=0x7f0a0169;
    public static final int icon=0x7f0a019b;
    public static final int icon_group=0x7f0a019c;
    public static final int info=0x7f0a01b1;
    public static final int italic=0x7f0a01c6;
    public static final int line1=0x7f0a01f4;
    public static final int line3=0x7f0a01f5;
    public static final int normal=0x7f0a023e;
    public static final int notification_background=0x7f0a023f;
    public static final int notification_main_column=0x7f0a0240;
    public static final int notification_main_column_container=0x7f0a0241;
    public static final int right_icon=0x7f0a0295;
    public static final int right_side=0x7f0a0296;
    public static final int text=0x7f0a0314;
    public static final int text2=0x7f0a0315;
    public static final int time=0x7f0a0344;
    public static final int title=0x7f0a0349;

    private id() {
    }
  }

  public static final class layout {
    public static final int notification_action=0x7f0d00bc;
    public static final int notification_action_tombstone=0x7f0d00bd;
    public static final int notification_template_custom_big=0x7f0d00c4;
    public static final int notification_template_icon_group=0x7f0d00c5;
    public static final int notification_template_part_chronometer=0x7f0d00c9;
    public static final int notification_template_part_time=0x7f0d00ca;

    private layout() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f1301ff;
    public static final int TextAppearance_Compat_Notification_Info=0x7f130200;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f130202;
    public static final int TextAppearance_Compat_Notification_Time=0x7f130205;
    public static final int TextAppearance_Compat_Notification_Title=0x7f130207;
    public static final int Widget_Compat_NotificationActionContainer=0x7f1302f7;
    public static final int Widget_Compat_NotificationActionText=0x7f1302f8;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamily={ 0x7f04017d, 0x7f04017e, 0x7f04017f, 0x7f040180, 0x7f040181, 0x7f040182, 0x7f040183 };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;
    public static final int FontFamily_fontProviderSystemFontFamily=6;
    public static final int[] FontFamilyFont={ 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04017b, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f0403a0 };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontVariationSettings=4;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_ttcIndex=3;
    public static final int FontFamilyFont_font=5;
    public static final int FontFamilyFont_fontStyle=6;
    public static final int FontFamilyFont_fontVariationSettings=7;
    public static final int FontFamilyFont_fontWeight=8;
    public static final int FontFamilyFont_ttcIndex=9;

    private styleable() {
    }
  }
}
