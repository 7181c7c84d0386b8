package com.evbetia.pumpkintransfer.utils

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.evbetia.pumpkintransfer.application.PumpkinApplication
import com.evbetia.pumpkintransfer.bean.ContactsInfo
import com.tencent.vasdolly.common.apk.SignatureNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.IOException
import java.util.Arrays

object CommonUtil {

    /**
     * Emits total, total-1 … 0 with a one-second pause after each (a negative total emits none),
     * calls onTick with each value and onFinish at the end, bound to the given lifecycle scope.
     */
    @JvmStatic
    fun countDownCoroutines(total: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: LifecycleCoroutineScope): Job =
        flow {
            var time = total
            while (time >= 0) {
                emit(time)
                delay(1000L)
                time--
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .launchIn(scope)

    /**
     * Each unit is 1024 times the previous, and negative sizes fall into the byte case. For
     * example, 1536 gives "1.50 KB".
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        if (size < 1024L) {
            return "$size B"
        }
        // String.format uses the default locale, so the decimal separator can be a comma.
        if (size < 1048576L) {
            return String.format("%.2f KB", size.toDouble() / 1024)
        }
        if (size < 1073741824L) {
            return String.format("%.2f MB", size.toDouble() / 1048576)
        }
        // Sizes of 1024^3 and above always use GB, with no larger unit.
        return String.format("%.2f GB", size.toDouble() / 1073741824)
    }

    /**
     * The channel is resolved once, stored in d0.b.d and reused on later calls. An empty result is
     * reported as "oppo".
     */
    @JvmStatic
    fun getChannel(): String {
        val applicationContext = PumpkinApplication.applicationInstance.applicationContext
        if (d0.b.d == null) {
            val sourceDir = try {
                applicationContext.applicationInfo?.sourceDir
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            var channel = ""
            // The channel is read from the APK signing block first, then from the zip comment.
            if (sourceDir != null) {
                val apkFile = File(sourceDir)
                println("try to read channel info from apk : " + apkFile.absolutePath)
                if (apkFile.exists() && apkFile.isFile) {
                    val idValues = try {
                        d0.b.y(d0.b.z(apkFile))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    } catch (e: SignatureNotFoundException) {
                        println("APK : " + apkFile.absolutePath + " not have apk signature block")
                        null
                    }
                    println("getByteBufferValueById , destApk " + apkFile.absolutePath + " IdValueMap = " + idValues)
                    // Id of the channel entry in the signing block.
                    val buffer = idValues?.get(-2012129793)
                    println("getByteValueById , id = -2012129793 , value = $buffer")
                    if (buffer != null) {
                        // Only the bytes between position and limit are copied, shifted by
                        // arrayOffset.
                        val channelBytes = Arrays.copyOfRange(buffer.array(), buffer.position() + buffer.arrayOffset(),
                            buffer.limit() + buffer.arrayOffset())
                        // Surrounding whitespace is trimmed.
                        channel = String(channelBytes, Charsets.UTF_8).trim()
                    }
                }
                Log.i("ChannelReaderUtil", "getChannelByV2 , channel = $channel")
                if (channel.isEmpty()) {
                    try {
                        channel = d0.b.L(apkFile)
                    } catch (e: Exception) {
                        println("APK : " + apkFile.absolutePath + " not have channel info from Zip Comment")
                    }
                    Log.i("ChannelReaderUtil", "getChannelByV1 , channel = $channel")
                }
            }
            // An empty string is cached too, so a missing channel is not searched for again on
            // later calls.
            d0.b.d = channel
        }
        // An empty channel, whether cached or just read, becomes "oppo".
        return d0.b.d.ifEmpty { "oppo" }
    }

    /**
     * Errors are only printed, and the caller gets no sign that the insert failed.
     */
    @JvmStatic
    fun saveContacts(context: Context, contactList: List<ContactsInfo>) {
        try {
            val arrayList = ArrayList<ContentProviderOperation>()
            for (info in contactList) {
                val name = info.name
                val phoneNumber = info.phone
                // Entries without both a name and a phone number are skipped.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber)) {
                    // The index of the raw contact insert is taken before adding it. The two data
                    // rows refer back to that index, so the three operations must stay in this
                    // order.
                    val size = arrayList.size
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", null).withValue("account_name", null).withYieldAllowed(true).build())
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", name).withYieldAllowed(true).build())
                    arrayList.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", phoneNumber).withValue("data2", 2).withValue("data3", "").withYieldAllowed(true).build())
                }
            }
            // When nothing is valid, no batch is sent.
            if (arrayList.size == 0) {
                return
            }
            try {
                // All contacts go in one batch under the contacts authority.
                context.contentResolver.applyBatch("com.android.contacts", arrayList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
