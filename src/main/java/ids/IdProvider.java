package ids;

/**
 * Source of ids for the quiz answers (QuizView): each call gives a new id.
 */
public interface IdProvider {
    long generateId();
}
