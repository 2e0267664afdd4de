/*
 * Exposes the dimension ids from R.dimen as static int fields copied when the class initializes,
 * listed in character-code order of name.
 */
package app.resources;

import ir.lorrilix.passenger.R;

/**
 * Holds only static fields, so no instance is needed to read them.
 */
public abstract class DimenResources {


	public static int __picker_item_directory_height = R.dimen.__picker_item_directory_height;

	public static int apploading_size = R.dimen.apploading_size;

	public static int bg_price_bar_radius = R.dimen.bg_price_bar_radius;

	/**
	 * bg_price_bar_shaddow_radius_level1 through level5 are five separate ids, told apart only by
	 * their level suffix.
	 */
	public static int bg_price_bar_shaddow_radius_level1 = R.dimen.bg_price_bar_shaddow_radius_level1;

	public static int bg_price_bar_shaddow_radius_level2 = R.dimen.bg_price_bar_shaddow_radius_level2;

	public static int bg_price_bar_shaddow_radius_level3 = R.dimen.bg_price_bar_shaddow_radius_level3;

	public static int bg_price_bar_shaddow_radius_level4 = R.dimen.bg_price_bar_shaddow_radius_level4;

	public static int bg_price_bar_shaddow_radius_level5 = R.dimen.bg_price_bar_shaddow_radius_level5;

	public static int choose_pay_type_size = R.dimen.choose_pay_type_size;

	public static int current_operation_btn_height = R.dimen.current_operation_btn_height;

	public static int design_navigation_padding_bottom = R.dimen.design_navigation_padding_bottom;

	public static int design_navigation_separator_vertical_padding = R.dimen.design_navigation_separator_vertical_padding;

	/**
	 * font_10 through font_28 all have two-digit suffixes, so here the order by text matches the
	 * order by number, which is not the case when suffix widths differ.
	 */
	public static int font_10 = R.dimen.font_10;

	public static int font_12 = R.dimen.font_12;

	public static int font_13 = R.dimen.font_13;

	public static int font_14 = R.dimen.font_14;

	public static int font_15 = R.dimen.font_15;

	public static int font_16 = R.dimen.font_16;

	public static int font_18 = R.dimen.font_18;

	public static int font_19 = R.dimen.font_19;

	public static int font_24 = R.dimen.font_24;

	public static int font_26 = R.dimen.font_26;

	public static int font_28 = R.dimen.font_28;

	/**
	 * font_large, font_medium and font_small come after the numbered sizes because letters sort
	 * after digits.
	 */
	public static int font_large = R.dimen.font_large;

	public static int font_medium = R.dimen.font_medium;

	public static int font_small = R.dimen.font_small;

	/**
	 * large_margin_size, medium_margin_size and small_margin_size are far apart because the order
	 * follows the first letter, not the shared suffix.
	 */
	public static int large_margin_size = R.dimen.large_margin_size;

	public static int map_marker_size = R.dimen.map_marker_size;

	public static int mdtp_ampm_label_size = R.dimen.mdtp_ampm_label_size;

	public static int mdtp_ampm_left_padding = R.dimen.mdtp_ampm_left_padding;

	public static int mdtp_date_picker_component_width = R.dimen.mdtp_date_picker_component_width;

	public static int mdtp_date_picker_header_height = R.dimen.mdtp_date_picker_header_height;

	public static int mdtp_date_picker_header_text_size = R.dimen.mdtp_date_picker_header_text_size;

	public static int mdtp_date_picker_view_animator_height = R.dimen.mdtp_date_picker_view_animator_height;

	public static int mdtp_day_number_select_circle_radius = R.dimen.mdtp_day_number_select_circle_radius;

	public static int mdtp_day_number_size = R.dimen.mdtp_day_number_size;

	public static int mdtp_extra_time_label_margin = R.dimen.mdtp_extra_time_label_margin;

	public static int mdtp_header_height = R.dimen.mdtp_header_height;

	public static int mdtp_month_day_label_text_size = R.dimen.mdtp_month_day_label_text_size;

	public static int mdtp_month_label_size = R.dimen.mdtp_month_label_size;

	public static int mdtp_month_list_item_header_height = R.dimen.mdtp_month_list_item_header_height;

	public static int mdtp_month_select_circle_radius = R.dimen.mdtp_month_select_circle_radius;

	public static int mdtp_picker_dimen = R.dimen.mdtp_picker_dimen;

	public static int mdtp_selected_date_day_size = R.dimen.mdtp_selected_date_day_size;

	public static int mdtp_selected_date_height = R.dimen.mdtp_selected_date_height;

	public static int mdtp_selected_date_month_size = R.dimen.mdtp_selected_date_month_size;

	public static int mdtp_selected_date_year_size = R.dimen.mdtp_selected_date_year_size;

	public static int mdtp_separator_padding = R.dimen.mdtp_separator_padding;

	public static int mdtp_time_label_size = R.dimen.mdtp_time_label_size;

	public static int mdtp_time_picker_header_text_size = R.dimen.mdtp_time_picker_header_text_size;

	public static int mdtp_time_picker_height = R.dimen.mdtp_time_picker_height;

	public static int mdtp_year_label_height = R.dimen.mdtp_year_label_height;

	public static int mdtp_year_label_text_size = R.dimen.mdtp_year_label_text_size;

	public static int medium_margin_size = R.dimen.medium_margin_size;

	public static int padding_circlepagerindicator = R.dimen.padding_circlepagerindicator;

	public static int rotateloading_size = R.dimen.rotateloading_size;

	public static int small_margin_size = R.dimen.small_margin_size;

	public static int taxi_find_waiting_gif_width = R.dimen.taxi_find_waiting_gif_width;

	public static int transaction_row_innerview_height = R.dimen.transaction_row_innerview_height;

	/**
	 * Non-final: reassigning it changes the id for every later reader of this class, but not the
	 * R.dimen member it was copied from.
	 */
	public static int width_drawer_layout = R.dimen.width_drawer_layout;

}
