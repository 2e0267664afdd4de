/*
 * Exposes the color ids from R.color as public static int fields, each assigned from the member of
 * the same name when the class first initializes. Callers get ids from these fields; nothing here
 * resolves a color value. Entries are kept in character-code order of their names, and a new entry
 * should follow that order so it can be found.
 */
package app.resources;

import ir.lorrilix.passenger.R;

/**
 * The class is abstract and has only static members, so the fields are used without creating an
 * instance.
 */
public abstract class ColorResources {


	/**
	 * Field names copy the source member names exactly, including the leading double underscore of
	 * this prefix group.
	 */
	public static int __picker_common_primary = R.color.__picker_common_primary;

	public static int __picker_item_photo_border_n = R.color.__picker_item_photo_border_n;

	public static int __picker_item_photo_border_selected = R.color.__picker_item_photo_border_selected;

	public static int __picker_pager_bg = R.color.__picker_pager_bg;

	public static int __picker_text_40 = R.color.__picker_text_40;

	public static int __picker_text_80 = R.color.__picker_text_80;

	public static int app_blue = R.color.app_blue;

	public static int app_name = R.color.app_name;

	/**
	 * Not final, so the value is not a compile-time constant: it cannot be a switch case label,
	 * and any code may reassign it for every later reader.
	 */
	public static int avatar_placegolder = R.color.avatar_placegolder;

	/**
	 * The order is by text, not by number: black_10 comes before black_2 because the character 1
	 * sorts before 2.
	 */
	public static int black = R.color.black;

	public static int black_1 = R.color.black_1;

	public static int black_10 = R.color.black_10;

	public static int black_2 = R.color.black_2;

	public static int black_3 = R.color.black_3;

	public static int black_4 = R.color.black_4;

	public static int black_5 = R.color.black_5;

	public static int brown_grey = R.color.brown_grey;

	public static int btn_select_dialog = R.color.btn_select_dialog;

	public static int colorAccent = R.color.colorAccent;

	/**
	 * Uppercase letters sort before the underscore, so colorPrimaryDark comes before
	 * colorPrimary_1 and grayLight comes before gray_light.
	 */
	public static int colorPrimaryDark = R.color.colorPrimaryDark;

	public static int colorPrimary_1 = R.color.colorPrimary_1;

	public static int colorPrimary_2 = R.color.colorPrimary_2;

	public static int colorPrimary_3 = R.color.colorPrimary_3;

	public static int common_grey_color = R.color.common_grey_color;

	public static int common_layout_background = R.color.common_layout_background;

	public static int decreaseCreditColor = R.color.decreaseCreditColor;

	public static int dialog_bg_color = R.color.dialog_bg_color;

	public static int drawer_fragment_bg = R.color.drawer_fragment_bg;

	public static int driver_info_bg = R.color.driver_info_bg;

	public static int error = R.color.error;

	public static int grayDark = R.color.grayDark;

	public static int grayLight = R.color.grayLight;

	/**
	 * grayLight and gray_light are two distinct fields that differ only in case and underscore, so
	 * pick one by its exact name.
	 */
	public static int gray_light = R.color.gray_light;

	public static int gray_verLight = R.color.gray_verLight;

	public static int green = R.color.green;

	public static int grey_500_transparent = R.color.grey_500_transparent;

	public static int guide = R.color.guide;

	public static int holo_jegari_dark = R.color.holo_jegari_dark;

	public static int holo_red_dark = R.color.holo_red_dark;

	public static int holo_yellow_dark = R.color.holo_yellow_dark;

	public static int increaseCreditColor = R.color.increaseCreditColor;

	public static int intro_dots = R.color.intro_dots;

	public static int loadingBgColor = R.color.loadingBgColor;

	public static int loadingDarkTextColor = R.color.loadingDarkTextColor;

	public static int loadingLightTextColor = R.color.loadingLightTextColor;

	/**
	 * The mdtp_ group is the largest block in this class. Each dark-theme variant sits directly
	 * after its base name, as with mdtp_circle_background followed by
	 * mdtp_circle_background_dark_theme.
	 */
	public static int mdtp_accent_color = R.color.mdtp_accent_color;

	public static int mdtp_accent_color_dark = R.color.mdtp_accent_color_dark;

	public static int mdtp_accent_color_focused = R.color.mdtp_accent_color_focused;

	public static int mdtp_ampm_text_color = R.color.mdtp_ampm_text_color;

