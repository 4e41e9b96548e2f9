/*
 * Packs a file or directory tree into a zip archive synchronously, and unpacks an archive as an
 * RxJava Observable of progress percentages. zipFileAtPath recurses through zipSubFolder and
 * writes every regular file into one ZipOutputStream. extractZip first checks free space against
 * the summed uncompressed sizes. It then streams entries from a single ZipInputStream: getZipEntry
 * yields file entries, resolveEntryPath vets each target path, and extractCurrentZipEntry copies
 * the bytes. All of these stages share that one stream, so each entry is read to its end before
 * the next is fetched.
 */
package games.kapow.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import games.kapow.utils.exceptions.NoSpaceLeftOnDeviceException;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * It can zip folders and unzip files.
 */
public class ZipUtils {


    private static final Logger logger = LoggerFactory.getTrimmer(ZipUtils.class.getSimpleName());

    /**
     * Takes a file or directory at a given <b>sourcePath</b> and zips it to the <b>toLocation</b>.
     *
     * @param sourcePath The file or directory path that will be zipped.
     * @param toLocation Full path where to zip the file or directory. It must contain the desired name of the .zip file.
     *                   For example, "/path/to/files/final.zip"
     * @return true if the zip operation was successful. false if something went wrong.
     */
    public static boolean zipFileAtPath(final String sourcePath, final String toLocation) {
        final int BUFFER = 2048;

        File sourceFile = new File(sourcePath);
        FileOutputStream dest = null;
        ZipOutputStream out = null;
        try {
            BufferedInputStream origin;
            dest = new FileOutputStream(toLocation);
            out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            // Directory entries are named relative to the folder's parent, which keeps the
            // folder's own name in each entry. For source "/a/b" the base length is 2, so
            // "/a/b/c.txt" becomes the entry "/b/c.txt".
            if (sourceFile.isDirectory()) {
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];

                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);

                // A single file is stored under its last path segment only, so the archive has one
                // top-level entry.
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
            out.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // On any failure both streams are closed quietly and false is returned. The partial
            // archive is deleted only if the output file had been opened.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(dest);
            if (dest != null) {
                new File(toLocation).delete();
            }
            return false;
        }

