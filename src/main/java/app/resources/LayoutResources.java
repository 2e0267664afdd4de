/*
 * Maps each layout name to a fixed int identifier, so callers pass a named field such as
 * LayoutResources.login_layout instead of a bare number. All members are public static ints read
 * directly through the class, with no instance state and no methods. Every value shares the upper
 * half 0x7f0c, values rise strictly in source order, and no two fields hold the same number.
 */
package app.resources;

/**
 * Abstract with only static members, so nothing needs an instance. The fields are not final, so
 * they are not compile-time constants: a switch case label cannot name them, and code that
 * compares against them must use if/else or a lookup instead.
 */
public abstract class LayoutResources {

    /**
     * The eight fields prefixed __picker_ take 0x7f0c0000 through 0x7f0c0007 with no gaps between
     * them.
     */
    public static int __picker_activity_photo_pager = 0x7f0c0000;

    public static int __picker_activity_photo_picker = 0x7f0c0001;

    public static int __picker_fragment_photo_picker = 0x7f0c0002;

    public static int __picker_item_directory = 0x7f0c0003;

    public static int __picker_item_photo = 0x7f0c0004;

    public static int __picker_picker_fragment_image_pager = 0x7f0c0005;

    public static int __picker_picker_item_pager = 0x7f0c0006;

    public static int __picker_toolbar = 0x7f0c0007;

    /**
     * The ab_ fields continue the run without a break, 0x7f0c0008 through 0x7f0c000f.
     */
    public static int ab_comment = 0x7f0c0008;

    public static int ab_drawer = 0x7f0c0009;

    public static int ab_option_dialog = 0x7f0c000a;

    public static int ab_options_controller = 0x7f0c000b;

    public static int ab_parent_travel_list = 0x7f0c000c;

    public static int ab_pay_travel_cost = 0x7f0c000d;

    public static int ab_reciept = 0x7f0c000e;

    public static int ab_scheduled_info = 0x7f0c000f;

    /**
     * The numbering jumps here from 0x7f0c000f to 0x7f0c002c, so values are not contiguous. Adding
     * one to ab_scheduled_info gives 0x7f0c0010, which no field in this class holds, so look
     * identifiers up by name rather than by arithmetic.
     */
    public static int about_us_layout = 0x7f0c002c;

    public static int actionbar = 0x7f0c002d;

    public static int adapter_message_box = 0x7f0c002f;

    public static int adapter_scheduled_travel_list = 0x7f0c0030;

    public static int address_popup_layout = 0x7f0c0031;

    /**
     * Resumes at 0x7f0c0035 after address_popup_layout at 0x7f0c0031, leaving three values held by
     * no field here.
     */
    public static int annoncement_dialog_layout = 0x7f0c0035;

    public static int app_loading = 0x7f0c0036;

    public static int binary_dialog_layout = 0x7f0c0037;

    public static int bottom_sheet_edit_scheduled = 0x7f0c0038;

    public static int bottom_sheet_scheduled_travel = 0x7f0c0039;

    public static int cancel_travel_row = 0x7f0c003c;

    public static int change_language = 0x7f0c003d;

    public static int change_languge_dialog = 0x7f0c003e;

    public static int choose_address_popup_layout = 0x7f0c003f;

    public static int comment_layout = 0x7f0c0040;

    public static int content_actionbar = 0x7f0c0041;

    public static int controller_choose_options_layout = 0x7f0c0042;

    public static int controller_options_layout = 0x7f0c0043;

    public static int controller_search_address = 0x7f0c0044;

    public static int controller_select_city = 0x7f0c0045;

    public static int crop_image_layout = 0x7f0c0046;

    /**
     * Another gap: crop_image_layout ends at 0x7f0c0046 and this field resumes at 0x7f0c0057.
     */
    public static int destination_fav_add_row = 0x7f0c0057;

    public static int destination_fav_row = 0x7f0c0058;

    public static int dialog_cancel_travel = 0x7f0c0059;

    public static int dialog_cancel_travel_row = 0x7f0c005a;

    public static int dialog_change_date = 0x7f0c005b;

    public static int dialog_details_peyk = 0x7f0c005c;

    public static int dialog_fav_place_name = 0x7f0c005d;

    public static int dialog_layout = 0x7f0c005e;

    public static int dialog_request_for_other = 0x7f0c005f;

    public static int discount_code_layout = 0x7f0c0060;

    public static int discount_dialog = 0x7f0c0061;

    public static int download = 0x7f0c0062;

    public static int drawer_activity_layout = 0x7f0c0063;

    public static int editinfo_layout = 0x7f0c0064;

    public static int favorite_list_layout = 0x7f0c0065;

    public static int favorite_list_row = 0x7f0c0066;

    public static int favorite_locationviewer_layout = 0x7f0c0067;

