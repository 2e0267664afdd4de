/*
 * Declares a table of named int values as public static fields of one abstract class. The class
 * has no methods and no instances, so other code reads each value through the class name. Every
 * field starts from an int literal. In declaration order these starting values strictly rise from
 * 2131296266 to 2131297500, with no repeats but with skipped numbers. The fields are listed in the
 * character-code order of their names, uppercase before underscore before lowercase, and the
 * values rise in that same order. No field is final, so each read happens at run time, and an
 * assignment anywhere changes what every later read sees.
 */
package app.resources;

/**
 * Being abstract, the class cannot be created with new, but its implicit no-argument constructor
 * still lets a subclass exist. The fields stay single shared statics whether reached through this
 * class or a subclass name. Because the fields are not constant expressions, none can serve as a
 * case label in a switch; comparisons must use if/else or equals on the int. The first read of any
 * field triggers static initialization of the class, which only stores literals and so cannot
 * throw.
 */
public abstract class ViewIds {

    /**
     * FixedBehind has the smallest starting value, 2131296266, and womanSexBtn at the end has the
     * largest, 2131297500. Every field minus FixedBehind therefore falls between 0 and 1234. An
     * array indexed that way would need 1235 slots, more than there are fields, because some
     * numbers in the span go unused.
     */
    public static int FixedBehind = 2131296266;

    public static int FixedFront = 2131296267;

    /**
     * MatchLayout starts at 2131296270 while FixedFront holds 2131296267, so 2131296268 and
     * 2131296269 are not used by any field. Values are not contiguous, and code cannot reach the
     * next declared field by adding one to the previous value.
     */
    public static int MatchLayout = 2131296270;

    /**
     * Scale and Translate sort ahead of every lowercase name because 'S' (83) and 'T' (84) come
     * before 'a' (97) in character order. That is why these capitalised fields open the list with
     * the five lowest values.
     */
    public static int Scale = 2131296283;

    public static int Translate = 2131296287;

    /**
     * From ab_back_btn at 2131296290 through about_txt at 2131296302, each field is exactly one
     * above the one before. For example, ab_back_btn plus 1 gives ab_cancel_btn's 2131296291. Runs
     * like this exist only in parts of the table, so no code should rely on them.
     */
    public static int ab_back_btn = 2131296290;

    public static int ab_cancel_btn = 2131296291;

    public static int ab_center_txt = 2131296292;

    public static int ab_drawer_icon = 2131296293;

    public static int ab_main_back_btn = 2131296294;

    public static int ab_main_confirm_btn = 2131296295;

    public static int ab_main_title = 2131296296;

    public static int ab_support_btn = 2131296297;

    public static int ab_title = 2131296298;

    public static int about_logo = 2131296299;

    public static int about_page_url = 2131296300;

    public static int about_social_media_list = 2131296301;

    public static int about_txt = 2131296302;

    /**
     * actionBar starts at 2131296339, which is 37 above about_txt's 2131296302, leaving 36 unused
     * numbers between two neighbouring fields. This is the widest step near the top of the table
     * and shows that gaps vary in size.
     */
    public static int actionBar = 2131296339;

    public static int actionBarTitle = 2131296340;

    /**
     * actionBarprogress (2131296341) follows actionBarTitle (2131296340) because 'T' (84) sorts
     * before 'p' (112). The comparison is by character code, not case-insensitively.
     */
    public static int actionBarprogress = 2131296341;

    /**
     * action_bar_line at 2131296348 sits between actionBar (2131296339) and actionbar
     * (2131296365). At the seventh character, 'B' (66) comes before '_' (95), which comes before
     * 'b' (98). Names that differ only in case or by an underscore are separate fields with
     * different values.
     */
    public static int action_bar_line = 2131296348;

    public static int action_cancel = 2131296353;

    public static int action_change_time = 2131296354;

    /**
     * actionbar and actionBar differ only in the case of one letter, but they start at 2131296365
     * and 2131296339. Choosing the wrong spelling still compiles and silently yields the other
     * number.
     */
    public static int actionbar = 2131296365;

    public static int actionbar_rel_content = 2131296366;

    public static int addressIcon = 2131296370;

    /**
     * addressInputLayout (2131296371) comes before address_popups (2131296372) because 'I' (73)
     * sorts before '_' (95). The same rule puts every camel-case continuation ahead of an
     * underscore continuation with the same prefix.
     */
    public static int addressInputLayout = 2131296371;

    public static int address_popups = 2131296372;

    public static int address_popups_my_location_btn = 2131296373;

    public static int address_view_center_img = 2131296374;

    public static int address_view_line_left = 2131296375;

    public static int address_view_line_right = 2131296376;

    public static int airconditioner_btn = 2131296379;

    public static int airconditioner_btn_img = 2131296380;

    public static int airconditioner_btn_txt = 2131296381;

    public static int am_actionbar_frame = 2131296388;

    public static int am_container_frame = 2131296389;

    public static int am_drawer_name = 2131296390;

    public static int am_drawer_phonenumber = 2131296391;

    public static int ampm_hitspace = 2131296392;

    public static int ampm_label = 2131296393;

    public static int animation_view = 2131296397;

    public static int animator = 2131296398;

    public static int appDescTextView = 2131296401;

    public static int appLoadingLayout = 2131296402;

    public static int appNameTextView = 2131296403;

