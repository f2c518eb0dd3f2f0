package androidx.room;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (the registry serves no room-rxjava2):
 * thrown by generated code when a Single query finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
