package app.location;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringCipher {
    private static byte[] ivBytes;
    private static String[] keyParts = {"", "", "", "", "", "", "", ""};

    // Swaps adjacent bit pairs of each word, rotates it left by its index and packs its bytes as chars.
    private static String packWords(int[] words) {
        StringBuilder builder = new StringBuilder();

        for(int index = 0; index < words.length; ++index) {
            int word = words[index];
            int mask = 1;

            for(int step = 0; step < 15; ++step) {
                mask = mask << 2 | 1;
            }

            int swapped = (mask & word) << 1 | (mask << 1 & word) >>> 1;
            int highMask = 0;

            for(int step = 0; step < index; ++step) {
                highMask = highMask >> 1 | Integer.MIN_VALUE;
            }

            int rotated = swapped << index | (swapped & highMask) >>> 32 - index;
            char[] chars = new char[4];

            for(int byteIndex = 0; byteIndex < 4; ++byteIndex) {
                int charIndex = 4 - byteIndex - 1;
                chars[charIndex] = (char)(rotated >>> byteIndex * 8 & 255);
                char current = chars[charIndex];
                String bits = " ";

                for(int bit = 0; bit < 32; ++bit) {
                    bits = bits + ((current & Integer.MIN_VALUE >>> bit) >>> 31 - bit);
                }
            }

            builder.append(new String(chars));
        }

        return builder.toString();
    }

    private static byte[] encrypt(byte[] input) {
        try {
            if (ivBytes == null) {
                ivBytes = Codec.decode("").getBytes();
            }

            byte[] bytes = ivBytes;
            IvParameterSpec ivSpec = new IvParameterSpec(bytes);
            int[] words = new int[8];

            for (int index = 0; index < keyParts.length; ++index) {
                byte[] partBytes = ResourceLoader.decodeBytes(keyParts[index]);
                int lowBytes = partBytes[3] & 255 | (partBytes[2] & 255) << 8 | (partBytes[1] & 255) << 16;
                words[index] = (partBytes[0] & 255) << 24 | lowBytes;
            }

            bytes = packWords(words).getBytes("");
            String algorithm = Codec.decode("");
            SecretKeySpec keySpec = new SecretKeySpec(bytes, algorithm);
            Cipher cipher = Cipher.getInstance(Codec.decode(""));
            cipher.init(1, keySpec, ivSpec);
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String digest(String text) {
        return Hashing.hash(text);
    }

    public static String encryptString(String text) {
        try {
            return BytesEncoder.encode(encrypt(text.getBytes("")));
        } catch (Throwable e) {
            return null;
        }
    }
}
