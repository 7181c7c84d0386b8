/*
 * Sets up the simulated phone's contents and answers the system's side of the app's requests.
 * setUp registers one PhoneContent provider for the media, contacts and documents authorities and
 * clears the picker state. Given a folder, it then fills the provider through the app's content
 * resolver, installs apps and copies received files. The filled flag is raised only after that, so
 * only rows the app inserts later are printed. The host calls answer for each tap, outside for
 * each intent with no component, and look every tick. The documents list reaches PhoneContent
 * through document().
 */
package host

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.camera.view.PreviewView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.net.InetAddress

/**
 * What the phone holds, and the system's part, for the host. A run names a folder (-Dstart.phone;
 * tests pass one to [setUp]) that holds:
 * - images/, videos/, audio/: the media MediaStore lists;
 * - documents/: what the system's document picker offers, the next file each time it opens;
 * - apps/PACKAGE.apk: the installed apps, each labelled with its package name's last part;
 * - contacts.txt: the contacts, one "name,number" a line;
 * - received/: what earlier transfers left in the app's cache (Image/, Video/, Music/, Doc/, Apk/,
 *   Contacts/contacts.json), copied into its externalCacheDir.
 *
 * Robolectric has neither MediaStore nor the contacts provider: [PhoneContent] answers both, and the
 * picker's documents, from those files and keeps what the app inserts. The apps go in through
 * Robolectric's package manager, the picker's answer through its activity shadow. The system's
 * permission prompt is answered by a person's taps "allow", "deny" and "deny_always" (denied with
 * "don't ask again"). A run may also give the phone a Wi-Fi address ([wifi]) and put an image in
 * front of its camera ([camera]).
 */
object Phone {
    const val DOCUMENTS = "com.android.externalstorage.documents"
    /**
     * The picker's files in name order; document() searches this same list, so a document URI
     * opens only if its file is here.
     */
    private val documents = ArrayList<File>()
    /**
     * Counts every pick, so successive opens cycle through the documents: with three files the
     * fourth pick returns the first again.
     */
    private var picks = 0
    /**
     * The last permission request answered, compared by identity so a tap without a new prompt
     * does not answer the old one twice.
     */
    private var answered: Any? = null
    /** Set once the phone is filled: from then on each row the app inserts is printed. */
    internal var filled = false
    fun setUp(dir: File?) {
        // Lowered first so the rows fill() inserts are not printed.
        filled = false
        // one provider for the three authorities (each opens its files only under its own)
        Robolectric.setupContentProvider(PhoneContent::class.java, "${MediaStore.AUTHORITY};${ContactsContract.AUTHORITY};$DOCUMENTS")
        documents.clear()
        picks = 0
        answered = null
        // With no folder the phone is empty: the provider still answers, but from empty tables and
        // with no documents.
        if (dir != null) fill(dir)
        filled = true
    }

