/*
 * Serves files from the app's private files directory as read-only descriptors, picked by the last
 * path segment of the requested URI. Insert, query and getType return null, and update and delete
 * report zero rows. openFile is the only working operation, and it refuses any name that resolves
 * outside the files directory.
 */
package games.kapow.app.content_providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

class FileContentProvider : ContentProvider() {

    companion object {
        @JvmField
        val CONTENT_URI = "content://games.kapow.app." + FileContentProvider::class.java.simpleName
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val baseDir = context.filesDir.canonicalFile
        val filePath = baseDir.toString() + File.separator + uri.lastPathSegment
        val file = File(filePath).canonicalFile
        // Both paths are canonical, so ".." and symlinks are resolved before the check. A segment
        // of "../x" resolves to the parent of filesDir and throws here. The appended separator
        // stops a sibling directory such as "files2" from passing the prefix test.
        if (!file.path.startsWith(baseDir.path + File.separator)) {
            throw FileNotFoundException(uri.toString())
        }
        // The requested mode is not used, so a write request still gets a read-only descriptor.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

}
