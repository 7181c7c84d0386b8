package com.evbetia.pumpkintransfer.utils

/**
 * Hands the chosen files' paths from a send screen to the transfer screen.
 */
class SingletonSendData {
    val fileList by lazy { arrayListOf<String>() }

    /**
     * The list is cleared and then refilled, so the list object held in fileList stays the same
     * and only its contents change.
     */
    fun setFileList(data: List<String>) {
        fileList.clear()
        fileList.addAll(data)
    }

    companion object {
        @JvmStatic
        val instance by lazy { SingletonSendData() }
    }
}
