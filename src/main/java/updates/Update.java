package updates;

/** What an AppUtils subclass is told of in onUpdate; nothing in the program sends one yet, so it carries no members. */
public interface Update {
}
