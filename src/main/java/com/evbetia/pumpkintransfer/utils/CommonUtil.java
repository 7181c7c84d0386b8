/*
 * Gathers static helpers for four separate jobs: a countdown run as a coroutine flow, a byte-count
 * formatter, a lookup of the distribution channel stored in the installed APK, and a batch insert
 * of name and phone pairs into the device contacts. The countdown returns the Job it launches so
 * the caller can cancel it. The channel lookup keeps its result in the shared
 * ChannelReader.cachedChannel field, so only the first call reads the APK. The contact writer
 * builds all its insert operations first and then applies them in one batch.
 */
package com.evbetia.pumpkintransfer.utils;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.evbetia.pumpkintransfer.application.PumpkinApplication;
import com.evbetia.pumpkintransfer.bean.ContactsInfo;
import com.evbetia.pumpkintransfer.ui.receive.activity.ContactCacheActivity;
import com.tencent.vasdolly.common.apk.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import vasdolly.ChannelReader;

public abstract class CommonUtil {

    /**
     * Emission of the values is left to CountDownEmitKt.countDownEmit with total. flowOn moves
     * only that upstream work onto the IO dispatcher, so the tick and finish steps run in the
     * scope's own context. The finish lambda ignores its cause, so the same finish step runs
     * whether the flow completes, is cancelled or fails.
     */
    public static Job countDownCoroutines(int total, Function1<Integer, Unit> onTick, Function0<Unit> onFinish, LifecycleCoroutineScope lifecycleCoroutineScope) {
        Intrinsics.checkNotNullParameter(lifecycleCoroutineScope, "scope");
        Function2<FlowCollector<? super Integer>, Continuation<? super Unit>, Object> ticker = (collector, c) -> CountDownEmitKt.countDownEmit(collector, total, c);
        Flow<Integer> tickFlow = FlowKt.flowOn(FlowKt.flow(ticker), Dispatchers.getIO());
        Function3<FlowCollector<? super Integer>, Throwable, Continuation<? super Unit>, Object> finishAction = (collector, cause, c) -> CountDownFinishKt.countDownFinish(onFinish, c);
        // onCompletion sits upstream of onEach, so the finish step runs only after every emitted
        // value has already passed through the tick step.
        Flow<Integer> finishingFlow = FlowKt.onCompletion(tickFlow, finishAction);
        Function2<Integer, Continuation<? super Unit>, Object> tickAction = (time, c) -> {
            CountDownTickKt.countDownTick(time, onTick);
            return Unit.INSTANCE;
        };
        // launchIn starts collection in the given lifecycle scope. The flow is cancelled with that
        // scope, and through onCompletion that cancellation still reaches the finish step.
        return FlowKt.launchIn(FlowKt.onEach(finishingFlow, tickAction), lifecycleCoroutineScope);
    }

