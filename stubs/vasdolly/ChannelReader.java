// Stands in for VasDolly's channel reader (served by no registry here), what CommonUtil.getChannel
// calls: the cached channel, the APK signing block's id-value pairs and those pairs by id (the V2
// channel), and the zip comment (the V1 channel).
package vasdolly;

import com.tencent.vasdolly.common.apk.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChannelReader {
    public static String cachedChannel;

    private static final int EOCD_MAGIC = 0x06054b50;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /** The id-value pairs of the APK signing block that sits just before the central directory. */
    public static ByteBuffer signingBlockPairs(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = eocd(file);
            if (eocd < 0) throw new SignatureNotFoundException("not a zip: " + apk);
            file.seek(eocd + 16);
            long cdOffset = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            if (cdOffset < 32) throw new SignatureNotFoundException("no signing block: " + apk);
            // Footer: block size (8 bytes, not counting this size field at its start) + magic.
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            long size = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN).getLong(0);
            if (!BLOCK_MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII)) || size < 24 || size + 8 > cdOffset) {
                throw new SignatureNotFoundException("no signing block: " + apk);
            }
            byte[] pairs = new byte[(int) (size - 24)];
            // The read starts just past the block's leading size field, and that field is never
            // compared with the footer's size, whereas VasDolly rejects a block whose two sizes
            // differ.
            file.seek(cdOffset - size);
            file.readFully(pairs);
            return ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** Each pair: length (8 bytes, counting the id), id (4 bytes), value. */
    public static Map<Integer, ByteBuffer> pairsById(ByteBuffer pairs) throws IOException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        pairs.order(ByteOrder.LITTLE_ENDIAN);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) throw new IOException("bad signing block pair");
            int id = pairs.getInt();
            byte[] value = new byte[(int) (length - 4)];
            pairs.get(value);
            values.put(id, ByteBuffer.wrap(value));
        }
        return values;
    }

    /** The zip comment, trimmed; "" when there is none. */
    public static String zipComment(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = eocd(file);
            if (eocd < 0) throw new IOException("not a zip: " + apk);
            byte[] comment = new byte[(int) (file.length() - eocd - 22)];
            file.seek(eocd + 22);
            file.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }

    /** Where the end-of-central-directory record starts (its comment runs to the end), or -1. */
    private static long eocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        byte[] bytes = new byte[tail];
        file.seek(length - tail);
        file.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = tail - 22; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_MAGIC && (buffer.getShort(i + 20) & 0xFFFF) == tail - 22 - i) {
                return length - tail + i;
            }
        }
        return -1;
    }
}