    public static int fragment_intro = 0x7f0c0068;

    public static int fragment_message_box = 0x7f0c0069;

    public static int fragment_parent_travel_list = 0x7f0c006a;

    public static int fragment_scheduled_travel_info = 0x7f0c006b;

    public static int fragment_scheduled_travel_list = 0x7f0c006c;

    public static int fragment_webview = 0x7f0c006d;

    public static int google_map_view = 0x7f0c006e;

    public static int horizontal_item = 0x7f0c006f;

    public static int hurryup_bottomsheet = 0x7f0c0070;

    public static int image_bg = 0x7f0c0071;

    public static int intro_actionbar = 0x7f0c0074;

    public static int intro_adapter_layout = 0x7f0c0075;

    public static int intro_gif_adapter_layout = 0x7f0c0076;

    public static int intro_layout = 0x7f0c0077;

    public static int intro_lottie_adapter_layout = 0x7f0c0078;

    public static int intro_video_adapter_layout = 0x7f0c0079;

    public static int loading_dialog = 0x7f0c007a;

    public static int login_layout = 0x7f0c007b;

    /**
     * Resumes at 0x7f0c0081 after login_layout at 0x7f0c007b.
     */
    public static int main_activity = 0x7f0c0081;

    public static int map_box_view = 0x7f0c0082;

    public static int map_fragment = 0x7f0c0083;

    /**
     * The eight mdtp_ fields form one unbroken run, 0x7f0c0093 through 0x7f0c009a, after a gap
     * following map_fragment at 0x7f0c0083.
     */
    public static int mdtp_date_picker_dialog = 0x7f0c0093;

    public static int mdtp_date_picker_header_view = 0x7f0c0094;

    public static int mdtp_date_picker_selected_date = 0x7f0c0095;

    public static int mdtp_date_picker_view_animator = 0x7f0c0096;

    public static int mdtp_done_button = 0x7f0c0097;

    public static int mdtp_time_header_label = 0x7f0c0098;

    public static int mdtp_time_picker_dialog = 0x7f0c0099;

    public static int mdtp_year_label_text_view = 0x7f0c009a;

    /**
     * The largest gap in the class: the values go from 0x7f0c009a straight to 0x7f0c00cb.
     */
    public static int option_row = 0x7f0c00cb;

    public static int pay_travel_cost_dialog = 0x7f0c00cc;

    public static int payment_dialog = 0x7f0c00cd;

    public static int progress_dialog_layout = 0x7f0c00ce;

    public static int question_travel_dialog = 0x7f0c00cf;

    public static int receiver_dialog = 0x7f0c00d0;

    public static int register_layout = 0x7f0c00d1;

    public static int retry_connection = 0x7f0c00d2;

    public static int retry_connection_row = 0x7f0c00d3;

    public static int search_fav_row = 0x7f0c00d4;

    public static int search_row = 0x7f0c00d5;

    public static int share_promotion_layout = 0x7f0c00d9;

    public static int show_travel_info = 0x7f0c00da;

    public static int stop_timechooser_dialog = 0x7f0c00db;

    public static int support_layout = 0x7f0c00dc;

    public static int support_list_row = 0x7f0c00dd;

    /**
     * support_list_row at 0x7f0c00dd is followed by this field at 0x7f0c00df, and nothing here
     * holds 0x7f0c00de.
     */
    public static int tab_item_selected = 0x7f0c00df;

    /**
     * The last sixteen fields, taxi_find_layout through welcome, run contiguously from 0x7f0c00e0
     * to 0x7f0c00ef, the highest value in the class.
     */
    public static int taxi_find_layout = 0x7f0c00e0;

    public static int toast_layout = 0x7f0c00e1;

    public static int transaction_list_layout = 0x7f0c00e2;

    public static int transaction_list_row = 0x7f0c00e3;

    public static int travel_list_layout = 0x7f0c00e4;

    public static int travel_list_row = 0x7f0c00e5;

    public static int travel_options_dialog_new = 0x7f0c00e6;

    public static int travel_popup_top_layout = 0x7f0c00e7;

    public static int travel_reciept_dialog = 0x7f0c00e8;

    public static int travel_request_popup_layout = 0x7f0c00e9;

    public static int travel_request_popup_options_layout = 0x7f0c00ea;

    public static int upload_dialog = 0x7f0c00eb;

    public static int verification_code_layout = 0x7f0c00ec;

    public static int video_bg = 0x7f0c00ed;

    public static int video_bt_margined_bg = 0x7f0c00ee;

    /**
     * welcome also names a field in RawResources with a different value, 0x7f110021. After
     * static-importing both classes the bare name is ambiguous, so qualify it with its class.
     */
    public static int welcome = 0x7f0c00ef;
}
