/*
 * Streams Java values as JSON text through an Android JsonWriter wrapped around the given
 * BufferedWriter. Encoders drive it through TypeWriter and NameWriter: writeValue and writeLong
 * emit a named member inside an open object, while writeString and writeBoolean emit a bare value
 * where the writer expects one. encodeValue picks a form by runtime type: numbers, base64 for byte
 * arrays, JSON arrays for other arrays and collections, JSON objects for maps, and for anything
 * else a lookup in two class-keyed encoder maps, then enum names, then the fallback encoder.
 * Object encoders call back into this same instance, so nesting recurses through encodeValue.
 */
package app.json2;

import app.json.Encoder;
import app.json.EncodingException;
import app.json.FieldDescriptor;
import app.json.NameWriter;
import app.json.ObjectEncoder;
import app.json.PlainValueEncoder;
import app.json.TypeWriter;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter
        implements TypeWriter, NameWriter
{

    /**
     * Single underlying writer shared by every call; each method appends at its current position,
     * so callers must keep name/value pairs and begin/end nesting balanced.
     */
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime class; a hit makes encodeValue open a JSON object, hand the value to
     * the encoder, then close the object.
     */
    public final Map valueEncoders;
    /**
     * Also keyed by exact runtime class, but checked only after valueEncoders misses; these
     * encoders get no surrounding object, so they must write exactly one value themselves.
     */
    public final Map fieldEncoders;
    /**
     * Used for any non-enum value that neither map matches, wrapped in beginObject/endObject just
     * like a valueEncoders hit.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, a null field value drops the whole member, name included; when false it is
     * written as an explicit JSON null. Map entries follow the same rule because maps are encoded
     * through encodeField.
     */
    public final boolean nullsAllowed;
    /**
     * Read by checkNotClosed before writes.
     */
    public final boolean open;

    /**
     * The maps are stored by reference, so later changes to them affect subsequent lookups.
     */
    public JsonValueWriter(BufferedWriter bufferedwriter, HashMap hashmap, HashMap hashmap1, ValueEncoder valueEncoder, boolean flag)
    {
        open = true;
        writer = new JsonWriter(bufferedwriter);
        valueEncoders = hashmap;
        fieldEncoders = hashmap1;
        fallbackEncoder = valueEncoder;
        nullsAllowed = flag;
    }

    /**
     * Takes the member name from the descriptor; null handling follows nullsAllowed via
     * encodeField. Returns this so encoders can chain several fields.
     */
    @Override
    public final TypeWriter writeValue(FieldDescriptor fieldDescriptor, Object obj)
            throws IOException
    {
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    /**
     * Must be called while the writer is inside an object, since it writes a name before the
     * value. Example: with nullsAllowed true, (null, "x") writes nothing; with it false, the same
     * call writes "x":null.
     */
    public final JsonValueWriter encodeField(Object obj, String s)
            throws IOException
    {
        if(nullsAllowed)
        {
            // null values are skipped entirely, including their name
            if(obj != null)
            {
                checkNotClosed();
                writer.name(s);
                encodeValue(obj);
            }
        } else
        {
            checkNotClosed();
            writer.name(s);
            if(obj == null)
            {
                writer.nullValue();
            } else
            {
                encodeValue(obj);
            }
        }

        return this;
    }

    public final JsonValueWriter encodeValue(Object obj)
            throws IOException
    {
        if(obj == null)
        {
            writer.nullValue();
            return this;
        }
        // Checked first, so any boxed number, BigDecimal included, goes straight to
        // JsonWriter.value(Number) without consulting the encoder maps.
        if(obj instanceof Number)
        {
            writer.value((Number)obj);
            return this;
        }
        if(obj.getClass().isArray())
        {
            // byte[] is tested before the generic array path so it becomes one base64 string
            // rather than an array of numbers; flag 2 is Base64.NO_WRAP, which keeps the string
            // free of line breaks.
            if(obj instanceof byte[])
            {
                byte abyte0[] = (byte[])obj;
                checkNotClosed();
                writer.value(Base64.encodeToString(abyte0, 2));
                return this;
            }
            // Every non-byte array opens a JSON array here and closes it at endArray below; each
            // branch only writes elements.
            writer.beginArray();
            if(obj instanceof int[])
            {
                int ai[] = (int[])obj;
                int k4 = ai.length;
                int l4 = 0;
                while(l4 < k4)
                {
                    writer.value(ai[l4]);
                    l4++;
                }
            } else
            if(obj instanceof long[])
            {
                long al[] = (long[])obj;
                int i4 = al.length;
                for(int j4 = 0; j4 < i4; j4++)
                {
                    long l5 = al[j4];
                    checkNotClosed();
                    writer.value(l5);
                }

            } else
            if(obj instanceof double[])
            {
                double ad[] = (double[])obj;
                int i3 = ad.length;
                int j3 = 0;
                while(j3 < i3)
                {
                    writer.value(ad[j3]);
                    j3++;
                }
            } else
            if(obj instanceof boolean[])
            {
                boolean aflag[] = (boolean[])obj;
                int k2 = aflag.length;
                int l2 = 0;
                while(l2 < k2)
                {
                    writer.value(aflag[l2]);
                    l2++;
                }
            } else
            if(obj instanceof Number[])
            {
                // Each element is re-dispatched through encodeValue, where a null element becomes
                // JSON null.
                Number anumber[] = (Number[])obj;
                int i2 = anumber.length;
                int j2 = 0;
                while(j2 < i2)
                {
                    encodeValue(anumber[j2]);
                    j2++;
                }
            } else
            {
                // Any other array is read as Object[] and each element encoded recursively, so
                // nested arrays, maps and objects are handled.
                Object aobj[] = (Object[])obj;
                int l1 = aobj.length;
                int i1 = 0;
                while(i1 < l1)
                {
                    encodeValue(aobj[i1]);
                    i1++;
                }
            }
            writer.endArray();
        } else
        if(obj instanceof Collection)
        {
            // Elements are written in the collection's own iteration order; for example a List of
            // 1 and 2.5 becomes [1,2.5].
            Collection collection = (Collection)obj;
            writer.beginArray();
            Iterator iterator5 = collection.iterator();
            do
            {
                if(!iterator5.hasNext())
                {
                    break;
                }
                Object obj1 = iterator5.next();
                encodeValue(obj1);
            } while(true);
            writer.endArray();
        } else
        if(obj instanceof Map)
        {
            // Each entry becomes a member named by its key. Example: {"a":[1,2],"b":null} writes
            // {"a":[1,2]} when nullsAllowed is true and {"a":[1,2],"b":null} when false.
            Map map = (Map)obj;
            writer.beginObject();
            for(Map.Entry entry : (Set<Map.Entry>) map.entrySet())
            {
                Object obj3 = entry.getKey();
                try
                {
                    // The String cast is what enforces string keys; a non-String key fails here
                    // and is rethrown as EncodingException naming the key and its class.
                    encodeField(entry.getValue(), (String)obj3);
                }
                catch(ClassCastException classcastexception)
                {
                    String s = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[] {
                            obj3, obj3.getClass()
                    });
                    throw new EncodingException(s, classcastexception);
                }
            }
            writer.endObject();
        } else
        {
            Class class1 = obj.getClass();
            // Exact-class lookup: a subclass of a registered class does not match here and falls
            // through to the later checks.
            ObjectEncoder objectencoder = (ObjectEncoder)valueEncoders.get(class1);
            if(objectencoder != null)
            {
                writer.beginObject();
                objectencoder.encode(obj, this);
                writer.endObject();
            } else
            {
                Class class2 = obj.getClass();
                // Plain encoders write their own value form, so no object is opened around them.
                Encoder encoder = (PlainValueEncoder)fieldEncoders.get(class2);
                if(encoder != null)
                {
                    encoder.encode(obj, this);
                } else
                if(obj instanceof Enum)
                {
                    // Enums with no registered encoder are written as their constant name string.
                    String s2 = ((Enum)obj).name();
                    checkNotClosed();
                    writer.value(s2);
                } else
                {
                    // Last resort for unmatched objects; the fallback receives an already open
                    // object, so it must write named members or throw, as ValueEncoder does for
                    // type 0.
                    writer.beginObject();
                    fallbackEncoder.encode(obj, this);
                    writer.endObject();
                }
            }
        }
        return this;
    }

    /**
     * Writes a bare string with no name, for encoders filling a value position such as a
     * fieldEncoders entry or an array element.
     */
    @Override
    public final NameWriter writeString(String s)
            throws IOException
    {
        checkNotClosed();
        writer.value(s);
        return this;
    }

    /**
     * Like writeString, a bare value with no preceding name.
     */
    @Override
    public final NameWriter writeBoolean(boolean flag)
            throws IOException
    {
        checkNotClosed();
        writer.value(flag);
        return this;
    }

    /**
     * Writes a named long member directly without encodeValue; a primitive long can't be null, so
     * nullsAllowed plays no part.
     */
    @Override
    public final TypeWriter writeLong(FieldDescriptor fieldDescriptor, long l)
            throws IOException
    {
        String s = fieldDescriptor.name;
        checkNotClosed();
        JsonWriter jsonwriter = writer;
        jsonwriter.name(s);
        checkNotClosed();
        jsonwriter.value(l);
        return this;
    }

    /**
     * Throws IllegalStateException when open is false; called before the writes that use it.
     */
    public final void checkNotClosed()
    {
        if(!open)
        {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

}
