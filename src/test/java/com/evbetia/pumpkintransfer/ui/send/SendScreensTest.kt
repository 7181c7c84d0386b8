/*
 * Drives the six send screens through Robolectric on the sample phone that phone() sets up, or on
 * an empty one. Each test first sets up the phone, then either grants permissions directly through
 * grant or answers the screen's request through ask. It opens the screen with open and checks the
 * list with listed or waitForRows. selectsAndStarts walks one screen through row toggling, select
 * all and clear all. It then starts with all rows selected and checks the chooser intent's
 * file_send_type and the paths left in SingletonSendData. The denial counters in
 * PermissionPreference are zeroed before each test, because the checks on the first and second
 * permanent denial depend on them starting at zero.
 */
package com.evbetia.pumpkintransfer.ui.send

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evbetia.pumpkintransfer.R
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.storage.PermissionPreference
import com.evbetia.pumpkintransfer.ui.send.activity.ChooseSendTypeActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendApkActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendAudioActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendContactActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendFileActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendImageActivity
import com.evbetia.pumpkintransfer.ui.send.activity.SendVideoActivity
import com.evbetia.pumpkintransfer.ui.send.adapter.ApkAdapter
import com.evbetia.pumpkintransfer.utils.SingletonSendData
import com.hjq.permissions.XXPermissions
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import transfer.Steps.pause
import transfer.Steps.tap
import transfer.Steps.waitFor

/** The six send screens, as a person uses them, on a phone holding the host's sample items. */
@RunWith(RobolectricTestRunner::class)
class SendScreensTest {
    /**
     * Supplies files for fake installs and an empty phone directory; JUnit deletes them after each
     * test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * A getter, so each use returns the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The host's sample phone (README), or an empty one. */
    private fun phone(dir: File = File("src/test/resources/phone")) = Phone.setUp(dir)

    @Before
    fun setUp() {
        // the counters of permanent denials live in the app's store, which outlives a test
        listOf("READ_MEDIA_IMAGES", "WRITE_EXTERNAL_STORAGE", "READ_CONTACTS").forEach {
            // Each counter is keyed by the full permission name.
            PermissionPreference.getInstance().putInt(0, "android.permission.$it")
        }
    }

    /**
     * reified lets the activity class come from the type argument, as in
     * open<SendImageActivity>().
     */
    private inline fun <reified A : Activity> open(): A =
        Robolectric.buildActivity(A::class.java).setup().get().also { pause() }

    /** The screen's request: its button, the app's dialog, then the system's prompt, answered. */
    private fun ask(screen: Activity, answer: String) {
        tap(screen, R.id.tv_request_permission)
        tap(screen, R.id.tv_confirm)
        Phone.answer(screen, answer)
        // Runs what the answer posted on the main looper before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)!!

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id)!!.text.toString()

    /**
     * Both counts must match: the adapter may report its items before layout, and callers then use
     * getChildAt, which needs laid-out row views.
     */
    private fun waitForRows(screen: Activity, id: Int, rows: Int) =
        waitFor("$rows rows") { list(screen, id).adapter!!.itemCount == rows && list(screen, id).childCount == rows }

    /** The list fills with [rows] items, the counter at none of them. */
    private fun listed(screen: Activity, id: Int, rows: Int) {
        waitForRows(screen, id, rows)
        assertEquals("开始传输(0/$rows)", text(screen, R.id.tv_start_send))
    }

    /**
     * Prefixes each short name, e.g. READ_CONTACTS becomes android.permission.READ_CONTACTS, and
     * grants them in the shadow app, so no prompt appears.
     */
    private fun grant(vararg names: String) = shadowOf(app).grantPermissions(*names.map { "android.permission.$it" }.toTypedArray())

    /**
     * A row's tap selects it and a second tap clears it; select all and clear all; the counter and
     * the select-all label follow; with all selected, the start opens the chooser for [type] and
     * hands the selection on.
     */
    private fun selectsAndStarts(screen: Activity, id: Int, rows: Int, type: FileSendType, handedOn: Int = rows) {
        waitForRows(screen, id, rows)
        // Fetched once, and the same view's enabled state is checked throughout.
        val start = screen.findViewById<View>(R.id.layout_start_send)!!
        assertFalse(start.isEnabled)
        // With rows = 3 the counter goes (1/3) on the first tap and back to (0/3) on the second.
        tap(list(screen, id).getChildAt(0))
        assertEquals("开始传输(1/$rows)", text(screen, R.id.tv_start_send))
        assertTrue(start.isEnabled)
        tap(list(screen, id).getChildAt(0))
        assertEquals("开始传输(0/$rows)", text(screen, R.id.tv_start_send))
        tap(screen, R.id.tv_select_handle)
        assertEquals("开始传输($rows/$rows)", text(screen, R.id.tv_start_send))
        assertEquals("取消全选", text(screen, R.id.tv_select_handle))
        tap(screen, R.id.tv_select_handle)
        assertEquals("开始传输(0/$rows)", text(screen, R.id.tv_start_send))
        assertEquals("全选", text(screen, R.id.tv_select_handle))
        assertFalse(start.isEnabled)
        // Selects all again, so the start hands on every row.
        tap(screen, R.id.tv_select_handle)
        tap(start)
        // peekNextStartedActivity leaves the intent in place for the next line, which removes it.
        waitFor("the chooser") { shadowOf(app).peekNextStartedActivity()?.component?.className == ChooseSendTypeActivity::class.java.name }
        assertEquals(type.type, shadowOf(app).nextStartedActivity.getIntExtra("file_send_type", 0))
        // handedOn differs from rows where a screen passes its selection on in another form, as
        // the contact screen does.
        assertEquals(handedOn, SingletonSendData.getInstance().fileList.size)
    }

