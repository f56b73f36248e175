/*
 * Wraps a booking's numeric id as a value type: equality and hash follow the long, toString prints
 * e.g. BookingId(42), and instanceof keeps it unequal to other id types holding 42.
 */
package net.pridaria.model.id;

public final class BookingId {
    private final long id;

    public BookingId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BookingId && (((BookingId) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "BookingId(" + id + ")";
    }
}
