/*
 * Writer interface whose calls each write one field and return a TypeWriter, allowing chained
 * calls.
 */
package app.json;

import java.io.IOException;

public interface TypeWriter {
    TypeWriter writeValue(FieldDescriptor fd, Object value) throws IOException;

    TypeWriter writeLong(FieldDescriptor fd, long value) throws IOException;
}
