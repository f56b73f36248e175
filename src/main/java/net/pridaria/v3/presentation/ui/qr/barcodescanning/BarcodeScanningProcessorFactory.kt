/*
 * Supplies frame processors that look for a QR code in a bitmap with ZXing. The callback passed in
 * receives the decoded text or the error. The factory keeps no state and is built by injection.
 */
package net.pridaria.v3.presentation.ui.qr.barcodescanning

import android.graphics.Bitmap

import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import javax.inject.Inject

import net.pridaria.v3.presentation.ui.qr.VisionProcessorBase

class BarcodeScanningProcessorFactory @Inject constructor() {

    fun getBarcodeScanningProcessor(callback: VisionProcessorBase.BarCodeCallback): VisionProcessorBase =
        object : VisionProcessorBase(callback) {
            override fun detectInImage(frame: Bitmap): String? {
                // Copies every ARGB pixel row by row, with stride equal to the width, into one
                // array. For example, a 640x480 frame gives 307,200 ints for the luminance source.
                val pixels = IntArray(frame.width * frame.height)
                frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
                val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
                return try {
                    QRCodeReader().decode(image).text
                } catch (e: NotFoundException) {
                    null
                }
            }
        }
}
