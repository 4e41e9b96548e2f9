package to.talk.droid.json.util;

public final class R {

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771974;
        public static final int font = 2130772302;
        public static final int fontProviderAuthority = 2130772295;
        public static final int fontProviderCerts = 2130772298;
        public static final int fontProviderFetchStrategy = 2130772299;
        public static final int fontProviderFetchTimeout = 2130772300;
        public static final int fontProviderPackage = 2130772296;
        public static final int fontProviderQuery = 2130772297;
        public static final int fontStyle = 2130772301;
        public static final int fontWeight = 2130772303;
        public static final int keylines = 2130772249;
        public static final int layout_anchor = 2130772252;
        public static final int layout_anchorGravity = 2130772254;
        public static final int layout_behavior = 2130772251;
        public static final int layout_dodgeInsetEdges = 2130772256;
        public static final int layout_insetEdge = 2130772255;
        public static final int layout_keyline = 2130772253;
        public static final int statusBarBackground = 2130772250;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131623936;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131755008;
        public static final int notification_icon_bg_color = 2131755120;
        public static final int notification_material_background_media_default_color = 2131755121;
        public static final int primary_text_default_material_dark = 2131755129;
        public static final int ripple_material_light = 2131755135;
        public static final int secondary_text_default_material_dark = 2131755136;
        public static final int secondary_text_default_material_light = 2131755137;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131492990;
        public static final int compat_button_inset_vertical_material = 2131492991;
        public static final int compat_button_padding_horizontal_material = 2131492992;
        public static final int compat_button_padding_vertical_material = 2131492993;
        public static final int compat_control_corner_material = 2131492994;
        public static final int notification_action_icon_size = 2131493057;
        public static final int notification_action_text_size = 2131493058;
        public static final int notification_big_circle_margin = 2131493059;
        public static final int notification_content_margin_start = 2131492897;
        public static final int notification_large_icon_height = 2131493060;
        public static final int notification_large_icon_width = 2131493061;
        public static final int notification_main_column_padding_top = 2131492898;
        public static final int notification_media_narrow_margin = 2131492899;
        public static final int notification_right_icon_size = 2131493062;
        public static final int notification_right_side_padding_top = 2131492895;
        public static final int notification_small_icon_background_padding = 2131493063;
        public static final int notification_small_icon_size_as_large = 2131493064;
        public static final int notification_subtext_size = 2131493065;
        public static final int notification_top_pad = 2131493066;
        public static final int notification_top_pad_large_text = 2131493067;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837993;
        public static final int notification_bg = 2130837994;
        public static final int notification_bg_low = 2130837995;
        public static final int notification_bg_low_normal = 2130837996;
        public static final int notification_bg_low_pressed = 2130837997;
        public static final int notification_bg_normal = 2130837998;
        public static final int notification_bg_normal_pressed = 2130837999;
        public static final int notification_icon_background = 2130838000;
        public static final int notification_template_icon_bg = 2130838233;
        public static final int notification_template_icon_low_bg = 2130838234;
        public static final int notification_tile_bg = 2130838001;
        public static final int notify_panel_notification_icon_bg = 2130838002;
    }

    public static final class id {
        public static final int action0 = 2131886457;
        public static final int action_container = 2131886454;
        public static final int action_divider = 2131886461;
        public static final int action_image = 2131886455;
        public static final int action_text = 2131886456;
        public static final int actions = 2131886470;
        public static final int async = 2131886176;
        public static final int blocking = 2131886177;
        public static final int bottom = 2131886115;
        public static final int cancel_action = 2131886458;
        public static final int chronometer = 2131886466;
        public static final int end = 2131886116;
        public static final int end_padder = 2131886472;
        public static final int forever = 2131886178;
        public static final int icon = 2131886226;
        public static final int icon_group = 2131886471;
        public static final int info = 2131886467;
        public static final int italic = 2131886179;
        public static final int left = 2131886117;
        public static final int line1 = 2131886088;
        public static final int line3 = 2131886089;
        public static final int media_actions = 2131886460;
        public static final int none = 2131886133;
        public static final int normal = 2131886136;
        public static final int notification_background = 2131886468;
        public static final int notification_main_column = 2131886463;
        public static final int notification_main_column_container = 2131886462;
        public static final int right = 2131886118;
        public static final int right_icon = 2131886469;
        public static final int right_side = 2131886464;
        public static final int start = 2131886119;
        public static final int status_bar_latest_event_content = 2131886459;
        public static final int tag_transition_group = 2131886100;
        public static final int text = 2131886101;
        public static final int text2 = 2131886102;
        public static final int time = 2131886465;
        public static final int title = 2131886106;
        public static final int top = 2131886120;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131689479;
        public static final int status_bar_notification_info_maxnum = 2131689486;
    }

    public static final class layout {
        public static final int notification_action = 2131034244;
        public static final int notification_action_tombstone = 2131034245;
        public static final int notification_media_action = 2131034246;
        public static final int notification_media_cancel_action = 2131034247;
        public static final int notification_template_big_media = 2131034248;
        public static final int notification_template_big_media_custom = 2131034249;
        public static final int notification_template_big_media_narrow = 2131034250;
        public static final int notification_template_big_media_narrow_custom = 2131034251;
        public static final int notification_template_custom_big = 2131034252;
        public static final int notification_template_icon_group = 2131034253;
        public static final int notification_template_lines_media = 2131034254;
        public static final int notification_template_media = 2131034255;
        public static final int notification_template_media_custom = 2131034256;
        public static final int notification_template_part_chronometer = 2131034257;
        public static final int notification_template_part_time = 2131034258;
    }

    public static final class string {
        public static final int app_name = 2131361890;
        public static final int status_bar_notification_info_overflow = 2131361852;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558521;
        public static final int TextAppearance_Compat_Notification_Info = 2131558522;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558523;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558700;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558701;
        public static final int TextAppearance_Compat_Notification_Media = 2131558524;
        public static final int TextAppearance_Compat_Notification_Time = 2131558525;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558526;
        public static final int TextAppearance_Compat_Notification_Title = 2131558527;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558528;
        public static final int Widget_Compat_NotificationActionContainer = 2131558529;
        public static final int Widget_Compat_NotificationActionText = 2131558530;
        public static final int Widget_Support_CoordinatorLayout = 2131558879;
    }

    public static final class styleable {
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int[] CoordinatorLayout = {2130772249, 2130772250};
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130772251, 2130772252, 2130772253, 2130772254, 2130772255, 2130772256};
        public static final int[] FontFamily = {2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130772301, 2130772302, 2130772303};
    }
}
