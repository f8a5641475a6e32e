/*
 * Holds a grid of byte cells that callers address as x then y, though the storage is row-major.
 * Accessors set raw values or 0/1 bits, and there is a bulk fill and a text dump.
 */
package qrcode.encoder;

import java.lang.reflect.Array;

public final class ByteMatrix {
    private final byte[][] cells;
    private final int height;
    private final int width;

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final byte[][] getCells() {
        return this.cells;
    }

    public ByteMatrix(int width2, int height2) {
        // Rows come first, so a cell lives at cells[y][x]; this builds the same array as new
        // byte[height2][width2].
        this.cells = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{height2, width2});
        this.width = width2;
        this.height = height2;
    }

    @Override
    public final String toString() {
        // Each cell prints as two characters, which sizes the builder; it grows if the newlines
        // need more room.
        StringBuilder result = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                byte b = this.cells[y][x];
                switch (b) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        // Any value other than 0 or 1 prints as two spaces.
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public final byte get(int x, int y) {
        return this.cells[y][x];
    }

    public final void setValue(int x, int y, int value) {
        // The int is narrowed to a byte, so only its low eight bits survive: 257 becomes 1, -1
        // stays -1.
        this.cells[y][x] = (byte) value;
    }

    public final void setBit(int x, int y, boolean value) {
        this.cells[y][x] = value ? (byte) 1 : 0;
    }

    // Every cell is set to the given value, such as -1 (unset).
    public final void fill(byte value) {
        for (byte[] row : this.cells) {
            // Bounding by width covers each row, since the constructor makes every row width long.
            for (int x = 0; x < this.width; x++) {
                row[x] = value;
            }
        }
    }
}
