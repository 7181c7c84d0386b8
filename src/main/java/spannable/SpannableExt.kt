/*
 * Appends one run of text to any text and styles only that run.
 */
package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * This text followed by [text], which carries each of [spans].
 */
fun CharSequence.addSpan(text: String, spans: List<Any>?): SpannableStringBuilder {
    // A builder receiver is appended in place and returned as it is; any other text is copied
    // first.
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    // A null list adds the text unstyled. Each span covers only the new run: appending "ab" to
    // "Hi" spans 2 to 4.
    spans?.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return builder
}