	public static int mdtp_background_color = R.color.mdtp_background_color;

	public static int mdtp_calendar_header = R.color.mdtp_calendar_header;

	public static int mdtp_circle_background = R.color.mdtp_circle_background;

	public static int mdtp_circle_background_dark_theme = R.color.mdtp_circle_background_dark_theme;

	public static int mdtp_circle_color = R.color.mdtp_circle_color;

	public static int mdtp_dark_gray = R.color.mdtp_dark_gray;

	public static int mdtp_date_picker_month_day = R.color.mdtp_date_picker_month_day;

	public static int mdtp_date_picker_month_day_dark_theme = R.color.mdtp_date_picker_month_day_dark_theme;

	public static int mdtp_date_picker_selector = R.color.mdtp_date_picker_selector;

	public static int mdtp_date_picker_text_disabled = R.color.mdtp_date_picker_text_disabled;

	public static int mdtp_date_picker_text_disabled_dark_theme = R.color.mdtp_date_picker_text_disabled_dark_theme;

	public static int mdtp_date_picker_text_highlighted = R.color.mdtp_date_picker_text_highlighted;

	public static int mdtp_date_picker_text_highlighted_dark_theme = R.color.mdtp_date_picker_text_highlighted_dark_theme;

	public static int mdtp_date_picker_text_normal = R.color.mdtp_date_picker_text_normal;

	public static int mdtp_date_picker_text_normal_dark_theme = R.color.mdtp_date_picker_text_normal_dark_theme;

	public static int mdtp_date_picker_view_animator = R.color.mdtp_date_picker_view_animator;

	public static int mdtp_date_picker_view_animator_dark_theme = R.color.mdtp_date_picker_view_animator_dark_theme;

	public static int mdtp_date_picker_year_selector = R.color.mdtp_date_picker_year_selector;

	public static int mdtp_done_text_color = R.color.mdtp_done_text_color;

	public static int mdtp_done_text_color_dark = R.color.mdtp_done_text_color_dark;

	public static int mdtp_done_text_color_dark_disabled = R.color.mdtp_done_text_color_dark_disabled;

	public static int mdtp_done_text_color_dark_normal = R.color.mdtp_done_text_color_dark_normal;

	public static int mdtp_done_text_color_disabled = R.color.mdtp_done_text_color_disabled;

	public static int mdtp_done_text_color_normal = R.color.mdtp_done_text_color_normal;

	public static int mdtp_light_gray = R.color.mdtp_light_gray;

	public static int mdtp_line_background = R.color.mdtp_line_background;

	public static int mdtp_line_dark = R.color.mdtp_line_dark;

	public static int mdtp_numbers_text_color = R.color.mdtp_numbers_text_color;

	public static int mdtp_red = R.color.mdtp_red;

	public static int mdtp_transparent_black = R.color.mdtp_transparent_black;

	public static int mdtp_white = R.color.mdtp_white;

	public static int newColor = R.color.newColor;

	public static int options_item = R.color.options_item;

	public static int primaryColor = R.color.primaryColor;

	public static int primaryDarkColor = R.color.primaryDarkColor;

	public static int primaryLightColor = R.color.primaryLightColor;

	public static int primaryTextColor = R.color.primaryTextColor;

	public static int primary_light = R.color.primary_light;

	public static int secondaryColor = R.color.secondaryColor;

	public static int secondaryDarkColor = R.color.secondaryDarkColor;

	public static int secondaryTextColor = R.color.secondaryTextColor;

	public static int selector_black_focused = R.color.selector_black_focused;

	public static int selector_black_pressed = R.color.selector_black_pressed;

	public static int selector_normal = R.color.selector_normal;

	public static int successColor = R.color.successColor;

	public static int termColor = R.color.termColor;

	public static int textDarkColor = R.color.textDarkColor;

	public static int textLightColor = R.color.textLightColor;

	public static int textNormalColor = R.color.textNormalColor;

	public static int unsuccessColor = R.color.unsuccessColor;

	public static int view_scheduled = R.color.view_scheduled;

	public static int welcomeBgColor = R.color.welcomeBgColor;

	public static int welcomeDarkTextColor = R.color.welcomeDarkTextColor;

	public static int welcomeLightTextColor = R.color.welcomeLightTextColor;

	/**
	 * This is the last field. The initializers run top to bottom, but none depends on another, so
	 * the order only matters for finding entries.
	 */
	public static int white = R.color.white;

}
