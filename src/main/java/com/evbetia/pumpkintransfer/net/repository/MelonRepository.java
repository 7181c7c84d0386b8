package com.evbetia.pumpkintransfer.net.repository;

import com.evbetia.pumpkintransfer.bean.ApkParams;
import com.evbetia.pumpkintransfer.bean.FeedBackParams;

import coroutine.CoroutineLauncher;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.o_2;

import ads.AdConfig;

/**
 * Both calls share one shape: a request block bound to this repository and its params feeds a
 * flow, which is then run through a matching transform step.
 */
public final class MelonRepository {
      public final AdConfig melonApi = kotlin.a_2.c(MelonRepository$melonApi$2.INSTANCE);

      /**
       * Every call builds a new flow, so two calls never share a result. The chain goes to
       * CoroutineLauncher.flowOn with b0_2.b, the same as submitFeedBack.
       */
      public final d_2 getApkLink(ApkParams params) {
            MelonRepository$getApkLink$1 block = new MelonRepository$getApkLink$1(this, params, null);
            o_2 flow = new o_2(block);
            MelonRepository$getApkLink$2 transform = new MelonRepository$getApkLink$2(null);
            return CoroutineLauncher.flowOn(new h_2(flow, transform), b0_2.b);
      }

      public final d_2 submitFeedBack(FeedBackParams param) {
            MelonRepository$submitFeedBack$1 block = new MelonRepository$submitFeedBack$1(this, param, null);
            o_2 flow = new o_2(block);
            MelonRepository$submitFeedBack$2 transform = new MelonRepository$submitFeedBack$2(null);
            return CoroutineLauncher.flowOn(new h_2(flow, transform), b0_2.b);
      }
}
