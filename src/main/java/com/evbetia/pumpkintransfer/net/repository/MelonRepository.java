package com.evbetia.pumpkintransfer.net.repository;

import com.evbetia.pumpkintransfer.bean.ApkParams;
import com.evbetia.pumpkintransfer.bean.FeedBackParams;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import result.NetResult;

/**
 * Both calls share one shape: a request block bound to this repository and its params feeds a
 * flow, which is then run through a matching transform step.
 */
public final class MelonRepository {

      /**
       * Every call builds a new flow, so two calls never share a result. The chain goes to
       * flowOn with Dispatchers.IO, the same as submitFeedBack.
       */
      public final Flow<NetResult> getApkLink(ApkParams params) {
            Flow<NetResult> flow = MelonRepositoryKt.getApkLink(params);
            return FlowKt.flowOn(flow, Dispatchers.getIO());
      }

      public final Flow<NetResult> submitFeedBack(FeedBackParams param) {
            Flow<NetResult> flow = MelonRepositoryKt.submitFeedBack(param);
            return FlowKt.flowOn(flow, Dispatchers.getIO());
      }
}
