package com.evbetia.pumpkintransfer;

/**
 * Layout resource ids for inflating views. The same non-final rule as the other resource classes
 * applies.
 */
public final class R$layout {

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

    private R$layout() {
    }
}