    private fun fill(dir: File) {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Each media folder's files go in with the columns media() builds; a missing folder adds
        // no rows, since files() returns an empty list then.
        for ((folder, uri) in listOf(
            "images" to MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "videos" to MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            "audio" to MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        )) files(File(dir, folder)).forEach { resolver.insert(uri, media(it)) }
        documents.addAll(files(File(dir, "documents")))
        // Lines without a comma are skipped. The name is the text before the first comma and the
        // number everything after it, so " Home , 100 " gives "Home" and "100".
        File(dir, "contacts.txt").takeIf { it.isFile }?.readLines()?.filter { ',' in it }?.forEach {
            resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContentValues().apply {
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                put(ContactsContract.Data.DISPLAY_NAME, it.substringBefore(',').trim())
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, it.substringAfter(',').trim())
            })
        }
        // The package name is the file name without .apk: apps/com.example.notes.apk installs
        // com.example.notes, labelled "notes" by install().
        files(File(dir, "apps")).forEach { install(it.name.removeSuffix(".apk"), it, 0) }
        // Existing files in the external cache are overwritten; the !! throws if the application
        // has no external cache directory.
        File(dir, "received").takeIf { it.isDirectory }?.copyRecursively(RuntimeEnvironment.getApplication().externalCacheDir!!, true)
    }

    /** Installs [packageName] from the file [apk], with ApplicationInfo [flags] (FLAG_SYSTEM…). */
    fun install(packageName: String, apk: File, flags: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                sourceDir = apk.path
                publicSourceDir = apk.path
                // A package name without dots becomes its own label.
                nonLocalizedLabel = packageName.substringAfterLast('.')
                this.flags = flags
            }
        })
    }

    /**
     * A person's answer to the system's permission prompt: "allow", "deny" or "deny_always". False
     * for any other tap. The prompt is the last one [activity] raised.
     */
    fun answer(activity: Activity, tap: String): Boolean {
        // Returning false for other taps lets the host treat them as view taps instead.
        if (tap != "allow" && tap != "deny" && tap != "deny_always") return false
        val request = shadowOf(activity).lastRequestedPermission
        // No request, or the one already answered, still counts as handled: returning true stops
        // the host from looking for a view with that name.
        if (request == null || request === answered) {
            println("system: no permission prompt")
            return true
        }
        answered = request
        val names = request.requestedPermissions
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The whole request is granted or denied together, never permission by permission.
        if (tap == "allow") app.grantPermissions(*names) else app.denyPermissions(*names)
        // Android asks again (and shows the reason) unless the person chose "don't ask again".
        names.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, tap == "deny") }
        val result = if (tap == "allow") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        println("system: ${names.joinToString()} $tap")
        // handed back as the system hands it, which also lets the activity ask again
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result })
        // The who-string's prefix routes this result to the activity's permission-result handling
        // rather than onActivityResult, as after the real prompt.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchActivityResult",
            ClassParameter.from(String::class.java, "@android:requestPermissions:"),
            ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode),
            ClassParameter.from(Int::class.javaPrimitiveType, Activity.RESULT_OK),
            ClassParameter.from(Intent::class.java, data),
            ClassParameter.from(String::class.java, "permission"))
        return true
    }

    /** An intent for another app, which [activity] started: the document picker answers it. */
    fun outside(activity: Activity, intent: Intent) {
        // The request intent is only printed; its answer arrives later, when a tap reaches
        // answer().
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            println("system: asks for ${intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()}")
            return
        }
        // Any other implicit intent is only printed, and no result is delivered for it.
        if (intent.action != Intent.ACTION_OPEN_DOCUMENT) {
            println("system: ${intent.action} ${intent.data ?: ""}")
            return
        }
        if (documents.isEmpty()) {
            println("picker: nothing to pick")
            // A cancelled result with no data still reaches the activity, so its result callback
            // runs.
            shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
            return
        }
        // The index wraps, so with two documents successive picks give the first, the second, then
        // the first again.
        val file = documents[picks++ % documents.size]
        println("picker: ${file.name}")
        // The last path segment is "primary:Documents/NAME"; document() takes the part after the
        // last slash to find the file again.
        val uri = Uri.Builder().scheme("content").authority(DOCUMENTS).appendPath("document")
            .appendPath("primary:Documents/${file.name}").build()
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The phone's Wi-Fi: connected, at [address] (a run's setting pointing at this machine). */
    fun wifi(address: String) {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        // Only the address is set; the other connection fields keep the shadow's defaults.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName(address)) })
    }

    /** What the camera looks at: an image file (the other phone's screen, say), read again as it changes. */
    var camera: File? = null
    /**
     * lastModified of the last frame shown; it starts at 0, which a missing file also reports, so
     * no read is attempted before one exists.
     */
    private var seen = 0L

    fun look() {
        val file = camera?.takeIf { it.lastModified() != seen } ?: return
        // If decoding fails, as for a half-written file, seen is left alone, so the next tick
        // tries again.
        file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let {
            PreviewView.frame = it
            seen = file.lastModified()
        }
    }

    /**
     * Matches by file name alone; an unknown name gives null.
     */
    internal fun document(uri: Uri): File? = documents.firstOrNull { it.name == uri.lastPathSegment?.substringAfterLast('/') }

    /**
     * Sorted by name so insert order, and with it row ids and pick order, is the same every run; a
     * missing directory gives an empty list.
     */
    private fun files(dir: File) = dir.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()

    private fun media(file: File) = ContentValues().apply {
        put(MediaStore.MediaColumns.DATA, file.absolutePath)
        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        put(MediaStore.MediaColumns.SIZE, file.length())
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType(file))
        put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
        // MediaStore keeps seconds: a lastModified of 5500 ms is stored as 5.
        put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000)
    }

    internal fun mimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
}

/**
 * MediaStore and the contacts provider as the host's phone has them: one SQLite table per kind
 * (images, video, audio, file, downloads; data, raw_contacts), which takes any column an insert
 * brings and keeps every row; queries run as the app gives them. Files come from the rows' _data,
 * or are made for rows inserted without one. The picker's documents are answered as a documents
 * provider answers, by name and size.
 */
class PhoneContent : ContentProvider() {
    /**
     * An in-memory database, since the path is null, created on first use and living as long as
     * this provider instance.
     */
    private val db: SQLiteDatabase by lazy { SQLiteDatabase.create(null) }

    override fun onCreate() = true