    public static int app_start_loading = 2131296404;

    public static int app_start_loading_layout = 2131296405;

    public static int app_start_loading_layout_try_txt = 2131296406;

    public static int arriveTimeContainer = 2131296408;

    public static int arriveTimeTxt = 2131296409;

    public static int arrowImageText = 2131296410;

    public static int arrowImageView = 2131296411;

    public static int backBtn = 2131296420;

    public static int backImageView = 2131296421;

    public static int below_lay = 2131296427;

    public static int bgView = 2131296429;

    public static int bottom_travel_popup = 2131296432;

    public static int bottom_travel_popup_call_btn = 2131296433;

    public static int bottom_travel_popup_car_base_bike = 2131296434;

    public static int bottom_travel_popup_car_base_line_pelak = 2131296435;

    public static int bottom_travel_popup_car_base_txt = 2131296436;

    public static int bottom_travel_popup_car_code_txt = 2131296437;

    public static int bottom_travel_popup_close_btn = 2131296438;

    public static int bottom_travel_popup_cost_txt = 2131296439;

    public static int bottom_travel_popup_discount_code_btn = 2131296440;

    public static int bottom_travel_popup_driver_car_model = 2131296441;

    public static int bottom_travel_popup_driver_img = 2131296442;

    public static int bottom_travel_popup_driver_name = 2131296443;

    public static int bottom_travel_popup_more_btn = 2131296444;

    public static int bottom_travel_popup_my_location_btn = 2131296445;

    public static int bottom_travel_popup_parent = 2131296446;

    public static int bottom_travel_popup_pay_btn = 2131296447;

    public static int bottom_travel_popup_payment_type = 2131296448;

    public static int bottom_travel_popup_plak_lay = 2131296449;

    public static int btn_accept_dialog = 2131296459;

    public static int btn_cencel_dialog = 2131296460;

    public static int btn_ok_dialog = 2131296461;

    /**
     * button (2131296462) follows the three btn_ fields because the second characters compare 't'
     * (116) before 'u' (117). It is also one below c10000TextView's 2131296464, with 2131296463
     * unused.
     */
    public static int button = 2131296462;

    /**
     * The four c-prefixed digit names are ordered by characters, not by number. c50000TextView
     * (2131296466) precedes c5000TextView (2131296467) because at the sixth character '0' (48)
     * sorts before 'T' (84). So the field whose digits are smaller numerically gets the larger
     * value.
     */
    public static int c10000TextView = 2131296464;

    public static int c20000TextView = 2131296465;

    public static int c50000TextView = 2131296466;

    public static int c5000TextView = 2131296467;

    public static int callParent = 2131296470;

    public static int callPassengerBtn = 2131296471;

    /**
     * cancel at 2131296472 is distinct from action_cancel (2131296353), btn_cencel_dialog
     * (2131296460) and ab_cancel_btn (2131296291). Each similarly named field has its own value,
     * so none can stand in for another in a comparison.
     */
    public static int cancel = 2131296472;

    public static int cancel_dialog_accept = 2131296475;

    public static int cancel_dialog_action_bar = 2131296476;

    public static int cancel_dialog_connection_btn = 2131296477;

    public static int cancel_dialog_input = 2131296478;

    public static int cancel_dialog_list = 2131296479;

    public static int cancel_row_radiobtn = 2131296480;

    public static int cancel_row_reason = 2131296481;

    public static int cancel_travel_parent = 2131296482;

    /**
     * carFeatures (2131296483) precedes car_type_dialog_list (2131296484), which precedes cardview
     * (2131296487). The fourth characters order as 'F' (70), '_' (95), 'd' (100).
     */
    public static int carFeatures = 2131296483;

    public static int car_type_dialog_list = 2131296484;

    public static int car_types_bottomsheet_serivce_type_img = 2131296485;

    public static int car_types_bottomsheet_serivce_type_txt = 2131296486;

    public static int cardview = 2131296487;

    public static int center_view = 2131296498;

    public static int changeCostBtn = 2131296502;

    public static int change_date_cancel_txt = 2131296503;

    public static int change_date_date_picker = 2131296504;

    public static int change_date_date_picker_txt = 2131296505;

    public static int change_date_ok_txt = 2131296506;

    public static int change_date_time_picker = 2131296507;

    public static int change_date_time_picker_txt = 2131296508;

    public static int change_date_title = 2131296509;

    public static int change_languge_btn = 2131296510;

    public static int checkDiscountCode = 2131296511;

    public static int chooseContactBtn = 2131296514;

    public static int chooseLangParent = 2131296515;

    public static int chooseLanguageEditText = 2131296516;

    public static int chooseLanguageTitle = 2131296517;

    public static int chooseLanguagedropImageView = 2131296518;

    public static int chooseLocationButton = 2131296519;

    public static int choose_address_popup = 2131296520;

    public static int choose_address_popup_address_container = 2131296521;

    public static int choose_car_dialog_status_container = 2131296522;

    public static int choose_car_dialog_status_txt = 2131296523;

    /**
     * circle through circle4 start at the consecutive values 2131296525 to 2131296529.
     * circle_progress then starts at 2131296531 with 2131296530 skipped, so numbering patterns
     * within a name family can break without warning.
     */
    public static int circle = 2131296525;

    public static int circle1 = 2131296526;

    public static int circle2 = 2131296527;

    public static int circle3 = 2131296528;

