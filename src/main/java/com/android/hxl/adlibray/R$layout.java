/*
 * Maps layout names to the integer IDs that Android resource APIs such as LayoutInflater.inflate
 * or Activity.setContentView take to inflate a layout. The class holds only public static final
 * int constants, with no behaviour, no mutable state and no call order to keep. Each initializer
 * is a compile-time constant, so Java copies the number into every class that reads it. A changed
 * value therefore reaches callers only after they are recompiled.
 */
package com.android.hxl.adlibray;

public final class R$layout {

    /**
     * The abc_ entries run one apart, from 2131623936 here to 2131623963 at abc_tooltip, which
     * gives these 28 names 28 distinct values. Two names sharing a value would make both inflate
     * the same layout.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;

    /**
     * These values are not contiguous with the abc_ run or with each other: 2131624001 is followed
     * by 2131624004. Lookups go by the exact value and not by position, so the gaps change
     * nothing.
     */
    public static final int anim_dialog_layout = 2131624001;
    public static final int banner_item = 2131624004;
    public static final int include_viewpager = 2131624062;
    public static final int item_convenient_banner = 2131624064;

    /**
     * The notification_ entries run one apart, from 2131624202 to 2131624216, which is fifteen
     * consecutive values.
     */
    public static final int notification_action = 2131624202;
    public static final int notification_action_tombstone = 2131624203;
    public static final int notification_media_action = 2131624204;
    public static final int notification_media_cancel_action = 2131624205;
    public static final int notification_template_big_media = 2131624206;
    public static final int notification_template_big_media_custom = 2131624207;
    public static final int notification_template_big_media_narrow = 2131624208;
    public static final int notification_template_big_media_narrow_custom = 2131624209;
    public static final int notification_template_custom_big = 2131624210;
    public static final int notification_template_icon_group = 2131624211;
    public static final int notification_template_lines_media = 2131624212;
    public static final int notification_template_media = 2131624213;
    public static final int notification_template_media_custom = 2131624214;
    public static final int notification_template_part_chronometer = 2131624215;
    public static final int notification_template_part_time = 2131624216;
    /**
     * The five progress_ layout IDs run from 2131624246 to 2131624250, one apart.
     */
    public static final int progress_empty_custom_view = 2131624246;
    public static final int progress_empty_view = 2131624247;
    public static final int progress_error_view = 2131624248;
    public static final int progress_error_view_small = 2131624249;
    public static final int progress_loading_view = 2131624250;

    /**
     * The three select_dialog_ IDs are consecutive, 2131624258 to 2131624260.
     */
    public static final int select_dialog_item_material = 2131624258;
    public static final int select_dialog_multichoice_material = 2131624259;
    public static final int select_dialog_singlechoice_material = 2131624260;
    /**
     * At 2131624265 this is the highest value in the class.
     */
    public static final int support_simple_spinner_dropdown_item = 2131624265;
}
