/*
 * Exposes the drawable ids from R.drawable as public static int fields, each copied from the
 * member of the same name when the class first initializes. Entries follow character-code order of
 * their names, so related ids cluster by shared prefix: __picker_, bg_, ic_, options_ and pin_.
 */
package app.resources;

import ir.lorrilix.passenger.R;

/**
 * Abstract and fully static: code reads DrawableResources.ic_close and the others without an
 * instance.
 */
public abstract class DrawableResources {


    /**
     * The __picker_ entries come first because the underscore sorts before every lowercase letter.
     */
    public static int __picker_bg_material_item = R.drawable.__picker_bg_material_item;

    public static int __picker_camera = R.drawable.__picker_camera;

    public static int __picker_checkbox_bg = R.drawable.__picker_checkbox_bg;

    public static int __picker_checkbox_marked = R.drawable.__picker_checkbox_marked;

    public static int __picker_checkbox_n = R.drawable.__picker_checkbox_n;

    public static int __picker_delete = R.drawable.__picker_delete;

    public static int __picker_ic_broken_image_black_48dp = R.drawable.__picker_ic_broken_image_black_48dp;

    public static int __picker_ic_camera_n = R.drawable.__picker_ic_camera_n;

    public static int __picker_ic_camera_p = R.drawable.__picker_ic_camera_p;

    public static int __picker_ic_delete_n = R.drawable.__picker_ic_delete_n;

    public static int __picker_ic_delete_p = R.drawable.__picker_ic_delete_p;

    public static int __picker_ic_photo_black_48dp = R.drawable.__picker_ic_photo_black_48dp;

    public static int __picker_photo_bg = R.drawable.__picker_photo_bg;

    /**
     * Like every field here it is not final, so it is not a constant expression and cannot be a
     * switch case label.
     */
    public static int actionmode_bg = R.drawable.actionmode_bg;

    /**
     * Each bg_ entry carries its variant in its name, as in bg_6_radius_white and
     * bg_8_radius_white, and each is an independent id.
     */
    public static int bg_6_radius_white = R.drawable.bg_6_radius_white;

    public static int bg_8_radius_blue = R.drawable.bg_8_radius_blue;

    public static int bg_8_radius_green = R.drawable.bg_8_radius_green;

    public static int bg_8_radius_white = R.drawable.bg_8_radius_white;

    public static int bg_border_empty = R.drawable.bg_border_empty;

    public static int bg_border_gray = R.drawable.bg_border_gray;

    public static int bg_border_white = R.drawable.bg_border_white;

    public static int bg_loading = R.drawable.bg_loading;

    public static int bg_option_off = R.drawable.bg_option_off;

    public static int bg_option_on = R.drawable.bg_option_on;

    public static int bg_options_default = R.drawable.bg_options_default;

    public static int bg_pelak = R.drawable.bg_pelak;

    public static int bg_round_white = R.drawable.bg_round_white;

    public static int bg_welcome = R.drawable.bg_welcome;

    public static int cancel_dialog_row_bg_enable = R.drawable.cancel_dialog_row_bg_enable;

    public static int change_language_bg = R.drawable.change_language_bg;

    public static int comment_ratingbar_back = R.drawable.comment_ratingbar_back;

    public static int continue_btn_inactive = R.drawable.continue_btn_inactive;

    public static int cost_container = R.drawable.cost_container;

    public static int cost_container_bg = R.drawable.cost_container_bg;

    public static int current_operation_btn_bg = R.drawable.current_operation_btn_bg;

    public static int decrease_btn_selector = R.drawable.decrease_btn_selector;

    public static int default_search_taxi_gif = R.drawable.default_search_taxi_gif;

    public static int default_service_type = R.drawable.default_service_type;

    public static int dialog_bg = R.drawable.dialog_bg;

    public static int dialog_not_rounded_bg = R.drawable.dialog_not_rounded_bg;

    public static int food_ratingbar_full_empty = R.drawable.food_ratingbar_full_empty;

    public static int food_ratingbar_full_filled = R.drawable.food_ratingbar_full_filled;

    public static int gradient_ab = R.drawable.gradient_ab;

    public static int green_btn_bg = R.drawable.green_btn_bg;

    public static int grey_circle = R.drawable.grey_circle;

    public static int grey_circle2 = R.drawable.grey_circle2;

    /**
     * The ic_ block is the largest in this class. A suffixed name such as ic_arrow_down1 or
     * ic_back_gray is its own field and is not derived from the base name.
     */
    public static int ic_about = R.drawable.ic_about;

    public static int ic_add = R.drawable.ic_add;

    public static int ic_add_box = R.drawable.ic_add_box;

    public static int ic_arrow_back = R.drawable.ic_arrow_back;

    public static int ic_arrow_down = R.drawable.ic_arrow_down;

    public static int ic_arrow_down1 = R.drawable.ic_arrow_down1;

