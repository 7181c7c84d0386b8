/*
 * Sends APK-link and feedback requests through a lazily created repository, each in a coroutine in
 * viewModelScope, so collection stops when the view model is cleared. APK-link results are pushed
 * to observable LiveData, and feedback results are dropped.
 */
package com.evbetia.pumpkintransfer.net.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evbetia.pumpkintransfer.bean.ApkLinkResponse
import com.evbetia.pumpkintransfer.bean.ApkParams
import com.evbetia.pumpkintransfer.bean.FeedBackParams
import com.evbetia.pumpkintransfer.net.ResponseLiveData
import com.evbetia.pumpkintransfer.net.repository.MelonRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MelonViewModel : ViewModel() {
    private val melonRepository by lazy {
        MelonRepository()
    }

    /**
     * Created once on first use, so observers and getApkLink share one instance.
     */
    val apkLinkLive by lazy {
        ResponseLiveData<ApkLinkResponse>()
    }

    fun getApkLink(params: ApkParams) {
        viewModelScope.launch {
            // Every response the flow emits is posted, not just the last one, and each call to
            // this method starts its own collection.
            melonRepository.getApkLink(params).collectLatest {
                apkLinkLive.setResponseValue(it)
            }
        }
    }

    fun tempReport(params: FeedBackParams) {
        viewModelScope.launch {
            melonRepository.submitFeedBack(params).collectLatest {
                // The report result is not used.
            }
        }
    }

}
