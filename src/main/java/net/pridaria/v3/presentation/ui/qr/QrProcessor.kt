/*
 * Classifies scanned text with one regular expression and never throws for non-matching input.
 */
package net.pridaria.v3.presentation.ui.qr

/** A bike's QR code holds a link ending in /bike/<bike number>; anything else is invalid. */
class QrProcessor : IQrProcessor {

    override fun process(rawValue: String): QrScan =
        BIKE_CODE.matchEntire(rawValue.trim())?.let { QrScan(ScanType.BIKE, it.groupValues[1]) }
            ?: QrScan(ScanType.INVALID, null)

    companion object {
        private val BIKE_CODE = Regex("""https?://[^/\s]+/bike/(\d+)""")
    }
}
