/*
 * Copies an image from an input stream into the shared DCIM collection through MediaStore, then
 * makes it visible to the media scanner. saveImage chooses a MIME type from the file name and
 * inserts a media row. On Android Q and later this is a pending row placed by relative path. On
 * older versions it is a row with an absolute path under the public DCIM directory, made unique
 * with queryImageUri and "(n)" suffixes. The bytes are then written through the resolver's output
 * stream, and notifyMediaScanner finishes the row. saveImage returns the inserted URI, or null
 * when a step before the copy fails.
 */
package com.evbetia.pumpkintransfer.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.evbetia.pumpkintransfer.ui.receive.activity.ImageCacheActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public abstract class MediaImageUtil {

    /**
     * The value is used as the relative_path on Q and later and as the public directory name below
     * Q. MediaScanListener also reads it.
     */
    public static final String dcimDirectory = Environment.DIRECTORY_DCIM;

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added separator
     * keeps a sibling such as ".../DCIMX/a.jpg" from counting as inside ".../DCIM". An IOException
     * from canonicalisation propagates out of saveImage.
     */
    private static boolean isInDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Must run after the bytes are written. Below Q it records the file length as the row's size,
     * skipped when file is null, and requests a scan through both a broadcast and
     * MediaScannerConnection. On Q and later it publishes the pending row.
     */
    public static final void notifyMediaScanner(Uri uri, ImageCacheActivity imageCacheActivity, ContentResolver contentResolver, File file) {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (file != null) {
                contentValues.put("_size", Long.valueOf(file.length()));
            }
            contentResolver.update(uri, contentValues, null, null);
            imageCacheActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            MediaScannerConnection.scanFile(imageCacheActivity, new String[]{uri.getPath()}, new String[]{"image/*"}, new MediaScanListener(2));
            return;
        }
        // Clearing is_pending ends the hidden state that saveImage set when it inserted the row.
        contentValues.put("is_pending", (Integer) 0);
        contentResolver.update(uri, contentValues, null, null);
        imageCacheActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    /**
     * Always returns null on Q and later. Below Q, a readable existing file yields a file URI.
     * Otherwise the first MediaStore image row whose _data equals the path yields a content URI,
     * and no match yields null. saveImage treats any non-null result as "name taken".
     */
    public static final Uri queryImageUri(ContentResolver contentResolver, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        File file = new File(path);
        if (file.canRead() && file.exists()) {
            Log.v("ImageExt", "query: path: " + path + " exists");
            return Uri.fromFile(file);
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(uri, new String[]{"_id", "_data"}, "_data == ?", new String[]{path}, null);
        if (cursor != null) {
            Uri uriWithAppendedId = null;
            try {
                if (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    uriWithAppendedId = ContentUris.withAppendedId(uri, id);
                    Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(collection, id)");
                    Log.v("ImageExt", "query: path: " + path + " exists uri: " + uriWithAppendedId);
                }
            } catch (Throwable th) {
                // The cursor is closed on both the normal and the failing path; on failure, a
                // close error is attached to the original throwable.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
            if (uriWithAppendedId != null) {
                return uriWithAppendedId;
            }
        }
        return null;
    }

    /**
     * The caller's input stream is closed here once the copy starts, but it is left open on every
     * earlier null return.
     */
    public static final Uri saveImage(ImageCacheActivity imageCacheActivity, FileInputStream fileInputStream, String fileName) throws IOException {
        String mimeType;
        Uri uri;
        ContentResolver contentResolver = imageCacheActivity.getContentResolver();
        Ref.ObjectRef<File> savedFileRef = new Ref.ObjectRef<>();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "resolver");
        ContentValues contentValues = new ContentValues();
        String lowerCase = fileName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The match is case-insensitive, so "A.JPG" maps to image/jpeg. Any other extension leaves
        // mime_type unset.
        if (StringsKt.endsWith(lowerCase, ".png", false)) {
            mimeType = "image/png";
        } else if (StringsKt.endsWith(lowerCase, ".jpg", false) || StringsKt.endsWith(lowerCase, ".jpeg", false)) {
            mimeType = "image/jpeg";
        } else if (StringsKt.endsWith(lowerCase, ".webp", false)) {
            mimeType = "image/webp";
        } else {
            mimeType = StringsKt.endsWith(lowerCase, ".gif", false) ? "image/gif" : null;
        }
        if (mimeType != null) {
            contentValues.put("mime_type", mimeType);
        }
        // MediaStore date columns hold seconds, so milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        contentValues.put("date_added", Long.valueOf(now));
        contentValues.put("date_modified", Long.valueOf(now));
        // The row is inserted with is_pending 1, which keeps it hidden until notifyMediaScanner
        // clears it. savedFileRef stays null on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("_display_name", fileName);
            String directory = dcimDirectory;
            contentValues.put("relative_path", directory);
            contentValues.put("is_pending", (Integer) 1);
            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
            Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)");
            uri = contentResolver.insert(contentUri, contentValues);
        } else {
            String directory = dcimDirectory;
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(directory);
            // The directory is created only if missing. If creation fails, uri becomes null and
            // the method returns null below.
            if (externalStoragePublicDirectory.exists() || externalStoragePublicDirectory.mkdirs()) {
                File file = new File(externalStoragePublicDirectory, fileName);
                // A fileName containing path segments such as "../x.png" resolves outside DCIM and
                // is rejected before any row is inserted.
                if (!isInDirectory(externalStoragePublicDirectory, file)) {
                    Log.e("ImageExt", "save: error: file is not inside the Pictures directory");
                    return null;
                }
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // Only the last extension is cut off, so "a.b.jpg" becomes "a.b". When the name
                // has no dot, the extension is "" and candidates end in a bare dot, such as
                // "photo(1).".
                int dotIndex = name.lastIndexOf(".");
                if (dotIndex != -1) {
                    name = name.substring(0, dotIndex);
                    Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                }
                File imageFile = file;
                String fullName = imageFile.getName();
                Intrinsics.checkNotNullExpressionValue(fullName, "getName(...)");
                String extension = StringsKt.substringAfterLast(fullName, '.', "");
                String absolutePath = imageFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "imageFile.absolutePath");
                Uri existingUri = queryImageUri(contentResolver, absolutePath);
                int index = 1;
                // Append "(n)" to the name until no existing image uses the path.
                while (existingUri != null) {
                    int next = index + 1;
                    // Candidates count up from 1. If "photo.jpg" is taken, "photo(1).jpg" is tried
                    // next, then "photo(2).jpg", and so on.
                    imageFile = new File(externalStoragePublicDirectory, name + "(" + index + ")." + extension);
                    String candidatePath = imageFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(candidatePath, "imageFile.absolutePath");
                    existingUri = queryImageUri(contentResolver, candidatePath);
                    index = next;
                }
                contentValues.put("_display_name", imageFile.getName());
                String savedPath = imageFile.getAbsolutePath();
                Log.v("ImageExt", "save file: " + savedPath);
                contentValues.put("_data", savedPath);
                // The chosen file is kept so that notifyMediaScanner can write its length as the
                // row's size.
                savedFileRef.element = imageFile;
                Uri contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri2, "EXTERNAL_CONTENT_URI");
                uri = contentResolver.insert(contentUri2, contentValues);
            } else {
                Log.e("ImageExt", "save: error: can't create Pictures directory");
                uri = null;
            }
        }
        if (uri == null) {
            Log.w("ImageExt", "insert: error: uri == null");
            return null;
        }
        OutputStream outputStream;
        try {
            // If the stream cannot be opened, the inserted row is left in place and null is
            // returned; on Q and later that row is still pending.
            outputStream = contentResolver.openOutputStream(uri);
        } catch (FileNotFoundException e) {
            Log.e("ImageExt", "save: open stream error: " + e);
            outputStream = null;
        }
        if (outputStream == null) {
            return null;
        }
        // Both streams are closed here, passing on any failure of the copy.
        try {
            try {
                // The loop copies in 8 KB chunks until read returns -1. The scanner is notified
                // after the last write but before either stream is closed.
                byte[] bArr = new byte[8192];
                int read = fileInputStream.read(bArr);
                while (read >= 0) {
                    outputStream.write(bArr, 0, read);
                    read = fileInputStream.read(bArr);
                }
                notifyMediaScanner(uri, imageCacheActivity, contentResolver, savedFileRef.element);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileInputStream, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(outputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(outputStream, null);
        return uri;
    }
}