    /** The system's document picker, answered by the host with its next document. */
    private fun pick(screen: SendFileActivity) {
        tap(screen, R.id.tv_select_handle)
        // nextStartedActivityForResult removes the picker request it returns, so each pick answers
        // a fresh one.
        Phone.outside(screen, shadowOf(screen).nextStartedActivityForResult.intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Another app's screen that the app opened, past the system's permission prompts. */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    @Test
    fun imagesAskForTheirPermissionsThenList() {
        phone()
        val screen = open<SendImageActivity>()
        // The list stays hidden until the permission is granted.
        assertEquals(View.GONE, list(screen, R.id.rv_image).visibility)
        // a plain denial leaves the request where it was
        ask(screen, "deny")
        assertEquals(View.GONE, list(screen, R.id.rv_image).visibility)
        // on Android 13 and later the media grant alone opens the list
        ask(screen, "allow")
        listed(screen, R.id.rv_image, 3)
        // The second allow keeps the same three rows listed.
        ask(screen, "allow")
        listed(screen, R.id.rv_image, 3)
        // After the two allows, both permissions are held.
        assertTrue(XXPermissions.isGranted(screen, "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"))
    }

    @Test
    fun aPermanentDenialIsCountedOnceThenTheRequestOpensTheSettings() {
        phone()
        val screen = open<SendImageActivity>()
        ask(screen, "deny_always")
        // The counter reads 1 after the first permanent denial.
        assertEquals(1, PermissionPreference.getInstance().getReadMediaImagesPermission())
        // The first permanent denial opens no settings screen.
        assertNull(opened())
        ask(screen, "deny_always")
        // The second permanent denial opens the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened()?.action)
    }

    @Test
    fun imagesSelectAndStart() {
        phone()
        // Granted up front, so the list loads without a request.
        grant("READ_MEDIA_IMAGES", "WRITE_EXTERNAL_STORAGE")
        val screen = open<SendImageActivity>()
        selectsAndStarts(screen, R.id.rv_image, 3, FileSendType.ImageType)
    }

    @Test
    fun videosAskForTheirPermissionsThenList() {
        phone()
        val screen = open<SendVideoActivity>()
        assertEquals(View.GONE, list(screen, R.id.rv_image).visibility)
        // Two allows are needed before the list shows.
        repeat(2) { ask(screen, "allow") }
        listed(screen, R.id.rv_image, 2)
    }

    @Test
    fun videosSelectAndStart() {
        phone()
        grant("READ_MEDIA_VIDEO", "WRITE_EXTERNAL_STORAGE")
        val screen = open<SendVideoActivity>()
        selectsAndStarts(screen, R.id.rv_image, 2, FileSendType.VideoType)
    }

    @Test
    fun audioAsksForItsPermissionsThenLists() {
        phone()
        val screen = open<SendAudioActivity>()
        assertEquals(View.GONE, list(screen, R.id.rv_voice).visibility)
        repeat(2) { ask(screen, "allow") }
        listed(screen, R.id.rv_voice, 2)
    }

    @Test
    fun audioSelectsAndStarts() {
        phone()
        grant("READ_MEDIA_AUDIO", "WRITE_EXTERNAL_STORAGE")
        val screen = open<SendAudioActivity>()
        selectsAndStarts(screen, R.id.rv_voice, 2, FileSendType.MusicType)
    }

    @Test
    fun contactsAskForTheirPermissionThenListEachNameAndNumberOnce() {
        phone()
        val screen = open<SendContactActivity>()
        ask(screen, "deny_always")
        // The counter is read by its full name, with 0 as the default.
        assertEquals(1, PermissionPreference.getInstance().get("android.permission.READ_CONTACTS", 0))
        ask(screen, "allow")
        // contacts.txt holds Bob Li twice under one number
        listed(screen, R.id.rv_contact, 3)
    }

    @Test
    fun contactsSelectAndStartWithTheirExport() {
        phone()
        grant("READ_CONTACTS")
        val screen = open<SendContactActivity>()
        // the selection goes on as one exported file
        selectsAndStarts(screen, R.id.rv_contact, 3, FileSendType.ContactType, handedOn = 1)
        val export = File(SingletonSendData.getInstance().fileList.single())
        // The export is written as contacts.json in the screen's external cache.
        assertEquals(File(screen.externalCacheDir, "contacts.json"), export)
        assertTrue(export.readText().contains("Carol Zhao"))
    }

    @Test
    fun appsAskForStorageThenListTheInstalledApps() {
        phone()
        // besides this app and the sample's two: an updated system app that is not flagged a
        // system app is listed, a system app is not
        Phone.install("com.example.maps", folder.newFile(), ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
        Phone.install("com.example.phone", folder.newFile(), ApplicationInfo.FLAG_SYSTEM)
        val screen = open<SendApkActivity>()
        ask(screen, "allow")
        // Four rows: this app, the sample's two apps and the updated system app.
        listed(screen, R.id.rv_apk, 4)
    }

    @Test
    fun appsSelectAndStart() {
        phone()
        grant("WRITE_EXTERNAL_STORAGE")
        val screen = open<SendApkActivity>()
        // The first scan, with the permission already held, lists three apps.
        waitForRows(screen, R.id.rv_apk, 3)
        // with the permission held, the request button scans again, in place of the first scan
        tap(screen, R.id.tv_request_permission)
        // Waits for the latest dialog to close, which marks the second scan as done.
        waitFor("the second scan") { ShadowDialog.getLatestDialog()?.isShowing == false }
        selectsAndStarts(screen, R.id.rv_apk, 3, FileSendType.ApkType)
    }

    @Test
    fun documentsComeFromThePickerSelectedAndStart() {
        phone()
        val screen = open<SendFileActivity>()
        // Before any pick, the empty view shows.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_empty)!!.visibility)
        pick(screen)
        pick(screen)
        waitForRows(screen, R.id.rv_file, 2)
        // a picked document starts out selected
        assertEquals("开始传输(2/2)", text(screen, R.id.tv_start_send))
        // The first picked document is the first row.
        assertEquals("notes.txt", (list(screen, R.id.rv_file).getChildAt(0).findViewById<TextView>(R.id.tv_voice_name)!!).text)
        // the picker offers notes.txt again, which is listed already
        pick(screen)
        // The toast carries its text in a TextView set as its view.
        assertEquals("该文件已存在", (ShadowToast.getLatestToast().view as TextView).text)
        assertEquals(2, list(screen, R.id.rv_file).adapter!!.itemCount)
        // Clearing notes.txt leaves only the second document selected.
        tap(list(screen, R.id.rv_file).getChildAt(0))
        assertEquals("开始传输(1/2)", text(screen, R.id.tv_start_send))
        tap(screen, R.id.layout_start_send)
        waitFor("the chooser") { shadowOf(app).peekNextStartedActivity()?.component?.className == ChooseSendTypeActivity::class.java.name }
        assertEquals(FileSendType.DocType.type, shadowOf(app).nextStartedActivity.getIntExtra("file_send_type", 0))
        // Only report.csv is handed on, as a document content URI string with : and /
        // percent-encoded.
        assertEquals(listOf("content://${Phone.DOCUMENTS}/document/primary%3ADocuments%2Freport.csv"), SingletonSendData.getInstance().fileList)
    }

    @Test
    fun anEmptyPhoneShowsTheEmptyViews() {
        // A fresh empty folder stands for a phone with no items.
        phone(folder.newFolder())
        grant("READ_MEDIA_IMAGES", "READ_MEDIA_VIDEO", "READ_MEDIA_AUDIO", "WRITE_EXTERNAL_STORAGE", "READ_CONTACTS")
        for (screen in listOf(open<SendImageActivity>(), open<SendVideoActivity>(), open<SendAudioActivity>())) {
            // Media screens with nothing to list show their empty view and a (0/0) counter.
            waitFor("the empty view of ${screen.javaClass.simpleName}") { screen.findViewById<View>(R.id.layout_empty)!!.visibility == View.VISIBLE }
            assertEquals("开始传输(0/0)", text(screen, R.id.tv_start_send))
        }
        val contacts = open<SendContactActivity>()
        // The contact list shows but holds no rows, and select all is hidden.
        waitFor("the contact list") { list(contacts, R.id.rv_contact).visibility == View.VISIBLE }
        assertEquals(0, list(contacts, R.id.rv_contact).adapter!!.itemCount)
        assertEquals(View.GONE, contacts.findViewById<View>(R.id.tv_select_handle)!!.visibility)
        // of the apps, the phone holds this one
        val apps = open<SendApkActivity>()
        waitForRows(apps, R.id.rv_apk, 1)
        // On an empty phone the only app listed is this one, named by the app_name string.
        assertEquals(app.getString(R.string.app_name), (list(apps, R.id.rv_apk).adapter as ApkAdapter).items.single().name)
    }
}
