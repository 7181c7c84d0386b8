/*
 * Checks the request and response beans against one Moshi built with no added adapters. Each bean
 * must survive a toJson and fromJson round trip, write the expected keys, and fill its configKey
 * default. The generic ResponseBaseData wrapper must read its data by type argument, and missing
 * or null required fields must be refused. The Parcelable beans must also come back intact from a
 * Parcel.
 */
package com.evbetia.pumpkintransfer.bean

import android.os.Parcel
import android.os.Parcelable
import com.belsadex.melonwrapper.http.bean.AdFeedBackParams
import com.belsadex.melonwrapper.http.bean.AppAdStatusParams
import com.belsadex.melonwrapper.http.bean.InitAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppParams
import com.belsadex.melonwrapper.http.bean.LaunchAppResult
import com.belsadex.melonwrapper.http.bean.ReportAdCpmParams
import com.belsadex.melonwrapper.http.bean.ResponseBaseData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each bean through the Moshi that the repositories' Retrofit converters are built on. */
@RunWith(RobolectricTestRunner::class)
class BeansJsonTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Takes the adapter from the value's runtime class, writes the value and parses the text back;
     * the !! turns a null parse into a failure.
     */
    private fun <T : Any> roundTrip(value: T): T {
        val adapter = moshi.adapter(value.javaClass)
        return adapter.fromJson(adapter.toJson(value))!!
    }

    @Test
    fun everyBeanReadsBackWhatItWrote() {
        val beans = listOf(
            ApkParams("oppo", "com.evbetia.pumpkintransfer"),
            ApkLinkResponse("https://example.invalid/app.apk"),
            FeedBackParams("pkg", "app", "1.0", "click"),
            AppAdStatusParams("oppo", "pkg", "1.0"),
            InitAppParams("oppo", "pkg", "1.0", "maker", "model", "15", "oaid"),
            LaunchAppParams("oppo", "pkg", "1.0", "maker", "model", "15", "oaid"),
            LaunchAppResult("oppo", "1"),
            ReportAdCpmParams("oppo", "pkg", "oaid", "maker", "model", "pangle", 3, 120, 450),
            AdFeedBackParams("pkg", "app", "oaid", "冷开屏请求")
        )
        // assertEquals relies on each bean's equals, so every field that was written must come
        // back equal.
        for (bean in beans) assertEquals(bean, roundTrip(bean))
        val contact = ContactsInfo("7", "Ann", "123")
        val back = roundTrip(contact)
        assertEquals(listOf("7", "Ann", "123"), listOf(back.id, back.name, back.phone))
    }

    @Test
    fun jsonKeysAndDefaults() {
        // The expected text fixes the key names and their order, which follows the constructor
        // arguments: p, a, w, i land in packageName, appName, suggestWay, suggestInfo.
        assertEquals("""{"packageName":"p","appName":"a","suggestWay":"w","suggestInfo":"i"}""",
            moshi.adapter(FeedBackParams::class.java).toJson(FeedBackParams("p", "a", "w", "i")))
        // The JSON has no configKey, so the value checked below is the bean's own default.
        val apk = moshi.adapter(ApkParams::class.java).fromJson("""{"channelCode":"c","packageName":"p"}""")!!
        assertEquals("app_download_url", apk.configKey)
        // The unknown extra key is skipped rather than refused, and configKey again falls back to
        // its default.
        val status = moshi.adapter(AppAdStatusParams::class.java).fromJson(
            """{"channelCode":"c","packageName":"p","appVersion":"1","extra":true}""")!!
        assertEquals("ad_switch", status.configKey)
    }

    @Test
    fun responseDataIsParsedAsItsTypeArgument() {
        val type = Types.newParameterizedType(ResponseBaseData::class.java, LaunchAppResult::class.java)
        // Asking for the parameterized type ResponseBaseData<LaunchAppResult> is what makes the
        // data object parse as LaunchAppResult rather than a map.
        val adapter = moshi.adapter<ResponseBaseData<LaunchAppResult>>(type)
        val read = adapter.fromJson("""{"code":200,"msg":"ok","data":{"channelCode":"c","isMonitor":"1"}}""")!!
        assertEquals(LaunchAppResult("c", "1"), read.data)
        assertEquals(read, adapter.fromJson(adapter.toJson(read)))
        // A body with no data key still parses and leaves data null, so data is optional in the
        // wrapper, unlike the required fields refused below.
        assertEquals(null, adapter.fromJson("""{"code":500,"msg":"down"}""")!!.data)
    }

    @Test
    fun missingOrNullFieldsAreRefused() {
        // Each lambda parses JSON that lacks a required field or sets one to null, for example a
        // ContactsInfo whose name is null.
        val failures = listOf(
            { moshi.adapter(ApkLinkResponse::class.java).fromJson("{}") },
            { moshi.adapter(ContactsInfo::class.java).fromJson("""{"id":"1","name":null,"phone":"2"}""") },
            { moshi.adapter(ApkParams::class.java).fromJson("""{"packageName":"p"}""") },
            { moshi.adapter(InitAppParams::class.java).fromJson("""{"channelCode":"c"}""") },
            { moshi.adapter(AdFeedBackParams::class.java).fromJson("""{"packageName":"p","appName":"a","androidId":"i"}""") }
        )
        for (read in failures) {
            // runCatching captures the exception so its type can be checked; a parse that does not
            // throw yields null here and fails the assertion.
            assertTrue(runCatching(read).exceptionOrNull() is JsonDataException)
        }
    }

    @Test
    fun parcelablesComeBackFromAParcel() {
        // Writes the value, rewinds the data position to 0 so createFromParcel reads from the
        // start, and recycles the Parcel once the copy exists.
        fun <T : Parcelable> parcel(value: T, creator: Parcelable.Creator<*>): Any? {
            val p = Parcel.obtain()
            value.writeToParcel(p, 0)
            p.setDataPosition(0)
            return creator.createFromParcel(p).also { p.recycle() }
        }
        val contact = parcel(ContactsInfo("7", "Ann", "123"), ContactsInfo.CREATOR) as ContactsInfo
        assertEquals(listOf("7", "Ann", "123"), listOf(contact.id, contact.name, contact.phone))
        assertEquals(ApkLinkResponse("u"), parcel(ApkLinkResponse("u"), ApkLinkResponse.CREATOR))
    }
}
