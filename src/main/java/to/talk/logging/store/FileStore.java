/*
 * Keeps entries as UTF-8 text lines in one file, each made by the converter and appended in call
 * order, so the first line is the oldest entry. Every public method is synchronized on the store,
 * so the read-then-rewrite in removeOldest never interleaves with an append through the same
 * instance. Counting and trimming both reread the whole file through readLines.
 */
package to.talk.logging.store;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entries in a file, one line each, as the converter writes them.
 */
public class FileStore<T> implements ILogStore<T> {

    /**
     * Turns an entry into one line of text.
     */
    public interface Converter<T> {
        String toLine(T entry);
    }

    private final File _file;
    private final Converter<T> _converter;

    public FileStore(File file, Converter<T> converter) {
        _file = file;
        _converter = converter;
        // getParentFile is null for a bare file name, and then no directory is made.
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    @Override
    public synchronized void append(T entry) {
        // The file is opened in append mode on each call; on IOException the trace is printed and
        // that entry is lost rather than thrown.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(_file, true), StandardCharsets.UTF_8)) {
            writer.write(_converter.toLine(entry));
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized long getSizeInBytes() {
        // File.length gives 0 while the file does not exist yet.
        return _file.length();
    }

    @Override
    public synchronized int getCount() {
        return readLines().size();
    }

    @Override
    public synchronized void removeOldest(int count) {
        List<String> lines = readLines();
        List<String> kept = lines.subList(Math.min(count, lines.size()), lines.size());
        // Opening with false truncates the file before the kept lines are written back.
        try (OutputStream out = new FileOutputStream(_file, false)) {
            for (String line : kept) {
                out.write((line + '\n').getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private List<String> readLines() {
        List<String> lines = new ArrayList<String>();
        // No file means no entries, so getCount gives 0.
        if (!_file.exists()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(_file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
