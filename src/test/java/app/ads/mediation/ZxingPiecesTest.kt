/*
 * Runs the Reed-Solomon decoder, bit reader and byte matrix from MediationListenerAdapter and
 * BitMatrix side by side with ZXing's own classes on the same input, and requires identical
 * results. Blocks are encoded with ZXing, so both decoders see the same codewords. The random test
 * is seeded, so its outcome repeats from run to run.
 */
package app.ads.mediation

import bitmatrix.BitMatrix
import com.google.zxing.common.BitSource
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.google.zxing.qrcode.encoder.ByteMatrix
import galois.GaloisField
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.random.Random

/** ZXing's pieces merged into the adapters' classes, side by side with ZXing's own. */
class ZxingPiecesTest {
    /**
     * This field goes to the decoder under test, while ZXing's side uses
     * GenericGF.QR_CODE_FIELD_256. Both must describe the same field for their outputs to match.
     */
    private val qrField = GaloisField(0x011D, 256, 0)

    /** A QR code block: 16 data codewords and 10 error-correction codewords. */
    private fun block(): IntArray {
        // Fixed bytes fill all 26 slots. encode then overwrites the last 10 with error-correction
        // codewords computed from the first 16.
        val block = IntArray(26) { (it * 37 + 11) and 0xff }
        ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(block, 10)
        return block
    }

    @Test
    fun reedSolomonCorrectsUpToHalfTheEcCodewordsAsZxingDoes() {
        val sent = block()
        val received = sent.copyOf()
        // Five corrupted codewords is exactly 10 / 2, the most that 10 error-correction codewords
        // can repair.
        for (i in listOf(0, 3, 10, 20, 25)) received[i] = received[i] xor 0x5A
        // decodeErrors corrects the block in place and returns how many codewords it changed. A
        // second run over the repaired block finds 0.
        assertEquals(5, MediationListenerAdapter(2, qrField).decodeErrors(received, 10))
        assertArrayEquals(sent, received)
        assertEquals(0, MediationListenerAdapter(2, qrField).decodeErrors(received, 10))
    }

    @Test
    fun reedSolomonPastItsCapacityThrowsWhereZxingThrows() {
        val random = Random(7)
        var thrown = 0
        repeat(200) {
            val received = block()
            // This makes 6 to 11 random writes, usually past the 5 that can be corrected. A write
            // may hit a position twice or leave a value unchanged, so some blocks stay
            // correctable.
            repeat(6 + random.nextInt(6)) { received[random.nextInt(26)] = random.nextInt(256) }
            val byZxing = received.copyOf()
            val zxingFailed = try {
                ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256).decode(byZxing, 10); false
            } catch (e: ReedSolomonException) {
                true
            }
            try {
                MediationListenerAdapter(2, qrField).decodeErrors(received, 10)
                assertEquals(false, zxingFailed)
                // When both decoders succeed, they must have turned the block into the same
                // codewords.
                assertArrayEquals(byZxing, received)
            } catch (e: ReedSolomonException) {
                assertEquals(true, zxingFailed)
                thrown++
            }
        }
        // More than half of the 200 blocks must fail, so the past-capacity path is really
        // exercised.
        assert(thrown > 100) { "$thrown" }
    }

    @Test
    fun bitReaderReadsAsZxingsBitSource() {
        val bytes = byteArrayOf(0xA5.toByte(), 0x3C, 0xFF.toByte(), 0x01, 0x80.toByte())
        val reader = BitMatrix(bytes)
        val zxing = BitSource(bytes)
        // 3 + 5 + 12 + 1 + 7 + 4 + 8 = 40 bits, all five bytes, so nothing remains at the end.
        for (bits in listOf(3, 5, 12, 1, 7, 4, 8)) {
            assertEquals(zxing.available(), reader.remainingBits())
            assertEquals(zxing.readBits(bits), reader.readBits(bits))
        }
        assertEquals(0, reader.remainingBits())
    }

    @Test
    fun byteMatrixPrintsAsZxingsByteMatrix() {
        val matrix = BitMatrix(3, 2, 2)
        val zxing = ByteMatrix(3, 2)
        // The cells take the values 0, 1 and 2, so the printed form must handle each value ZXing
        // prints.
        for ((x, y, v) in listOf(Triple(0, 0, 1), Triple(1, 0, 0), Triple(2, 0, 2), Triple(0, 1, 0), Triple(1, 1, 1), Triple(2, 1, 1))) {
            matrix.setCell(x, y, v)
            zxing.set(x, y, v)
            assertEquals(zxing.get(x, y), matrix.getCell(x, y))
        }
        assertEquals(zxing.toString(), matrix.toString())
    }
}