    /**
     * Units step by powers of 1024 and the number keeps two decimals in the default locale. For
     * example, 1023 gives "1023 B", 1536 gives "1.50 KB" and 5242880 gives "5.00 MB". GB is the
     * largest unit, so 2199023255552 gives "2048.00 GB", and negative sizes fall into the byte
     * branch.
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) {
            return size + " B";
        }
        if (size < 1048576L) {
            String formatted = String.format("%.2f KB", Arrays.copyOf(new Object[]{Double.valueOf((double) size / 1024)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        if (size < 1073741824L) {
            String formatted = String.format("%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf((double) size / 1048576)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        }
        String formatted = String.format("%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf((double) size / 1073741824)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * The channel is resolved once, stored in ChannelReader.cachedChannel and reused on later calls. An empty result is
     * reported as "oppo".
     */
    public static String getChannel() {
        // PumpkinApplication.context must already be set before the first call, because the
        // application info is read through it.
        Context applicationContext = PumpkinApplication.context.getApplicationContext();
        // The APK is read only while the cache is null. Once any value has been stored, including
        // an empty string, later calls skip straight to returning the cached value.
        if (ChannelReader.cachedChannel == null) {
            String fallbackSourceDir = null;
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                if (applicationInfo != null) {
                    sourceDir = applicationInfo.sourceDir;
                } else {
                    sourceDir = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                sourceDir = null;
            }
            File apkFile = new File(sourceDir);
            System.out.println("try to read channel info from apk : " + apkFile.getAbsolutePath());
            boolean exists = apkFile.exists();
            String v1Channel = "";
            String channel;
            // The channel is read from the APK signing block first, then from the zip comment.
            if (exists && apkFile.isFile()) {
                byte[] channelBytes;
                if (apkFile.exists() && apkFile.isFile()) {
                    ByteBuffer buffer;
                    if (apkFile.exists() && apkFile.isFile()) {
                        Map idValues;
                        if (apkFile.exists() && apkFile.isFile()) {
                            try {
                                // The signing block's id/value pairs are turned into a map keyed
                                // by id. An I/O failure and an APK without a signing block both
                                // leave the map null, which yields an empty channel from this
                                // source.
                                idValues = ChannelReader.pairsById(ChannelReader.signingBlockPairs(apkFile));
                            } catch (IOException e) {
                                e.printStackTrace();
                                idValues = null;
                            } catch (SignatureNotFoundException e) {
                                System.out.println("APK : " + apkFile.getAbsolutePath() + " not have apk signature block");
                                idValues = null;
                            }
                        } else {
                            idValues = null;
                        }
                        System.out.println("getByteBufferValueById , destApk " + apkFile.getAbsolutePath()
                                + " IdValueMap = " + idValues);
                        if (idValues != null) {
                            // Id of the channel entry in the signing block.
                            buffer = (ByteBuffer) idValues.get(-2012129793);
                        } else {
                            buffer = null;
                        }
                    } else {
                        buffer = null;
                    }
                    System.out.println("getByteValueById , id = -2012129793 , value = " + buffer);
                    if (buffer != null) {
                        byte[] array = buffer.array();
                        int arrayOffset = buffer.arrayOffset();
                        // Only the buffer's remaining bytes are copied, from position to limit,
                        // shifted by arrayOffset because the buffer may be a view into a larger
                        // backing array. For example, with arrayOffset 8, position 0 and limit 5,
                        // indices 8 to 12 are copied.
                        int start = buffer.position() + arrayOffset;
                        int limitOffset = buffer.arrayOffset();
                        channelBytes = Arrays.copyOfRange(array, start, buffer.limit() + limitOffset);
                    } else {
                        channelBytes = null;
                    }
                } else {
                    channelBytes = null;
                }
                try {
                    if (channelBytes != null && channelBytes.length > 0) {
                        // Trimming turns a value made only of whitespace into an empty string,
                        // which then triggers the zip-comment fallback below.
                        channel = new String(channelBytes, "UTF-8").trim();
                    } else {
                        channel = "";
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    channel = "";
                }
            } else {
                channel = "";
            }
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = " + channel);
            // The zip comment is consulted only when the signing-block value is missing or empty
            // after trimming.
            if (channel.isEmpty()) {
                try {
                    ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                    if (applicationInfo != null) {
                        fallbackSourceDir = applicationInfo.sourceDir;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                File fallbackApkFile = new File(fallbackSourceDir);
                try {
                    // Any failure while reading the zip comment is only printed, so v1Channel
                    // keeps its initial empty string.
                    v1Channel = ChannelReader.zipComment(fallbackApkFile);
                } catch (Exception e) {
                    System.out.println("APK : " + fallbackApkFile.getAbsolutePath() + " not have channel info from Zip Comment");
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = " + v1Channel);
                channel = v1Channel;
            }
            // The empty string is cached as well, so an APK without any channel is not read again
            // on each call.
            ChannelReader.cachedChannel = channel;
        }
        String cached = ChannelReader.cachedChannel;
        Intrinsics.checkNotNullExpressionValue(cached, "channel");
        return cached.length() == 0 ? "oppo" : cached;
    }

    /**
     * Each contact with both a non-empty name and a non-empty phone adds three inserts: a raw
     * contact with null account type and name, a display-name data row, and a mobile phone row
     * (data2 2 is Phone.TYPE_MOBILE). Contacts missing either field are skipped silently, and
     * nothing checks for existing duplicates, so saving the same list twice inserts everything
     * twice.
     */
    public static void saveContacts(ContactCacheActivity context, List contactList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contactList, "contactList");
        try {
            ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
            for (ContactsInfo info : (List<ContactsInfo>) contactList) {
                String name = info.name;
                String phoneNumber = info.phone;
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber)) {
                    // size is the batch index the raw-contact insert is about to take, and both
                    // data rows back-reference it to get the new raw contact id. For example, the
                    // first valid contact uses indices 0, 1 and 2, and the second uses 3, 4 and 5
                    // with size 3.
                    int size = arrayList.size();
                    // withYieldAllowed lets the provider yield between operations of the long
                    // batch.
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", null).withValue("account_name", null).withYieldAllowed(true).build());
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", name).withYieldAllowed(true).build());
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", phoneNumber).withValue("data2", 2).withValue("data3", "").withYieldAllowed(true).build());
                }
            }
            // An empty batch, which happens when no contact has both fields, returns early without
            // touching the provider.
            if (arrayList.size() == 0) {
                return;
            }
            try {
                // All operations go to the contacts authority in one call. A failure is only
                // printed, and the caller gets no result or error back.
                context.getContentResolver().applyBatch("com.android.contacts", arrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
