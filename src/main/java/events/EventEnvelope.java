/*
 * Wraps a non-null payload in an immutable envelope whose priority is fixed at HIGHEST. Equality
 * and hashing depend on the payload, and toString prints code, payload and priority.
 */
package events;

import util.TrimmerAction;

public final class EventEnvelope {
  public final Object payload;

  public EventEnvelope(TrimmerAction payload) {
    if (payload != null) {
       this.payload = payload;
       return;
    } else {
       throw new NullPointerException("Null payload");
    }
  }

  @Override
  public final boolean equals(Object other) {
     if (other == this) {
        return true;
     } else {
        if (other instanceof EventEnvelope) {
           EventEnvelope envelope = (EventEnvelope) other;
           if (this.payload.equals(envelope.payload)) {
              // Both sides carry the same fixed priority, so this test passes and equality rests
              // on the payloads alone.
              Priority priority = Priority.HIGHEST;
              if (priority.equals(priority)) {
                 return true;
              }
           }

           return false;
        }

        return false;
     }
  }

  @Override
  public final int hashCode() {
     // The other two terms are constants, so equal payloads give equal hashes, in step with
     // equals.
     return (this.payload.hashCode() ^ 0xd5009d89) * 1000003 ^ Priority.HIGHEST.hashCode();
  }

  @Override
  public final String toString() {
     StringBuilder builder = new StringBuilder("Event{code=");
     builder.append((Object) null);

     builder.append(", payload=");
     builder.append(this.payload);

     builder.append(", priority=");
     builder.append((Object) Priority.HIGHEST);

     builder.append("}");
     return builder.toString();
  }
}
