package host

import com.bytedance.sdk.openadsdk.StandInAd
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoader
import com.bytedance.msdk.adapter.ks.KsNativeLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The README's example: the mediation host's part for the GDT and Kuaishou adapters. Under
 * Robolectric it creates each adapter entry class as GroMore would, with a slot for each ad kind,
 * inits GDT, loads each slot, shows what loads in an activity, taps the ad, lets a video play out,
 * closes the ad, and prints each callback that comes back. `-Dads.failLoads=true` makes every load
 * fail, which prints each kind's failure with its code.
 */
@RunWith(RobolectricTestRunner::class)
class AdaptersExample {
    @Test
    fun run() {
        // Only the exact string "true" turns failures on; an absent property reads as null, which
        // compares unequal.
        StandInAd.failLoads = System.getProperty("ads.failLoads") == "true"
        try {
            val host = AdapterHost()
            // GDT's adapter config: its init, then GDT's app-download dialog, whose button it hears.
            host.slot("gdt init", "gdt.GdtAdapterConfiguration").apply {
                load()
                show()
                tap()
            }
            val slots = listOf(
                host.slot("gdt native", "gdt.GdtNativeLoader").bidding(MediationAdLoader.CLIENT_BIDDING),
                host.slot("gdt native express", "gdt.GdtExpressLoader").bidding(MediationAdLoader.CLIENT_BIDDING),
                host.slot("gdt banner", "gdt.GdtBannerLoader").bidding(MediationAdLoader.MULTI_BIDDING),
                host.slot("gdt interstitial", "gdt.GdtInterstitialLoader"),
                host.slot("gdt full-screen video", "gdt.GdtFullVideoLoader"),
                host.slot("gdt reward video", "gdt.GdtRewardLoader").bidding(MediationAdLoader.SERVER_BIDDING),
                host.slot("gdt splash", "gdt.GdtSplashLoader"),
                host.slot("ks draw video", "ks.KsDrawLoader"),
                host.slot("ks feed", "ks.KsNativeLoader") { express = true; adCount = 2 },
                host.slot("ks native", "ks.KsNativeLoader"),
                host.slot("ks feed, first ad", "ks.KsNativeLoader") { express = true }.also { (it.loader as KsNativeLoader).firstOnly = true },
                host.slot("ks interstitial", "ks.KsInterstitialLoader"),
                host.slot("ks reward video", "ks.KsRewardLoader") { userId = "user-1"; extraObject = mapOf("ks" to "extra") },
                host.slot("ks full-screen video", "ks.KsFullVideoLoader"),
                host.slot("ks splash", "ks.KsSplashLoader"),
                host.slot("ks banner", "ks.KsBannerLoader"),
            )
            // Slots run strictly one after another, so each slot's callbacks print before the next
            // slot starts loading.
            for (slot in slots) {
                slot.load()
                // With failures on, no slot loads, so only the failure callbacks print and nothing
                // is shown, tapped or closed.
                if (!slot.loaded) continue
                slot.show()
                slot.tap()
                // Videos play to their end (and grant a reward); a splash closes itself.
                host.settle(Duration.ofSeconds(16))
                slot.close()
            }
        } finally {
            StandInAd.failLoads = false
        }
    }

    /**
     * Sets the loader's bidding type and returns the same slot, so the call chains inside the
     * listOf above.
     */
    private fun AdapterHost.Slot.bidding(type: Int) = also { loader.biddingType = type }
}
