/*
 * An immutable record of ids and names, plus six caps. The four request caps default to 10 and the
 * two splash-chain caps default to 2. Because the caps are vars, code can change them after
 * construction; nothing here enforces them.
 */
package settings

/**
 * The ad set-up that the app builds at start-up and hands to AdWrapperInit.adConfig: the GroMore and
 * UMeng ids, the app's name, version, package and channel, the two splash activities, the four ad
 * slot ids, and the caps on ad requests. Its members are fields, which Java reads as config.channel;
 * the GroMore app id, version and package are read as adAppId, appVersion and appPackage.
 */
class AdInitConfig(
    appId: String,
    @JvmField val appName: String,
    appVersionName: String,
    @JvmField val umengAppId: String,
    @JvmField val channel: String,
    appPackageName: String,
    @JvmField val hotSplashActivityName: String,
    @JvmField val coldSplashActivityName: String,
    @JvmField val splashId: String,
    @JvmField val interstitialId: String,
    @JvmField val rewardId: String,
    @JvmField val feedId: String,
) {
    /**
     * The appId, appVersionName and appPackageName parameters are plain constructor parameters
     * with no property of their own, so these three fields are the only way to read them.
     */
    @JvmField val adAppId = appId

    /**
     * The same value as appVersionName, copied once at construction.
     */
    @JvmField val appVersion = appVersionName

    @JvmField val appPackage = appPackageName

    /** Splash requests (cold and hot share "splash_request_count") allowed between two 8-hour resets. */
    @JvmField var openShowCount = 10

    /** Reward requests ("reward_request_count") allowed between two resets. */
    @JvmField var interRewardCount = 10

    /** Interstitial requests ("inters_request_count") allowed between two resets. */
    @JvmField var interstitialMaxCount = 10

    /** Feed requests ("feed_request_count") allowed between two resets. */
    @JvmField var feedMaxCount = 10

    /** Splash ads loaded in a row (retries and follow-ups) within one cold splash. */
    @JvmField var coldSplashMaxCount = 2

    /** The same within one hot splash. */
    @JvmField var hotSplashMaxCount = 2
}