    public static int circle4 = 2131296529;

    public static int circle_progress = 2131296531;

    public static int circle_square = 2131296532;

    public static int cityEdittext = 2131296533;

    public static int cityParent = 2131296534;

    public static int cityTitle = 2131296535;

    public static int cl_confirm_btn = 2131296536;

    public static int cl_language_list = 2131296537;

    public static int cld_list = 2131296538;

    public static int closeBtn = 2131296543;

    public static int closeImageView = 2131296544;

    public static int co_action_bar = 2131296546;

    public static int co_back_btn = 2131296547;

    public static int co_delivery_detail_btn = 2131296548;

    public static int co_options_recycler_view = 2131296549;

    public static int co_second_destination_btn = 2131296550;

    public static int co_submit_btn = 2131296551;

    public static int co_travel_cost_loading = 2131296552;

    public static int co_travel_cost_toman = 2131296553;

    public static int co_travel_cost_txt = 2131296554;

    public static int codeWrongTextView = 2131296555;

    public static int comment_layout = 2131296557;

    public static int comment_layout_actionbar = 2131296558;

    public static int comment_layout_actionbar_txt = 2131296559;

    public static int comment_layout_connection_btn = 2131296560;

    public static int comment_layout_driver_car_name = 2131296561;

    public static int comment_layout_driver_img = 2131296562;

    public static int comment_layout_driver_name = 2131296563;

    public static int comment_layout_input = 2131296564;

    public static int comment_layout_list = 2131296565;

    public static int comment_layout_ratingbar_btn = 2131296566;

    public static int comment_layout_send_comment_btn = 2131296567;

    public static int company_page_url = 2131296568;

    public static int completeInfo = 2131296569;

    public static int confirmBtn = 2131296572;

    public static int connect_btn = 2131296574;

    public static int container = 2131296576;

    public static int content_frame = 2131296579;

    public static int content_layout = 2131296580;

    public static int content_loading = 2131296581;

    public static int controllers_host = 2131296584;

    public static int contryCode = 2131296585;

    public static int copyImageView = 2131296587;

    public static int costContainer = 2131296589;

    public static int costParent = 2131296590;

    public static int counterTextView = 2131296591;

    public static int cropImageView = 2131296595;

    public static int crop_button = 2131296596;

    public static int crop_rotate_left = 2131296597;

    public static int crop_rotate_right = 2131296598;

    public static int csc_back_btn = 2131296599;

    public static int csc_city_list = 2131296600;

    public static int csc_select_btn = 2131296601;

    public static int csc_swipe_refresh = 2131296602;

    public static int ctd_message_container = 2131296603;

    public static int current_operation_txt = 2131296605;

    public static int custom = 2131296606;

    public static int custom_dialog_fragment_star = 2131296608;

    public static int date_lay = 2131296612;

    public static int date_picker_day = 2131296614;

    public static int date_picker_header = 2131296615;

    public static int date_picker_month = 2131296616;

    public static int date_picker_month_and_day = 2131296617;

    public static int date_picker_year = 2131296618;

    public static int day_picker_selected_date_layout = 2131296619;

    public static int debug = 2131296620;

    public static int decreaseCostBtn = 2131296624;

    public static int delete = 2131296627;

    public static int descAppTextView = 2131296630;

    public static int descInputLayout = 2131296631;

    public static int descVerificationCodeTextView = 2131296632;

    public static int descriptionTextView = 2131296633;

    public static int destination_popup = 2131296639;

    public static int dialog_cancel_title = 2131296641;

    public static int dialog_desc = 2131296642;

    public static int dialog_loading = 2131296643;

    public static int dialog_tit = 2131296644;

    public static int discountEditText = 2131296651;

    public static int discountProgress = 2131296652;

    public static int discount_code_edittext = 2131296653;

    public static int discount_page_send_btn = 2131296654;

    public static int done = 2131296656;

    public static int done_background = 2131296657;

    public static int drawer_header = 2131296667;

    public static int drawer_icon = 2131296668;

    public static int drawer_icon1 = 2131296669;

    public static int drawer_layout = 2131296670;

    public static int driverInfo = 2131296671;

    public static int dropImageView = 2131296672;

    public static int edt_scheduled_list_view = 2131296681;

    /**
     * emailEditText (2131296683) and emailEdittext (2131296684) differ only in the case of one
     * 't'. Code that reads one where it meant the other compiles and quietly gets a value one off.
     */
    public static int emailEditText = 2131296683;

    public static int emailEdittext = 2131296684;

    public static int emailInputLayout = 2131296685;

    public static int end = 2131296687;

    public static int enterCodeTextView = 2131296693;

    public static int enterNumberTextView = 2131296694;

    public static int errorAddressTextView = 2131296695;

    public static int errorFirstnameTextView = 2131296696;

    public static int errorInviteCodeTextView = 2131296697;

    public static int errorLastnameTextView = 2131296698;

    public static int errorPhonenumberTextView = 2131296699;

    public static int errorTextView = 2131296700;

    public static int erroremailTextView = 2131296701;

    public static int et_email_dialog = 2131296703;

    public static int expansionLayout = 2131296707;

    public static int favAddressParent = 2131296709;

    public static int favAddressTextView = 2131296710;

    public static int favAddressTitleTextView = 2131296711;

    public static int favNameIcon = 2131296712;

