package movement

import android.text.method.LinkMovementMethod

/**
 * Hands taps on a TextView to the clickable spans under them.
 */
class ClickableMovementMethod : LinkMovementMethod()
