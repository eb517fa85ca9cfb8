package appsync;

import data.Record;

import java.io.Serializable;

/**
 * Wraps a Record so it can travel where a Serializable is required.
 */
public final class SerializableHolder implements Serializable {
   public final Record value;

   public SerializableHolder(Record value) {
      this.value = value;
   }
}