    public static int favNameTextView = 2131296713;

    public static int favRecyclerView = 2131296714;

    public static int fav_dialog_add_btn = 2131296715;

    public static int fav_dialog_cancel_btn = 2131296716;

    public static int fav_dialog_input = 2131296717;

    public static int fav_dialog_message = 2131296718;

    public static int fav_dialog_title = 2131296719;

    public static int favorite_address_popup = 2131296720;

    public static int favorite_address_popup_my_location_btn = 2131296721;

    public static int favorite_address_popup_txt = 2131296722;

    public static int favorite_layout = 2131296723;

    public static int favorite_layout_container = 2131296724;

    public static int favorite_list_add_btn = 2131296725;

    public static int favorite_list_empty_lay = 2131296726;

    public static int favorite_list_recycler = 2131296727;

    public static int favorite_list_rotateloading = 2131296728;

    public static int favorite_list_row_address_txt = 2131296729;

    public static int favorite_list_row_place_name = 2131296730;

    public static int favorite_list_row_remove_btn_img = 2131296731;

    public static int favorite_search_btn = 2131296732;

    public static int finalCost = 2131296737;

    public static int finalCostUnit = 2131296738;

    /**
     * firstNameEditText starts at 2131296739 and firstnameEdittext at 2131296741, with
     * firstNameInputLayout between them at 2131296740. The lowercase 'n' in the third name moves
     * it after every 'firstName' entry, since 'N' (78) sorts before 'n' (110).
     */
    public static int firstNameEditText = 2131296739;

    public static int firstNameInputLayout = 2131296740;

    public static int firstnameEdittext = 2131296741;

    public static int fit_image = 2131296747;

    public static int free = 2131296755;

    public static int ft_swipe_bottom_transaction = 2131296757;

    public static int guideline = 2131296769;

    public static int hasoverload_btn = 2131296771;

    public static int hasoverload_btn_img = 2131296772;

    public static int hasoverload_btn_txt = 2131296773;

    public static int headerIndicator = 2131296774;

    public static int home_rotateloading = 2131296782;

    public static int hour_space = 2131296787;

    public static int hours = 2131296788;

    public static int idl_desc = 2131296794;

    public static int idl_image = 2131296795;

    public static int idl_page = 2131296796;

    public static int idl_title = 2131296797;

    public static int il_fragment_container = 2131296801;

    public static int imageBg = 2131296803;

    public static int img_con = 2131296804;

    public static int inciteCodeTitleTextView = 2131296806;

    public static int increaseCostBtn = 2131296808;

    public static int infoIcon = 2131296811;

    public static int introIndicator = 2131296812;

    public static int intro_login = 2131296813;

    public static int intro_next = 2131296814;

    public static int inviteCodeEditText = 2131296816;

    public static int inviteCodeInputLayout = 2131296817;

    public static int iv_dir_cover = 2131296822;

    public static int iv_pager = 2131296823;

    public static int iv_photo = 2131296824;

    /**
     * lastNameEditText (2131296828) and lastNameEdittext (2131296829) form another pair split only
     * by letter case. lastNameInputLayout follows at 2131296830 because 'E' (69) sorts before 'I'
     * (73).
     */
    public static int lastNameEditText = 2131296828;

    public static int lastNameEdittext = 2131296829;

    public static int lastNameInputLayout = 2131296830;

    public static int lay_et_email_dialog = 2131296831;

    /**
     * line, line1 and line2 hold 2131296844 to 2131296846, and line_1 holds 2131296848. line1 and
     * line_1 are different fields with different values even though they look alike.
     */
    public static int line = 2131296844;

    public static int line1 = 2131296845;

    public static int line2 = 2131296846;

    public static int line_1 = 2131296848;

    public static int listLoading = 2131296850;

    public static int list_item_drawer = 2131296853;

    public static int loading_content = 2131296854;

    public static int loginButton = 2131296857;

    public static int loginTextRelativeLayout = 2131296858;

    public static int logoImageView = 2131296859;

    public static int main_page_layout = 2131296862;

    public static int manFrameLayout = 2131296863;

    public static int manSexBtn = 2131296864;

    public static int map = 2131296865;

    public static int map_controller_host = 2131296867;

    public static int map_search_btn = 2131296868;

    public static int message_root_view = 2131296896;

    public static int mf_destination_address = 2131296897;

    public static int mf_source_address = 2131296898;

    public static int minutes = 2131296901;

    public static int minutes_space = 2131296902;

    public static int month_text_view = 2131296908;

    public static int multiple_destination_chooser = 2131296934;

    public static int multiple_destination_chooser_drawable = 2131296935;

    public static int multiple_destination_chooser_txt = 2131296936;

    public static int nameErrorTextView = 2131296938;

    public static int nameIcon = 2131296939;

    public static int nameInput = 2131296940;

    public static int nameInputLayout = 2131296941;

    public static int nav_view = 2131296942;

    public static int noConnectionDescription = 2131296953;

    public static int noConnectionImage = 2131296954;

    public static int noConnectionSupportCallBtn = 2131296955;

    public static int noConnectionTitle = 2131296956;

    public static int noConnectionTryBtn = 2131296957;

    public static int not_show = 2131296964;

    public static int notifi_lst_row_date_time = 2131296965;

    public static int notifi_lst_row_text = 2131296966;

    public static int notifi_lst_row_title = 2131296967;

