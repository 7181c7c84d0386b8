// Stands in for AndroidAutoSize's me.jessyan.autosize.AutoSizeConfig (library not served here):
// holds the settings the app makes.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    /** Whether text ignores the system font scale. */
    var isExcludeFontScale = false

    companion object {
        @JvmStatic
        val instance = AutoSizeConfig()
    }
}
