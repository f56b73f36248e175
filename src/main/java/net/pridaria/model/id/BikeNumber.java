/*
 * Wraps a bike's number string as a value type: two instances are equal and hash alike exactly
 * when their strings are equal, and toString gives the bare string.
 */
package net.pridaria.model.id;

public final class BikeNumber {
    private final String number;

    public BikeNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BikeNumber && ((BikeNumber) o).number.equals(number);
    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }

    @Override
    public String toString() {
        return number;
    }
}
