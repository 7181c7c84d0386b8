package com.evbetia.pumpkintransfer;

/**
 * The app's resource ids, one nested class a resource type; res/values/public.xml pins each
 * name to its number.
 */
public final class R {

    /**
     * Animation resource ids. The fields are static but not final, so they are not constant
     * expressions and cannot be switch case labels.
     */
    public static final class anim {

        public static int window_bottom_in = 2130772065;

        public static int window_bottom_out = 2130772066;

        public static int window_ios_in = 2130772067;

        public static int window_ios_out = 2130772068;

        public static int window_scale_in = 2130772069;

        public static int window_scale_out = 2130772070;

        private anim() {
        }
    }

    /**
     * These are resource ids, not colors. The hex in a name is only part of the name; the actual ARGB
     * value comes from resolving the id through the resources.
     */
    public static final class color {

        public static int black = 2131034145;

        public static int color_018AFF = 2131034162;

        public static int color_0196FF = 2131034163;

        public static int color_26999999 = 2131034164;

        public static int color_2C81E6 = 2131034165;

        public static int color_333333 = 2131034166;

        public static int color_33FFFFFF = 2131034167;

        public static int color_4F89FF = 2131034168;

        public static int color_666666 = 2131034169;

        public static int color_80018AFF = 2131034170;

        public static int color_999999 = 2131034171;

        public static int color_CCCCCC = 2131034172;

        public static int color_E8E8EA = 2131034173;

        public static int color_EDAA3B = 2131034174;

        public static int color_F2F2F2 = 2131034175;

        public static int color_FF374F = 2131034176;

        public static int color_FF3E3E = 2131034177;

        public static int color_FFD515 = 2131034178;

        public static int color_FFD53D = 2131034179;

        public static int white = 2131035070;

        private color() {
        }
    }

    /**
     * Drawable resource ids. Refer to the fields rather than copying their numbers. They are not
     * final, so they cannot be case labels in a switch.
     */
    public static final class drawable {

        public static int bg_send_app = 2131165390;

        public static int bg_send_contact = 2131165391;

        public static int bg_send_doc = 2131165392;

        public static int bg_send_image = 2131165393;

        public static int bg_send_music = 2131165394;

        public static int bg_send_type_item = 2131165395;

        public static int bg_send_video = 2131165396;

        public static int ic_black_back = 2131165416;

        public static int ic_contact_default = 2131165425;

        public static int ic_contact_us = 2131165426;

        public static int ic_direct_type = 2131165427;

        public static int ic_doc_flag = 2131165428;

        public static int ic_history_apk = 2131165429;

        public static int ic_history_contact = 2131165430;

        public static int ic_history_doc = 2131165431;

        public static int ic_history_more = 2131165432;

        public static int ic_history_music = 2131165433;

        public static int ic_history_type = 2131165434;

        public static int ic_history_video = 2131165435;

        public static int ic_launcher = 2131165437;

        public static int ic_mine_logo = 2131165441;

        public static int ic_other_down = 2131165446;

        public static int ic_privacy = 2131165447;

        public static int ic_protocol = 2131165448;

        public static int ic_refresh_code = 2131165449;

        public static int ic_reward_icon = 2131165450;

        public static int ic_select_active = 2131165452;

        public static int ic_select_default = 2131165453;

        public static int ic_send_app = 2131165454;

        public static int ic_send_contact = 2131165455;

        public static int ic_send_doc = 2131165456;

        public static int ic_send_image = 2131165457;

        public static int ic_send_music = 2131165458;

        public static int ic_send_video = 2131165459;

        public static int ic_splash_bg = 2131165460;

        public static int ic_tab_mid = 2131165462;

        public static int ic_voice_flag = 2131165463;

        public static int ic_white_back = 2131165464;

        public static int ic_white_step = 2131165465;

        public static int ic_wifi_tips = 2131165466;

        public static int icon_privacy_inner_checked = 2131165467;

        public static int icon_privacy_inner_default = 2131165468;

        public static int icon_privacy_outer_checked = 2131165469;

        public static int icon_privacy_outer_default = 2131165470;

        public static int icon_tab_mine_active = 2131165471;

        public static int icon_tab_mine_default = 2131165472;

        public static int icon_tab_transfer_active = 2131165473;

        public static int icon_tab_transfer_default = 2131165474;

        public static int img_empty_data = 2131165475;

        public static int img_empty_file = 2131165476;

        public static int img_history_ic = 2131165477;

