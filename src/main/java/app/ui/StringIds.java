/*
 * Holds integer identifiers for string resources, one public static field per resource name, so
 * code can refer to the strings by those names.
 */
package app.ui;

public abstract class StringIds {

	/**
	 * The fields are not final, so they are not compile-time constants. Callers read each value at
	 * run time, and any code may reassign it.
	 */
	public static int abc_action_bar_home_description = 2131886096;

	public static int abc_action_bar_up_description = 2131886097;

	public static int abc_action_menu_overflow_description = 2131886098;

	public static int abc_action_mode_done = 2131886099;

	public static int abc_activity_chooser_view_see_all = 2131886100;

	public static int abc_activitychooserview_choose_application = 2131886101;

	public static int abc_capital_off = 2131886102;

	public static int abc_capital_on = 2131886103;

	public static int abc_search_hint = 2131886114;

	public static int abc_searchview_description_clear = 2131886115;

	public static int abc_searchview_description_query = 2131886116;

	public static int abc_searchview_description_search = 2131886117;

	public static int abc_searchview_description_submit = 2131886118;

	public static int abc_searchview_description_voice = 2131886119;

	public static int abc_shareactionprovider_share_with = 2131886120;

	public static int abc_shareactionprovider_share_with_application = 2131886121;

	public static int abc_toolbar_collapse_description = 2131886122;

	public static int dsv_ex_msg_adapter_wrong_recycler = 2131886239;

	public static int dsv_ex_msg_dont_set_lm = 2131886240;

	public static int search_menu_title = 2131886592;

	public static int status_bar_notification_info_overflow = 2131886657;
}
