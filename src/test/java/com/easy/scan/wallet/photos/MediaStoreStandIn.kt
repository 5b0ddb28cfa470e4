/*
 * Keeps image rows as column-name maps in one shared list that every provider method reads and
 * changes. add writes a JPEG into the cache's media folder and appends a row like an existing
 * photo. insert appends a row whose DATA path comes from DISPLAY_NAME; openFile then opens that
 * path for the caller to write the bytes, and update changes the row's columns afterwards. query
 * returns rows newest first, and savedImages picks out rows carrying IS_PENDING whose files hold
 * bytes.
 */
package com.easy.scan.wallet.photos

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.io.FileOutputStream

/**
 * The device's MediaStore for tests (Robolectric has none): rows of images with their files, as the
 * album query (MediaStore.Files, media_type = image) and the gallery savers (insert, write, update)
 * use them. [install] registers it under the "media" authority.
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * Rows are never removed, so an id of list size plus one stays unique.
     */
    val rows = mutableListOf<MutableMap<String, Any?>>()

    override fun onCreate() = true

    /** Places an image file in bucket [bucket], as the camera or a download would. */
    fun add(bitmap: Bitmap, bucket: String, name: String): String {
        val file = File(dir(), name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        rows += mutableMapOf(
            MediaStore.MediaColumns._ID to (rows.size + 1L), MediaStore.MediaColumns.DATA to file.absolutePath,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to bucket, MediaStore.MediaColumns.DISPLAY_NAME to name,
            MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            MediaStore.MediaColumns.DATE_MODIFIED to System.currentTimeMillis() / 1000 + rows.size,
        )
        return file.absolutePath
    }

    /**
     * Needs the provider attached to a context; creates the folder on each use.
     */
    private fun dir() = File(context!!.cacheDir, "media").apply { mkdirs() }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Columns come from the projection, else from the first row's keys, else just _ID when
        // there are no rows.
        val columns = projection ?: rows.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
        val cursor = MatrixCursor(columns)
        // selection is ignored, and args[0] is compared with each row's MEDIA_TYPE as text; null
        // args keep every row, and a column missing from a row gives a null cell.
        rows.filter { args == null || it[MediaStore.Files.FileColumns.MEDIA_TYPE].toString() == args[0] }
            .sortedByDescending { it[MediaStore.MediaColumns.DATE_MODIFIED] as Long }
            .forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val row = mutableMapOf<String, Any?>(MediaStore.MediaColumns._ID to id, MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            MediaStore.MediaColumns.DATE_MODIFIED to System.currentTimeMillis() / 1000)
        // Caller values overwrite the defaults above, but DATA is set after them, so a caller's
        // DATA never survives.
        values?.keySet()?.forEach { row[it] = values.get(it) }
        // The file is not created here; opening it in a write mode such as "w" creates it.
        row[MediaStore.MediaColumns.DATA] = File(dir(), row[MediaStore.MediaColumns.DISPLAY_NAME]?.toString() ?: "img$id").absolutePath
        rows += row
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // Matches on the id at the end of the URI; selection is ignored, and 0 means no such row.
        val row = rows.find { it[MediaStore.MediaColumns._ID] == ContentUris.parseId(uri) } ?: return 0
        values?.keySet()?.forEach { row[it] = values.get(it) }
        return 1
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // first throws NoSuchElementException for an unknown id.
        val row = rows.first { it[MediaStore.MediaColumns._ID] == ContentUris.parseId(uri) }
        return ParcelFileDescriptor.open(File(row[MediaStore.MediaColumns.DATA].toString()), ParcelFileDescriptor.parseMode(mode))
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri) = "image/*"

    /** Files of the images saved through insert (they carry IS_PENDING) that hold bytes. */
    fun savedImages() = rows.filter { it[MediaStore.MediaColumns.IS_PENDING] != null }
        .map { File(it[MediaStore.MediaColumns.DATA].toString()) }.filter { it.length() > 0 }

    companion object {
        /**
         * Registers under MediaStore.AUTHORITY so resolver calls on media URIs reach this
         * instance, which is returned for add and savedImages.
         */
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }
}
