/*
 * Two outcomes of the privacy prompt: agreement carrying two flags, or a decline carrying none.
 */
package listener

/**
 * The answer to the privacy dialogs. The two flags go on to the ad wrapper's start once consent is
 * given; the privacy dialog holds the skip flag as its agreeFlag and passes it first.
 */
interface OnPrivacyListener {
    fun onPrivacyAgree(skipSplashAdFlag: Boolean, showFlag: Boolean)

    fun onPrivacyDecline()
}
