package com.evbetia.pumpkintransfer;

/**
 * View ids used to look up views in layouts. They are not final, so branch on them with if-else
 * rather than switch, and refer to the field instead of its number.
 */
public final class R$id {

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

    private R$id() {
    }
}
