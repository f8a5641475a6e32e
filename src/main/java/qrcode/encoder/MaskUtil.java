/*
 * Scores a module grid with two penalty rules. One rule looks at runs of equal cells along each
 * row and column. The other looks at 1:0:1:1:1:0:1 sequences that have clear space beside them.
 * Both rules read the ByteMatrix cell array directly and never write to it. The class also carries
 * two byte arrays that are set at construction and returned as they are by its getters.
 */
package qrcode.encoder;

class MaskUtil {
    private final byte[] primary;
    private final byte[] secondary;

    MaskUtil(byte[] primary2, byte[] secondary2) {
        this.primary = primary2;
        this.secondary = secondary2;
    }

    public final byte[] getPrimary() {
        return this.primary;
    }

    public final byte[] getSecondary() {
        return this.secondary;
    }

    static int runPenalty(ByteMatrix matrix) {
        // Rows and columns are scored independently, so one cell can add to both a row run and a
        // column run.
        return directionalRunPenalty(matrix, true) + directionalRunPenalty(matrix, false);
    }

    // Counts 1:0:1:1:1:0:1 patterns with four clear cells on at least one side, 40 points each.
    static int finderPatternPenalty(ByteMatrix matrix) {
        int sum = 0;
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] horizontal = cells[y];
                // The x + 6 >= width test runs first, so the seven-cell comparison never reads
                // past the row end; a cell holding -1 breaks a match.
                if (!(x + 6 >= width || horizontal[x] != 1 || horizontal[x + 1] != 0 || horizontal[x + 2] != 1 || horizontal[x + 3] != 1 || horizontal[x + 4] != 1 || horizontal[x + 5] != 0 || horizontal[x + 6] != 1)) {
                    // The check covers the four cells before the match (x-4..x-1) and the four
                    // after it (x+7..x+10); a match at x = 0 still counts because off-grid cells
                    // are treated as clear.
                    boolean hasLeftBorder = isRangeClear(horizontal, x - 4, x);
                    boolean hasRightBorder = isRangeClear(horizontal, x + 7, x + 11);
                    if (hasLeftBorder || hasRightBorder) {
                        sum++;
                    }
                }
                // This is the same test down a column, indexing cells[y + k][x] and guarded by the
                // grid height.
                if (!(y + 6 >= height || cells[y][x] != 1 || cells[y + 1][x] != 0 || cells[y + 2][x] != 1 || cells[y + 3][x] != 1 || cells[y + 4][x] != 1 || cells[y + 5][x] != 0 || cells[y + 6][x] != 1)) {
                    boolean topBorder = isColumnRangeClear(cells, x, y - 4, y);
                    boolean bottomBorder = isColumnRangeClear(cells, x, y + 7, y + 11);
                    if (topBorder || bottomBorder) {
                        sum++;
                    }
                }
            }
        }
        return sum * 40;
    }

    private static boolean isRangeClear(byte[] row, int from, int to) {
        int index = from;
        // The range is half-open [from, to). It fails on the first cell equal to 1, and it treats
        // 0, -1 and out-of-range indices as clear.
        while (index < to) {
            if (index < 0 || index >= row.length || row[index] != 1) {
                index++;
            } else {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnRangeClear(byte[][] cells, int column, int from, int to) {
        int index = from;
        while (index < to) {
            // Bounds are checked against cells.length, which is the number of rows.
            if (index < 0 || index >= cells.length || cells[index][column] != 1) {
                index++;
            } else {
                return false;
            }
        }
        return true;
    }

    // Each run of five or more equal cells scores 3 plus its length beyond five.
    private static int directionalRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int numInner;
        // numOuter is the number of lines to scan and numInner is the number of cells per line;
        // the two swap for a vertical scan.
        int numOuter = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        if (isHorizontal) {
            numInner = matrix.getWidth();
        } else {
            numInner = matrix.getHeight();
        }
        byte[][] cells = matrix.getCells();
        int totalPenalty = 0;
        for (int outerIndex = 0; outerIndex < numOuter; outerIndex++) {
            // State is reset for each line, so a run never carries over from one row or column
            // into the next.
            byte previousValue = -1;
            int consecutive = 0;
            for (int innerIndex = 0; innerIndex < numInner; innerIndex++) {
                byte value = isHorizontal ? cells[outerIndex][innerIndex] : cells[innerIndex][outerIndex];
                if (value == previousValue) {
                    consecutive++;
                } else {
                    // A change of value closes the previous run: a run of 7 scores (7-5)+3 = 5,
                    // and a run of 4 scores nothing.
                    if (consecutive >= 5) {
                        totalPenalty += (consecutive - 5) + 3;
                    }
                    previousValue = value;
                    consecutive = 1;
                }
            }
            // A run that reaches the end of the line is never closed by a change of value, so it
            // is scored here.
            if (consecutive >= 5) {
                totalPenalty += (consecutive - 5) + 3;
            }
        }
        return totalPenalty;
    }
}
