/*
 * Keeps fixed settings as enums: SDK ids held as strings, backend page addresses built on demand,
 * and integer codes that tag what a transfer holds.
 */
package com.evbetia.pumpkintransfer.constants

import api.ApiClient

object Constants {

    /** The GroMore app and ad unit ids. */
    enum class GromoreSDK(val id: String) {
        APPID("5000001"),
        splashAdId("980000001"),
        interstitialAdId("980000002"),
        rewardAdId("980000003"),
        feedAdId("980000004")
    }

    enum class UMengConfig(val id: String) {
        APPID("65a0000000000000000000a1")
    }

    /** The privacy policy and user agreement pages, on the app's backend. */
    enum class PrivacyUrl(private val path: String) {
        privacy("h5/privacy.html"),
        protocol("h5/protocol.html");

        /**
         * This is a getter, so the address follows ApiClient.baseUrl at each read. The paths have
         * no leading slash, so baseUrl must end in one.
         */
        val url: String get() = ApiClient.baseUrl + path
    }

    /** What a transfer carries; the number goes over the wire. */
    enum class FileSendType(val type: Int) {
        ImageType(1),
        VideoType(2),
        MusicType(3),
        DocType(4),
        ContactType(5),
        ApkType(6)
    }
}
