/*
 * Wraps one of three payloads chosen by the constructor: a byte array read as a bit stream with
 * the most significant bit first, a byte grid indexed by row, or, from the no-argument
 * constructor, an empty table of 256 child entries. In bit-stream mode byteIndex and bitOffset
 * form the read cursor that readBits advances and remainingBits measures. In grid mode the same
 * two fields hold the width and height that toString walks.
 */
package bitmatrix;

import java.lang.reflect.Array;

public final class BitMatrix {

    // 1: bit reader over a byte array, 2: two-dimensional byte matrix, 3: table of 256 child entries
    public final int mode;

    /**
     * Holds a byte[] in mode 1, a byte[][] indexed [y][x] in mode 2, and a BitMatrix[256] from the
     * no-argument constructor.
     */
    public final Object data;
    public int byteIndex;
    public int bitOffset;

    /**
     * Returns numBits bits as a value with no sign extension: first the rest of a partly read
     * byte, then whole bytes, then the top bits of the next byte. Example with bitOffset 3 and
     * numBits 7: the low 5 bits of the current byte come first and the cursor moves on, then that
     * byte's top 2 bits are appended, leaving bitOffset 2. A 32-bit read can come back negative.
     */
    public final int readBits(int numBits) {
        // Rejecting any read past the end keeps every array index below in bounds.
        if (numBits < 1 || numBits > 32 || numBits > remainingBits()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }
        int result = 0;
        int offset = bitOffset;
        Object bytes = data;
        if (offset > 0) {
            int bitsLeft = 8 - offset;
            int toRead = Math.min(numBits, bitsLeft);
            int rest = numBits - toRead;
            result = (((255 >> (8 - toRead)) << (bitsLeft - toRead)) & ((byte[]) bytes)[byteIndex]) >> (bitsLeft - toRead);
            numBits = rest;
            int newOffset = bitOffset + toRead;
            bitOffset = newOffset;
            // Finishing a byte resets the offset, so the later steps, which only run when bits
            // remain, start on a byte boundary.
            if (newOffset == 8) {
                bitOffset = 0;
                byteIndex++;
            }
        }
        if (numBits > 0) {
            while (numBits >= 8) {
                result = ((((byte[]) bytes)[byteIndex] & 255) | (result << 8));
                byteIndex++;
                numBits -= 8;
            }
            if (numBits > 0) {
                int shift = 8 - numBits;
                result = (((((255 >> shift) << shift) & ((byte[]) bytes)[byteIndex]) >> shift) | (result << numBits));
                // bitOffset is zero at this point, so it becomes numBits and byteIndex stays on
                // the partly read byte.
                bitOffset += numBits;
            }
        }
        return result;
    }

    public BitMatrix() {
        this.mode = 3;
        this.data = new BitMatrix[256];
        byteIndex = 0;
        bitOffset = 0;
    }

    /**
     * Mode 3 keeps no payload and stores width, plus height mod 8 (8 when that is zero), in the
     * cursor fields; other modes allocate a height-by-width grid and store the width and height
     * there.
     */
    public BitMatrix(int width, int height, int mode) {
        this.mode = mode;
        if (mode == 3) {
            data = null;
            byteIndex = width;
            int lowBits = height & 7;
            bitOffset = lowBits == 0 ? 8 : lowBits;
        } else {
            this.data = (byte[][]) Array.newInstance(byte.class, height, width);
            byteIndex = width;
            bitOffset = height;
        }
    }

    /**
     * The cursor starts at bit 0 of byte 0.
     */
    public BitMatrix(byte[] data) {
        this.mode = 1;
        this.data = data;
    }

    /**
     * Works in grid mode only; x is the column and y the row.
     */
    public final byte getCell(int x, int y) {
        return ((byte[][]) data)[y][x];
    }

    public final void setCell(int x, int y, int value) {
        ((byte[][]) data)[y][x] = (byte) value;
    }

    /**
     * Example: a 4-byte array with byteIndex 1 and bitOffset 3 leaves 3*8-3 = 21 bits.
     */
    public final int remainingBits() {
        return ((((byte[]) data).length - byteIndex) * 8) - bitOffset;
    }

    @Override
    public final String toString() {
        // Grid mode prints each row on its own line, two characters per cell: " 0", " 1", or two
        // spaces for any other value; other modes use Object's default text.
        switch (mode) {
            case 2:
                StringBuilder sb = new StringBuilder((byteIndex * 2 * bitOffset) + 2);
                for (int row = 0; row < bitOffset; row++) {
                    byte[] rowBytes = ((byte[][]) data)[row];
                    int col = 0;
                    while (col < byteIndex) {
                        byte value = rowBytes[col];
                        if (value != 0) {
                            if (value != 1) {
                                sb.append("  ");
                            } else {
                                sb.append(" 1");
                            }
                        } else {
                            sb.append(" 0");
                        }
                        col++;
                    }
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
