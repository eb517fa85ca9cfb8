/*
 * Holds one cache key's per-value bookkeeping: the lengths, plus the clean file and the temporary
 * file for each of the cache's valueCount slots, all built once in the constructor.
 */
package app.cache.journal;

import java.io.File;

import editors.EntryEditor;

public final class JournalEntry {

    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public EntryEditor editor;

    public JournalEntry(DiskCache cache, String key) {

        this.cache = cache;
        this.key = key;
        int count = cache.valueCount;
        this.lengths = new long[count];
        this.cleanFiles = new File[count];
        this.dirtyFiles = new File[count];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // Remembering the length after the dot lets each pass reset the builder. For example, key
        // "abc" with two values yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int length = builder.length();
        for (int i = 0; i < cache.valueCount; i++) {
            builder.append(i);
            String name = builder.toString();
            File directory = cache.directory;
            this.cleanFiles[i] = new File(directory, name);
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(length);
        }
    }

    /**
     * Each length is preceded by a space, so {12, 34} becomes " 12 34" and an empty array gives an
     * empty string.
     */
    public final String formatLengths() {
        StringBuilder builder = new StringBuilder();
        for (long value : this.lengths) {
            builder.append(' ');
            builder.append(value);
        }
        return builder.toString();
    }
}