        public static int img_qr_type = 2131165478;

        public static int progress_scale = 2131165762;

        public static int progress_transfer = 2131165763;

        private drawable() {
        }
    }

    /**
     * View ids used to look up views in layouts. They are not final, so branch on them with if-else
     * rather than switch, and refer to the field instead of its number.
     */
    public static final class id {

        public static int bottom_tab = 2131230821;

        public static int content = 2131230867;

        public static int feed_ad_container = 2131230932;

        public static int feed_container = 2131230933;

        public static int icon = 2131230973;

        public static int iv_apk_cover = 2131230995;

        public static int iv_back = 2131230997;

        public static int iv_blue_reward = 2131230998;

        public static int iv_check_agree = 2131230999;

        public static int iv_contact_cover = 2131231000;

        public static int iv_inner_check_agree = 2131231002;

        public static int iv_light = 2131231003;

        public static int iv_qr_code = 2131231008;

        public static int iv_reward_icon = 2131231009;

        public static int iv_select_status = 2131231010;

        public static int iv_title_back = 2131231011;

        public static int iv_type_direct = 2131231012;

        public static int iv_type_history = 2131231013;

        public static int iv_type_qr = 2131231014;

        public static int iv_voice_cover = 2131231015;

        public static int layout_ad_contain = 2131231635;

        public static int layout_agree_privacy = 2131231636;

        public static int layout_apk = 2131231637;

        public static int layout_code_receive = 2131231638;

        public static int layout_connect_service = 2131231639;

        public static int layout_contact = 2131231640;

        public static int layout_direct_receive = 2131231641;

        public static int layout_direct_send = 2131231642;

        public static int layout_doc = 2131231643;

        public static int layout_empty = 2131231644;

        public static int layout_image = 2131231645;

        public static int layout_inner_info = 2131231646;

        public static int layout_item_root = 2131231647;

        public static int layout_music = 2131231648;

        public static int layout_other_device = 2131231649;

        public static int layout_privacy = 2131231650;

        public static int layout_protocol = 2131231651;

        public static int layout_receive = 2131231652;

        public static int layout_receive_history = 2131231653;

        public static int layout_scan_send = 2131231654;

        public static int layout_search_device = 2131231655;

        public static int layout_send_apk = 2131231656;

        public static int layout_send_audio = 2131231657;

        public static int layout_send_file = 2131231658;

        public static int layout_send_image = 2131231659;

        public static int layout_send_video = 2131231660;

        public static int layout_start_receive = 2131231661;

        public static int layout_start_send = 2131231662;

        public static int layout_verify_handle = 2131231663;

        public static int layout_video = 2131231664;

        public static int ll_bottom_container = 2131231676;

        public static int ll_retry = 2131231679;

        public static int ll_ui_container = 2131231680;

        public static int messages = 2131231711;

        public static int pb_loading = 2131231799;

        public static int pb_scan_loading = 2131231800;

        public static int pb_splash_loading = 2131231801;

        public static int previewView = 2131231811;

        public static int riv_cover = 2131231852;

        public static int rv_apk = 2131231860;

        public static int rv_contact = 2131231861;

        public static int rv_devices_list = 2131231862;

        public static int rv_file = 2131231863;

        public static int rv_image = 2131231864;

        public static int rv_video = 2131231865;

        public static int rv_voice = 2131231866;

        public static int splash_container = 2131231910;

        public static int stv_receive = 2131231933;

        public static int stv_scan_install = 2131231934;

        public static int title = 2131231971;

        public static int tv_agree_text = 2131232020;

        public static int tv_apk_name = 2131232021;

        public static int tv_apk_size = 2131232022;

        public static int tv_app_bei_an = 2131232023;

        public static int tv_app_name = 2131232026;

        public static int tv_app_version = 2131232028;

        public static int tv_cancel = 2131232030;

        public static int tv_code_receive = 2131232031;

        public static int tv_confirm = 2131232032;

        public static int tv_contact_name = 2131232033;

        public static int tv_contact_phone = 2131232034;

        public static int tv_copy_qq = 2131232036;

        public static int tv_device_name = 2131232040;

        public static int tv_device_status = 2131232041;

        public static int tv_disagree_privacy = 2131232042;

        public static int tv_handle_content = 2131232047;

        public static int tv_jump_text = 2131232048;

        public static int tv_loading_txt = 2131232049;

        public static int tv_lose_status = 2131232050;

        public static int tv_monitor_count = 2131232052;

        public static int tv_phone_title = 2131232055;

