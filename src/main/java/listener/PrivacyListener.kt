package listener

/**
 * The answer to the privacy dialogs. The two flags go on to the ad wrapper's start once consent is
 * given.
 */
interface PrivacyListener {
    fun onPrivacyAgree(showFlag: Boolean, skipSplashAdFlag: Boolean)

    fun onPrivacyDecline()
}