        return true;
    }

    /*
     * Zips a subfolder
     */
    private static void zipSubFolder(ZipOutputStream out, File folder,
                                     int basePathLength) throws IOException {

        final int BUFFER = 2048;

        // The recursion passes down the top folder's base length, so nested entries stay relative
        // to that folder's parent. Empty directories add no entries.
        File[] fileList = folder.listFiles();
        BufferedInputStream origin;
        for (File file : fileList) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(relativePath);
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }

                origin.close();
            }
        }
    }

    /**
     * Splitting on "/" drops trailing empty segments, so "x/y/" yields "y", the same as "x/y".
     */
    private static String getLastPathComponent(String filePath) {
        String[] segments = filePath.split("/");
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }

    public static Observable<Integer> extractZip(final String archivePath, final String outputPath) {
        // defer runs the space check and opens the file only on subscription, once per subscriber.
        // Anything thrown here reaches the subscriber as onError.
        return Observable.defer(() -> {
            logger.debug("Extraction started for: " + archivePath);
            new File(outputPath).mkdirs();

            long availableSpace = FileIOUtils.getAvailableSpaceOnPath(outputPath);
            long spaceRequired = getUncompressedFileSizeInBytes(archivePath);
            logger.debug("Available space: " + availableSpace + " bytes");
            if (spaceRequired > availableSpace) {
                throw new NoSpaceLeftOnDeviceException(availableSpace, spaceRequired);
            }

            final InputStream inputStream = new FileInputStream(archivePath);
            ZipInputStream zipInputStream;
            // If wrapping fails, the raw stream is closed before rethrowing. After this point,
            // getZipEntry's disposer is responsible for closing it.
            try {
                zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            } catch (Exception e) {
                inputStream.close();
                throw e;
            }

            // scan keeps a running byte total that starts at 0, so 0% is emitted first. map turns
            // the total into a whole percent by integer division: 1024 of 4000 bytes is 102400 /
            // 4000 = 25. When zero bytes are required it reports 100.
            return
                    getZipEntry(zipInputStream)
                            .flatMap(zipEntry -> extractCurrentZipEntry(resolveEntryPath(outputPath, zipEntry), zipInputStream))
                            .scan(0l, (totalBytesWritten, currentBytesWritten) -> totalBytesWritten + currentBytesWritten)
                            .map(currentSizeUnzipped -> spaceRequired == 0 ? 100 : (int) (currentSizeUnzipped * 100 / spaceRequired));
        });
    }

    /**
     * Plain concatenation means outputPath needs a trailing separator. With "/data/out/" and the
     * entry "../x", the canonical path is "/data/x", which lacks the "/data/out/" prefix, so an
     * IOException ends the extraction.
     */
    private static String resolveEntryPath(final String outputPath, final ZipEntry zipEntry) throws IOException {
        final String completePath = outputPath + zipEntry.getName();
        final String basePath = new File(outputPath).getCanonicalPath() + File.separator;
        if (!new File(completePath).getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
        }
        return completePath;
    }

    private static Observable<ZipEntry> getZipEntry(final ZipInputStream zipInputStream) {
        // Each generator round advances the shared stream to its next entry. Rounds that land on a
        // directory emit nothing, and a null entry completes the sequence. The disposer closes the
        // zip stream on completion, error or disposal.
        return Observable.<ZipEntry, ZipInputStream>generate(() -> zipInputStream, (inputStream, resultStream) -> {
            final ZipEntry currentZipEntry = zipInputStream.getNextEntry();

            if (currentZipEntry == null) {
                resultStream.onComplete();
            } else if (!currentZipEntry.isDirectory()) {
                resultStream.onNext(currentZipEntry);
            }

            return zipInputStream;
        }, ZipInputStream::close);
    }

    /**
     * Opens the output file lazily, creating parent directories first, then emits the byte count
     * of each read. read returns -1 at the end of the current entry, not of the archive, and that
     * ends this entry; the disposer then closes the entry and the file. The buffer is reused
     * across reads.
     */
    private static Observable<Long> extractCurrentZipEntry(final String completeFileOutputPath, final ZipInputStream zipInputStream) {
        final int BUFFER = 1024;
        byte[] buffer = new byte[BUFFER];
        return Observable.<Long, FileOutputStream>generate(() -> {
            logger.debug("Extracting: " + completeFileOutputPath);

            final File file = new File(completeFileOutputPath);
            final File parentFile = new File(file.getParent());
            parentFile.mkdirs();
            return new FileOutputStream(completeFileOutputPath);
        }, (fileOutputStream, resultStream) -> {
            final int currentNumBytes = zipInputStream.read(buffer);
            if (currentNumBytes == -1) {
                resultStream.onComplete();
            } else {
                fileOutputStream.write(buffer, 0, currentNumBytes);
                resultStream.onNext((long) currentNumBytes);
            }
            return fileOutputStream;
        }, fileOutputStream -> {
            zipInputStream.closeEntry();
            fileOutputStream.close();
        });
    }

    /**
     * ZipFile reads sizes from the central directory, so nothing is decompressed here.
     */
    private static long getUncompressedFileSizeInBytes(final String archivePath) throws IOException {
        final ZipFile zipFile = new ZipFile(archivePath);
        long size = 0;
        Enumeration<? extends ZipEntry> zipEnum = zipFile.entries();
        while (zipEnum.hasMoreElements()) {
            ZipEntry zipEntry = zipEnum.nextElement();
            if (!zipEntry.isDirectory()) {
                size += zipEntry.getSize();
            }
        }
        zipFile.close();

        logger.debug("Uncompressed file size for " + archivePath + " is: " + size + " bytes");
        return size;
    }
}
