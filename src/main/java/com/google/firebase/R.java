package com.google.firebase;

public final class R {

    public static final class attr {
        public static final int font = 2130968756;
        public static final int fontProviderAuthority = 2130968758;
        public static final int fontProviderCerts = 2130968759;
        public static final int fontProviderFetchStrategy = 2130968760;
        public static final int fontProviderFetchTimeout = 2130968761;
        public static final int fontProviderPackage = 2130968762;
        public static final int fontProviderQuery = 2130968763;
        public static final int fontStyle = 2130968764;
        public static final int fontWeight = 2130968765;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099764;
        public static final int notification_icon_bg_color = 2131099765;
        public static final int notification_material_background_media_default_color = 2131099766;
        public static final int primary_text_default_material_dark = 2131099773;
        public static final int ripple_material_light = 2131099788;
        public static final int secondary_text_default_material_dark = 2131099789;
        public static final int secondary_text_default_material_light = 2131099790;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165341;
        public static final int notification_action_text_size = 2131165342;
        public static final int notification_big_circle_margin = 2131165343;
        public static final int notification_content_margin_start = 2131165344;
        public static final int notification_large_icon_height = 2131165345;
        public static final int notification_large_icon_width = 2131165346;
        public static final int notification_main_column_padding_top = 2131165347;
        public static final int notification_media_narrow_margin = 2131165348;
        public static final int notification_right_icon_size = 2131165349;
        public static final int notification_right_side_padding_top = 2131165350;
        public static final int notification_small_icon_background_padding = 2131165351;
        public static final int notification_small_icon_size_as_large = 2131165352;
        public static final int notification_subtext_size = 2131165353;
        public static final int notification_top_pad = 2131165354;
        public static final int notification_top_pad_large_text = 2131165355;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230952;
        public static final int notification_bg = 2131230953;
        public static final int notification_bg_low = 2131230954;
        public static final int notification_bg_low_normal = 2131230955;
        public static final int notification_bg_low_pressed = 2131230956;
        public static final int notification_bg_normal = 2131230957;
        public static final int notification_bg_normal_pressed = 2131230958;
        public static final int notification_icon_background = 2131230959;
        public static final int notification_template_icon_bg = 2131230960;
        public static final int notification_template_icon_low_bg = 2131230961;
        public static final int notification_tile_bg = 2131230962;
        public static final int notify_panel_notification_icon_bg = 2131230963;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296262;
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296301;
        public static final int blocking = 2131296311;
        public static final int cancel_action = 2131296329;
        public static final int chronometer = 2131296354;
        public static final int end_padder = 2131296399;
        public static final int forever = 2131296441;
        public static final int icon = 2131296465;
        public static final int icon_group = 2131296466;
        public static final int info = 2131296492;
        public static final int italic = 2131296500;
        public static final int line1 = 2131296512;
        public static final int line3 = 2131296513;
        public static final int media_actions = 2131296537;
        public static final int normal = 2131296550;
        public static final int notification_background = 2131296551;
        public static final int notification_main_column = 2131296552;
        public static final int notification_main_column_container = 2131296553;
        public static final int right_icon = 2131296618;
        public static final int right_side = 2131296619;
        public static final int status_bar_latest_event_content = 2131296670;
        public static final int text = 2131296681;
        public static final int text2 = 2131296682;
        public static final int time = 2131296698;
        public static final int title = 2131296699;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361801;
        public static final int status_bar_notification_info_maxnum = 2131361804;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427442;
        public static final int notification_action_tombstone = 2131427443;
        public static final int notification_media_action = 2131427444;
        public static final int notification_media_cancel_action = 2131427445;
        public static final int notification_template_big_media = 2131427446;
        public static final int notification_template_big_media_custom = 2131427447;
        public static final int notification_template_big_media_narrow = 2131427448;
        public static final int notification_template_big_media_narrow_custom = 2131427449;
        public static final int notification_template_custom_big = 2131427450;
        public static final int notification_template_icon_group = 2131427451;
        public static final int notification_template_lines_media = 2131427452;
        public static final int notification_template_media = 2131427453;
        public static final int notification_template_media_custom = 2131427454;
        public static final int notification_template_part_chronometer = 2131427455;
        public static final int notification_template_part_time = 2131427456;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131689614;
        public static final int status_bar_notification_info_overflow = 2131690100;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755266;
        public static final int TextAppearance_Compat_Notification_Info = 2131755267;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755268;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755269;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755270;
        public static final int TextAppearance_Compat_Notification_Media = 2131755271;
        public static final int TextAppearance_Compat_Notification_Time = 2131755272;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755273;
        public static final int TextAppearance_Compat_Notification_Title = 2131755274;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755275;
        public static final int Widget_Compat_NotificationActionContainer = 2131755402;
        public static final int Widget_Compat_NotificationActionText = 2131755403;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968756, 2130968764, 2130968765};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    private R() {
    }
}
