/*
 * Wraps a rental's numeric id as a value type: equality and hash follow the long, toString prints
 * e.g. RentalId(5), and instanceof keeps it unequal to other id types holding 5.
 */
package net.pridaria.model.id;

public final class RentalId {
    private final long id;

    public RentalId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RentalId && (((RentalId) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "RentalId(" + id + ")";
    }
}
