package com.evbetia.pumpkintransfer;

/**
 * Drawable resource ids. Refer to the fields rather than copying their numbers. They are not
 * final, so they cannot be case labels in a switch.
 */
public final class R$drawable {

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

    private R$drawable() {
    }
}