    /**
     * num1EditText through num4EditText start at the consecutive values 2131296971 to 2131296974.
     * Because every field is non-final, only these starting values are known here, and any
     * reassignment would break such a pattern.
     */
    public static int num1EditText = 2131296971;

    public static int num2EditText = 2131296972;

    public static int num3EditText = 2131296973;

    public static int num4EditText = 2131296974;

    public static int offerCost = 2131296976;

    public static int ok = 2131296977;

    public static int oldCost = 2131296978;

    public static int optionIcon = 2131296997;

    public static int optionParent = 2131296998;

    public static int optionTitle = 2131296999;

    /**
     * options_dialog starts at 2131297000, one above optionTitle's 2131296999. The carry into a
     * new thousand is ordinary decimal counting and does not mark a separate range.
     */
    public static int options_dialog = 2131297000;

    public static int options_dialog_back_btn = 2131297001;

    public static int options_dialog_cost_lay = 2131297002;

    public static int options_dialog_cost_txt = 2131297003;

    public static int options_dialog_cost_unit = 2131297004;

    public static int options_dialog_discount_btn = 2131297005;

    public static int options_dialog_discount_btn_txt = 2131297006;

    public static int options_dialog_discount_txt = 2131297007;

    public static int options_dialog_middle_lay = 2131297008;

    public static int options_dialog_more_btn = 2131297009;

    public static int options_dialog_more_btn_txt = 2131297010;

    public static int options_dialog_request_btn = 2131297011;

    public static int parentCost = 2131297023;

    public static int parentDriverInfo = 2131297024;

    public static int parentTaxiCountFrameLayout = 2131297027;

    public static int parent_fragment_back_btn = 2131297028;

    public static int parent_fragment_tabLayout = 2131297029;

    public static int parent_fragment_viewPager = 2131297030;

    public static int pastTermTextView = 2131297033;

    public static int pay_travel_cost_dialog_charge_title_txt = 2131297036;

    public static int pay_travel_cost_dialog_charge_value_txt = 2131297037;

    public static int pay_travel_cost_dialog_cost_title_txt = 2131297038;

    public static int pay_travel_cost_dialog_cost_value_txt = 2131297039;

    public static int pay_travel_cost_dialog_current_charge_title_txt = 2131297040;

    public static int pay_travel_cost_dialog_current_charge_value_txt = 2131297041;

    public static int pay_travel_cost_dialog_discount_title_txt = 2131297042;

    public static int pay_travel_cost_dialog_discount_value_txt = 2131297043;

    public static int pay_travel_cost_dialog_line1 = 2131297044;

    public static int pay_travel_cost_dialog_pay_btn_lay = 2131297045;

    public static int pay_travel_cost_dialog_title_lay = 2131297046;

    /**
     * pd_cash__below_txt, with a double underscore, comes before pd_cash_container because at the
     * ninth character '_' (95) sorts before 'c' (99). That is why it holds the lower value,
     * 2131297047, against 2131297048.
     */
    public static int pd_cash__below_txt = 2131297047;

    public static int pd_cash_container = 2131297048;

    public static int pd_cash_lay = 2131297049;

    public static int pd_cash_txt = 2131297050;

    public static int pd_choose_cash_btn = 2131297051;

    public static int pd_choose_wallet_btn = 2131297052;

    public static int pd_cost_input = 2131297053;

    public static int pd_cost_input_lay = 2131297054;

    public static int pd_cost_input_unit = 2131297055;

    public static int pd_ok_btn = 2131297056;

    public static int peyk_dialog_accept_details = 2131297059;

    public static int peyk_dialog_et_address = 2131297060;

    public static int peyk_dialog_et_desc = 2131297061;

    public static int peyk_dialog_et_name = 2131297062;

    public static int peyk_dialog_et_phonenumber = 2131297063;

    public static int peyk_dialog_switch_peyment = 2131297064;

    public static int peyk_dialog_tv_cost_travel = 2131297065;

    public static int peyk_dialog_tv_peyment = 2131297066;

    public static int phoneErrorTextView = 2131297067;

    public static int phoneIcon = 2131297068;

    public static int phoneInput = 2131297069;

    public static int phoneInputLayout = 2131297070;

    public static int phoneNumberEditText = 2131297071;

    public static int phoneNumberInputLayout = 2131297072;

    public static int phoneNumberTextView = 2131297073;

    public static int photoPagerFragment = 2131297074;

    public static int popop_layout_menufood_listorder = 2131297077;

    public static int preTermTextView = 2131297080;

    public static int primary_share_message = 2131297082;

    public static int progress = 2131297083;

    public static int progressBar = 2131297084;

    public static int progress_dialog_desc = 2131297086;

    public static int progressbar_container = 2131297088;

    public static int qtd_cancel = 2131297089;

    public static int qtd_cancel_txt = 2131297090;

    public static int qtd_message_txt = 2131297091;

    public static int qtd_ok = 2131297092;

    public static int qtd_ok_txt = 2131297093;

    public static int qtd_title = 2131297094;

    /**
     * The ratio fields are ordered by character, so ratio_16_9 (2131297097) precedes ratio_3_4
     * (2131297098) even though 16 is numerically larger than 3. ratio_4_3 (2131297099) and
     * ratio_9_16 (2131297100) follow in the same way, since '1' < '3' < '4' < '9'.
     */
    public static int ratio_16_9 = 2131297097;

