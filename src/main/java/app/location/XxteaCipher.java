/*
 * Encrypts bytes with a key of up to 16 bytes using the XXTEA block scheme on little-endian 32-bit
 * words. The input is padded to whole words, packed into words, mixed over all words for several
 * rounds, and unpacked back to bytes in the same little-endian order.
 */
package app.location;

public final class XxteaCipher {
    public static byte[] encrypt(byte[] data, byte[] key) {
        // Empty input is returned as the same array, without padding.
        if (data.length == 0) {
            return data;
        }
        int length = data.length;
        // pad to the next multiple of 4; each pad byte holds the pad length (1..4)
        int padding = 4 - (length % 4);
        byte[] padded = new byte[((length / 4) + 1) * 4];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = length; i < padded.length; i++) {
            padded[i] = (byte) padding;
        }
        int[] values = toIntArray(padded);
        int[] keyWords = toIntArray(key);
        int last = values.length - 1;
        // With a single word, from 1 to 3 input bytes, last is 0 and no rounds run, so the padded
        // bytes are returned without mixing.
        if (last > 0) {
            // A key shorter than 16 bytes is zero-filled up to four words. Only key words 0..3 are
            // ever indexed.
            if (keyWords.length < 4) {
                int[] fullKey = new int[4];
                System.arraycopy(keyWords, 0, fullKey, 0, keyWords.length);
                keyWords = fullKey;
            }
            int z = values[last];
            // The round count is 6 + 52/n for n words: 2 words give 32 rounds, and 14 words give
            // 9.
            int rounds = 52 / (last + 1);
            int remaining = rounds + 6;
            int sum = 0;
            while (true) {
                int next = remaining - 1;
                if (remaining <= 0) {
                    break;
                }
                sum -= 1640531527;
                // e comes from bits 2..3 of sum and, combined with the word position, picks which
                // key word each step uses.
                int e = (sum >>> 2) & 3;
                int p = 0;
                while (true) {
                    if (p >= last) {
                        break;
                    }
                    int y = values[p + 1];
                    int updated = values[p] + ((((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (z ^ keyWords[(e ^ (p & 3)) & 3])));
                    values[p] = updated;
                    p++;
                    z = updated;
                }
                // The last word wraps around and mixes with the freshly updated first word, which
                // closes the cycle for this round.
                int first = values[0];
                int updatedLast = values[last] + ((((z >>> 5) ^ (first << 2)) + ((first >>> 3) ^ (z << 4))) ^ ((sum ^ first) + (z ^ keyWords[((p & 3) ^ e) & 3])));
                values[last] = updatedLast;
                remaining = next;
                z = updatedLast;
            }
        }
        byte[] result = new byte[(values.length << 2)];
        for (int i = 0; i < result.length; i++) {
            // Unpacks each word low byte first, matching the packing in toIntArray.
            result[i] = (byte) ((values[i >>> 2] >>> ((i & 3) << 3)) & 255);
        }
        return result;
    }

    // little-endian packing of bytes into 32-bit words
    private static int[] toIntArray(byte[] bytes) {
        int length = bytes.length >>> 2;
        int[] words = new int[length];
        for (int i = 0; i < bytes.length; i++) {
            int index = i >>> 2;
            words[index] = words[index] | ((bytes[i] & 255) << ((i & 3) << 3));
        }
        return words;
    }
}