    public static int ic_arrow_down2 = R.drawable.ic_arrow_down2;

    public static int ic_arrow_left = R.drawable.ic_arrow_left;

    public static int ic_arrow_left_light = R.drawable.ic_arrow_left_light;

    public static int ic_arrow_up = R.drawable.ic_arrow_up;

    public static int ic_asset_1 = R.drawable.ic_asset_1;

    public static int ic_asset_2 = R.drawable.ic_asset_2;

    public static int ic_asset_3 = R.drawable.ic_asset_3;

    public static int ic_asset_4 = R.drawable.ic_asset_4;

    public static int ic_back = R.drawable.ic_back;

    public static int ic_back_gray = R.drawable.ic_back_gray;

    public static int ic_box = R.drawable.ic_box;

    public static int ic_call = R.drawable.ic_call;

    public static int ic_call_bordered = R.drawable.ic_call_bordered;

    public static int ic_call_schedule = R.drawable.ic_call_schedule;

    public static int ic_card_giftcard = R.drawable.ic_card_giftcard;

    /**
     * Several ic_ names pair an _active field with a _deactive field, such as ic_cash_active and
     * ic_cash_deactive; switching state means reading the other field.
     */
    public static int ic_cash_active = R.drawable.ic_cash_active;

    public static int ic_cash_deactive = R.drawable.ic_cash_deactive;

    public static int ic_close = R.drawable.ic_close;

    public static int ic_close_secondary = R.drawable.ic_close_secondary;

    public static int ic_contacts = R.drawable.ic_contacts;

    public static int ic_cooler_active = R.drawable.ic_cooler_active;

    public static int ic_cooler_deactive = R.drawable.ic_cooler_deactive;

    public static int ic_copy = R.drawable.ic_copy;

    public static int ic_credit = R.drawable.ic_credit;

    public static int ic_decrease_btn = R.drawable.ic_decrease_btn;

    public static int ic_decrease_btn_disabled = R.drawable.ic_decrease_btn_disabled;

    public static int ic_delete = R.drawable.ic_delete;

    public static int ic_discount = R.drawable.ic_discount;

    public static int ic_done_white_24dp = R.drawable.ic_done_white_24dp;

    public static int ic_dot = R.drawable.ic_dot;

    public static int ic_edit = R.drawable.ic_edit;

    public static int ic_female = R.drawable.ic_female;

    public static int ic_gift_deactive = R.drawable.ic_gift_deactive;

    public static int ic_http = R.drawable.ic_http;

    public static int ic_increase_btn = R.drawable.ic_increase_btn;

    public static int ic_info = R.drawable.ic_info;

    public static int ic_instant_support = R.drawable.ic_instant_support;

    public static int ic_list = R.drawable.ic_list;

    public static int ic_logout = R.drawable.ic_logout;

    public static int ic_male = R.drawable.ic_male;

    public static int ic_menu = R.drawable.ic_menu;

    public static int ic_menu_red = R.drawable.ic_menu_red;

    public static int ic_message = R.drawable.ic_message;

    public static int ic_messages_red = R.drawable.ic_messages_red;

    public static int ic_more = R.drawable.ic_more;

    public static int ic_my_location = R.drawable.ic_my_location;

    public static int ic_not_connected = R.drawable.ic_not_connected;

    public static int ic_oval = R.drawable.ic_oval;

    public static int ic_person = R.drawable.ic_person;

    public static int ic_pin = R.drawable.ic_pin;

    public static int ic_reciever_info = R.drawable.ic_reciever_info;

    public static int ic_remove = R.drawable.ic_remove;

    public static int ic_return = R.drawable.ic_return;

    public static int ic_return_active = R.drawable.ic_return_active;

    public static int ic_rotate_left_white_24dp = R.drawable.ic_rotate_left_white_24dp;

    public static int ic_rotate_right_white_24dp = R.drawable.ic_rotate_right_white_24dp;

    public static int ic_sad = R.drawable.ic_sad;

    public static int ic_schedule = R.drawable.ic_schedule;

    public static int ic_search = R.drawable.ic_search;

    public static int ic_search_gray = R.drawable.ic_search_gray;

    public static int ic_share_gray = R.drawable.ic_share_gray;

    public static int ic_sign_up = R.drawable.ic_sign_up;

    public static int ic_signal_wifi_off_black_24dp = R.drawable.ic_signal_wifi_off_black_24dp;

    public static int ic_signal_wifi_off_white = R.drawable.ic_signal_wifi_off_white;

    public static int ic_star_empty = R.drawable.ic_star_empty;

    public static int ic_star_full = R.drawable.ic_star_full;

    public static int ic_star_gray = R.drawable.ic_star_gray;

    public static int ic_star_secondary = R.drawable.ic_star_secondary;

    public static int ic_star_small = R.drawable.ic_star_small;