    public static int ratio_3_4 = 2131297098;

    public static int ratio_4_3 = 2131297099;

    public static int ratio_9_16 = 2131297100;

    public static int rd_ok_btn = 2131297101;

    /**
     * reSendCodeButton (2131297102) precedes the reciept_dialog fields because at the third
     * character 'S' (83) sorts before 'c' (99).
     */
    public static int reSendCodeButton = 2131297102;

    public static int reciept_dialog_back_btn = 2131297103;

    public static int reciept_dialog_cost_title_txt = 2131297104;

    public static int reciept_dialog_cost_value_txt = 2131297105;

    public static int reciept_dialog_discount_title_txt = 2131297106;

    public static int reciept_dialog_discount_value_txt = 2131297107;

    public static int reciept_dialog_final_cost_title_txt = 2131297108;

    public static int reciept_dialog_final_cost_value_txt = 2131297109;

    public static int reciept_dialog_line1 = 2131297110;

    public static int reciept_dialog_ok_btn = 2131297111;

    public static int reciept_dialog_pay_type_title_txt = 2131297112;

    public static int reciept_dialog_pay_type_value_txt = 2131297113;

    public static int reciept_dialog_title_txt = 2131297114;

    /**
     * The reciver_dialog fields follow the reciept_dialog fields because at the fifth character
     * 'e' (101) sorts before 'v' (118). So reciver_dialog_address starts at 2131297115, one above
     * reciept_dialog_title_txt.
     */
    public static int reciver_dialog_address = 2131297115;

    public static int reciver_dialog_fullname = 2131297116;

    public static int reciver_dialog_info = 2131297117;

    public static int reciver_dialog_phonenumber = 2131297118;

    public static int refresh_layout = 2131297120;

    public static int registerButton = 2131297121;

    public static int registerTextRelativeLayout = 2131297122;

    public static int register_name_input_lay = 2131297123;

    public static int relative_network = 2131297124;

    public static int remaining_time = 2131297125;

    public static int requestPopuUp = 2131297127;

    public static int request_travel_popup = 2131297128;

    public static int request_travel_popup_around_taxi_loading = 2131297129;

    public static int request_travel_popup_bottom_view_container = 2131297130;

    public static int request_travel_popup_cost_lay = 2131297131;

    public static int request_travel_popup_cost_txt = 2131297132;

    public static int request_travel_popup_cost_unit_txt = 2131297133;

    public static int request_travel_popup_destination_address_txt = 2131297134;

    public static int request_travel_popup_discount_btn = 2131297135;

    public static int request_travel_popup_discount_btn_txt = 2131297136;

    public static int request_travel_popup_discount_txt = 2131297137;

    public static int request_travel_popup_middle_lay = 2131297138;

    public static int request_travel_popup_more_btn = 2131297139;

    public static int request_travel_popup_request_btn = 2131297140;

    public static int request_travel_popup_request_btn_parent = 2131297141;

    public static int request_travel_popup_scheduled_btn = 2131297142;

    public static int request_travel_popup_scheduled_img = 2131297143;

    public static int request_travel_popup_source_address_txt = 2131297144;

    public static int request_travel_popup_travel_cost = 2131297145;

    public static int resendProgressBar = 2131297146;

    public static int resendTextView = 2131297147;

    public static int retryConnection = 2131297149;

    public static int retryLayout = 2131297150;

    public static int retryRequest = 2131297151;

    public static int retry_message = 2131297152;

    public static int rideForFriendContainer = 2131297155;

    public static int row_transaction_credit_image = 2131297169;

    public static int row_transaction_date = 2131297170;

    public static int row_transaction_description = 2131297171;

    public static int row_transaction_wallet_description = 2131297172;

    public static int rv_photos = 2131297173;

    public static int scheduled_confirm_btn = 2131297179;

    public static int scheduled_popup_date_picker = 2131297180;

    public static int scheduled_popup_reservation_message = 2131297181;

    public static int scheduled_popup_time_picker = 2131297182;

    public static int scheduled_travel_info_back_btn = 2131297183;

    public static int scheduled_travel_info_car_model = 2131297184;

    public static int scheduled_travel_info_code_txt = 2131297185;

    public static int scheduled_travel_info_cost_txt = 2131297186;

    public static int scheduled_travel_info_date = 2131297187;

    public static int scheduled_travel_info_delivey_detail = 2131297188;

    public static int scheduled_travel_info_destination = 2131297189;

    public static int scheduled_travel_info_discount_txt = 2131297190;

    public static int scheduled_travel_info_driver_avatar = 2131297191;

    public static int scheduled_travel_info_driver_detail = 2131297192;

    public static int scheduled_travel_info_driver_lay = 2131297193;

    public static int scheduled_travel_info_driver_name = 2131297194;

    public static int scheduled_travel_info_finding_driver = 2131297195;

    public static int scheduled_travel_info_more_btn = 2131297196;

    public static int scheduled_travel_info_options_list = 2131297197;

    public static int scheduled_travel_info_second_destination = 2131297198;

    public static int scheduled_travel_info_service_type_txt = 2131297199;

    public static int scheduled_travel_info_source = 2131297200;

    public static int scheduled_travel_lst_listView = 2131297201;

    public static int scheduled_travel_lst_swipe_bottom = 2131297202;

