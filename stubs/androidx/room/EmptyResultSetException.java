// Stand-in for room-rxjava2's EmptyResultSetException: room-rxjava2 2.3.0 is not served, and the
// versions that are (2.0.0, 2.8.x) do not fit the checked-in Room code. Members as the DAOs call them.
package androidx.room;

/**
 * Thrown by a query that returns a Single when the query gives no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
