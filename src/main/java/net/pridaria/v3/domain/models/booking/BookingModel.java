/*
 * Holds a booking as BookingApi returns it, in private fields with getters only, plus derived
 * answers that tolerate missing data: no place number, no bike type list.
 */
package net.pridaria.v3.domain.models.booking;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.pridaria.model.id.BookingId;

public final class BookingModel {
    private BookingId bookingId;
    private long placeId;
    private String placeName;
    private String placeNumber;
    private String bookingCode;
    private Date expiryDate;
    private List<BookedBikeType> bikeTypes;
    private String currency;
    private int priceCancellation;
    private int priceCancellationFreeMinutes;
    private boolean cancelationFree;

    public BookingId getBookingId() { return bookingId; }

    public long getPlaceId() { return placeId; }

    public String getPlaceName() { return placeName; }

    public String getPlaceNumber() { return placeNumber; }

    /**
     * A null and an empty placeNumber both give false.
     */
    public boolean getHasPlaceNumber() { return placeNumber != null && !placeNumber.isEmpty(); }

    public String getBookingCode() { return bookingCode; }

    public Date getExpiryDate() { return expiryDate; }

    /**
     * Never returns null: a missing list becomes the immutable empty list, so callers may iterate
     * without a check but must not add to the result.
     */
    public List<BookedBikeType> getBikeTypes() { return bikeTypes == null ? Collections.emptyList() : bikeTypes; }

    /** The number of bikes booked, over all types. */
    public int getBookedBikes() {
        // Example: types with counts 2 and 1 give 3; with no list the loop runs zero times and
        // gives 0.
        int count = 0;
        for (BookedBikeType type : getBikeTypes()) count += type.getCount();
        return count;
    }

    public String getCurrency() { return currency; }

    public int getPriceCancellation() { return priceCancellation; }

    public int getPriceCancellationFreeMinutes() { return priceCancellationFreeMinutes; }

    public boolean isCancelationFree() { return cancelationFree; }

    public static final class BookedBikeType {
        private long bikeTypeId;
        private String name;
        private int count;

        public long getBikeTypeId() { return bikeTypeId; }

        public String getName() { return name; }

        public int getCount() { return count; }
    }
}
