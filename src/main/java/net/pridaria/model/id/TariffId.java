/*
 * Wraps a tariff's numeric id as a value type: equality and hash follow the long, toString prints
 * e.g. TariffId(3), and instanceof keeps it unequal to other id types holding 3.
 */
package net.pridaria.model.id;

public final class TariffId {
    private final long id;

    public TariffId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TariffId && (((TariffId) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "TariffId(" + id + ")";
    }
}
