package settings

/**
 * The ad set-up that the app builds at start-up and hands to AdWrapperInit.adConfig: the GroMore and
 * UMeng ids, the app's name, version, package and channel, the two splash activities, the four ad
 * slot ids, and the caps on ad requests.
 */
class AdInitConfig(
    val appId: String,
    val appName: String,
    val appVersionName: String,
    val umengAppId: String,
    val channel: String,
    val appPackageName: String,
    val hotSplashActivityName: String,
    val coldSplashActivityName: String,
    val splashId: String,
    val interstitialId: String,
    val rewardId: String,
    val feedId: String,
) {
    /** Splash requests (cold and hot share "splash_request_count") allowed between two 8-hour resets. */
    var openShowCount = 10

    /** Reward requests ("reward_request_count") allowed between two resets. */
    var interRewardCount = 10

    /** Interstitial requests ("inters_request_count") allowed between two resets. */
    var interstitialMaxCount = 10

    /** Feed requests ("feed_request_count") allowed between two resets. */
    var feedMaxCount = 10

    /** Splash ads loaded in a row (retries and follow-ups) within one cold splash. */
    var coldSplashMaxCount = 2

    /** The same within one hot splash. */
    var hotSplashMaxCount = 2
}