    public static int scheduled_travel_lst_swipe_top = 2131297203;

    public static int scheduled_travel_row_code = 2131297204;

    public static int scheduled_travel_row_date = 2131297205;

    public static int scheduled_travel_row_destination = 2131297206;

    public static int scheduled_travel_row_driverName = 2131297207;

    public static int scheduled_travel_row_driver_lay = 2131297208;

    public static int scheduled_travel_row_finding_driver = 2131297209;

    public static int scheduled_travel_row_second_destination = 2131297210;

    public static int scheduled_travel_row_source = 2131297211;

    /**
     * schedulesTravelInfoParent (2131297212) comes after every scheduled_ field because at the
     * ninth character 'd' (100) sorts before 's' (115). It is one above
     * scheduled_travel_row_source's 2131297211.
     */
    public static int schedulesTravelInfoParent = 2131297212;

    public static int scroll_layout = 2131297218;

    public static int searchDestinationImageView = 2131297221;

    public static int searchImageView = 2131297222;

    public static int searchSourceImageView = 2131297223;

    public static int search_autocomplete = 2131297224;

    public static int search_autocomplete_back_btn = 2131297225;

    public static int search_autocomplete_listview = 2131297226;

    public static int search_autocomplete_loading = 2131297227;

    public static int search_autocomplete_voice_search = 2131297228;

    public static int search_lay = 2131297235;

    public static int search_lay_input_container = 2131297236;

    public static int search_layout_actionbar_txt = 2131297237;

    public static int search_row_address = 2131297240;

    public static int search_row_container = 2131297241;

    public static int second_destination = 2131297244;

    public static int sendCodeToTextView = 2131297248;

    public static int sendTextView = 2131297249;

    public static int separator = 2131297250;

    public static int sexLinearLayout = 2131297251;

    public static int shareButton = 2131297252;

    public static int share_code = 2131297253;

    public static int share_travel_btn = 2131297254;

    public static int show_always = 2131297262;

    public static int show_on_touch = 2131297263;

    public static int socialNetworkParent = 2131297272;

    public static int source_destination_chooser_marker_img = 2131297274;

    public static int source_popup = 2131297275;

    public static int sp_choose_item_layout = 2131297277;

    public static int sp_edt_description = 2131297278;

    public static int sp_list_view = 2131297279;

    public static int sp_send_text_layout = 2131297280;

    public static int sp_txt_explaination = 2131297281;

    public static int sp_txt_title = 2131297282;

    public static int square = 2131297290;

    public static int start = 2131297295;

    public static int stop_time_choose_btn = 2131297304;

    public static int stop_time_chooser = 2131297305;

    public static int stop_time_chooser_drawable = 2131297306;

    public static int stop_time_chooser_txt = 2131297307;

    public static int stop_time_number_picker = 2131297308;

    public static int support_list_loading = 2131297313;

    public static int support_row_img = 2131297314;

    public static int support_row_txt = 2131297315;

    public static int support_send_btn = 2131297316;

    public static int support_tell_btn = 2131297317;

    /**
     * taxiCountProgressBar and taxiCountTextView (2131297333 and 2131297334) come before all
     * taxi_find fields. After the shared "taxi" prefix, 'C' (67) sorts before '_' (95).
     */
    public static int taxiCountProgressBar = 2131297333;

    public static int taxiCountTextView = 2131297334;

    public static int taxi_find_big_text = 2131297335;

    public static int taxi_find_cost_text = 2131297336;

    public static int taxi_find_cost_title = 2131297337;

    public static int taxi_find_lay = 2131297338;

    public static int taxi_find_lay_banner_image = 2131297339;

    public static int taxi_find_lay_bottom_view = 2131297340;

    public static int taxi_find_lay_cancel_btn_lay = 2131297341;

    public static int taxi_find_lay_parent_btn = 2131297342;

    public static int taxi_find_lay_try_btn_lay = 2131297343;

    public static int taxi_find_search_loading = 2131297344;

    public static int temsLinkLayout = 2131297345;

    public static int termTextView = 2131297346;

    /**
     * test1 (2131297348), textView_rate (2131297356) and text_con (2131297358) are ordered first
     * by 's' before 'x' at the third character. Then, after "text", 'V' (86) sorts before '_'
     * (95).
     */
    public static int test1 = 2131297348;

    public static int textView_rate = 2131297356;

    public static int text_con = 2131297358;

    public static int time_display = 2131297370;

    public static int time_display_background = 2131297371;

    public static int time_lay = 2131297372;

    public static int time_picker = 2131297373;

    public static int time_picker_dialog = 2131297374;

    public static int time_picker_header = 2131297375;

    /**
     * tis_text (2131297376) sits between time_picker_header (2131297375) and title (2131297377).
     * At the third character 'm' (109) sorts before 's' (115), and 's' sorts before 't' (116).
     */
    public static int tis_text = 2131297376;

    public static int title = 2131297377;

    public static int titleTextView = 2131297379;

    /**
     * The tl_ fields at 2131297381 to 2131297383 come before the tlr_ fields at 2131297384 to
     * 2131297386, because '_' (95) sorts before 'r' (114) at the third character.
     */
    public static int tl_listView = 2131297381;

    public static int tl_loding = 2131297382;

    public static int tl_swipe_top = 2131297383;

    public static int tlr_date_time_txt = 2131297384;

