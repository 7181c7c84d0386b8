/*
 * Drives the receive history and the cache screens through Robolectric, on the sample phone that
 * setUp builds from the test resources before every test. Each test opens a screen with open and
 * waits for its rows with listed. It then taps rows and controls and checks the outcome in three
 * places: the MediaStore or contacts provider (through saved or a direct query), the files left in
 * the app's external cache folders (through cached), and the counter text on the start control.
 * The lists map ties each cache screen class to its RecyclerView id, so list and listed serve all
 * six screens. Permission answers go through request, which taps the start control, the dialog's
 * confirm, then the system prompt, in that order.
 */
package com.evbetia.pumpkintransfer.ui.receive

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.storage.PermissionPreference
import com.evbetia.pumpkintransfer.ui.receive.activity.ApkCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.AudioCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.ContactCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.FileCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.ImageCacheActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.ReceiveHistoryActivity
import com.evbetia.pumpkintransfer.ui.receive.activity.VideoCacheActivity
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import transfer.Steps.pause
import transfer.Steps.tap
import transfer.Steps.toast
import transfer.Steps.waitFor

/**
 * The receive history and the six cache screens, as a person uses them, with the host's sample of
 * received files in the app's cache (src/test/resources/phone/received).
 */
@RunWith(RobolectricTestRunner::class)
class CacheScreensTest {
    /**
     * A getter, so each use returns the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The sample originals: expected bytes and file names are read from here, so these files must
     * not be touched by any test.
     */
    private val received = File("src/test/resources/phone/received")
    /**
     * The !! fails at once if there is no external cache directory; the folders Image, Video,
     * Music, Doc, Contacts and Apk are looked up under it.
     */
    private val cache get() = app.externalCacheDir!!

    @Before
    fun setUp() {
        // Runs before each test, so every test starts from the sample under
        // src/test/resources/phone.
        Phone.setUp(File("src/test/resources/phone"))
        // the counters of permanent denials live in the app's store, which outlives a test
        listOf("WRITE_EXTERNAL_STORAGE", "WRITE_CONTACTS").forEach { PermissionPreference.getInstance().putInt(0, "android.permission.$it") }
    }

    /**
     * setup() takes the activity through create, start and resume before get() returns it; a pause
     * from the shared steps follows before the caller looks at it.
     */
    private fun open(type: Class<out Activity>): Activity = Robolectric.buildActivity(type).setup().get().also { pause() }

    /**
     * getValue throws for a class missing from lists, so this works only on the six cache screens,
     * not on the history.
     */
    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(lists.getValue(screen.javaClass))!!

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /**
     * Both counts must match: the adapter may report its items before layout, and callers then use
     * getChildAt(0), which needs a laid-out row view.
     */
    private fun listed(screen: Activity, rows: Int) =
        waitFor("$rows rows") { list(screen).adapter!!.itemCount == rows && list(screen).childCount == rows }

    /** The start control's tap, the app's request dialog and the system's prompt, answered. */
    private fun request(screen: Activity, answer: String) {
        tap(screen, R.id.layout_start_send)
        tap(screen, R.id.tv_confirm)
        Phone.answer(screen, answer)
        // Lets what the answer set off run before the caller checks the screen.
        pause()
    }