        public static int tv_privacy_protocol = 2131232056;

        public static int tv_quit = 2131232057;

        public static int tv_receive_txt = 2131232058;

        public static int tv_refresh_connect = 2131232059;

        public static int tv_request_content = 2131232060;

        public static int tv_request_permission = 2131232061;

        public static int tv_search_device = 2131232062;

        public static int tv_search_title = 2131232063;

        public static int tv_select_file = 2131232064;

        public static int tv_select_handle = 2131232065;

        public static int tv_start_pair = 2131232067;

        public static int tv_start_receive = 2131232068;

        public static int tv_start_send = 2131232069;

        public static int tv_time_count_down = 2131232070;

        public static int tv_tips = 2131232071;

        public static int tv_title_name = 2131232072;

        public static int tv_ui_cancel = 2131232074;

        public static int tv_ui_confirm = 2131232075;

        public static int tv_ui_title = 2131232076;

        public static int tv_voice_name = 2131232077;

        public static int tv_voice_size = 2131232078;

        public static int viewfinderView = 2131232097;

        public static int vp_main_tab = 2131232100;

        public static int wv_webview = 2131232108;

        private id() {
        }
    }

    /**
     * Layout resource ids for inflating views. The same non-final rule as the other resource classes
     * applies.
     */
    public static final class layout {

        public static int activity_apk_cache = 2131427356;

        public static int activity_cache_audio = 2131427357;

        public static int activity_cache_contact = 2131427358;

        public static int activity_cache_file = 2131427359;

        public static int activity_cache_image = 2131427360;

        public static int activity_cache_video = 2131427361;

        public static int activity_choose_receive_type = 2131427362;

        public static int activity_choose_send_type = 2131427363;

        public static int activity_code_receive = 2131427364;

        public static int activity_devices_receive = 2131427365;

        public static int activity_down_load_code = 2131427366;

        public static int activity_hot_splash = 2131427367;

        public static int activity_main = 2131427368;

        public static int activity_receive_history = 2131427369;

        public static int activity_scan_code = 2131427370;

        public static int activity_scan_devices = 2131427371;

        public static int activity_send_apk = 2131427372;

        public static int activity_send_audio = 2131427373;

        public static int activity_send_contact = 2131427374;

        public static int activity_send_file = 2131427375;

        public static int activity_send_image = 2131427376;

        public static int activity_send_video = 2131427377;

        public static int activity_splash = 2131427378;

        public static int activity_webview = 2131427379;

        public static int dialog_bottom = 2131427398;

        public static int dialog_common_handle_content = 2131427399;

        public static int dialog_contact_service = 2131427400;

        public static int dialog_loading = 2131427401;

        public static int dialog_no_network = 2131427402;

        public static int dialog_privacy = 2131427403;

        public static int dialog_privacy_continue = 2131427404;

        public static int dialog_request_permission = 2131427405;

        public static int dialog_send_progress = 2131427406;

        public static int fragment_mine = 2131427407;

        public static int fragment_transfer = 2131427408;

        public static int item_cache_apk = 2131427411;

        public static int item_normal = 2131427414;

        public static int item_search_device = 2131427415;

        public static int item_send_apk = 2131427416;

        public static int item_send_audio = 2131427417;

        public static int item_send_contact = 2131427418;

        public static int item_send_file = 2131427419;

        public static int item_send_image = 2131427420;

        public static int permission_notification = 2131427637;

        public static int ui_common_dialog = 2131427672;

        private layout() {
        }
    }

    /**
     * A string resource id; resolve it through the resources to get the text.
     */
    public static final class string {

        public static int app_name = 2131755036;

        private string() {
        }
    }

    /**
     * Style and theme resource ids, not final.
     */
    public static final class style {

        public static int BaseDialogTheme = 2131820833;

        public static int BottomAnimStyle = 2131820834;

        public static int IOSAnimStyle = 2131820854;

        public static int ProgressBar_Scale = 2131820897;

        public static int Theme_PumpkinTransfer = 2131821210;

        public static int splashStyle = 2131821723;

        private style() {
        }
    }

    /**
     * XML resource ids; these numbers are ids, not file contents.
     */
    public static final class xml {

        public static int apk_file_paths = 2131951616;

        public static int bd_file_paths = 2131951617;

        public static int gdt_file_path = 2131951618;

        public static int network_security_config = 2131951620;

        public static int pangle_file_paths = 2131951621;

        private xml() {
        }
    }

    private R() {
    }
}
