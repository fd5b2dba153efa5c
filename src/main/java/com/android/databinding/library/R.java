package com.android.databinding.library;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 0x7f0401b8;
    public static final int fontProviderAuthority = 0x7f0401ba;
    public static final int fontProviderCerts = 0x7f0401bb;
    public static final int fontProviderFetchStrategy = 0x7f0401bc;
    public static final int fontProviderFetchTimeout = 0x7f0401bd;
    public static final int fontProviderPackage = 0x7f0401be;
    public static final int fontProviderQuery = 0x7f0401bf;
    public static final int fontStyle = 0x7f0401c0;
    public static final int fontWeight = 0x7f0401c2;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f060132;
    public static final int notification_icon_bg_color = 0x7f060133;
    public static final int ripple_material_light = 0x7f06014a;
    public static final int secondary_text_default_material_light = 0x7f06014c;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f070052;
    public static final int compat_button_inset_vertical_material = 0x7f070053;
    public static final int compat_button_padding_horizontal_material = 0x7f070054;
    public static final int compat_button_padding_vertical_material = 0x7f070055;
    public static final int compat_control_corner_material = 0x7f070056;
    public static final int notification_action_icon_size = 0x7f07011c;
    public static final int notification_action_text_size = 0x7f07011d;
    public static final int notification_big_circle_margin = 0x7f07011e;
    public static final int notification_content_margin_start = 0x7f07011f;
    public static final int notification_large_icon_height = 0x7f070120;
    public static final int notification_large_icon_width = 0x7f070121;
    public static final int notification_main_column_padding_top = 0x7f070122;
    public static final int notification_media_narrow_margin = 0x7f070123;
    public static final int notification_right_icon_size = 0x7f070124;
    public static final int notification_right_side_padding_top = 0x7f070125;
    public static final int notification_small_icon_background_padding = 0x7f070126;
    public static final int notification_small_icon_size_as_large = 0x7f070127;
    public static final int notification_subtext_size = 0x7f070128;
    public static final int notification_top_pad = 0x7f070129;
    public static final int notification_top_pad_large_text = 0x7f07012a;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f08015f;
    public static final int notification_bg = 0x7f080160;
    public static final int notification_bg_low = 0x7f080161;
    public static final int notification_bg_low_normal = 0x7f080162;
    public static final int notification_bg_low_pressed = 0x7f080163;
    public static final int notification_bg_normal = 0x7f080164;
    public static final int notification_bg_normal_pressed = 0x7f080165;
    public static final int notification_icon_background = 0x7f080166;
    public static final int notification_template_icon_bg = 0x7f080167;
    public static final int notification_template_icon_low_bg = 0x7f080168;
    public static final int notification_tile_bg = 0x7f080169;
    public static final int notify_panel_notification_icon_bg = 0x7f08016a;
  }

  public static final class id {
    private id() {}

    public static final int action_container = 0x7f0a0025;
    public static final int action_divider = 0x7f0a0027;
    public static final int action_image = 0x7f0a0028;
    public static final int action_text = 0x7f0a002e;
    public static final int actions = 0x7f0a002f;
    public static final int async = 0x7f0a006b;
    public static final int blocking = 0x7f0a00af;
    public static final int chronometer = 0x7f0a0107;
    public static final int dataBinding = 0x7f0a0160;
    public static final int forever = 0x7f0a02a9;
    public static final int icon = 0x7f0a03d1;
    public static final int icon_group = 0x7f0a03d2;
    public static final int info = 0x7f0a03e2;
    public static final int italic = 0x7f0a03e8;
    public static final int line1 = 0x7f0a0498;
    public static final int line3 = 0x7f0a0499;
    public static final int normal = 0x7f0a05c3;
    public static final int notification_background = 0x7f0a05c8;
    public static final int notification_main_column = 0x7f0a05c9;
    public static final int notification_main_column_container = 0x7f0a05ca;
    public static final int right_icon = 0x7f0a06d7;
    public static final int right_side = 0x7f0a06da;
    public static final int text = 0x7f0a0940;
    public static final int text2 = 0x7f0a0941;
    public static final int time = 0x7f0a094d;
    public static final int title = 0x7f0a0956;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0b0019;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f0d01df;
    public static final int notification_action_tombstone = 0x7f0d01e0;
    public static final int notification_template_custom_big = 0x7f0d01e7;
    public static final int notification_template_icon_group = 0x7f0d01e8;
    public static final int notification_template_part_chronometer = 0x7f0d01ec;
    public static final int notification_template_part_time = 0x7f0d01ed;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f0f07b6;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f10011e;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f10011f;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100121;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f100124;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f100126;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001cf;
    public static final int Widget_Compat_NotificationActionText = 0x7f1001d0;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = { 0x7f0401ba, 0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0401be, 0x7f0401bf };

    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401b8, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2, 0x7f040469 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
