/*
 * Serves an in-memory ByteBuffer to Android media APIs as a random-access source whose size is the
 * buffer's limit.
 */
package app.media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }


    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] bytes, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        // Reads move the buffer's position, so each read seeks first. For example, position 90,
        // limit 100 and size 32 copy 10 bytes and return 10.
        byteBuffer.position((int) position);
        int min = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(bytes, offset, min);
        return min;
    }
}
