/*
 * Turns a scanned string into a scan type plus, for bike codes, the extracted value.
 */
package net.pridaria.v3.presentation.ui.qr

data class QrScan(val scanType: ScanType, val value: String?)

interface IQrProcessor {
    fun process(rawValue: String): QrScan
}