    /**
     * ic_stat_onesignal_default comes after ic_star_small because t sorts after r at the first
     * point where the names differ.
     */
    public static int ic_stat_onesignal_default = R.drawable.ic_stat_onesignal_default;

    public static int ic_support = R.drawable.ic_support;

    public static int ic_taxis = R.drawable.ic_taxis;

    public static int ic_tick_green = R.drawable.ic_tick_green;

    public static int ic_time = R.drawable.ic_time;

    public static int ic_timer = R.drawable.ic_timer;

    public static int ic_transactions = R.drawable.ic_transactions;

    public static int ic_voice = R.drawable.ic_voice;

    public static int ic_wait_active = R.drawable.ic_wait_active;

    public static int ic_wallet_active = R.drawable.ic_wallet_active;

    public static int ic_wallet_deactive = R.drawable.ic_wallet_deactive;

    public static int itemactivebg = R.drawable.itemactivebg;

    public static int iteminactivebg = R.drawable.iteminactivebg;

    /**
     * login_btn_normal, login_btn_select and login_btn_selector form one trio. The register_,
     * reserve_travel_ and travel_req_ button names repeat that pattern, each with its own three
     * ids.
     */
    public static int login_btn_normal = R.drawable.login_btn_normal;

    public static int login_btn_select = R.drawable.login_btn_select;

    public static int login_btn_selector = R.drawable.login_btn_selector;

    public static int map_marker_normal = R.drawable.map_marker_normal;

    public static int message_box_row_bg = R.drawable.message_box_row_bg;

    /**
     * The options_ entries come in _active and _deactive pairs for each option name, plus
     * options_items_bg and options_items_bg_active.
     */
    public static int options_item_hasoverload_active = R.drawable.options_item_hasoverload_active;

    public static int options_item_hasoverload_deactive = R.drawable.options_item_hasoverload_deactive;

    public static int options_items_bg = R.drawable.options_items_bg;

    public static int options_items_bg_active = R.drawable.options_items_bg_active;

    public static int options_lay_second_destination_active = R.drawable.options_lay_second_destination_active;

    public static int options_lay_second_destination_deactive = R.drawable.options_lay_second_destination_deactive;

    public static int options_lay_stop_time_active = R.drawable.options_lay_stop_time_active;

    public static int options_lay_stop_time_deactive = R.drawable.options_lay_stop_time_deactive;

    public static int options_lay_two_way_active = R.drawable.options_lay_two_way_active;

    public static int options_lay_two_way_deactive = R.drawable.options_lay_two_way_deactive;

    public static int orange_bg = R.drawable.orange_bg;

    /**
     * The pin_ entries are four distinct ids; pin_destination_second follows pin_destination
     * because the longer name starts with the shorter one.
     */
    public static int pin_destination = R.drawable.pin_destination;

    public static int pin_destination_second = R.drawable.pin_destination_second;

    public static int pin_favorite = R.drawable.pin_favorite;

    public static int pin_home = R.drawable.pin_home;

    public static int register_btn_normal = R.drawable.register_btn_normal;

    public static int register_btn_select = R.drawable.register_btn_select;

    public static int register_btn_selector = R.drawable.register_btn_selector;

    public static int register_form_edittext_bg = R.drawable.register_form_edittext_bg;

    public static int reserve_travel_btn_normal = R.drawable.reserve_travel_btn_normal;

    public static int reserve_travel_btn_select = R.drawable.reserve_travel_btn_select;

    public static int reserve_travel_btn_selector = R.drawable.reserve_travel_btn_selector;

    public static int ripple_selectable_rect = R.drawable.ripple_selectable_rect;

    public static int selector_bg_retry_connection = R.drawable.selector_bg_retry_connection;

    public static int shodow_rectangle_button_center_default_bg = R.drawable.shodow_rectangle_button_center_default_bg;

    public static int state_list_selectable_rect_black = R.drawable.state_list_selectable_rect_black;

    public static int tab_color_selector = R.drawable.tab_color_selector;

    public static int taxi_count_bg = R.drawable.taxi_count_bg;

    public static int toast_border = R.drawable.toast_border;

    public static int tob_intro = R.drawable.tob_intro;

    public static int transparent = R.drawable.transparent;

    public static int travel_req_bg = R.drawable.travel_req_bg;

    public static int travel_req_btn_normal = R.drawable.travel_req_btn_normal;

    public static int travel_req_btn_select = R.drawable.travel_req_btn_select;

    public static int travel_req_btn_selector = R.drawable.travel_req_btn_selector;

    public static int travel_status_bg = R.drawable.travel_status_bg;

    public static int type_logo = R.drawable.type_logo;

    public static int waiting_placeholder = R.drawable.waiting_placeholder;

    public static int white_btn_bg = R.drawable.white_btn_bg;

    /**
     * This is the last field, so a new id added after it keeps the name order only if its name
     * sorts after white_rectangle_bg.
     */
    public static int white_rectangle_bg = R.drawable.white_rectangle_bg;

}
