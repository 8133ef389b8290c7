/*
 * Immutable value holding a non-null name. equals, hashCode and toString all derive from that name
 * alone, so two instances with the same name behave as the same key.
 */
package events;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    // Rejecting null here lets equals and hashCode dereference name without further checks.
    if (name != null) {
       this.name = name;
       return;
    } else {
       throw new NullPointerException("name is null");
    }
  }

  @Override
  public final boolean equals(Object object) {
     if (this == object) {
        return true;
     } else {
        boolean isEncoding = object instanceof Encoding;
        if (!isEncoding) {
           return false;
        } else {
           return this.name.equals(((Encoding) object).name);
        }
     }
  }

  @Override
  public final int hashCode() {
     return 1000003 ^ this.name.hashCode();
  }

  @Override
  public final String toString() {
     StringBuilder builder = new StringBuilder("Encoding{name=\"");
     builder.append(this.name);

     builder.append("\"}");
     return builder.toString();
  }
}
