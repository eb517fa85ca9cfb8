/*
 * Reads a byte stream line by line, splitting on line feed bytes and decoding each line with the
 * one charset that Encodings.SUPPORTED allows. An 8192-byte buffer is refilled on demand, and pos
 * and end mark its unread region. readLine first looks for a line feed among the buffered bytes;
 * only when none is found does it copy them into a growing output and keep refilling. Both methods
 * lock on the input stream, and close drops the buffer, which readLine then treats as the closed
 * state.
 */
package app.cache.journal;

import com.google.android.gms.internal.ads.A2_2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final InputStream input;

    public final Charset charset;
    public byte[] buffer;
    public int pos;

    public int end;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            // throw null raises a NullPointerException when the charset is missing.
            throw null;
        }
        if (!charset.equals(Encodings.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = fileInputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.input) {
            byte[] current = this.buffer;
            if (current != null) {
                // An exhausted buffer is refilled first. End of stream here means no more lines,
                // and it is reported as EOFException rather than null.
                if (this.pos >= this.end) {
                    InputStream inputStream = this.input;
                    int length = current.length;
                    int read = inputStream.read(current, 0, length);
                    if (read == -1) {
                        throw new EOFException();
                    }
                    this.pos = 0;
                    this.end = read;
                }
                for (int i = this.pos; i != this.end; i++) {
                    byte[] bytes = this.buffer;
                    if (bytes[i] == 10) {
                        int start = this.pos;
                        // A carriage return right before the line feed is dropped, so "ab\r\n"
                        // yields "ab". An empty line at pos has no previous byte to check.
                        int lineEnd = (i == start || bytes[i + -1] != 13) ? i : i - 1;
                        String line = new String(bytes, start, lineEnd - start, this.charset.name());
                        this.pos = i + 1;
                        return line;
                    }
                }
                // No line feed is buffered, so the leftover bytes move to an output sized for them
                // plus 80 more.
                A2_2 out = new A2_2(this, this.end - this.pos + 80);
                while (true) {
                    byte[] bytes = this.buffer;
                    int start = this.pos;
                    out.write(bytes, start, this.end - start);
                    this.end = -1;
                    InputStream stream = this.input;
                    byte[] refill = this.buffer;
                    int refillLength = refill.length;
                    int count = stream.read(refill, 0, refillLength);
                    // Reaching end of stream partway through a line throws, and the bytes already
                    // copied are discarded.
                    if (count == -1) {
                        throw new EOFException();
                    }
                    this.pos = 0;
                    this.end = count;
                    for (int i = 0; i != this.end; i++) {
                        byte[] data = this.buffer;
                        if (data[i] == 10) {
                            int lineStart = this.pos;
                            if (i != lineStart) {
                                out.write(data, lineStart, i - lineStart);
                            }
                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.input) {
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }
}