    /** MediaStore's rows under [place] (its relative path): each name with the bytes written to it. */
    private fun saved(uri: Uri, place: String) =
        app.contentResolver.query(uri, arrayOf("_display_name", "_data"), "relative_path = ?", arrayOf(place), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to File(c.getString(1)).readText() else null }.toMap()
        }

    /**
     * Sorted, so comparisons with literal lists and with an earlier snapshot do not depend on
     * directory order; a missing folder makes list() return null and fails on !!.
     */
    private fun cached(folder: String) = File(cache, folder).list()!!.sorted()

    /**
     * mapOf keeps insertion order, so everyCacheScreenSelectsByRowAllAndNone visits the screens in
     * this order.
     */
    private val lists = mapOf<Class<out Activity>, Int>(
        ImageCacheActivity::class.java to R.id.rv_image, VideoCacheActivity::class.java to R.id.rv_video,
        AudioCacheActivity::class.java to R.id.rv_voice, FileCacheActivity::class.java to R.id.rv_file,
        ContactCacheActivity::class.java to R.id.rv_contact, ApkCacheActivity::class.java to R.id.rv_apk,
    )

    @Test
    fun theHistoryOpensEachTypesCacheScreen() {
        val history = open(ReceiveHistoryActivity::class.java)
        // zip pairs each history row with the screen it must start, so the two lists must stay in
        // the same order.
        for ((row, type) in listOf(R.id.layout_image, R.id.layout_video, R.id.layout_music, R.id.layout_doc, R.id.layout_contact, R.id.layout_apk)
            .zip(listOf(ImageCacheActivity::class.java, VideoCacheActivity::class.java, AudioCacheActivity::class.java,
                FileCacheActivity::class.java, ContactCacheActivity::class.java, ApkCacheActivity::class.java))) {
            tap(history, row)
            // nextStartedActivity removes the intent it returns, so each tap is checked against
            // its own start only.
            assertEquals(type.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun everyCacheScreenSelectsByRowAllAndNone() {
        for (type in lists.keys) {
            val screen = open(type)
            // The contacts sample holds three entries; every other folder holds two.
            val rows = if (type == ContactCacheActivity::class.java) 3 else 2
            // On the Apk screen the text view itself is the control and carries a different label;
            // the other screens use the layout around it.
            val (start, label) = if (type == ApkCacheActivity::class.java) R.id.tv_start_send to "删除" else R.id.layout_start_send to "开始同步"
            listed(screen, rows)
            assertEquals("$label(0/$rows)", text(screen, R.id.tv_start_send))
            assertFalse(screen.findViewById<View>(start)!!.isEnabled)
            // Tapping the first row twice must toggle it; with rows = 2 the counter reads
            // label(0/2), label(1/2), label(0/2).
            tap(list(screen).getChildAt(0))
            assertEquals("$label(1/$rows)", text(screen, R.id.tv_start_send))
            assertTrue(screen.findViewById<View>(start)!!.isEnabled)
            tap(list(screen).getChildAt(0))
            assertEquals("$label(0/$rows)", text(screen, R.id.tv_start_send))
            // Select all, then clear all, and the select-all label swaps with each tap.
            tap(screen, R.id.tv_select_handle)
            assertEquals("$label($rows/$rows)" to "取消全选", text(screen, R.id.tv_start_send) to text(screen, R.id.tv_select_handle))
            tap(screen, R.id.tv_select_handle)
            assertEquals("$label(0/$rows)" to "全选", text(screen, R.id.tv_start_send) to text(screen, R.id.tv_select_handle))
            // The class name is the failure message, so a failing loop names its screen.
            assertFalse(type.simpleName, screen.findViewById<View>(start)!!.isEnabled)
        }
    }

    @Test
    fun imagesAskForStorageThenSaveToTheGalleryOnceEach() {
        val screen = open(ImageCacheActivity::class.java)
        listed(screen, 2)
        // Selects both images before the permission request.
        tap(screen, R.id.tv_select_handle)
        request(screen, "allow")
        // The start is tapped again once the permission is held, and the sync runs on this tap.
        tap(screen, R.id.layout_start_send)
        waitFor("the sync") { toast() == "同步完成" }
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // saved keys rows by display name, so both images must be under DCIM with the bytes of the
        // originals.
        assertEquals(mapOf("cat.png" to File(received, "Image/cat.png").readText(), "dog.png" to File(received, "Image/dog.png").readText()), saved(images, "DCIM"))
        // the rows are no longer pending, and the saved images left the cache and the list
        assertEquals(0, app.contentResolver.query(images, null, "is_pending = 1", null, null)!!.use { it.count })
        assertEquals(listOf<String>(), cached("Image"))
        // A counter of (0/0) shows both rows left the list.
        assertEquals("开始同步(0/0)", text(screen, R.id.tv_start_send))
    }

    @Test
    fun videosAudioAndDocumentsCopyTheSelectedOneToItsPublicPlace() {
        // Granted up front, so the copy runs with no request dialog.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        // Each type is checked against a different collection and relative path, so no earlier
        // call's rows show up in a later one.
        copies(open(VideoCacheActivity::class.java), "Video", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera")
        copies(open(AudioCacheActivity::class.java), "Music", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music")
        copies(open(FileCacheActivity::class.java), "Doc", MediaStore.Downloads.EXTERNAL_CONTENT_URI, "Download")
    }

    /** The first row, started: copied under [place], out of the cache and the list; the other stays. */
    private fun copies(screen: Activity, folder: String, uri: Uri, place: String) {
        listed(screen, 2)
        // Snapshot taken before the copy; the expectation is this list minus the copied name.
        val before = cached(folder)
        tap(list(screen).getChildAt(0))
        tap(screen, R.id.layout_start_send)
        // The adapter dropping from two items to one marks the copy as done.
        waitFor("$folder copied") { list(screen).adapter!!.itemCount == 1 }
        // single() fails unless exactly one row was written under place.
        val (name, bytes) = saved(uri, place).entries.single()
        assertEquals(File(received, "$folder/$name").readText(), bytes)
        // Subtracting removes one element, e.g. [a, b] minus a leaves [b].
        assertEquals(before - name, cached(folder))
    }

    @Test
    fun aCopyThatSharedStorageRefusesKeepsTheFileInTheCacheAndTheList() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        // MediaStore takes no new row, as on a phone whose shared storage can't take one
        Robolectric.setupContentProvider(RefusingStore::class.java, MediaStore.AUTHORITY)
        for ((type, folder) in listOf(ImageCacheActivity::class.java to "Image", VideoCacheActivity::class.java to "Video", AudioCacheActivity::class.java to "Music", FileCacheActivity::class.java to "Doc")) {
            val screen = open(type)
            listed(screen, 2)
            val before = cached(folder)
            // Cleared on each pass, so toast() reports this screen's outcome and not the previous
            // one's.
            ShadowToast.reset()
            tap(list(screen).getChildAt(0))
            tap(screen, R.id.layout_start_send)
            waitFor("$folder's sync") { toast() == "同步失败" }
            // A refused insert leaves the cache folder as it was and the list still at two rows.
            assertEquals(before, cached(folder))
            listed(screen, 2)
        }
    }

    /** MediaStore refusing every insert. */
    class RefusingStore : ContentProvider() {
        /**
         * Returning true marks the provider as started.
         */
        override fun onCreate() = true
        /**
         * A null Uri from insert is the refusal the screens meet.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun contactsAskForTheirPermissionThenImportTheSelectedOne() {
        val screen = open(ContactCacheActivity::class.java)
        listed(screen, 3)
        // Only the first contact is selected.
        tap(list(screen).getChildAt(0))
        request(screen, "allow")
        waitFor("the import") { toast() == "同步完成" }
        // For the StructuredName mimetype, data1 is the display name column, so this lists the
        // name of each imported contact.
        val names = app.contentResolver.query(ContactsContract.Data.CONTENT_URI, arrayOf("data1"), "mimetype = ?",
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null)!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("Dan Wu"), names)
        // the cache keeps the others only
        val json = File(cache, "Contacts/contacts.json").readText()
        // The JSON text is the failure message.
        assertTrue(json, "Eve Sun" in json && "Fay Lin" in json && "Dan Wu" !in json)
        // The list shrinks from three rows to two.
        assertEquals(2, list(screen).adapter!!.itemCount)
    }

    @Test
    fun apksListWithTheirLabelsAndTheSelectedOneIsDeleted() {
        val screen = open(ApkCacheActivity::class.java)
        listed(screen, 2)
        // Row order is not assumed: labels are compared as a set, and the Notes row is found by
        // its index.
        val labels = (0 until 2).map { list(screen).getChildAt(it).findViewById<TextView>(R.id.tv_apk_name)!!.text.toString() }
        assertEquals(setOf("Notes", "Weather"), labels.toSet())
        tap(list(screen).getChildAt(labels.indexOf("Notes")))
        // On this screen tv_start_send is the delete control.
        tap(screen, R.id.tv_start_send)
        waitFor("the delete") { list(screen).adapter!!.itemCount == 1 }
        assertEquals(listOf("weather.apk"), cached("Apk"))
    }

    @Test
    fun aRefusedPermissionWritesNothingAndAPermanentOneOpensTheSettingsTheSecondTime() {
        val images = open(ImageCacheActivity::class.java)
        listed(images, 2)
        tap(images, R.id.tv_select_handle)
        // A plain denial first: nothing is written and the cache keeps both images.
        request(images, "deny")
        assertEquals(mapOf<String, String>(), saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM"))
        assertEquals(listOf("cat.png", "dog.png"), cached("Image"))
        // the first permanent denial is counted; the storage counter is the four screens' one
        request(images, "deny_always")
        assertEquals(1, PermissionPreference.getInstance().getWriteStoragePermission())
        // The first permanent denial opens no settings screen.
        assertNull(opened())
        val videos = open(VideoCacheActivity::class.java)
        listed(videos, 2)
        tap(videos, R.id.tv_select_handle)
        // A second permanent denial, from another screen sharing the same counter, now opens the
        // app's details settings.
        request(videos, "deny_always")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened()?.action)
        val contacts = open(ContactCacheActivity::class.java)
        listed(contacts, 3)
        tap(contacts, R.id.tv_select_handle)
        // Contacts are refused: no raw contact is created and the cached JSON still equals the
        // sample.
        request(contacts, "deny")
        assertEquals(0, app.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null)!!.use { it.count })
        assertEquals(File(received, "Contacts/contacts.json").readText(), File(cache, "Contacts/contacts.json").readText())
    }

    /** Another app's screen that the app opened, past the system's permission prompts. */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
}
