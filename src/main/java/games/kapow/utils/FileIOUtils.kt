/*
 * Handles the app's file work on top of java.io and Commons IO: external storage state, writing a
 * downloaded ResponseBody, existence checks, deleting files or whole directories, the newest
 * modification time under a path and free space. A write first clears the target through
 * deleteDirOrFileSafely, then checks space, then copies the stream. Deletion errors are logged and
 * not rethrown, while the write path passes its exceptions to the caller.
 */
package games.kapow.utils

import android.os.Environment

import games.kapow.utils.exceptions.NoSpaceLeftOnDeviceException

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.DirectoryFileFilter
import org.apache.commons.io.filefilter.RegexFileFilter

import to.talk.logging.LoggerFactory

object FileIOUtils {

    private val logger = LoggerFactory.getTrimmer(FileIOUtils::class.java.simpleName)

    fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /*
    * Write the response body to the specified file path, replacing what is there, and then return file path
    * */
    @Throws(NullPointerException::class, SecurityException::class, NoSpaceLeftOnDeviceException::class,
            IOException::class)
    /**
     * contentLength is -1 when the length is unknown, which never exceeds usable space, so such
     * bodies are copied without a size check.
     */
    fun overwriteInputStreamToPath(completeFilePath: String, responseBody: ResponseBody): String {
        val inputStream = responseBody.byteStream()
        val file = File(completeFilePath)
        deleteDirOrFileSafely(file)
        file.parentFile.mkdirs()
        val fileLength = responseBody.contentLength()
        if (fileLength > file.parentFile.usableSpace) {
            throw NoSpaceLeftOnDeviceException(file.parentFile.usableSpace, responseBody.contentLength())
        }
        // Both the response stream and the file stream are closed even if the copy throws.
        inputStream.toFile(file)
        return completeFilePath
    }

    @Throws(NullPointerException::class, SecurityException::class)
    fun doesFileOrDirectoryExist(path: String?): Boolean {
        val file = File(path)
        return file.exists()
    }

    /**
     * A directory is emptied with cleanDirectory and then removed; a plain file is force-deleted
     * only if it exists. Any exception is logged and not rethrown.
     */
    fun deleteDirOrFileSafely(fileOrDir: File) {
        try {
            if (fileOrDir.isDirectory) {
                deleteAllFilesInDir(fileOrDir.absolutePath)
                fileOrDir.delete()
            } else {
                deleteFile(fileOrDir.absolutePath)
            }
        } catch (e: Exception) {
            logger.error("Failed to delete file ${fileOrDir.absolutePath} with ${e.message}")
        }
    }

    /**
     * For a directory, every file in the whole tree is listed, since the regex matches any name
     * and DirectoryFileFilter descends into subdirectories, and the newest lastModified wins; an
     * empty tree falls back to the directory's own time. A missing path or any exception gives 0.
     */
    fun getFileOrDirectoryLastModifiedTimestamp(path: String?): Long {
        try {
            if (doesFileOrDirectoryExist(path)) {
                val dirOrFile = File(path)
                if (dirOrFile.isDirectory) {
                    val files = FileUtils.listFiles(dirOrFile, RegexFileFilter("^(.*?)"),
                            DirectoryFileFilter.DIRECTORY)
                    if (files.isEmpty()) {
                        return dirOrFile.lastModified()
                    } else {
                        return files.sortedWith(Comparator { a, b -> b.lastModified().compareTo(a.lastModified()) })[0].lastModified()
                    }
                } else {
                    return dirOrFile.lastModified()
                }
            }
        } catch (e: Exception) {
            return 0
        }
        return 0
    }

    @JvmStatic
    fun getAvailableSpaceOnPath(path: String): Long {
        val file = File(path)
        return file.usableSpace
    }

    /*
    * Private helpers
    * */
    @Throws(NullPointerException::class, IOException::class, IllegalArgumentException::class)
    private fun deleteAllFilesInDir(dirPath: String) {
        val dir = File(dirPath)
        FileUtils.cleanDirectory(dir)
    }

    @Throws(NullPointerException::class, SecurityException::class, FileNotFoundException::class, IOException::class)
    private fun deleteFile(filePath: String) {
        val file = File(filePath)
        if (file.exists() && !file.isDirectory) {
            FileUtils.forceDelete(file)
        }
    }

    @Throws(IOException::class)
    private fun InputStream.toFile(file: File) {
        use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
}
