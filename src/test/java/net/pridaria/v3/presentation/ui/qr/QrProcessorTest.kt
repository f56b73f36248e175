/*
 * Checks that only a link of the expected bike form, ending in a number, becomes a BIKE scan with
 * that number, and that everything else gives an INVALID scan with no number.
 */
package net.pridaria.v3.presentation.ui.qr

import org.junit.Assert.assertEquals
import org.junit.Test

class QrProcessorTest {

    @Test
    fun aBikeLinkGivesItsNumberAnythingElseIsInvalid() {
        assertEquals(QrScan(ScanType.BIKE, "10231"), QrProcessor().process("https://pridaria.net/bike/10231"))
        // These cover a bare number, a link with no number, a number with a letter, a station link
        // and a different host.
        listOf("10231", "https://pridaria.net/bike/", "https://pridaria.net/bike/12a", "https://pridaria.net/station/3", "https://a/b/bike/1")
            .forEach { assertEquals(it, QrScan(ScanType.INVALID, null), QrProcessor().process(it)) }
    }
}