    public static int tlr_date_time_txt_parent = 2131297385;

    public static int tlr_travel_status = 2131297386;

    public static int toast_text = 2131297387;

    public static int toolbar = 2131297389;

    public static int transactions_empty = 2131297393;

    public static int transactiont_recycler = 2131297394;

    public static int travelCostTextView = 2131297405;

    public static int travelInfo = 2131297406;

    public static int travelInfoParent = 2131297407;

    public static int travelRowHeaderFrameLayout = 2131297408;

    public static int travel_info_car_base_bike = 2131297409;

    public static int travel_info_car_base_txt = 2131297410;

    public static int travel_info_car_code_txt = 2131297411;

    public static int travel_info_cost_txt = 2131297412;

    public static int travel_info_delivey_detail = 2131297413;

    public static int travel_info_discount_value_txt = 2131297414;

    public static int travel_info_driver_car_name = 2131297415;

    public static int travel_info_driver_image = 2131297416;

    public static int travel_info_driver_name = 2131297417;

    public static int travel_info_pay_type_txt = 2131297418;

    public static int travel_info_popup_airconditioner_btn = 2131297419;

    public static int travel_info_popup_airconditioner_btn_txt = 2131297420;

    public static int travel_info_popup_airconditioner_img = 2131297421;

    public static int travel_info_popup_discount_code_btn = 2131297422;

    public static int travel_info_popup_discount_code_img = 2131297423;

    public static int travel_info_popup_discount_code_txt = 2131297424;

    public static int travel_info_popup_hasoverload_btn = 2131297425;

    public static int travel_info_popup_hasoverload_btn_txt = 2131297426;

    public static int travel_info_popup_hasoverload_img = 2131297427;

    public static int travel_info_popup_is_two_way_btn = 2131297428;

    public static int travel_info_popup_is_two_way_btn_txt = 2131297429;

    public static int travel_info_popup_is_two_way_img = 2131297430;

    public static int travel_info_popup_options_layout = 2131297431;

    public static int travel_info_popup_options_list = 2131297432;

    public static int travel_info_popup_stop_time_btn = 2131297433;

    public static int travel_info_popup_stop_time_btn_txt = 2131297434;

    public static int travel_info_popup_stop_time_img = 2131297435;

    public static int travel_info_service_type_txt = 2131297436;

    public static int travel_info_travel_code_txt = 2131297437;

    public static int travel_ist_row_destination = 2131297438;

    public static int travel_ist_row_destination_value = 2131297439;

    public static int travel_ist_row_second_destination = 2131297440;

    public static int travel_ist_row_second_destination_value = 2131297441;

    public static int travel_ist_row_source = 2131297442;

    public static int travel_ist_row_source_value = 2131297443;

    public static int travel_ist_row_travel_code = 2131297444;

    public static int travel_req_line = 2131297445;

    /**
     * travels_empty (2131297446) and travels_empty1 (2131297447) follow every travel_ field, since
     * after "travel" '_' (95) sorts before 's' (115). travels_empty1 is a separate value, not an
     * alias of travels_empty.
     */
    public static int travels_empty = 2131297446;

    public static int travels_empty1 = 2131297447;

    public static int tv_dir_count = 2131297449;

    public static int tv_dir_name = 2131297450;

    public static int two_way_chooser = 2131297451;

    public static int two_way_chooser_drawable = 2131297452;

    public static int two_way_chooser_txt = 2131297453;

    public static int txtDownload = 2131297454;

    public static int v_selected = 2131297462;

    public static int verificationCodeLinearLayout = 2131297463;

    public static int videoAboveLayer = 2131297466;

    public static int videoView = 2131297467;

    /**
     * view, view1 and view2 (2131297468 to 2131297470) precede view_1 through view_4 (2131297471
     * to 2131297474), because digits (48 to 57) sort before '_' (95). view1 and view_1 therefore
     * hold different values.
     */
    public static int view = 2131297468;

    public static int view1 = 2131297469;

    public static int view2 = 2131297470;

    public static int view_1 = 2131297471;

    public static int view_2 = 2131297472;

    public static int view_3 = 2131297473;

    public static int view_4 = 2131297474;

    public static int view_main_header_ride_for_my_friend = 2131297475;

    public static int view_main_header_ride_for_myself = 2131297476;

    public static int view_main_header_ride_for_who_background = 2131297477;

    /**
     * view_pager starts at 2131297479, two above view_main_header_ride_for_who_background's
     * 2131297477, with 2131297478 unused. The gap is another place where stepping by one from a
     * field lands on no field.
     */
    public static int view_pager = 2131297479;

    public static int view_pager_text_container = 2131297480;

    public static int vp_photos = 2131297489;

    /**
     * webview (2131297490) and welcomeView (2131297491) are consecutive. At the second character
     * both start with 'w' then 'e', and the order is decided by 'b' (98) sorting before 'l' (108).
     */
    public static int webview = 2131297490;

    public static int welcomeView = 2131297491;

    public static int womanFrameLayout = 2131297499;

    /**
     * womanSexBtn holds the largest starting value, 2131297500, which is 16186147 below
     * Integer.MAX_VALUE (2147483647). Adding more than that to any value here overflows to a
     * negative int. Nothing in this class stops a new field from repeating a value already used,
     * so a new entry must be checked by hand against the rest.
     */
    public static int womanSexBtn = 2131297500;
}
