/*
 * Object encoder whose behavior is chosen by the type number given at construction: type 1 writes
 * a Map.Entry as two named members, key then value, and type 0 or any other number throws
 * EncodingException naming the value's class.
 */
package app.json2;

import app.encoding.MapEntryFields;
import app.json.EncodingException;
import app.json.ObjectEncoder;
import app.json.TypeWriter;

import java.io.IOException;
import java.util.Map;

public final class ValueEncoder implements ObjectEncoder
{
  public final int type;

  public ValueEncoder(int i)
  {
  type = i;
  }


            @Override
            public final void encode(Object value, Object valueWriter)
                    throws IOException
            {
              switch(type) {
                case 0: 
                default:
                    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
                case 1:
                    // Assumes the writer is already inside an open object, as JsonValueWriter's
                    // fallback path provides; null handling of key and value follows that writer's
                    // rules.
                    TypeWriter typeWriter1 = (TypeWriter) valueWriter;
                    Map.Entry entry = (Map.Entry) value;
                    typeWriter1.writeValue(MapEntryFields.mapKey, entry.getKey());
                    typeWriter1.writeValue(MapEntryFields.mapValue, entry.getValue());
                    break;
              }
                }
        }
