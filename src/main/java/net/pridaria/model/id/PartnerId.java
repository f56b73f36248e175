/*
 * Wraps a partner's numeric id as a value type: equality and hash follow the long, toString prints
 * e.g. PartnerId(7), and instanceof keeps it unequal to other id types holding 7.
 */
package net.pridaria.model.id;

public final class PartnerId {
    private final long id;

    public PartnerId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PartnerId && (((PartnerId) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "PartnerId(" + id + ")";
    }
}
