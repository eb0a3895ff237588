/*
 * Declares named int constants with literal values and no behavior; the class is final and has
 * only static fields.
 */
package app.country;

/**
 * Every field is static final with a constant initializer, so Java inlines the values into any
 * class that reads them at compile time; changing a number here has no effect on already compiled
 * callers until they are recompiled too.
 */
public final class StringIds {
    /**
     * Fields are listed in ascending numeric order, and through this abc group each value is one
     * more than the one before, from 2131820545 to 2131820571.
     */
    public static final int abc_action_bar_home_description = 2131820545;

    public static final int abc_action_bar_up_description = 2131820546;

    public static final int abc_action_menu_overflow_description = 2131820547;

    public static final int abc_action_mode_done = 2131820548;

    public static final int abc_activity_chooser_view_see_all = 2131820549;

    public static final int abc_activitychooserview_choose_application = 2131820550;

    public static final int abc_capital_off = 2131820551;

    public static final int abc_capital_on = 2131820552;

    public static final int abc_menu_alt_shortcut_label = 2131820553;

    public static final int abc_menu_ctrl_shortcut_label = 2131820554;

    public static final int abc_menu_delete_shortcut_label = 2131820555;

    public static final int abc_menu_enter_shortcut_label = 2131820556;

    public static final int abc_menu_function_shortcut_label = 2131820557;

    public static final int abc_menu_meta_shortcut_label = 2131820558;

    public static final int abc_menu_shift_shortcut_label = 2131820559;

    public static final int abc_menu_space_shortcut_label = 2131820560;

    public static final int abc_menu_sym_shortcut_label = 2131820561;

    public static final int abc_prepend_shortcut_label = 2131820562;

    public static final int abc_search_hint = 2131820563;

    public static final int abc_searchview_description_clear = 2131820564;

    public static final int abc_searchview_description_query = 2131820565;

    public static final int abc_searchview_description_search = 2131820566;

    public static final int abc_searchview_description_submit = 2131820567;

    public static final int abc_searchview_description_voice = 2131820568;

    public static final int abc_shareactionprovider_share_with = 2131820569;

    public static final int abc_shareactionprovider_share_with_application = 2131820570;

    public static final int abc_toolbar_collapse_description = 2131820571;

    /**
     * The sequence skips here: 2131820571 is followed by 2131820574, so 2131820572 and 2131820573
     * have no name in this class.
     */
    public static final int appbar_scrolling_view_behavior = 2131820574;

    public static final int bottom_sheet_behavior = 2131820575;

    public static final int character_counter_content_description = 2131820578;

    public static final int character_counter_overflowed_content_description = 2131820579;

    public static final int character_counter_pattern = 2131820580;

    public static final int chip_text = 2131820581;

    public static final int clear_text_end_icon_content_description = 2131820582;

    /**
     * Another gap: the values jump from 2131820582 to 2131820610, leaving the numbers between them
     * unnamed here.
     */
    public static final int error_icon_content_description = 2131820610;

    /**
     * This is the only name in the class that mentions countries, and nothing in this class ties
     * it to the picker code.
     */
    public static final int error_no_countries_found = 2131820611;

    public static final int exposed_dropdown_menu_content_description = 2131820612;

    public static final int fab_transformation_scrim_behavior = 2131820613;

    public static final int fab_transformation_sheet_behavior = 2131820614;

    /**
     * The values jump from 2131820614 to 2131820623, then run one apart again through 2131820627.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820623;

    public static final int icon_content_description = 2131820624;

    public static final int item_view_role_description = 2131820625;

    public static final int material_slider_range_end = 2131820626;

    public static final int material_slider_range_start = 2131820627;

    /**
     * A jump from 2131820627 to 2131820632; from here the mtrl_ names run consecutively through
     * 2131820666.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820632;

    public static final int mtrl_chip_close_icon_content_description = 2131820633;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820634;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820635;

    /**
     * The mtrl_picker entries occupy the unbroken span 2131820636 to 2131820666, so any id in that
     * span corresponds to exactly one field by its position.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820636;

    public static final int mtrl_picker_a11y_prev_month = 2131820637;

    public static final int mtrl_picker_announce_current_selection = 2131820638;

    public static final int mtrl_picker_cancel = 2131820639;

    public static final int mtrl_picker_confirm = 2131820640;

    public static final int mtrl_picker_date_header_selected = 2131820641;

    public static final int mtrl_picker_date_header_title = 2131820642;

    public static final int mtrl_picker_date_header_unselected = 2131820643;

    public static final int mtrl_picker_day_of_week_column_header = 2131820644;

    public static final int mtrl_picker_invalid_format = 2131820645;

    public static final int mtrl_picker_invalid_format_example = 2131820646;

    public static final int mtrl_picker_invalid_format_use = 2131820647;

    public static final int mtrl_picker_invalid_range = 2131820648;

    public static final int mtrl_picker_navigate_to_year_description = 2131820649;

    public static final int mtrl_picker_out_of_range = 2131820650;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820651;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820652;

    public static final int mtrl_picker_range_header_selected = 2131820653;

    public static final int mtrl_picker_range_header_title = 2131820654;

    public static final int mtrl_picker_range_header_unselected = 2131820655;

    public static final int mtrl_picker_save = 2131820656;

    public static final int mtrl_picker_text_input_date_hint = 2131820657;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820658;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820659;

    public static final int mtrl_picker_text_input_day_abbr = 2131820660;

    public static final int mtrl_picker_text_input_month_abbr = 2131820661;

    public static final int mtrl_picker_text_input_year_abbr = 2131820662;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820663;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820664;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820665;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820666;

    /**
     * A jump from 2131820666 to 2131820675; the password and path entries that follow are
     * consecutive up to 2131820679.
     */
    public static final int password_toggle_content_description = 2131820675;

    public static final int path_password_eye = 2131820676;

    public static final int path_password_eye_mask_strike_through = 2131820677;

    public static final int path_password_eye_mask_visible = 2131820678;

    public static final int path_password_strike_through = 2131820679;

    /**
     * A jump to 2131820683; the last three entries are consecutive, and 2131820685 is the largest
     * value in the class.
     */
    public static final int search = 2131820683;

    public static final int search_menu_title = 2131820684;

    public static final int status_bar_notification_info_overflow = 2131820685;
}
