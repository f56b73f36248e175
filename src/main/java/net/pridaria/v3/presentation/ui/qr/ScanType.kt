/*
 * The outcomes of QR processing: a bike code or anything unrecognised.
 */
package net.pridaria.v3.presentation.ui.qr

enum class ScanType { BIKE, INVALID }
