/*
 * Maps 405 field names to fixed int values so that other code can refer to each value by name
 * instead of by the bare number. The class has no methods, no instances and no state beyond these
 * static fields, so the only interaction is a plain static read such as StringResourceIds.cancel.
 * Every value lies between 2131886081 and 2131886713. The values rise strictly in the same order
 * as the names sorted by character code, which keeps every value distinct. The fields are mutable
 * statics, so a reader sees whatever value the field holds at the moment of the read.
 */
package app.resources;

/**
 * Declared abstract, so new StringResourceIds() does not compile; every member is static, so
 * callers need no instance and read fields through the class name. No field is final, so none is a
 * compile-time constant: javac does not copy the numbers into calling classes, each read fetches
 * the field's current value, and no field can serve as a case label in a switch statement.
 */
public abstract class StringResourceIds {
    /**
     * Names sort by character code, not by a case-insensitive alphabet: capital S (83) and U (85)
     * come before the underscore (95), which comes before every lowercase letter (97 and up). That
     * is why these two capitalised names lead the table at 2131886081 and 2131886082, ahead of the
     * underscore-prefixed run.
     */
    public static int SuccessfulTravel = 2131886081;
    public static int UnSuccessfulTravel = 2131886082;
    /**
     * The thirteen __picker_ fields take the thirteen consecutive values 2131886083 to 2131886095
     * with no hole. The next value used after 2131886095 is 2131886123, so the 27 values
     * 2131886096 through 2131886122 belong to no field here.
     */
    public static int __picker_all_image = 2131886083;
    public static int __picker_cancel = 2131886084;
    public static int __picker_confirm_to_delete = 2131886085;
    public static int __picker_delete = 2131886086;
    public static int __picker_deleted_a_photo = 2131886087;
    public static int __picker_done = 2131886088;
    public static int __picker_done_with_count = 2131886089;
    public static int __picker_image_count = 2131886090;
    public static int __picker_image_index = 2131886091;
    public static int __picker_over_max_count_tips = 2131886092;
    public static int __picker_title = 2131886093;
    public static int __picker_undo = 2131886094;
    public static int __picker_yes = 2131886095;
    /**
     * The same character-code order holds at every step among the lowercase names. aboutUs
     * precedes about_page_title because U (85) is below _ (95), and acceptTravel, accept_travel
     * and acceptcash follow one another for the same reason (T, then _, then c). A new field keeps
     * the rising order only if its value also falls between the values of its sorted neighbours.
     */
    public static int aboutUs = 2131886123;
    public static int about_page_title = 2131886124;
    public static int accept = 2131886125;
    public static int acceptIncreaseCredit = 2131886126;
    public static int acceptReserve = 2131886127;
    public static int acceptTravel = 2131886128;
    public static int accept_travel = 2131886129;
    public static int acceptcash = 2131886130;
    public static int achiveToDestination = 2131886131;
    public static int achiveToDestination2 = 2131886132;
    public static int action_search = 2131886133;
    public static int addFavoritAddress = 2131886134;
    public static int address = 2131886135;
    public static int after = 2131886136;
    public static int agree_dialog_description = 2131886137;
    public static int air_condidator_on = 2131886138;
    public static int airconditioner = 2131886139;
    public static int am = 2131886140;
    /**
     * Not every number in the range is taken: am holds 2131886140 and app_name holds 2131886142,
     * so 2131886141 is skipped, and 2131886143 is skipped again before arabic. Any code that maps
     * a number back to a field name cannot assume that each number in the span has a field.
     */
    public static int app_name = 2131886142;
    public static int arabic = 2131886144;
    public static int arriveTimeToEnd = 2131886145;
    public static int arriveTimeToOrigin = 2131886146;
    public static int attention = 2131886147;
    public static int back_message_txt = 2131886148;
    public static int bankError = 2131886149;
    public static int bisim_gift_menu = 2131886150;
    public static int block = 2131886151;
    /**
     * block at 2131886151 and boxDetails at 2131886158 leave the six values 2131886152 to
     * 2131886157 without a field.
     */
    public static int boxDetails = 2131886158;
    public static int browserError = 2131886159;
    public static int by_two_way_chooser_txt = 2131886160;
    public static int calculatCost = 2131886161;
    public static int callDriver = 2131886162;
    public static int callSupport = 2131886163;
    /**
     * The values 2131886164 to 2131886170 are unused before this point. From here, cancel,
     * cancel1, cancel2, cancelRequest, cancelTravel and cancel_travel_dialog_msg sit on the
     * consecutive values 2131886171 to 2131886176. A bare name sorts before its suffixed forms,
     * digits (48 to 57) sort before capitals, and capitals sort before the underscore.
     */
    public static int cancel = 2131886171;
    public static int cancel1 = 2131886172;
    public static int cancel2 = 2131886173;
    public static int cancelRequest = 2131886174;
    public static int cancelTravel = 2131886175;
    public static int cancel_travel_dialog_msg = 2131886176;
    public static int cantChangeOption = 2131886177;
    public static int cantOffOption = 2131886178;
    public static int cantSwitchPayType = 2131886179;
    public static int car = 2131886180;
    public static int cash = 2131886181;
    public static int cashPayByReceiver = 2131886182;
    public static int cash_pay_btn_txt = 2131886183;
    public static int changeCostBtn = 2131886184;
    public static int changeToCash = 2131886185;
    public static int changeToCredit = 2131886186;
    public static int change_language_title = 2131886187;
    public static int change_payment_method_error_txt = 2131886188;
    public static int chatSupport = 2131886192;
    public static int city = 2131886193;
    public static int comment_sending_success_toast_txt = 2131886195;
    /**
     * comment_sending_success_toast_txt holds 2131886195, so the eighteen values 2131886196 to
     * 2131886213 are unused before this field.
     */
    public static int confirmAndContinue = 2131886214;
    public static int connecting = 2131886215;
    public static int connectingToServer = 2131886216;
    public static int copy = 2131886217;
    public static int cost_by_unit = 2131886219;
    public static int credit = 2131886220;
    public static int customerCanceled = 2131886221;
    public static int day = 2131886222;
    public static int day1 = 2131886223;
    public static int default_error_message = 2131886224;
    public static int deleteReserve = 2131886225;
    public static int deleteSecondDestination = 2131886226;
    public static int descApp = 2131886227;
    /**
     * Every field here is public and writable. Assigning a new number to one changes what all
     * later readers see, and it can break the distinct-value order the table otherwise keeps.
     */
    public static int description = 2131886228;
    public static int destination = 2131886229;
    public static int details = 2131886230;
    public static int detected_city_dialog_msg = 2131886231;
    public static int discountCode = 2131886232;
    public static int dontFindService = 2131886233;
    public static int dontFindTaxi = 2131886234;
    public static int driver = 2131886235;
    public static int driver1 = 2131886236;
    public static int driverCanceled = 2131886237;
    public static int driverCanceled1 = 2131886238;
    public static int editInfo = 2131886241;
    public static int editReserve = 2131886242;
    public static int editSuccessfully = 2131886243;
    /**
     * editSuccessfully (2131886243) sorts before this field (2131886244) because the second
     * characters compare d (100) against i (105).
     */
    public static int ei_edt_hint_email = 2131886244;
    public static int endOfList = 2131886245;
    public static int english = 2131886246;
    public static int enterAddress = 2131886247;
    public static int enterAddressName = 2131886248;
    public static int enterCorrectPhoneNumber = 2131886249;
    public static int enterDate = 2131886250;
    public static int enterDetails = 2131886251;
    public static int enterDiscountCode = 2131886252;
    public static int enterFamily = 2131886253;
    public static int enterFavoritAddressDetails = 2131886254;
    public static int enterName = 2131886255;
    public static int enterPhonenumber = 2131886256;
    public static int enterReceiverName = 2131886257;
    public static int enterReciverAddress = 2131886258;
    public static int enterReiverPhone = 2131886259;
    public static int enterTime = 2131886260;
    public static int enterYourAccount = 2131886261;
    public static int enter_the_other_information = 2131886262;
    public static int entermobileNumber = 2131886263;
    /**
     * The four err_ names at 2131886264 to 2131886267 precede error at 2131886268 because _ (95)
     * is below o (111) at the fourth character. After error, 2131886269 and 2131886270 are unused
     * before error_message_with_try_txt.
     */
    public static int err_internet_no_connection = 2131886264;
    public static int err_internet_no_connection1 = 2131886265;
    public static int err_server = 2131886266;
    public static int err_text_is_empty = 2131886267;
    public static int error = 2131886268;
    public static int error_message_with_try_txt = 2131886271;
    public static int exit = 2131886272;
    public static int family = 2131886279;
    public static int fav_list_empty_title_one = 2131886281;
    public static int favoritAddress = 2131886282;
    public static int favoritAddressTitle = 2131886283;
    public static int favoriteAddress = 2131886285;
    public static int favorite_actionbar_title = 2131886286;
    public static int favorite_not_found_toast_txt = 2131886287;
    public static int feedBack = 2131886289;
    public static int finalAcceptReserve = 2131886290;
    public static int for_myself = 2131886291;
    public static int for_others = 2131886292;
    public static int giftCredit = 2131886293;
    public static int give_star_toast_txt = 2131886294;
    public static int goToSetting = 2131886295;
    public static int goodTravel = 2131886296;
    /**
     * Like every other field, this holds only an int, 2131886297, and no text; reading it yields
     * that number and nothing more.
     */
    public static int google_maps_key = 2131886297;
    public static int gps_dialog_description = 2131886298;
    public static int gps_dialog_title = 2131886299;
    public static int hasOverLoad = 2131886300;
    public static int hour = 2131886303;
    public static int hurryUpBottomsheet_description = 2131886304;
    public static int hurryUpBottomsheet_title = 2131886305;
    public static int increaseCredit = 2131886307;
    public static int increase_credit_dialog_charge_title = 2131886308;
    public static int insertAmountCredit = 2131886309;
    public static int insertDiscountCode = 2131886310;
    public static int into_exit_btn = 2131886311;
    public static int invalidDiscountCode = 2131886312;
    public static int invalidMail = 2131886313;
    public static int invalidPhone = 2131886314;
    public static int invalidVerificationCode = 2131886315;
    public static int invitationCode = 2131886316;
    public static int invitedCode = 2131886317;
    public static int ladyServices = 2131886319;
    public static int lan = 2131886320;
    public static int language = 2131886321;
    public static int lat = 2131886322;
    public static int loadingServices = 2131886323;
    public static int loadingTitle = 2131886324;
    public static int loginErr = 2131886329;
    public static int login_rules_text_section_one = 2131886330;
    public static int login_rules_text_section_three = 2131886331;
    public static int login_rules_text_section_two = 2131886332;
    public static int login_title_txt = 2131886333;
    public static int login_view_rules_text = 2131886334;
    /**
     * Between login_view_rules_text (2131886334) and this field (2131886351) lie sixteen values,
     * 2131886335 to 2131886350, that no field holds.
     */
    public static int man = 2131886351;
    public static int map_copyright = 2131886352;
    public static int mapbox_access_token = 2131886353;
    /**
     * The 27 mdtp_ fields sit on the consecutive values 2131886397 through 2131886423. They follow
     * mapbox_access_token at 2131886353, so the 43 values 2131886354 to 2131886396 are unused.
     * Some names in this run mention multipliers or typefaces, yet each field is still a plain int
     * like the rest.
     */
    public static int mdtp_ampm_circle_radius_multiplier = 2131886397;
    public static int mdtp_cancel = 2131886398;
    public static int mdtp_circle_radius_multiplier = 2131886399;
    public static int mdtp_circle_radius_multiplier_24HourMode = 2131886400;
    public static int mdtp_day_of_week_label_typeface = 2131886401;
    public static int mdtp_day_picker_description = 2131886402;
    public static int mdtp_deleted_key = 2131886403;
    public static int mdtp_hour_picker_description = 2131886404;
    public static int mdtp_item_is_selected = 2131886405;
    public static int mdtp_minute_picker_description = 2131886406;
    public static int mdtp_numbers_radius_multiplier_inner = 2131886407;
    public static int mdtp_numbers_radius_multiplier_normal = 2131886408;
    public static int mdtp_numbers_radius_multiplier_outer = 2131886409;
    public static int mdtp_ok = 2131886410;
    public static int mdtp_radial_numbers_typeface = 2131886411;
    public static int mdtp_sans_serif = 2131886412;
    public static int mdtp_select_day = 2131886413;
    public static int mdtp_select_hours = 2131886414;
    public static int mdtp_select_minutes = 2131886415;
    public static int mdtp_select_year = 2131886416;
    public static int mdtp_selection_radius_multiplier = 2131886417;
    public static int mdtp_text_size_multiplier_inner = 2131886418;
    public static int mdtp_text_size_multiplier_normal = 2131886419;
    public static int mdtp_text_size_multiplier_outer = 2131886420;
    public static int mdtp_time_placeholder = 2131886421;
    public static int mdtp_time_separator = 2131886422;
    public static int mdtp_year_picker_description = 2131886423;
    public static int message_list_view_empty_msg = 2131886424;
    public static int messages = 2131886425;
    /**
     * This is the widest hole in the table: messages holds 2131886425 and this field holds
     * 2131886488, so the 62 values 2131886426 to 2131886487 have no field.
     */
    public static int multiple_destination_chooser_txt = 2131886488;
    public static int name = 2131886489;
    public static int needCash = 2131886490;
    public static int needCharge = 2131886491;
    public static int never_mind = 2131886492;
    public static int newPrice = 2131886493;
    public static int next = 2131886494;
    public static int no = 2131886495;
    public static int noConnectionSupportCallBtn = 2131886496;
    public static int noConnectiontxt = 2131886497;
    public static int noNow = 2131886498;
    public static int noTransaction = 2131886499;
    public static int noTravel = 2131886500;
    public static int no_travel_found = 2131886501;
    public static int normalServices = 2131886502;
    public static int notSelectOutOfArea = 2131886503;
    public static int not_connected_toast_txt = 2131886504;
    public static int notify = 2131886507;
    public static int notify_travel_start_description = 2131886508;
    /**
     * ok4, ok5 and ok6 are three separate fields on the three distinct values 2131886509 to
     * 2131886511. They are not aliases of one another, and no plain ok field exists in this class.
     */
    public static int ok4 = 2131886509;
    public static int ok5 = 2131886510;
    public static int ok6 = 2131886511;
    public static int online = 2131886512;
    public static int onlinePay = 2131886513;
    public static int open_link_error = 2131886514;
    public static int options = 2131886515;
    public static int origin = 2131886516;
    public static int outOfArea = 2131886517;
    public static int out_of_service = 2131886518;
    public static int paidCost = 2131886519;
    /**
     * paidCost holds 2131886519, so the five values 2131886520 to 2131886524 are unused before
     * this field.
     */
    public static int payByCash = 2131886525;
    public static int payByCredit = 2131886526;
    public static int payByReciver1 = 2131886527;
    public static int payCash = 2131886528;
    public static int payCash1 = 2131886529;
    public static int payCost = 2131886530;
    public static int payCredit = 2131886531;
    public static int payCredit1 = 2131886532;
    public static int pay_travel_cost_dialog_charge_txt = 2131886533;
    public static int pay_travel_cost_dialog_cost_txt = 2131886534;
    public static int pay_travel_cost_dialog_current_charge_title = 2131886535;
    public static int pay_travel_cost_dialog_discount_txt = 2131886536;
    public static int payment_method = 2131886537;
    public static int payment_reciever_pay_btn_txt = 2131886538;
    public static int permissionRequest = 2131886539;
    public static int permissionRequest2 = 2131886540;
    public static int permissionRequest3 = 2131886541;
    /**
     * permissionRequest3 ends at 2131886541, and 2131886542 to 2131886544 stay unused before this
     * field.
     */
    public static int persian = 2131886545;
    public static int peykServices = 2131886546;
    public static int peyk_dialog_address = 2131886547;
    public static int peyk_dialog_desceription = 2131886548;
    public static int peyk_dialog_name = 2131886549;
    public static int peyk_dialog_phonenumber = 2131886550;
    public static int phoneNumber = 2131886551;
    public static int play_update_dialog_msg = 2131886552;
    public static int please_speak = 2131886553;
    public static int please_wait = 2131886554;
    public static int pm = 2131886555;
    public static int progress_dialog_content = 2131886556;
    public static int reciept_dialog_cost_title_txt = 2131886557;
    public static int reciept_dialog_discount_title_txt = 2131886558;
    /**
     * The value 2131886559, between the discount title at 2131886558 and this field, belongs to no
     * field.
     */
    public static int reciept_dialog_inner_title = 2131886560;
    public static int reciept_dialog_pay_type_title_txt = 2131886561;
    public static int reciept_pay_btn_txt = 2131886562;
    public static int reciverInfo = 2131886563;
    public static int registerBy = 2131886564;
    public static int registerDriver = 2131886565;
    public static int registerErr = 2131886566;
    public static int register_invite_code_hint = 2131886567;
    public static int register_last_name_input_txt = 2131886568;
    public static int register_name_input_txt = 2131886569;
    public static int register_title_txt = 2131886570;
    public static int registered = 2131886571;
    public static int remaineResendCodeVerification = 2131886572;
    public static int remove_favorite_item_dialog_title = 2131886573;
    public static int request = 2131886574;
    public static int requestForOtherViewActionBarTitle = 2131886575;
    public static int request_for_other_view_title = 2131886576;
    public static int reselectDestination = 2131886577;
    public static int resendVerificationCode = 2131886578;
    public static int reserveHistory = 2131886580;
    public static int reserveTravel = 2131886581;
    public static int reserved = 2131886582;
    public static int reserved_travel_dialog_msg = 2131886583;
    public static int reserved_travel_dialog_title = 2131886584;
    public static int return_host = 2131886585;
    public static int return_postfix = 2131886586;
    public static int rules_app_name = 2131886588;
    public static int save = 2131886589;
    public static int search = 2131886590;
    public static int search_hint = 2131886591;
    public static int searchingAddress = 2131886594;
    public static int searchingServic = 2131886595;
    public static int searchingService = 2131886596;
    public static int searching_destination_actionbar_txt = 2131886597;
    public static int searching_destination_txt = 2131886598;
    public static int searching_source_actionbar_txt = 2131886599;
    public static int searching_source_txt = 2131886600;
    /**
     * Character-code order is literal, so this name lands after every searching_ name: at the
     * fifth character d (100) is above c (99). Its value 2131886603 keeps the rising order, with
     * 2131886601 and 2131886602 unused before it.
     */
    public static int seardhingAddress1 = 2131886603;
    public static int secondDestination = 2131886604;
    public static int secondDestination1 = 2131886605;
    public static int second_destination_actionbar_title = 2131886606;
    public static int select = 2131886607;
    public static int selectAgain = 2131886608;
    public static int selectCity = 2131886609;
    public static int selectCity1 = 2131886610;
    public static int selectDestination = 2131886611;
    public static int selectItem = 2131886612;
    public static int selectOrigin = 2131886613;
    public static int selectReserveTime = 2131886614;
    public static int send = 2131886615;
    public static int sendMessageoSupport = 2131886616;
    public static int sendVerificationCode1 = 2131886617;
    public static int sendingRequestSuccessfully = 2131886618;
    public static int sendingSuccessfully = 2131886619;
    public static int serchDestination = 2131886620;
    public static int serchOrigin = 2131886621;
    public static int serviceNotSupport = 2131886622;
    public static int serviceOnyourWay = 2131886623;
    public static int serviceOnyourWay2 = 2131886624;
    public static int serviceOnyourWay3 = 2131886625;
    public static int serviceWaitingForYou = 2131886626;
    public static int servicesbusy = 2131886627;
    public static int servicesbusy1 = 2131886628;
    public static int share = 2131886629;
    public static int shareTravel = 2131886630;
    public static int share_dialog_title = 2131886631;
    public static int share_page_description = 2131886632;
    public static int software_not_found_txt = 2131886635;
    public static int sos_dialog_msg = 2131886636;
    public static int sos_dialog_title = 2131886637;
    public static int sp_edt_hint_text = 2131886638;
    /**
     * The 17 srl_ fields take the unbroken run 2131886639 to 2131886655. Footer names come before
     * header names because f (102) precedes h (104). Within each half the suffixes also follow
     * character order, for example failed, finish, loading, nothing, pulling, refreshing, release.
     */
    public static int srl_component_falsify = 2131886639;
    public static int srl_content_empty = 2131886640;
    public static int srl_footer_failed = 2131886641;
    public static int srl_footer_finish = 2131886642;
    public static int srl_footer_loading = 2131886643;
    public static int srl_footer_nothing = 2131886644;
    public static int srl_footer_pulling = 2131886645;
    public static int srl_footer_refreshing = 2131886646;
    public static int srl_footer_release = 2131886647;
    public static int srl_header_failed = 2131886648;
    public static int srl_header_finish = 2131886649;
    public static int srl_header_loading = 2131886650;
    public static int srl_header_pulling = 2131886651;
    public static int srl_header_refreshing = 2131886652;
    public static int srl_header_release = 2131886653;
    public static int srl_header_secondary = 2131886654;
    public static int srl_header_update = 2131886655;
    public static int start = 2131886656;
    public static int stop_time_chooser_txt = 2131886658;
    public static int submitRate = 2131886659;
    public static int successIncreaseCredit = 2131886660;
    public static int support = 2131886661;
    public static int supportCanceled = 2131886662;
    public static int tanlTruckServices = 2131886663;
    public static int taxiTracking = 2131886664;
    public static int taxiTracking2 = 2131886665;
    /**
     * The value 2131886666 just before this field is unused. From here to the end, all 47 fields
     * hold consecutive values with no gap, 2131886667 to 2131886713.
     */
    public static int time = 2131886667;
    public static int time1 = 2131886668;
    public static int tlr_txt_tooman = 2131886669;
    public static int travelCostPaid = 2131886670;
    public static int travelDetails = 2131886671;
    public static int travelFinidhedSuccessfully = 2131886672;
    public static int travelFinishedReason = 2131886673;
    public static int travelInfo = 2131886674;
    public static int travelOptions = 2131886675;
    public static int travelSecuriy = 2131886676;
    public static int travelStarted = 2131886677;
    /**
     * This name follows travelStarted because lowercase s (115) sorts after capital S (83).
     */
    public static int travelsList = 2131886678;
    public static int truckServices = 2131886679;
    public static int try_aging = 2131886680;
    public static int turnover = 2131886681;
    public static int two_way_chooser_txt = 2131886682;
    public static int uninstall_old_version = 2131886683;
    public static int unsuccess = 2131886684;
    public static int update = 2131886685;
    public static int update_dialog_msg = 2131886686;
    public static int updating = 2131886687;
    public static int userInformation = 2131886688;
    public static int verificationCodeDesc = 2131886689;
    public static int verification_code_page_send_txt = 2131886690;
    public static int waitingForAddress = 2131886691;
    public static int waitingForCalculatingCost = 2131886692;
    public static int waitingForCall = 2131886693;
    public static int waitingForDriver = 2131886694;
    public static int waitingLoadMap = 2131886695;
    public static int wallet_bigger_pay_btn_txt = 2131886696;
    public static int wallet_smaller_pay_btn_txt = 2131886697;
    /**
     * The six war_ names come right after wallet_smaller_pay_btn_txt because l (108) precedes r
     * (114) at the third character. Their values 2131886698 to 2131886703 continue the unbroken
     * run.
     */
    public static int war_enter_credit = 2131886698;
    public static int war_min_credit = 2131886699;
    public static int war_repeated_discount_code = 2131886700;
    public static int war_request_for_ther_denied = 2131886701;
    public static int war_speech_recognize_not_supported = 2131886702;
    public static int war_zoom_level_is_low = 2131886703;
    public static int welcomeTitle = 2131886704;
    public static int woman = 2131886705;
    public static int writeYourReason = 2131886706;
    /**
     * yes, yes2, yes3 and yesChange hold the four distinct values 2131886707 to 2131886710.
     * Nothing here makes any two of them equal, so choosing one over another changes which number
     * a caller passes on.
     */
    public static int yes = 2131886707;
    public static int yes2 = 2131886708;
    public static int yes3 = 2131886709;
    public static int yesChange = 2131886710;
    public static int yourComment = 2131886711;
    public static int yourCreditLow1 = 2131886712;
    /**
     * This field carries the largest value in the table, 2131886713. A field appended after it
     * keeps the rising order only if its name also sorts last and its value exceeds 2131886713.
     */
    public static int yourServicesAchive = 2131886713;
}
