/*
 * Gives each named text entry a fixed int identifier, held as a constant in one final class so
 * callers can refer to an entry by name instead of by number. The class has no methods or state
 * beyond these constants. The values are distinct and mostly rise with alphabetical name order,
 * with gaps and one group that runs out of order.
 */
package com.veltato.vod.newyys;

/**
 * Every field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the value into each class that reads it; changing a number here has no
 * effect on such classes until they are recompiled as well.
 */
public final class R$string {
    /**
     * The uppercase SCREEN_ names sort before all lowercase names, which matches their holding the
     * five lowest values, 2131951616 to 2131951620.
     */
    public static final int SCREEN_MATCH_FULL = 2131951616;
    public static final int SCREEN_TYPE_16_9 = 2131951617;
    public static final int SCREEN_TYPE_4_3 = 2131951618;
    public static final int SCREEN_TYPE_DEFAULT = 2131951619;
    public static final int SCREEN_TYPE_FULL = 2131951620;
    /**
     * The abc_ block runs without gaps from 2131951621 to 2131951647, one step per name.
     */
    public static final int abc_action_bar_home_description = 2131951621;
    public static final int abc_action_bar_up_description = 2131951622;
    public static final int abc_action_menu_overflow_description = 2131951623;
    public static final int abc_action_mode_done = 2131951624;
    public static final int abc_activity_chooser_view_see_all = 2131951625;
    public static final int abc_activitychooserview_choose_application = 2131951626;
    public static final int abc_capital_off = 2131951627;
    public static final int abc_capital_on = 2131951628;
    public static final int abc_menu_alt_shortcut_label = 2131951629;
    public static final int abc_menu_ctrl_shortcut_label = 2131951630;
    public static final int abc_menu_delete_shortcut_label = 2131951631;
    public static final int abc_menu_enter_shortcut_label = 2131951632;
    public static final int abc_menu_function_shortcut_label = 2131951633;
    public static final int abc_menu_meta_shortcut_label = 2131951634;
    public static final int abc_menu_shift_shortcut_label = 2131951635;
    public static final int abc_menu_space_shortcut_label = 2131951636;
    public static final int abc_menu_sym_shortcut_label = 2131951637;
    public static final int abc_prepend_shortcut_label = 2131951638;
    public static final int abc_search_hint = 2131951639;
    public static final int abc_searchview_description_clear = 2131951640;
    public static final int abc_searchview_description_query = 2131951641;
    public static final int abc_searchview_description_search = 2131951642;
    public static final int abc_searchview_description_submit = 2131951643;
    public static final int abc_searchview_description_voice = 2131951644;
    public static final int abc_shareactionprovider_share_with = 2131951645;
    public static final int abc_shareactionprovider_share_with_application = 2131951646;
    public static final int abc_toolbar_collapse_description = 2131951647;
    public static final int action_anthology = 2131951648;
    public static final int action_audiotrack = 2131951649;
    public static final int action_clarity = 2131951650;
    public static final int action_play = 2131951651;
    /**
     * No name here maps to 2131951652, the value between action_play and action_settings; values
     * are not contiguous, so code must not derive one identifier by adding to another.
     */
    public static final int action_settings = 2131951653;
    public static final int action_speed = 2131951654;
    public static final int action_subtitle = 2131951655;
    public static final int action_zoom = 2131951656;
    /**
     * From here the steps widen, e.g. app_name is 2131951665 and back_txt1 is 2131951689, so
     * neighbouring names are not neighbouring numbers.
     */
    public static final int app_name = 2131951665;
    public static final int back_txt1 = 2131951689;
    public static final int duration = 2131951750;
    public static final int easy_glide_save_failed = 2131951751;
    public static final int easy_glide_save_succss = 2131951752;
    public static final int fast_source = 2131951811;
    public static final int full_screen = 2131951814;
    public static final int high_speed = 2131951820;
    public static final int isfirst = 2131951858;
    public static final int islast = 2131951859;
    public static final int kbs = 2131951862;
    public static final int libiary_adjust_subtitle_position = 2131951907;
    public static final int libiary_adjust_subtitle_time = 2131951908;
    public static final int libiary_setup = 2131951909;
    public static final int library_subtitle_ok = 2131951910;
    public static final int load_prompt = 2131951916;
    public static final int low_speed = 2131951919;
    public static final int medium_speed = 2131951923;
    public static final int menu_sf = 2131951924;
    public static final int menu_xj = 2131951925;
    public static final int menu_yg = 2131951926;
    public static final int menu_zm = 2131951927;
    public static final int other_search = 2131951955;
    public static final int progressActivityEmptyContentPlaceholder = 2131951977;
    public static final int progressActivityEmptyTitlePlaceholder = 2131951978;
    public static final int progressActivityErrorButton = 2131951979;
    public static final int progressActivityErrorContentPlaceholder = 2131951980;
    public static final int progressActivityErrorTitlePlaceholder = 2131951981;
    public static final int routine_source = 2131951991;
    /**
     * The five scale_ entries are consecutive, 2131951995 to 2131951999, and scale_tip1 and
     * scale_tip2 continue at 2131952000 and 2131952001.
     */
    public static final int scale_1 = 2131951995;
    public static final int scale_2 = 2131951996;
    public static final int scale_3 = 2131951997;
    public static final int scale_4 = 2131951998;
    public static final int scale_5 = 2131951999;
    public static final int scale_tip1 = 2131952000;
    public static final int scale_tip2 = 2131952001;
    public static final int search_menu_title = 2131952004;
    /**
     * These values do not follow declaration order: speed_1_25X is 2131952064, speed_1_5X
     * 2131952065, speed_1X 2131952066, speed_2_5X 2131952067, speed_2X 2131952068 and speed_3X
     * 2131952069, so sorting by value gives 1.25, 1.5, 1, 2.5, 2, 3 rather than rising speed.
     */
    public static final int speed_1X = 2131952066;
    public static final int speed_1_25X = 2131952064;
    public static final int speed_1_5X = 2131952065;
    public static final int speed_2X = 2131952068;
    public static final int speed_2_5X = 2131952067;
    public static final int speed_3X = 2131952069;
    public static final int sprit = 2131952071;
    public static final int status_bar_notification_info_overflow = 2131952073;
    public static final int subtitle_load_failed_txt = 2131952087;
    public static final int subtitle_load_success_txt = 2131952088;
    public static final int subtitle_loading_txt = 2131952089;
    public static final int switch_tv = 2131952095;
    public static final int tip = 2131952101;
    public static final int toast_yg = 2131952110;
    /**
     * tousu_txt1 to tousu_txt8 take the consecutive values 2131952113 to 2131952120, directly
     * above tousu at 2131952112.
     */
    public static final int tousu = 2131952112;
    public static final int tousu_txt1 = 2131952113;
    public static final int tousu_txt2 = 2131952114;
    public static final int tousu_txt3 = 2131952115;
    public static final int tousu_txt4 = 2131952116;
    public static final int tousu_txt5 = 2131952117;
    public static final int tousu_txt6 = 2131952118;
    public static final int tousu_txt7 = 2131952119;
    public static final int tousu_txt8 = 2131952120;
}