    private fun table(uri: Uri): String {
        val segments = uri.pathSegments
        val name = if (uri.authority == MediaStore.AUTHORITY) segments.getOrNull(1) else segments.firstOrNull()
        val table = name?.filter { it.isLetter() || it == '_' }?.ifEmpty { null } ?: "file"
        val columns = if (uri.authority == MediaStore.AUTHORITY) {
            "_data TEXT, _display_name TEXT, _size INTEGER, mime_type TEXT, title TEXT, title_key TEXT, " +
                "date_added INTEGER, date_modified INTEGER, duration INTEGER, relative_path TEXT, is_pending INTEGER"
        } else "contact_id INTEGER, raw_contact_id INTEGER, mimetype TEXT, display_name TEXT, data1 TEXT, data2 TEXT"
        // Run on every call, so a table's first use, whether read or write, creates it.
        db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, $columns)")
        return table
    }

    /**
     * A last segment that is not a number, as in .../images/media, gives null and so no id filter.
     */
    private fun id(uri: Uri) = uri.lastPathSegment?.toLongOrNull()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        // Documents are answered from the picker's files, never from the database.
        if (uri.authority == Phone.DOCUMENTS) {
            val file = Phone.document(uri)
            return MatrixCursor(projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type")).apply {
                // An unknown name gives a cursor with no rows; columns other than the three known
                // ones read as null.
                if (file != null) addRow(columnNames.map {
                    when (it) {
                        OpenableColumns.DISPLAY_NAME -> file.name
                        OpenableColumns.SIZE -> file.length()
                        "mime_type" -> Phone.mimeType(file)
                        else -> null
                    }
                })
            }
        }
        // the item an id names; the phone numbers among the contacts' data rows
        val own = listOfNotNull(
            id(uri)?.let { "_id = $it" },
            if (uri.pathSegments.getOrNull(1) == "phones") "mimetype = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'" else null,
        )
        val builder = SQLiteQueryBuilder().apply { tables = table(uri) }
        // The builder ANDs these conditions with the app's own selection.
        if (own.isNotEmpty()) builder.appendWhere(own.joinToString(" AND "))
        return builder.query(db, projection, selection, args, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)
        // A copy, so adding title_key below leaves the caller's values untouched.
        val row = ContentValues(values ?: ContentValues())
        // the table's columns as they are now (a prepared SELECT * keeps the names it first had)
        val known = db.rawQuery("PRAGMA table_info($table)", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet() }
        // New keys become untyped columns, quoted so unusual names still work; the next insert
        // with the same key finds it already known.
        row.keySet().filter { it !in known }.forEach { db.execSQL("ALTER TABLE $table ADD COLUMN \"$it\"") }
        // Only tables that have title_key get it filled, as the title lowercased: "Song" becomes
        // "song".
        if (row.containsKey(MediaStore.MediaColumns.TITLE) && !row.containsKey("title_key") && "title_key" in known) {
            row.put("title_key", row.getAsString(MediaStore.MediaColumns.TITLE)?.lowercase())
        }
        // Throws on a failed insert rather than returning -1, so no URI with a bad id is handed
        // out.
        val id = db.insertOrThrow(table, null, row)
        if (Phone.filled) println("phone: $table row $id: $row")
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // The id and the app's selection both apply. With neither, where is null and every row of
        // the table is updated.
        val where = listOfNotNull(id(uri)?.let { "_id = $it" }, selection).joinToString(" AND ").ifEmpty { null }
        return db.update(table(uri), values, where, args)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val where = listOfNotNull(id(uri)?.let { "_id = $it" }, selection).joinToString(" AND ").ifEmpty { null }
        return db.delete(table(uri), where, args)
    }

    override fun getType(uri: Uri): String? = when (uri.authority) {
        Phone.DOCUMENTS -> Phone.document(uri)?.let(Phone::mimeType)
        // A media item's type comes from its own row through query(); any other authority gives
        // null.
        MediaStore.AUTHORITY -> query(uri, arrayOf("mime_type"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
        else -> null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Documents open the picker's file directly; every other URI needs a numeric id.
        val file = if (uri.authority == Phone.DOCUMENTS) Phone.document(uri) else {
            val table = table(uri)
            val id = id(uri) ?: throw java.io.FileNotFoundException(uri.toString())
            db.rawQuery("SELECT _data, _display_name FROM $table WHERE _id = $id", null).use {
                if (!it.moveToFirst()) null
                else it.getString(0)?.let(::File) ?: File(context!!.cacheDir, "phone/$table/$id-${it.getString(1) ?: "item"}").also { made ->
                    made.parentFile?.mkdirs()
                    db.execSQL("UPDATE $table SET _data = ? WHERE _id = $id", arrayOf(made.path))
                }
            }
        } ?: throw java.io.FileNotFoundException(uri.toString())
        // The mode string, such as "r" or "rw", is turned into open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
}
