package appsync;

import data.Record;

import java.io.Serializable;

/**
 * Wraps a Record so it can travel where a Serializable is required.
 */
public final class SerializableHolder implements Serializable, P4.FeedbackListener {
   public final Record value;

   public SerializableHolder(Record value) {
      this.value = value;
   }

   /**
    * Hands the rating prompt's feedback to the held record.
    */
   @Override
   public void onClick(String feedback) {
      value.onFeedback(feedback);
   }
}
