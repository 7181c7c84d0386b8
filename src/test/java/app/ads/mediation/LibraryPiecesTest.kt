/*
 * Calls code from logging, Retrofit, Kotlin random, camera resolution, Coil and TLS, reached
 * through MediationListenerAdapter kinds and helper classes, the way each owning library would
 * call it. It checks the results against what those libraries produce. The console test swaps
 * System.out and restores it in finally. The camera test relies on the screen qualifiers set by
 * @Config.
 */
package app.ads.mediation

import android.util.Size
import camera.resolution.DefaultResolutionConfig
import camera.resolution.SizeFilter
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import coil.ComponentRegistry
import coil.map.Mapper
import coil.request.Options
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logoutput.LogListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import random.ThreadLocalRandomSource
import retrofit2.Converter
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.PrintWriter
import java.io.StringWriter
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Optional

/** Other libraries' pieces merged into the adapters' classes, each called as its library calls it. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    @Test
    fun xlogConsolePrinterWritesOneLinePerLogAndThePrinterSetFansOut() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            // Level 4 prints as I, matching android.util.Log. Level 9 is beyond the named levels
            // and prints as E+3, three past the error level of 6.
            MediationListenerAdapter(7, null).log(4, "Tag", "message")
            MediationListenerAdapter(7, null).log(9, "Tag", "late")
        } finally {
            System.setOut(console)
        }
        val lines = out.toString().trim().lines()
        // Each line has the form timestamp|level|tag|message.
        assertTrue(lines[0], Regex("\\d+\\|I\\|Tag\\|message").matches(lines[0]))
        assertTrue(lines[1], lines[1].endsWith("|E+3|Tag|late"))
        val heard = mutableListOf<String>()
        val printers = arrayOf(LogListener { l, t, m -> heard += "a $l $t $m" }, LogListener { l, t, m -> heard += "b $l $t $m" })
        // The printer set passes one log to every printer, in array order.
        MediationListenerAdapter(3, printers).log(5, "T", "m")
        assertEquals(listOf("a 5 T m", "b 5 T m"), heard)
        val written = StringWriter()
        // printLine writes the text followed by the platform line separator.
        MediationListenerAdapter(2, PrintWriter(written, true)).printLine("line")
        assertEquals("line" + System.lineSeparator(), written.toString())
    }

    @Test
    fun retrofitOptionalConverterWrapsTheDelegatesResult() {
        // The delegate maps an empty body to null, so the empty case below can be checked.
        val text = Converter<ResponseBody, String?> { body -> body.string().ifEmpty { null } }
        val optional = MediationListenerAdapter(9, text)
        assertEquals(Optional.of("body"), optional.convert("body".toResponseBody("text/plain".toMediaType())))
        // A null from the delegate becomes Optional.empty instead of an error.
        assertEquals(Optional.empty<String>(), optional.convert("".toResponseBody("text/plain".toMediaType())))
        // Kind 25 wraps the given text in angle brackets for toString.
        assertEquals("<CLOSED>", MediationListenerAdapter(25, "CLOSED").toString())
    }

    @Test
    fun kotlinThreadLocalRandomStaysInItsBounds() {
        val random: kotlin.random.Random = ThreadLocalRandomSource()
        repeat(200) {
            // The upper bounds are exclusive: nextInt(5, 10) never gives 10, nextLong(-3, 3) never
            // gives 3, and nextBits(4) stays within 0..15.
            assertTrue(random.nextInt(5, 10) in 5..9)
            assertTrue(random.nextLong(-3L, 3L) in -3L..2L)
            assertTrue(random.nextDouble(2.0) in 0.0..2.0)
            assertTrue(random.nextBits(4) in 0..15)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun cameraResolutionPicksFollowThePortraitScreen() {
        val config = DefaultResolutionConfig(RuntimeEnvironment.getApplication())
        // A portrait screen of 360x800 dp at xxhdpi (3x) is 1080x2400 px, which previewSize
        // returns. The analysis size, 720x1600, keeps the same ratio at two thirds of that.
        assertEquals(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY, config.aspectRatioStrategy)
        assertEquals(Size(1080, 2400), config.previewSize)
        assertEquals(Size(720, 1600), config.analysisSize)
        val sizes = listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480))
        // With mode 0 and rotation 0, 1920x1080 is dropped because 1920 is longer than the
        // analysis size's 1600. 1280x720 and 640x480 fit, and with mode 1 at rotation 90 all three
        // are kept.
        assertEquals(listOf(Size(1280, 720), Size(640, 480)), SizeFilter(config, 0).filter(sizes, 0))
        assertEquals(sizes, SizeFilter(config, 1).filter(sizes, 90))
    }

    @Test
    fun coilBuilderPiecesBuildAnImageLoaderOverTheRegistry() {
        val mapper = Mapper<String, String> { data: String, _: Options -> data.uppercase() }
        val registry = ComponentRegistry.Builder().add(mapper).build()
        val builder = coil.ComponentRegistryBuilder(registry)
        // Adding with an explicit type appends a second mapper after the registry's own, and the
        // registry's mapper stays first.
        builder.add(mapper, Int::class.java)
        assertEquals(2, builder.mappers.size)
        assertEquals(registry.mappers[0], builder.mappers[0])
        val imageLoader = coil.ImageLoaderBuilder(RuntimeEnvironment.getApplication()).apply { componentRegistry = registry }.build()
        assertEquals(registry.mappers[0], imageLoader.components.mappers[0])
        // Coil's scope handler drops a failed job's exception.
        runBlocking {
            // Dispatchers.Unconfined runs the launch at once, so the failure has already reached
            // the handler by the time join returns. The test passes only if nothing is rethrown.
            CoroutineScope(Dispatchers.Unconfined + coil.ImageLoaderExceptionHandler(imageLoader)).launch { error("dropped") }.join()
        }
    }

    @Test
    fun sharedTrustManagerRefusesAChainThePlatformDoesNotTrust() {
        val selfSigned = CertificateFactory.getInstance("X.509").generateCertificate(SELF_SIGNED.byteInputStream()) as X509Certificate
        // The chain is a single self-signed certificate, so checkServerTrusted throws
        // CertificateException.
        assertThrows(CertificateException::class.java) { ads.config.SharedTrustManager.instance.checkServerTrusted(arrayOf(selfSigned), "ECDHE_ECDSA") }
        // The manager reports accepted issuers, so its trust store is not empty.
        assertTrue(ads.config.SharedTrustManager.instance.acceptedIssuers.isNotEmpty())
    }

    private companion object {
        /** A certificate that signs itself, trusted by nobody. */
        const val SELF_SIGNED = """
-----BEGIN CERTIFICATE-----
MIIBPjCB5aADAgECAgh/OaiKtShaRzAKBggqhkjOPQQDAjAUMRIwEAYDVQQDEwl1
bnRydXN0ZWQwHhcNMjYxMjE1MTQ0ODMyWhcNMzYxMjEyMTQ0ODMyWjAUMRIwEAYD
VQQDEwl1bnRydXN0ZWQwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQGA9W0mFg5
yYyxniSdG+x2sSsRBJ8jJb0zm9ZlMyre8szYOWC3W/Rcek6KFjJEz0NKbNHAOxm3
iJSBMOT2A1W+oyEwHzAdBgNVHQ4EFgQUFFy+rGE3cXXxQlMXGKQe4EdJbc0wCgYI
KoZIzj0EAwIDSAAwRQIhAJlyvdK1GBT2miqAT/zuLfRsR5Ve/oD8mKmzy1lu0hfw
AiBjhR8L97X9Zi/QBikFPvmqxQClatGuNWB8QNcLci8A1w==
-----END CERTIFICATE-----
"""
    }
}
