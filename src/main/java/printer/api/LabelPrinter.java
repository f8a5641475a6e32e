/*
 * Renders label content onto in-memory page bitmaps for a printer: text, rich text with inline
 * style codes, 1D barcodes, QR codes, images, lines and shapes. A job begins either explicitly
 * through startJob or implicitly on the first draw call, via ensurePage, startPage and beginJob.
 * beginJob fixes the unit, the DPI-derived scale, the page size, one shared Canvas and one shared
 * Paint. Each page is an ARGB bitmap that the canvas is pointed at. Draw methods convert user
 * coordinates with toPixels, often render an item into a temporary bitmap, rotate it by the item
 * orientation and place it with the alignment helpers. endJob rotates the finished pages by the
 * job rotation, and getJobPages or getBitmaps hands them to the caller; every public method
 * reports 0 for success and a nonzero code otherwise.
 */
package printer.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.dothantech.common.BooleanValue;
import com.dothantech.common.FileLocator;
import com.dothantech.common.LogUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import printer.bluetooth.Printer;
import com.google.zxing.common.BitMatrix;
import qrcode.writer.BarcodeImages;
import qrcode.writer.BarcodeResult;
import qrcode.writer.Code1DWriter;
import qrcode.writer.QrCodeWriter;

public final class LabelPrinter implements BarcodePrinter {

    /**
     * Source of the DPI read by beginJob; when it is null the DPI comes from BarcodeImages.getDpi
     * instead.
     */
    private final Printer device;
    /**
     * Free-form drawing options; this class reads FONT_NAME, FONT_WRAP and FONT_ANTI_COLOR, and
     * passes the whole map to the barcode writers.
     */
    private Map<String, Object> drawParams = new HashMap<>();
    /**
     * Pages of the current job in drawing order; the last entry is the one the canvas draws into,
     * and the list is null when no job has begun.
     */
    private LinkedList<Bitmap> pageBitmaps;
    /**
     * Set by getJobPages once the caller holds the page bitmaps, so that resetPages drops the list
     * without recycling them.
     */
    private boolean bitmapsShared = false;
    /**
     * True only after a successful explicit startJob; a job begun implicitly by startPage leaves
     * it false, which makes endPage finish the whole job.
     */
    private boolean jobActive;
    /**
     * True while the last page still accepts drawing; endPage clears it so the next draw call adds
     * a new page.
     */
    private boolean pageActive;
    /**
     * Set by beginJob and cleared by endJob or resetPages; getJobPages refuses to return pages
     * while it is set, and endJob rotates pages only when it is set.
     */
    private boolean jobReady;
    private Canvas canvas;
    private Paint paint;
    /**
     * Page rotation in degrees once beginJob has normalised it; endJob maps it to the angle
     * applied to each page.
     */
    private int rotation;
    /**
     * Unit of all public coordinates: 1 means hundredths of a millimetre and 0 means pixels, the
     * only two values beginJob accepts.
     */
    private int unit;
    private int deviceDpi;
    /**
     * Pixels per millimetre, derived from the DPI at 25.4 mm per inch; toPixels and
     * toRoundedPixels depend on it whenever the unit is 1.
     */
    private float pixelsPerMm;
    /**
     * Page size in pixels; startPage truncates both values to ints when it allocates a page
     * bitmap.
     */
    private float pageHeight;
    private float pageWidth;
    /**
     * Stored in pixels by beginJob, and converted back to user units when startPage restarts a
     * job.
     */
    private float pageOffset;
    /**
     * ARGB colour that startPage paints over each new page; the initial -1 is opaque white.
     */
    private int background;
    /**
     * Item orientation in degrees (0, 90, 180 or 270); it decides how text, images and barcodes
     * are rotated and which box side counts as width.
     */
    private int orientation;
    /**
     * Horizontal and vertical item alignment: 0 is start, 1 is centre and 2 is end, mirrored by
     * alignOffsetX and alignOffsetY for rotated items.
     */
    private int horizontalAlign;
    private int verticalAlign;
    /**
     * Pen alignment: 0 keeps the given outline as it is, while 1 makes getPenHalfOffset and
     * getNegPenOffset inset outlines by half the line width and makes drawStrokedLine shift lines
     * sideways.
     */
    private int penAlign;
    /**
     * Set by passing 3 to setItemHorizontalAlignment; when set, draw1DBarcode keeps the caller's
     * alignment for the caption instead of centring it.
     */
    private boolean alignFixed;
    private String jobName;

    static {
        // Runs once when the class is loaded, before any instance exists.
        LogUtils.init("LPAPI");
    }

    /**
     * Sets the defaults used until a job begins: unit 1, an 800 x 800 pixel page, white
     * background, orientation 0 and pen alignment 1.
     */
    public LabelPrinter(Printer printer) {
        this.pageBitmaps = null;
        this.jobActive = false;
        this.pageActive = false;
        this.jobReady = false;
        this.canvas = null;
        this.paint = null;
        this.rotation = 0;
        this.unit = 1;
        this.pageOffset = 0.0F;
        this.jobName = null;
        // The scale is computed here too, so that the unit conversions work before beginJob reads
        // the device DPI.
        this.deviceDpi = BarcodeImages.getDpi(AppContext.context, 203);
        this.pixelsPerMm = (float) this.deviceDpi / 25.4F;
        this.pageHeight = 800.0F;
        this.pageWidth = 800.0F;
        this.background = -1;
        this.orientation = 0;
        this.horizontalAlign = 0;
        this.verticalAlign = 0;
        this.penAlign = 1;
        this.alignFixed = false;
        this.device = printer;
    }

    /**
     * Returns null when FileLocator finds no file or when Typeface creation throws, letting
     * createFontPaint move on to its next candidate.
     */
    private static Typeface loadTypeface(String fontFile) {
        String path = FileLocator.findFile(fontFile, 5601);
        if (path != null) {
            try {
                return Typeface.createFromFile(path);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Drops all page state, namely the bitmaps, the canvas and the paint together with the page
     * and ready flags; jobActive is left to resetJob.
     */
    private void resetPages() {
        LinkedList<Bitmap> pageBitmaps = this.pageBitmaps;
        if (pageBitmaps != null) {
            // Pages handed out by getJobPages belong to the caller
            if (!this.bitmapsShared) {
                for (Bitmap bitmap : pageBitmaps) {
                    bitmap.recycle();
                }
            }
            this.pageBitmaps = null;
        }
        this.bitmapsShared = false;
        this.canvas = null;
        this.paint = null;
        this.pageActive = false;
        this.jobReady = false;
    }

    /**
     * Full teardown used by abortJob and by endJob when it has no pages.
     */
    private void resetJob() {
        this.resetPages();
        this.jobActive = false;
    }

    /**
     * Draw methods call this first; it reuses the current page when one is active and otherwise
     * lets startPage create one, beginning a job with the stored page size if needed.
     */
    private int ensurePage() {
        LinkedList<Bitmap> pageBitmaps = this.pageBitmaps;
        if (pageBitmaps != null && pageBitmaps.size() > 0 && this.pageActive) {
            return 0;
        }
        return this.startPage();
    }

    @Override
    public final List<Bitmap> getBitmaps() {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        return this.getJobPages(bitmaps) != 0 ? null : bitmaps;
    }

    @Override
    public final int abortJob() {
        this.resetJob();
        return 0;
    }

    @Override
    public final int draw1DBarcode(String text, int type, int x, int y, int width, int height, int textHeight) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (!TextUtils.isEmpty(text) && width > 0 && height > 0 && textHeight >= 0) {
            float left = this.toPixels(x);
            float top = this.toPixels(y);
            float boxWidth = this.toPixels(width);
            float boxHeight = this.toPixels(height);
            float textPixels = this.toPixels(textHeight);
            // For orientation 0 or 180 this compares the box height with the caption height; for
            // 90 or 270 it compares the box width.
            if (selectOrientedOther(boxWidth, boxHeight, this.orientation) <= textPixels) {
                return 1;
            }
            // The barcode is encoded at its minimum size, and its pixel width is the smallest
            // width the bars may be drawn at.
            Bitmap barcode = this.getMin1DBarcode(text, type);
            if (barcode == null) {
                return 2;
            }
            float minWidth = barcode.getWidth();
            Bitmap rotated = rotateBitmap(barcode, this.orientation);
            int orientation = this.orientation;
            float margin;
            // Along the bar direction the box grows to at least the minimum barcode width, and
            // across it the box grows to at least the caption plus 2 px. With a minimum width of
            // 100 px, a 150 px box gives a margin of 50, so the bars stay 100 px wide with 25 px
            // on each side. A 250 px box is at least twice the minimum, so the margin is 0 and the
            // bars stretch to fill 250 px.
            if (orientation != 90 && orientation != 270) {
                if (boxWidth < minWidth) {
                    boxWidth = minWidth;
                }
                float minHeight = textPixels + 2.0F;
                if (boxHeight < minHeight) {
                    boxHeight = minHeight;
                }
                margin = boxWidth - (!(boxWidth < minWidth * 2.0F) ? boxWidth : minWidth);
            } else {
                if (boxHeight < minWidth) {
                    boxHeight = minWidth;
                }
                float minHeight = textPixels + 2.0F;
                if (boxWidth < minHeight) {
                    boxWidth = minHeight;
                }
                margin = boxHeight - (!(boxHeight < minWidth * 2.0F) ? boxHeight : minWidth);
            }
            float halfMargin = margin / 2.0F;
            float right = boxWidth + left;
            float bottom = boxHeight + top;
            RectF barRect = new RectF(left, top, right, bottom);
            RectF textRect = new RectF(left, top, right, bottom);
            int itemOrientation = this.orientation;
            // Both rectangles start as the whole box. The bars are narrowed by the margin along
            // their length and lose the caption strip on one side, and the caption rectangle
            // becomes that strip; which side it is depends on the orientation: right at 90, top at
            // 180, left at 270 and bottom at 0.
            if (itemOrientation == 90) {
                barRect.top += halfMargin;
                barRect.bottom -= halfMargin;
                barRect.left += textPixels;
                textRect.right = textRect.left + textPixels;
            } else if (itemOrientation == 180) {
                barRect.left += halfMargin;
                barRect.right -= halfMargin;
                barRect.top += textPixels;
                textRect.bottom = textRect.top + textPixels;
            } else if (itemOrientation == 270) {
                barRect.top += halfMargin;
                barRect.bottom -= halfMargin;
                barRect.right -= textPixels;
                textRect.left = textRect.right - textPixels;
            } else {
                barRect.left += halfMargin;
                barRect.right -= halfMargin;
                barRect.bottom -= textPixels;
                textRect.top = textRect.bottom - textPixels;
            }
            // The rotated bitmap is stretched into barRect by the canvas, with no further
            // alignment applied.
            this.canvas.drawBitmap(rotated, null, barRect, this.paint);
            int textResult = 0;
            if (textHeight > 0) {
                int savedHorizontal = this.horizontalAlign;
                int savedVertical = this.verticalAlign;
                // The caption is centred in its strip unless alignFixed is set; the saved
                // alignment is restored afterwards, so the caller's settings survive this call.
                if (!this.alignFixed) {
                    this.setItemHorizontalAlignment(1);
                    this.setItemVerticalAlignment(1);
                }
                if (textHeight > 0) {
                    // drawTextBlock takes user units, so the caption rectangle's pixel values are
                    // converted back with toRoundedPixels before the call.
                    textResult = this.drawTextBlock(text, this.toRoundedPixels(textRect.left),
                            this.toRoundedPixels(textRect.top), this.toRoundedPixels(textRect.width()),
                            this.toRoundedPixels(textRect.height()), textHeight, 0.0F, false, false);
                }
                this.setItemHorizontalAlignment(savedHorizontal);
                this.setItemVerticalAlignment(savedVertical);
            }
            // 0 when there is no caption, otherwise the caption's drawing result.
            return textResult;
        }
        return 1;
    }

    @Override
    public final int draw1DBarcode(String text, int x, int y, int width, int height) {
        // Uses barcode type 60 and a caption 3 mm high, converted to user units: 300 with unit 1,
        // or ceil(3 x pixelsPerMm) pixels with unit 0, which is 24 at 203 dpi.
        return this.draw1DBarcode(text, 60, x, y, width, height, this.toRoundedPixels(this.pixelsPerMm * 3.0F));
    }

    @Override
    public final int draw2DPdf417(String text, int x, int y, int width, int height) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        // Barcode type 43 is PDF417; it is drawn like a 1D barcode with no caption.
        return this.draw1DBarcode(text, 43, x, y, width, height, 0);
    }

    @Override
    public final int draw2DQRCode(String text, int x, int y, int size) {
        // A square QR code whose size applies to both dimensions.
        return this.draw2DQRCode(text, x, y, size, size);
    }

    @Override
    public final int draw2DQRCode(String text, int x, int y, int width, int height) {
        // The page check here is repeated inside drawQrCodeBlock; a page that is already active
        // makes the second check return at once.
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        return this.drawQrCodeBlock(text, x, y, width, height);
    }

    @Override
    public final int drawBitmap(Bitmap bitmap, int x, int y) {
        return this.drawBitmap(bitmap, x, y, 0, 0);
    }

    @Override
    public final int drawBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // 192 is the default black/white threshold used by toThresholdBitmap.
        return this.drawBitmap(bitmap, x, y, width, height, 192);
    }

    @Override
    public final int drawBitmap(Bitmap bitmap, int x, int y, int width, int height, int mode) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        // mode: 257 keeps colors, 256 converts to grayscale, 0..255 is a black/white threshold
        if (bitmap != null && width >= 0 && height >= 0 && mode <= 257 && mode >= 0) {
            float boxWidth = this.toPixels(width);
            float boxHeight = this.toPixels(height);
            if (!(boxWidth < 0.0F) && !(boxHeight < 0.0F)) {
                float orientedWidth = selectOrientedLength(boxWidth, boxHeight, this.orientation);
                float orientedHeight = selectOrientedOther(boxWidth, boxHeight, this.orientation);
                if (!(orientedWidth < 0.0F) && !(orientedHeight < 0.0F)) {
                    float scaledWidth = orientedWidth <= 0.0F ? bitmap.getWidth() : orientedWidth;
                    float scaledHeight = orientedHeight <= 0.0F ? bitmap.getHeight() : orientedHeight;
                    // The target size is rounded up to whole pixels; filtering is off, so scaling
                    // copies pixels without blending.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round((float) Math.ceil(scaledWidth)),
                            Math.round((float) Math.ceil(scaledHeight)), false);
                    if (scaled != null && scaled.getWidth() > 0 && scaled.getHeight() > 0) {
                        if (mode == 257) {
                            this.drawBitmapAt(scaled, this.toPixels(x), this.toPixels(y), boxWidth, boxHeight, this.paint);
                        } else if (mode == 256) {
                            // Setting saturation 0 on a colour matrix turns the copy into greys,
                            // which is then drawn into an RGB_565 bitmap without alpha.
                            Paint grayPaint = new Paint();
                            ColorMatrix colorMatrix = new ColorMatrix();
                            colorMatrix.setSaturation(0.0F);
                            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                            Bitmap gray = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.RGB_565);
                            new Canvas(gray).drawBitmap(scaled, 0.0F, 0.0F, grayPaint);
                            this.drawBitmapAt(gray, this.toPixels(x), this.toPixels(y), boxWidth, boxHeight, this.paint);
                        } else {
                            // Any mode from 0 to 255 reaches this branch and is used as the
                            // luminance threshold.
                            Bitmap threshold = toThresholdBitmap(scaled, mode);
                            if (threshold == null) {
                                return 2;
                            }
                            this.drawBitmapAt(threshold, this.toPixels(x), this.toPixels(y), boxWidth, boxHeight, this.paint);
                        }
                        return 0;
                    }
                    return 2;
                }
            }
        }
        return 1;
    }

    @Override
    public final int drawBitmap(InputStream stream, int x, int y) {
        return this.drawBitmap(stream, x, y, 0, 0);
    }

    @Override
    public final int drawBitmap(InputStream stream, int x, int y, int width, int height) {
        return this.drawBitmap(stream, x, y, width, height, 192);
    }

    @Override
    public final int drawBitmap(InputStream stream, int x, int y, int width, int height, int mode) {
        if (stream == null) {
            return 1;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                return 7;
            }
            return this.drawBitmap(bitmap, x, y, width, height, mode);
        } catch (Exception e) {
            e.printStackTrace();
            return 7;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public final int drawDashLine(int x1, int y1, int x2, int y2, int lineWidth, int dash1, int dash2) {
        int[] pattern = new int[]{dash1, dash2};
        return this.drawDashLine(x1, y1, x2, y2, lineWidth, pattern, 2);
    }

    @Override
    public final int drawDashLine(int x1, int y1, int x2, int y2, int lineWidth, int dash1, int dash2, int dash3, int dash4) {
        int[] pattern = new int[]{dash1, dash2, dash3, dash4};
        return this.drawDashLine(x1, y1, x2, y2, lineWidth, pattern, 4);
    }

    @Override
    public final int drawDashLine(int x1, int y1, int x2, int y2, int lineWidth, int[] pattern, int patternCount) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (pattern != null && pattern.length > 0 && patternCount > 0 && lineWidth >= 0) {
            float strokeWidth = this.toPixels(lineWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(strokeWidth);
            float startX;
            float startY;
            float endX;
            float endY;
            if (x1 < x2) {
                startX = this.toPixels(x1);
                startY = this.toPixels(y1);
                endX = this.toPixels(x2);
                endY = this.toPixels(y2);
            } else {
                startX = this.toPixels(x2);
                startY = this.toPixels(y2);
                endX = this.toPixels(x1);
                endY = this.toPixels(y1);
            }
            // Line length in pixels; a zero-length line leaves segments null, so the method
            // returns 1.
            double length = Math.sqrt(Math.pow(startX - endX, 2.0) + Math.pow(startY - endY, 2.0));
            // Dash and gap lengths along the line, alternating, the last one cut to the line's end
            List<Float> segments = null;
            if (pattern != null && pattern.length > 0 && patternCount > 0 && !(length <= 0.0)) {
                boolean valid = true;
                boolean hasPositive = false;
                // Any negative pattern value rejects the pattern, and so does a pattern with no
                // positive value, since it would never advance along the line.
                for (int value : pattern) {
                    if (value < 0) {
                        valid = false;
                        break;
                    }
                    if (value > 0) {
                        hasPositive = true;
                    }
                }
                if (valid && hasPositive) {
                    segments = new ArrayList<>();
                    if (pattern.length < patternCount) {
                        patternCount = pattern.length;
                    }
                    double total = 0.0;
                    int index = 0;
                    // Cycles through the pattern until the summed lengths reach the line length.
                    // For a 100 px line and a pattern of 30 and 20 px the segments are 30, 20, 30,
                    // 20; for a 90 px line the last segment is trimmed to 10.
                    while (total < length && index < patternCount) {
                        int next = index + 1;
                        float segment = this.toPixels(pattern[index]);
                        if (segment < 0.0F) {
                            segments = null;
                            break;
                        }
                        total += (double) segment;
                        segments.add(segment);
                        if (next >= patternCount) {
                            index = 0;
                        } else {
                            index = next;
                        }
                    }
                    if (segments != null && total > length && segments.size() > 0) {
                        int last = segments.size() - 1;
                        float trimmed = (float) (segments.get(last) - (total - length));
                        segments.set(last, trimmed < 0.0F ? 0.0F : trimmed);
                    }
                }
            }
            if (segments != null && segments.size() > 0) {
                // From computeSlope, which divides the y change by the x change; for a vertical
                // line the result is infinite, and its sign tells the direction.
                double slope = computeSlope(startX, startY, endX, endY);
                float[] points = {startX, startY, 0.0F, 0.0F};
                boolean drawSegment = true;
                for (Float segment : segments) {
                    double segmentLength = segment.floatValue();
                    double nextX = points[0];
                    double currentY = points[1];
                    double nextY;
                    // Negative infinity means the end lies below the start on a vertical line, so
                    // y grows; positive infinity means y shrinks.
                    if (slope == Double.NEGATIVE_INFINITY) {
                        nextY = segmentLength + currentY;
                    } else if (slope == Double.POSITIVE_INFINITY) {
                        nextY = currentY - segmentLength;
                    } else if (slope >= 0.0) {
                        // Advances by segmentLength along the line: dx = L / sqrt(m^2 + 1) and
                        // |dy| = L x |m| / sqrt(m^2 + 1). Slope 1 with L = 10 moves by about 7.07
                        // px in each axis.
                        nextX += Math.sqrt(1.0 / (Math.pow(slope, 2.0) + 1.0)) * segmentLength;
                        nextY = segmentLength * Math.sqrt(Math.pow(slope, 2.0) / (Math.pow(slope, 2.0) + 1.0)) + currentY;
                    } else if (slope < 0.0) {
                        nextX += Math.sqrt(1.0 / (Math.pow(slope, 2.0) + 1.0)) * segmentLength;
                        nextY = currentY - segmentLength * Math.sqrt(Math.pow(slope, 2.0) / (Math.pow(slope, 2.0) + 1.0));
                    } else {
                        nextY = 0.0;
                        nextX = 0.0;
                    }
                    points[2] = (float) nextX;
                    points[3] = (float) nextY;
                    // Only the even-numbered segments are drawn, so the odd-numbered ones become
                    // gaps, and each segment starts where the previous one ended.
                    if (drawSegment) {
                        int lineResult = this.drawStrokedLine(points[0], points[1], points[2], points[3], strokeWidth);
                        if (lineResult != 0) {
                            return lineResult;
                        }
                    }
                    drawSegment = !drawSegment;
                    points[0] = points[2];
                    points[1] = points[3];
                }
                return 0;
            }
            return 1;
        }
        return 1;
    }

    @Override
    public final int drawEllipse(int x, int y, int width, int height, int lineWidth) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (lineWidth >= 0 && width >= 0 && height >= 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.toPixels(lineWidth));
            int startOffset = this.getPenHalfOffset(lineWidth);
            int endOffset = this.getNegPenOffset(lineWidth);
            RectF oval = new RectF(this.toPixels(x + startOffset), this.toPixels(startOffset + y),
                    this.toPixels(x + width + endOffset), this.toPixels(y + height + endOffset));
            this.canvas.drawOval(oval, this.paint);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawEllipse(int x, int y, int size, int lineWidth) {
        return this.drawEllipse(x, y, size, size, lineWidth);
    }

    @Override
    public final int drawFillEllipse(int x, int y, int size) {
        return this.drawFillEllipse(x, y, size, size);
    }

    @Override
    public final int drawFillEllipse(int x, int y, int width, int height) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (width >= 0 && height >= 0) {
            // The fill needs the FILL style, and STROKE is set again afterwards so that later
            // calls on the shared paint start from the stroke style.
            this.paint.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(this.toPixels(x), this.toPixels(y), this.toPixels(x + width), this.toPixels(y + height));
            this.canvas.drawOval(oval, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawFillRectangle(int x, int y, int width, int height) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (width >= 0 && height >= 0) {
            this.paint.setStyle(Paint.Style.FILL);
            // The rectangle spans from (x, y) to (x + width, y + height), with both corners
            // converted to pixels separately.
            this.canvas.drawRect(this.toPixels(x), this.toPixels(y), this.toPixels(width + x), this.toPixels(height + y), this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawFillRoundRectangle(int x, int y, int width, int height, int radius) {
        return this.drawFillRoundRectangle(x, y, width, height, radius, radius);
    }

    @Override
    public final int drawFillRoundRectangle(int x, int y, int width, int height, int radiusX, int radiusY) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (width >= 0 && height >= 0 && radiusX >= 0 && radiusY >= 0) {
            this.paint.setStyle(Paint.Style.FILL);
            RectF rect = new RectF(this.toPixels(x), this.toPixels(y), this.toPixels(width + x), this.toPixels(height + y));
            this.canvas.drawRoundRect(rect, this.toPixels(radiusX), this.toPixels(radiusY), this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawImage(String path, int x, int y) {
        return this.drawImage(path, x, y, 0, 0);
    }

    @Override
    public final int drawImage(String path, int x, int y, int width, int height) {
        return this.drawImage(path, x, y, width, height, 192);
    }

    // Loads the image on a worker thread and waits until it signals the holder array
    private Bitmap downloadBitmap(String url) {
        // The one-element array carries the result out of the loader thread and also serves as the
        // lock it signals. The wait starts inside the same synchronized block that starts the
        // thread, so the loader cannot signal before waiting begins.
        Bitmap[] holder = new Bitmap[1];
        try {
            synchronized (holder) {
                new BitmapLoader(this, url, holder).start();
                holder.wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder[0];
    }

    @Override
    public final int drawImage(String path, int x, int y, int width, int height, int mode) {
        if (TextUtils.isEmpty(path)) {
            return 1;
        }
        if (path.indexOf("://") > 0) {
            Bitmap bitmap = this.downloadBitmap(path);
            if (bitmap == null) {
                return 7;
            }
            try {
                return this.drawBitmap(bitmap, x, y, width, height, mode);
            } finally {
                // The bitmap is recycled only after drawBitmap has finished drawing its scaled
                // copy.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        InputStream stream = null;
        try {
            stream = new FileInputStream(path);
            return this.drawBitmap(stream, x, y, width, height, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return 7;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final int drawLine(int x1, int y1, int x2, int y2, int lineWidth) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (lineWidth < 0) {
            return 1;
        }
        return this.drawStrokedLine(this.toPixels(x1), this.toPixels(y1), this.toPixels(x2), this.toPixels(y2),
                this.toPixels(lineWidth));
    }

    @Override
    public final int drawRectangle(int x, int y, int width, int height, int lineWidth) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (lineWidth >= 0 && width >= 0 && height >= 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.toPixels(lineWidth));
            int startOffset = this.getPenHalfOffset(lineWidth);
            int endOffset = this.getNegPenOffset(lineWidth);
            this.canvas.drawRect(this.toPixels(x + startOffset), this.toPixels(startOffset + y),
                    this.toPixels(x + width + endOffset), this.toPixels(y + height + endOffset), this.paint);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawRichText(String text, int x, int y, int width, int height, int fontHeight, int fontStyle) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        // A copy of the shared paint, so that the style codes switch attributes on this copy and
        // never leak into later draw calls.
        Paint richPaint = new Paint(this.paint);
        switch (fontStyle) {
            case 0:
            default:
                richPaint.setFakeBoldText(false);
                richPaint.setTextSkewX(0.0F);
                // Style 8 reaches the default branch and gets strike-through there; any other
                // unlisted value falls back to plain text.
                if (fontStyle == 8) {
                    richPaint.setUnderlineText(false);
                    richPaint.setStrikeThruText(true);
                } else {
                    richPaint.setStrikeThruText(false);
                    richPaint.setUnderlineText(false);
                }
                break;
            case 1:
                richPaint.setTextSkewX(0.0F);
                richPaint.setStrikeThruText(false);
                richPaint.setUnderlineText(false);
                richPaint.setFakeBoldText(true);
                break;
            case 2:
                richPaint.setFakeBoldText(false);
                richPaint.setStrikeThruText(false);
                richPaint.setUnderlineText(false);
                richPaint.setTextSkewX(-0.6F);
                break;
            case 3:
                richPaint.setStrikeThruText(false);
                richPaint.setUnderlineText(false);
                richPaint.setFakeBoldText(true);
                richPaint.setTextSkewX(-0.6F);
                break;
            case 4:
                richPaint.setFakeBoldText(false);
                richPaint.setTextSkewX(0.0F);
                richPaint.setStrikeThruText(false);
                richPaint.setUnderlineText(true);
        }

        if (text != null && width >= 0 && height >= 0 && fontHeight >= 0) {
            if (text.trim() != null && !text.trim().equalsIgnoreCase("")) {
                // A font height of 0 means the box height is used as the font height.
                if (fontHeight <= 0) {
                    if (height <= 0) {
                        return 1;
                    }
                    fontHeight = height;
                }
                float pixelWidth = this.toPixels(width);
                float pixelHeight = this.toPixels(height);
                float fontSize = this.toPixels(fontHeight);
                if (!(pixelWidth < 0.0F) && !(pixelHeight < 0.0F) && !(fontSize < 0.0F)) {
                    if (fontSize <= 0.0F) {
                        if (pixelHeight <= 0.0F) {
                            return 1;
                        }
                        fontSize = pixelHeight;
                    }
                    float boxWidth = selectOrientedLength(pixelWidth, pixelHeight, this.orientation);
                    float boxHeight = selectOrientedOther(pixelWidth, pixelHeight, this.orientation);
                    if (!(boxWidth < 0.0F) && !(boxHeight < 0.0F)) {
                        richPaint.setStyle(Paint.Style.FILL);
                        richPaint.setTextSize(fontSize);
                        // A box width of 0 disables wrapping, so each line breaks only at the
                        // newline characters.
                        List<String> lines = wrapText(text, boxWidth <= 0.0F ? Float.MAX_VALUE : boxWidth, new Paint(richPaint));
                        if (lines != null && lines.size() > 0) {
                            Paint measurePaint = new Paint(richPaint);
                            float maxLineWidth = 0.0F;
                            for (String line : lines) {
                                float lineWidth = measureEscapedWidth(line, measurePaint);
                                if (lineWidth > maxLineWidth) {
                                    maxLineWidth = lineWidth;
                                }
                            }
                            // The bitmap shrinks to the widest line, unless some line is wider
                            // than a positive box width; in that case the box width is kept and
                            // longer lines are cut off at the bitmap edge.
                            if (!(boxWidth > 0.0F) || !(maxLineWidth > boxWidth)) {
                                boxWidth = maxLineWidth;
                            }
                            Paint.FontMetrics fontMetrics = richPaint.getFontMetrics();
                            float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                            // The extra 0.1 px keeps the rounded-up bitmap height from falling
                            // short of the last line.
                            float textHeight = lines.size() * lineHeight + 0.1F;
                            if (!(boxHeight > 0.0F) || !(textHeight > boxHeight)) {
                                boxHeight = textHeight;
                            }
                            Bitmap bitmap = createBlankBitmap(Math.round((float) Math.ceil(boxWidth)),
                                    Math.round((float) Math.ceil(boxHeight)), Bitmap.Config.ARGB_8888, 0);
                            Canvas textCanvas = new Canvas(bitmap);
                            // Number of lines that fit: whole line heights, plus one if the
                            // leftover exceeds the font size. A 100 px box with 30 px lines and a
                            // 25 px font gives 3, because the 10 px leftover is too small, and the
                            // result is clamped to between 1 and the number of wrapped lines.
                            int lineCount = (int) (boxHeight / lineHeight + (boxHeight % lineHeight > fontSize ? 1 : 0));
                            if (lineCount <= 0) {
                                lineCount = 1;
                            }
                            if (lineCount > lines.size()) {
                                lineCount = lines.size();
                            }
                            float[] widths = new float[1];
                            for (int line = 0; line < lineCount; line++) {
                                Paint linePaint = new Paint(richPaint);
                                float lineWidth = measureEscapedWidth(lines.get(line), linePaint);
                                int align = this.horizontalAlign;
                                float lineOffset;
                                // Alignment 1 centres each line in the box width and 2
                                // right-aligns it; a line wider than the box starts at 0.
                                if (align == 1) {
                                    lineOffset = (boxWidth - lineWidth) / 2.0F;
                                } else if (align == 2) {
                                    lineOffset = boxWidth - lineWidth;
                                } else {
                                    lineOffset = 0.0F;
                                }
                                if (lineOffset < 0.0F) {
                                    lineOffset = 0.0F;
                                }
                                String lineText = lines.get(line);
                                Paint previousPaint = new Paint(richPaint);
                                char previousChar = ' ';
                                float cursorX = 0.0F;
                                float previousSkew = 0.0F;
                                float previousWidth = 0.0F;
                                boolean escaped = false;
                                // Glyphs are drawn one at a time, so that a style code can change
                                // richPaint between any two characters. The baseline of line n
                                // sits at n x lineHeight minus the ascent.
                                for (int index = 0; index < lineText.length(); index++) {
                                    char ch = lineText.charAt(index);
                                    if (ch == '\\' && !escaped) {
                                        escaped = true;
                                    } else {
                                        if (escaped) {
                                            if (isStyleCode(ch)) {
                                                // Leaving italic: make room for the slanted last glyph
                                                if (previousSkew < 0.0F && previousChar != ' ' && (ch == 'r' || ch == 'R')) {
                                                    Rect bounds = new Rect();
                                                    previousPaint.getTextBounds("" + previousChar, 0, 1, bounds);
                                                    cursorX = cursorX - previousWidth + bounds.width();
                                                    previousChar = ' ';
                                                }
                                                applyStyleFlag(ch, richPaint);
                                                escaped = false;
                                                continue;
                                            }
                                            escaped = false;
                                        }
                                        textCanvas.drawText("" + ch, lineOffset + 0.0F + cursorX,
                                                0.0F - fontMetrics.ascent + line * lineHeight, richPaint);
                                        widths[0] = 0.0F;
                                        richPaint.getTextWidths("" + ch, widths);
                                        previousWidth = widths[0];
                                        cursorX += previousWidth;
                                        previousSkew = richPaint.getTextSkewX();
                                        previousPaint = new Paint(richPaint);
                                        previousChar = ch;
                                    }
                                }
                            }
                            // Placement uses the unswapped pixel box; drawBitmapAt applies the
                            // orientation and the alignment offsets.
                            this.drawBitmapAt(bitmap, this.toPixels(x), this.toPixels(y), pixelWidth, pixelHeight, richPaint);
                            return 0;
                        }
                        return 2;
                    }
                    return 1;
                }
                return 1;
            }
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawRoundRectangle(int x, int y, int width, int height, int radius, int lineWidth) {
        return this.drawRoundRectangle(x, y, width, height, radius, radius, lineWidth);
    }

    @Override
    public final int drawRoundRectangle(int x, int y, int width, int height, int radiusX, int radiusY, int lineWidth) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (lineWidth >= 0 && width >= 0 && height >= 0 && radiusX >= 0 && radiusY >= 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.toPixels(lineWidth));
            int startOffset = this.getPenHalfOffset(lineWidth);
            int endOffset = this.getNegPenOffset(lineWidth);
            RectF rect = new RectF(this.toPixels(x + startOffset), this.toPixels(startOffset + y),
                    this.toPixels(width + x + endOffset), this.toPixels(height + y + endOffset));
            this.canvas.drawRoundRect(rect, this.toPixels(radiusX), this.toPixels(radiusY), this.paint);
            return 0;
        }
        return 1;
    }

    @Override
    public final int drawText(String text, int x, int y, int fontHeight) {
        return this.drawText(text, x, y, fontHeight, 0);
    }

    @Override
    public final int drawText(String text, int x, int y, int fontHeight, int fontStyle) {
        return this.drawText(text, x, y, 0, 0, fontHeight, fontStyle, 0.0F);
    }

    @Override
    public final int drawText(String text, int x, int y, int width, int height, int fontHeight, int fontStyle, float lineSpacing) {
        // When FONT_WRAP is unset or cannot be parsed, automatic wrapping is on.
        BooleanValue wrap = BooleanValue.parse(this.drawParams.get("FONT_WRAP"));
        return this.drawText(text, x, y, width, height, fontHeight, fontStyle, lineSpacing, false,
                wrap == null || wrap.value);
    }

    @Override
    public final int drawText(String text, int x, int y, int width, int height, int fontHeight, int fontStyle,
                              float lineSpacing, boolean alignColon, boolean autoWrap) {
        boolean empty = TextUtils.isEmpty(text);
        int result = 1;
        if (!empty && !TextUtils.isEmpty(text.trim())) {
            int pageResult = this.ensurePage();
            if (pageResult != 0) {
                return pageResult;
            }
            // With FONT_ANTI_COLOR on, the box is first filled black and the text is drawn in
            // white; the paint goes back to black at the end either way.
            BooleanValue antiColor = BooleanValue.parse(this.drawParams.get("FONT_ANTI_COLOR"));
            if (antiColor != null && antiColor.value) {
                this.paint.setColor(Color.BLACK);
                this.drawFillRectangle(x, y, width, height);
                this.paint.setColor(Color.WHITE);
            } else {
                this.paint.setColor(Color.BLACK);
            }

            switch (fontStyle) {
                case 0:
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    break;
                case 1:
                    this.paint.setFakeBoldText(true);
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    this.paint.setFakeBoldText(false);
                    break;
                case 2:
                    this.paint.setTextSkewX(-0.6F);
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    this.paint.setTextSkewX(0.0F);
                    break;
                case 3:
                    this.paint.setFakeBoldText(true);
                    this.paint.setTextSkewX(-0.6F);
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    this.paint.setFakeBoldText(false);
                    this.paint.setTextSkewX(0.0F);
                    break;
                case 4:
                    this.paint.setUnderlineText(true);
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    this.paint.setUnderlineText(false);
                    break;
                case 8:
                    this.paint.setStrikeThruText(true);
                    result = this.drawTextBlock(text, x, y, width, height, fontHeight, lineSpacing, alignColon, autoWrap);
                    this.paint.setStrikeThruText(false);
                    break;
                default:
                    break;
            }
            this.paint.setColor(Color.BLACK);
        }
        return result;
    }

    @Override
    public final int endJob() {
        LinkedList<Bitmap> pageBitmaps = this.pageBitmaps;
        if (pageBitmaps != null && pageBitmaps.size() > 0) {
            if (this.jobReady && this.pageBitmaps != null) {
                int degrees;
                // Rotation 90 turns pages by 90 degrees, 180 by 180, and 270 by -90; with rotation
                // 0 the pages are left as drawn and the flags are cleared at once.
                switch (this.rotation) {
                    case 1:
                    case 90:
                        degrees = 90;
                        break;
                    case 2:
                    case 180:
                        degrees = 180;
                        break;
                    case 3:
                    case 270:
                        degrees = -90;
                        break;
                    default:
                        this.pageActive = false;
                        this.jobReady = false;
                        this.jobActive = false;
                        return 0;
                }

                for (int index = 0; index < this.pageBitmaps.size(); ++index) {
                    if (this.pageBitmaps.get(index) != null) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(degrees, this.pageBitmaps.get(index).getWidth() / 2.0F,
                                this.pageBitmaps.get(index).getHeight() / 2.0F);
                        try {
                            // The rotated copy replaces the page in the list; if allocation fails
                            // the unrotated page stays in its place.
                            Bitmap rotated = Bitmap.createBitmap(this.pageBitmaps.get(index), 0, 0,
                                    this.pageBitmaps.get(index).getWidth(), this.pageBitmaps.get(index).getHeight(),
                                    matrix, true);
                            this.pageBitmaps.set(index, rotated);
                        } catch (OutOfMemoryError e) {
                            // keep the page unrotated
                        }
                    }
                }
            }

            this.pageActive = false;
            this.jobReady = false;
            this.jobActive = false;
            return 0;
        }
        this.resetJob();
        return 5;
    }

    @Override
    public final int endPage() {
        if (!this.jobActive) {
            return this.endJob();
        }
        this.pageActive = false;
        return 0;
    }

    @Override
    public final int getItemHorizontalAlignment() {
        return this.horizontalAlign;
    }

    @Override
    public final int getItemOrientation() {
        return this.orientation;
    }

    @Override
    public final int getItemPenAlignment() {
        return this.penAlign;
    }

    @Override
    public final int getItemVerticalAlignment() {
        return this.verticalAlign;
    }

    @Override
    public final int getJobPages(List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return 1;
        }
        if (this.jobReady) {
            return 8;
        }
        LinkedList<Bitmap> pageBitmaps = this.pageBitmaps;
        if (pageBitmaps != null && pageBitmaps.size() > 0) {
            this.bitmapsShared = true;
            for (Bitmap bitmap : this.pageBitmaps) {
                bitmaps.add(bitmap);
            }
            return 0;
        }
        return 5;
    }

    @Override
    public final Bitmap getMin1DBarcode(String text, int type) {
        BarcodeResult result = new Code1DWriter(BarcodePrinter.BarcodeType.getFormat(type), this.drawParams).encode(text, 0, 0);
        if (result != null) {
            BitMatrix matrix = result.matrix;
            if (matrix != null) {
                return BarcodeImages.toBitmap(matrix);
            }
        }
        return null;
    }

    @Override
    public final Bitmap getMin2DQRCode(String text) {
        BarcodeResult result = new QrCodeWriter(this.drawParams).encode(text, 0, 0);
        if (result != null) {
            BitMatrix matrix = result.matrix;
            if (matrix != null) {
                return BarcodeImages.toBitmap(matrix);
            }
        }
        return null;
    }

    @Override
    public final Point getStrPrintSize(String text, int fontHeight, int fontStyle) {
        if (text != null && fontHeight > 0) {
            float fontSize = this.toPixels(fontHeight);
            if (fontSize <= 0.0F) {
                return null;
            }
            Paint measurePaint = this.createFontPaint();
            measurePaint.setAntiAlias(true);
            measurePaint.setFilterBitmap(false);
            measurePaint.setSubpixelText(true);
            measurePaint.setDither(true);
            measurePaint.setColor(Color.BLACK);
            measurePaint.setStyle(Paint.Style.STROKE);
            int textWidth;
            switch (fontStyle) {
                case 0:
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    // Applying the style before measuring matters, because measureTextWidth widens
                    // the last glyph when the paint is slanted.
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    break;
                case 1:
                    measurePaint.setFakeBoldText(true);
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    measurePaint.setFakeBoldText(false);
                    break;
                case 2:
                    measurePaint.setTextSkewX(-0.6F);
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    measurePaint.setTextSkewX(0.0F);
                    break;
                case 3:
                    measurePaint.setFakeBoldText(true);
                    measurePaint.setTextSkewX(-0.6F);
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    measurePaint.setFakeBoldText(false);
                    measurePaint.setTextSkewX(0.0F);
                    break;
                case 4:
                    measurePaint.setUnderlineText(true);
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    measurePaint.setUnderlineText(false);
                    break;
                case 8:
                    measurePaint.setStrikeThruText(true);
                    measurePaint.setStyle(Paint.Style.FILL);
                    measurePaint.setTextSize(fontSize);
                    textWidth = this.toRoundedPixels(measureTextWidth(text, measurePaint));
                    measurePaint.setStrikeThruText(false);
                    break;
                default:
                    return null;
            }

            Paint.FontMetrics fontMetrics = measurePaint.getFontMetrics();
            return new Point(textWidth, this.toRoundedPixels(fontMetrics.descent - fontMetrics.ascent));
        }
        return null;
    }

    @Override
    public final int measureFontHeight(String text, int x, int y, int width, int height, int fontHeight, float lineSpacing) {
        if (!TextUtils.isEmpty(text) && width >= 0 && height >= 0 && fontHeight > 0) {
            float pixelWidth = this.toPixels(width);
            float pixelHeight = this.toPixels(height);
            float fontSize = this.toPixels(fontHeight);
            float boxWidth = selectOrientedLength(pixelWidth, pixelHeight, this.orientation);
            float boxHeight = selectOrientedOther(pixelWidth, pixelHeight, this.orientation);
            Paint measurePaint = this.createFontPaint();
            measurePaint.setStyle(Paint.Style.FILL);
            measurePaint.setTextSize(fontSize);
            Paint.FontMetrics fontMetrics = measurePaint.getFontMetrics();
            float descent = fontMetrics.descent;
            float ascent = fontMetrics.ascent;
            List<String[]> lines = wrapColumns(text, boxWidth, measurePaint, false);
            float lineHeight = descent - ascent + (descent - ascent) * lineSpacing;
            // Shrink the font until all lines fit into the box height
            while (boxHeight > 0.0F && lines.size() * lineHeight > boxHeight) {
                fontSize *= 0.95F;
                measurePaint.setTextSize(fontSize);
                Paint.FontMetrics shrunkMetrics = measurePaint.getFontMetrics();
                float shrunkDescent = shrunkMetrics.descent;
                float shrunkAscent = shrunkMetrics.ascent;
                lineHeight = (shrunkDescent - shrunkAscent) * lineSpacing + (shrunkDescent - shrunkAscent);
                lines = wrapColumns(text, boxWidth, measurePaint, false);
            }
            // Pixels are converted back to hundredths of a millimetre for unit 1. For example, 40
            // px at about 7.99 px/mm gives 500.6, which rounds up to 501.
            return (int) (float) Math.ceil(this.unit == 1 ? fontSize / this.pixelsPerMm * 100.0F : fontSize);
        }
        return fontHeight;
    }

    @Override
    public final void setBackground(int color) {
        this.background = color;
    }

    @Override
    public final void setDrawParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        this.drawParams.put(key, value);
        // Changing FONT_NAME rebuilds the paint at once when a job has one; otherwise the next
        // beginJob picks up the new font.
        if (this.paint != null && "FONT_NAME".equals(key)) {
            this.paint = this.createFontPaint();
        }
    }

    @Override
    public final int setItemHorizontalAlignment(int alignment) {
        if (alignment == 0 || alignment == 1 || alignment == 2) {
            this.horizontalAlign = alignment;
            return 0;
        } else if (alignment == 3) {
            this.alignFixed = true;
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int setItemOrientation(int orientation) {
        if (orientation != 0 && orientation != 1 && orientation != 2 && orientation != 3) {
            if (orientation != 90 && orientation != 180 && orientation != 270) {
                return 1;
            } else {
                this.orientation = orientation;
                return 0;
            }
        } else {
            this.orientation = orientation * 90;
            return 0;
        }
    }

    @Override
    public final int setItemPenAlignment(int alignment) {
        if (alignment == 0 || alignment == 1) {
            this.penAlign = alignment;
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int setItemVerticalAlignment(int alignment) {
        if (alignment == 0 || alignment == 1 || alignment == 2) {
            this.verticalAlign = alignment;
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int startJob(int width, int height) {
        return this.startJob(width, height, 0, 0, 1, null);
    }

    @Override
    public final int startJob(int width, int height, int rotation) {
        return this.startJob(width, height, 0, rotation, 1, null);
    }

    @Override
    public final int startJob(int width, int height, int rotation, int unit) {
        return this.startJob(width, height, 0, rotation, unit, null);
    }

    @Override
    public final int startJob(int width, int height, int offset, int rotation, int unit, String jobName) {
        int result = this.beginJob(width, height, offset, rotation, unit, jobName);
        if (result == 0) {
            this.jobActive = true;
        }
        return result;
    }

    @Override
    public final int startPage() {
        if (this.canvas == null || this.paint == null || this.pageBitmaps == null || !this.jobReady) {
            int result = this.beginJob(this.toRoundedPixels(this.pageWidth), this.toRoundedPixels(this.pageHeight),
                    this.toRoundedPixels(this.pageOffset), this.rotation, this.unit, this.jobName);
            this.jobActive = false;
            if (result != 0) {
                return result;
            }
        }

        if (this.pageBitmaps.size() > 0 && this.pageActive) {
            return 0;
        }
        // The canvas is pointed at the new page and the page is cleared to the background colour
        // before any item is drawn.
        Bitmap page = Bitmap.createBitmap((int) this.pageWidth, (int) this.pageHeight, Bitmap.Config.ARGB_8888);
        this.pageBitmaps.add(page);
        this.canvas.setBitmap(page);
        this.canvas.drawColor(this.background);
        this.pageActive = true;
        return 0;
    }

    /**
     * Font lookup order: FONT_NAME, with ".ttf" appended when it has no dot (so "MyFont" becomes
     * "MyFont.ttf"), then three fallback font files, and finally Typeface.DEFAULT. The paint
     * starts black, anti-aliased, in stroke style.
     */
    private Paint createFontPaint() {
        Paint fontPaint = new Paint();
        String fontName = (String) this.drawParams.get("FONT_NAME");
        Typeface typeface;
        if (!TextUtils.isEmpty(fontName)) {
            typeface = loadTypeface(fontName.indexOf('.') < 0 ? fontName + ".ttf" : fontName);
        } else {
            typeface = null;
        }
        if (typeface == null) {
            typeface = loadTypeface("\u9ed1\u4f53.ttf");
        }
        if (typeface == null) {
            typeface = loadTypeface("SIMHEI.ttf");
        }
        if (typeface == null) {
            typeface = loadTypeface("FONT.ttf");
        }
        fontPaint.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
        fontPaint.setAntiAlias(true);
        fontPaint.setFilterBitmap(false);
        fontPaint.setSubpixelText(true);
        fontPaint.setDither(true);
        fontPaint.setColor(Color.BLACK);
        fontPaint.setStyle(Paint.Style.STROKE);
        return fontPaint;
    }

    /**
     * Checks the rotation (0 to 3 or degrees), a positive size, a non-negative offset and a unit
     * of 0 or 1, returning 1 on any failure. Only then are the old pages dropped.
     */
    private int beginJob(int width, int height, int offset, int rotation, int unit, String jobName) {
        if (rotation != 0 && rotation != 1 && rotation != 2 && rotation != 3) {
            if (rotation != 90 && rotation != 180 && rotation != 270) {
                return 1;
            }
        } else {
            rotation *= 90;
        }
        if (width > 0 && height > 0 && offset >= 0) {
            if (unit != 1 && unit != 0) {
                return 1;
            }
            this.resetPages();
            Printer device = this.device;
            if (device != null) {
                this.deviceDpi = device.getPrinterInfo().deviceDPI;
            } else {
                this.deviceDpi = BarcodeImages.getDpi(AppContext.context, 203);
            }
            // The scale and the unit must be set before the page size is converted, because
            // toPixels reads both of them.
            this.pixelsPerMm = this.deviceDpi / 25.4F;
            this.unit = unit;
            this.pageHeight = this.toPixels(height);
            this.pageWidth = this.toPixels(width);
            this.rotation = rotation;
            this.jobName = jobName;
            this.canvas = new Canvas();
            this.paint = this.createFontPaint();
            this.pageBitmaps = new LinkedList<>();
            this.pageOffset = this.toPixels(offset);
            this.jobReady = true;
            return 0;
        }
        return 1;
    }

    // With unit 1 values are hundredths of a millimetre, otherwise pixels
    private float toPixels(int value) {
        if (this.unit == 1) {
            // 1000 units (10 mm) at 203 dpi is 10 x 7.99, about 79.9 px.
            return value / 100.0F * this.pixelsPerMm;
        }
        return value;
    }

    // Width of a line that may hold backslash style codes; the paint takes on the styles
    private static float measureEscapedWidth(String text, Paint paint) {
        if (text == null) {
            return 0.0F;
        }
        Paint previousPaint = new Paint(paint);
        float skew = 0.0F;
        char previousChar = ' ';
        boolean escaped = false;
        float width = 0.0F;
        float previousWidth = 0.0F;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (ch == '\\' && !escaped) {
                escaped = true;
            } else {
                if (escaped) {
                    if (isStyleCode(ch)) {
                        if (skew < 0.0F && previousChar != ' ' && (ch == 'r' || ch == 'R')) {
                            Rect bounds = new Rect();
                            previousPaint.getTextBounds("" + previousChar, 0, 1, bounds);
                            width = width - previousWidth + bounds.width();
                            previousChar = ' ';
                        }
                        applyStyleFlag(ch, paint);
                        escaped = false;
                        continue;
                    }
                    escaped = false;
                }
                float[] widths = {0.0F};
                paint.getTextWidths(String.valueOf(ch), widths);
                previousWidth = widths[0];
                width += previousWidth;
                skew = paint.getTextSkewX();
                previousPaint = new Paint(paint);
                previousChar = ch;
            }
        }
        if (skew < 0.0F && previousChar != ' ') {
            Rect bounds = new Rect();
            paint.getTextBounds("" + previousChar, 0, 1, bounds);
            width = width - previousWidth + (bounds.width() + 1);
        }
        return width;
    }

    /**
     * The new bitmap is cleared to fully transparent, so only the drawn text covers the page.
     */
    private static Bitmap createBlankBitmap(int width, int height, Bitmap.Config config, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        new Canvas(bitmap).drawColor(0);
        return bitmap;
    }

    /**
     * Rotates the bitmap by the item orientation and aligns it inside the box. For 90 and 270 the
     * vertical alignment positions it horizontally and the horizontal alignment vertically, so the
     * alignment follows the text direction. A non-positive box dimension is treated as 0.
     */
    private void drawBitmapAt(Bitmap bitmap, float left, float top, float boxWidth, float boxHeight, Paint paint) {
        if (bitmap != null) {
            if (!(boxWidth > 0.0F)) {
                boxWidth = 0.0F;
            }
            if (!(boxHeight > 0.0F)) {
                boxHeight = 0.0F;
            }
            Bitmap rotated = rotateBitmap(bitmap, this.orientation);
            int orientation = this.orientation;
            float drawX;
            float drawY;
            if (orientation == 90) {
                drawX = left + this.alignOffsetY(rotated.getWidth() + 0.0F, boxWidth);
                drawY = top + this.alignOffsetX(rotated.getHeight() + 0.0F, boxHeight);
            } else if (orientation == 180) {
                drawX = left + this.alignOffsetX(rotated.getWidth() + 0.0F, boxWidth);
                drawY = top + this.alignOffsetY(rotated.getHeight() + 0.0F, boxHeight);
            } else if (orientation == 270) {
                drawX = left + this.alignOffsetY(rotated.getWidth() + 0.0F, boxWidth);
                drawY = top + this.alignOffsetX(rotated.getHeight() + 0.0F, boxHeight);
            } else {
                drawX = left + this.alignOffsetX(rotated.getWidth() + 0.0F, boxWidth);
                drawY = top + this.alignOffsetY(rotated.getHeight() + 0.0F, boxHeight);
            }
            this.canvas.drawBitmap(rotated, drawX, drawY, paint);
        }
    }

    private int drawTextBlock(String text, int x, int y, int width, int height, int fontHeight, float lineSpacing,
                              boolean alignColon, boolean autoWrap) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        float labelTextWidth = 0.0F;
        if (lineSpacing < 0.0F) {
            lineSpacing = 0.0F;
        }
        // A font height of 0 or less means the box height is used, and a negative line spacing
        // counts as 0.
        if (fontHeight <= 0) {
            fontHeight = height;
        }
        if (!TextUtils.isEmpty(text) && width >= 0 && height >= 0 && fontHeight > 0) {
            float pixelWidth = this.toPixels(width);
            float pixelHeight = this.toPixels(height);
            float fontSize = this.toPixels(fontHeight);
            float boxWidth = selectOrientedLength(pixelWidth, pixelHeight, this.orientation);
            float boxHeight = selectOrientedOther(pixelWidth, pixelHeight, this.orientation);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextSize(fontSize);
            Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
            float descent = fontMetrics.descent;
            float ascent = fontMetrics.ascent;
            // Line height is the font height scaled by (1 + lineSpacing), so a spacing of 0.5 on a
            // 20 px font gives 30 px lines.
            float lineHeight = descent - ascent + (descent - ascent) * lineSpacing;
            List<String[]> lines;
            if (autoWrap) {
                lines = wrapColumns(text, boxWidth, this.paint, alignColon);
            } else {
                lines = splitColumns(text, this.paint, Float.MAX_VALUE, alignColon);
            }
            // Shrink the font until all lines fit into the box height
            while (boxHeight > 0.0F && lines.size() * lineHeight > boxHeight) {
                fontSize *= 0.95F;
                this.paint.setTextSize(fontSize);
                fontMetrics = this.paint.getFontMetrics();
                float shrunkDescent = fontMetrics.descent;
                float shrunkAscent = fontMetrics.ascent;
                lineHeight = shrunkDescent - shrunkAscent + (shrunkDescent - shrunkAscent) * lineSpacing;
                if (autoWrap) {
                    lines = wrapColumns(text, boxWidth, this.paint, alignColon);
                } else {
                    lines = splitColumns(text, this.paint, Float.MAX_VALUE, alignColon);
                }
            }
            float labelWidth;
            if (alignColon) {
                labelWidth = measureLabelWidth(text, this.paint, boxWidth);
            } else {
                labelWidth = 0.0F;
            }
            // Without a box width, the bitmap becomes as wide as the widest row, counting the
            // label column width plus the value text.
            if (boxWidth <= 0.0F) {
                for (String[] columns : lines) {
                    float lineWidth = (TextUtils.isEmpty(columns[1]) ? 0.0F : this.paint.measureText(columns[1])) + labelWidth;
                    if (lineWidth > boxWidth) {
                        boxWidth = lineWidth;
                    }
                }
            }
            float valueWidth = boxWidth - labelWidth;
            // The bitmap is as tall as the rows, but never taller than a positive box height.
            float bitmapHeight = boxHeight <= 0.0F || lines.size() * lineHeight < boxHeight ? lineHeight * lines.size() : boxHeight;
            Bitmap bitmap = createBlankBitmap(Math.round((float) Math.ceil(boxWidth)),
                    Math.round((float) Math.ceil(bitmapHeight)), Bitmap.Config.ARGB_8888, 0);
            Canvas textCanvas = new Canvas(bitmap);
            if (!autoWrap) {
                // Unwrapped text is squeezed horizontally to fit the box
                float totalWidth = measureColumnsWidth(lines, this.paint);
                if (totalWidth > boxWidth) {
                    textCanvas.scale(boxWidth / totalWidth, 1.0F);
                }
            }
            int index = 0;
            while (index < lines.size()) {
                String[] columns = lines.get(index);
                String label = columns[0];
                String value = columns[1];
                if (!TextUtils.isEmpty(label)) {
                    labelTextWidth = this.paint.measureText(label);
                }
                float valueTextWidth = this.paint.measureText(value);
                int align = this.horizontalAlign;
                float valueX;
                float labelX;
                if (align == 1) {
                    if (!(labelWidth > 0.0F)) {
                        // With centre or right alignment, a label column aligns the labels within
                        // it while values start at its edge; without labels, the values align
                        // within the remaining width. Negative offsets are clamped to 0.
                        valueX = (valueWidth - valueTextWidth) / 2.0F + labelWidth;
                        labelX = 0.0F;
                    } else {
                        labelX = (labelWidth - labelTextWidth) / 2.0F;
                        valueX = labelWidth;
                    }
                } else if (align == 2) {
                    if (!(labelWidth > 0.0F)) {
                        valueX = labelWidth + valueWidth - valueTextWidth;
                        labelX = 0.0F;
                    } else {
                        labelX = labelWidth - labelTextWidth;
                        valueX = labelWidth;
                    }
                } else {
                    valueX = labelWidth;
                    labelX = 0.0F;
                }
                if (labelX < 0.0F) {
                    labelX = 0.0F;
                }
                if (valueX < 0.0F) {
                    valueX = 0.0F;
                }
                if (!TextUtils.isEmpty(columns[0])) {
                    textCanvas.drawText(columns[0], labelX, index * lineHeight - fontMetrics.ascent, this.paint);
                }
                if (!TextUtils.isEmpty(columns[1])) {
                    textCanvas.drawText(columns[1], valueX, index * lineHeight - fontMetrics.ascent, this.paint);
                }
                index++;
                labelTextWidth = 0.0F;
            }
            this.drawBitmapAt(bitmap, this.toPixels(x), this.toPixels(y), pixelWidth, pixelHeight, this.paint);
            // The shared paint goes back to stroke style for the shape methods.
            this.paint.setStyle(Paint.Style.STROKE);
            return 0;
        }
        return 1;
    }

    /**
     * Offset along the box that places an item of the given size. Centre alignment halves the free
     * space, which is also split for rotated items. End alignment (2) takes all of it at
     * orientation 0 or 90, and start alignment (0) takes it at 180 or 270, so that for these
     * orientations start and end fall on the opposite side.
     */
    private float alignOffsetX(float size, float boxSize) {
        int align = this.horizontalAlign;
        if (align == 1) {
            return (boxSize - size) / 2.0F;
        }
        int orientation = this.orientation;
        if (align == 2) {
            if (orientation != 0 && orientation != 90) {
                return 0.0F;
            }
        } else {
            if (orientation != 180 && orientation != 270) {
                return 0.0F;
            }
        }
        return boxSize - size;
    }

    /**
     * Offset added to the far edge of an outline: minus the full width for pen alignment 0, minus
     * half of it (integer division) otherwise.
     */
    private int getNegPenOffset(int lineWidth) {
        if (this.penAlign != 0) {
            return -(lineWidth / 2);
        }
        return -lineWidth;
    }

    /**
     * Always returns a new ARGB_8888 copy, even at 0 degrees, and returns null for a null input or
     * when rotation runs out of memory. The size of the copy follows the rotated bounds, so 90
     * degrees swaps width and height.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            Bitmap rotated;
            try {
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                return null;
            }
            result = Bitmap.createBitmap(rotated.getWidth(), rotated.getHeight(), Bitmap.Config.ARGB_8888);
            Paint copyPaint = new Paint();
            copyPaint.setColor(Color.BLACK);
            new Canvas(result).drawBitmap(rotated, 0.0F, 0.0F, copyPaint);
        } else {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint copyPaint = new Paint();
            copyPaint.setColor(Color.BLACK);
            new Canvas(result).drawBitmap(bitmap, 0.0F, 0.0F, copyPaint);
        }
        return result;
    }

    /**
     * Sums per-character advances; a final non-space glyph under a slanted paint uses its bounds
     * width plus 1 px instead, since its slanted shape reaches past its advance.
     */
    private static float measureTextWidth(String text, Paint paint) {
        if (text == null) {
            return 0.0F;
        }
        float width = 0.0F;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            float charWidth;
            // A slanted last glyph reaches past its advance width
            if (index >= text.length() - 1 && paint.getTextSkewX() < 0.0F && ch != ' ') {
                Rect bounds = new Rect();
                paint.getTextBounds("" + ch, 0, 1, bounds);
                charWidth = bounds.width() + 1;
            } else {
                float[] widths = {0.0F};
                paint.getTextWidths(String.valueOf(ch), widths);
                charWidth = widths[0];
            }
            width += charWidth;
        }
        return width;
    }

    /**
     * The width of the widest label plus the width of the widest value, even when they come from
     * different rows, which matches the two-column layout.
     */
    private static float measureColumnsWidth(Iterable<String[]> lines, Paint paint) {
        if (lines == null) {
            return 0.0F;
        }
        float maxLabelWidth = 0.0F;
        float maxValueWidth = 0.0F;
        for (String[] columns : lines) {
            if (columns != null) {
                String value = "";
                String label;
                if (columns.length > 0) {
                    label = columns[0];
                } else {
                    label = "";
                }
                if (columns.length > 1) {
                    value = columns[1];
                }
                float labelWidth;
                if (TextUtils.isEmpty(label)) {
                    labelWidth = 0.0F;
                } else {
                    labelWidth = paint.measureText(label);
                }
                if (labelWidth > maxLabelWidth) {
                    maxLabelWidth = labelWidth;
                }
                float valueWidth;
                if (TextUtils.isEmpty(value)) {
                    valueWidth = 0.0F;
                } else {
                    valueWidth = paint.measureText(value);
                }
                if (valueWidth > maxValueWidth) {
                    maxValueWidth = valueWidth;
                }
            }
        }
        return maxLabelWidth + maxValueWidth;
    }

    // Style codes: b bold, i italic, u underline, s strike-through, r reset
    private static void applyStyleFlag(char code, Paint paint) {
        switch (code) {
            case 'B':
            case 'b':
                paint.setFakeBoldText(true);
                break;
            case 'I':
            case 'i':
                paint.setTextSkewX(-0.6F);
                break;
            case 'U':
            case 'u':
                paint.setUnderlineText(true);
                break;
            case 'S':
            case 's':
                paint.setStrikeThruText(true);
                break;
            case 'R':
            case 'r':
                paint.setFakeBoldText(false);
                paint.setTextSkewX(0.0F);
                paint.setStrikeThruText(false);
                paint.setUnderlineText(false);
                break;
            default:
                break;
        }
    }

    // Splits text into lines of {label, value}; with alignColon the label runs up to the first colon
    private static List<String[]> splitColumns(String text, Paint paint, float maxWidth, boolean alignColon) {
        List<String[]> columns = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return columns;
        }
        for (String line : text.split("\n")) {
            if (alignColon) {
                String[] parts = {"", line};
                int colon = line.indexOf(':');
                int wideColon = line.indexOf('\uff1a');
                if (colon > 0 && wideColon > 0 ? colon > wideColon : colon <= 0) {
                    colon = wideColon;
                }
                if (colon > 0) {
                    colon++;
                    String label = line.substring(0, colon);
                    if (maxWidth <= 0.0F || paint.measureText(label) < maxWidth) {
                        parts[0] = line.substring(0, colon);
                        parts[1] = line.substring(colon);
                    }
                }
                columns.add(parts);
            } else {
                columns.add(new String[]{"", line});
            }
        }
        return columns;
    }

    /**
     * The widest colon label across all lines; 0 when no line has one.
     */
    private static float measureLabelWidth(String text, Paint paint, float maxWidth) {
        boolean empty = TextUtils.isEmpty(text);
        float labelWidth = 0.0F;
        if (empty) {
            return 0.0F;
        }
        for (String[] columns : splitColumns(text, paint, maxWidth, true)) {
            float width = paint.measureText(columns[0]);
            if (width > labelWidth) {
                labelWidth = width;
            }
        }
        return labelWidth;
    }

    /**
     * Breaks each value at the last character that still fits, measuring character by character,
     * so words may be split. Only the first piece of a line keeps the label, and later pieces get
     * an empty label so that they stay in the value column. A non-positive width disables
     * wrapping.
     */
    private static List<String[]> wrapColumns(String text, float maxWidth, Paint paint, boolean alignColon) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (maxWidth <= 0.0F) {
            maxWidth = Float.MAX_VALUE;
        }
        float labelWidth = measureLabelWidth(text, paint, maxWidth);
        // Without alignColon the label width is ignored and the values get the whole width.
        float valueWidth = alignColon ? maxWidth - labelWidth : maxWidth;
        List<String[]> columns = splitColumns(text, paint, maxWidth, alignColon);
        List<String[]> wrapped = new ArrayList<>();
        for (String[] parts : columns) {
            String label = parts[0];
            String value = parts[1];
            int start = 0;
            int next;
            for (int end = 0; end < value.length(); end = next) {
                next = end + 1;
                if (paint.measureText(value.substring(start, next)) > valueWidth) {
                    wrapped.add(new String[]{label, value.substring(start, end)});
                    label = "";
                    start = end;
                }
            }
            wrapped.add(new String[]{label, value.substring(start)});
        }
        return wrapped;
    }

    // Wraps text holding backslash style codes; the codes stay in the returned lines
    private static List<String> wrapText(String text, float maxWidth, Paint paint) {
        if (text == null) {
            return null;
        }
        Paint measurePaint = new Paint(paint);
        List<String> lines = new ArrayList<>();
        String current = "";
        boolean escaped = false;
        boolean lineStart = true;
        float lineWidth = 0.0F;
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (ch == '\n') {
                if (current != null && !current.equalsIgnoreCase("") || lineStart) {
                    lines.add(current);
                }
                current = "";
                lineStart = true;
                lineWidth = 0.0F;
            } else {
                if (ch == '\\' && !escaped) {
                    current = current + ch;
                    escaped = true;
                } else if (escaped && isStyleCode(ch)) {
                    current = current + ch;
                    if (measurePaint.getTextSkewX() < 0.0F && (ch == 'r' || ch == 'R')) {
                        lineWidth += measurePaint.getTextSize() * Math.abs(measurePaint.getTextSkewX());
                    }
                    applyStyleFlag(ch, measurePaint);
                    escaped = false;
                } else {
                    escaped = false;
                    float[] widths = {0.0F};
                    measurePaint.getTextWidths(String.valueOf(ch), widths);
                    if (widths[0] + lineWidth > maxWidth) {
                        if (current != null && !current.equalsIgnoreCase("")) {
                            lines.add(current);
                        }
                        current = "";
                        lineWidth = 0.0F;
                    }
                    current = current + ch;
                    lineWidth += widths[0];
                }
                lineStart = false;
            }
        }
        if (current != null && !current.equalsIgnoreCase("")) {
            lines.add(current);
        }
        return lines;
    }

    /**
     * One zero dimension makes a square from the other dimension, while both zero or any negative
     * dimension returns 1. The encoded minimum bitmap size is the smallest size allowed.
     */
    private int drawQrCodeBlock(String text, int x, int y, int width, int height) {
        int result = this.ensurePage();
        if (result != 0) {
            return result;
        }
        if (!TextUtils.isEmpty(text) && width >= 0 && height >= 0 && (width != 0 || height != 0)) {
            if (width <= 0 || height <= 0) {
                width = Math.max(width, height);
                height = width;
            }
            float left = this.toPixels(x);
            float top = this.toPixels(y);
            float boxWidth = this.toPixels(width);
            float boxHeight = this.toPixels(height);
            Bitmap qrCode = this.getMin2DQRCode(text);
            if (qrCode == null) {
                return 2;
            }
            float minSize = qrCode.getWidth();
            if (boxWidth < minSize) {
                boxWidth = minSize;
            }
            if (boxHeight < minSize) {
                boxHeight = minSize;
            }
            // Scale by whole steps of the module size where possible
            float doubleSize = minSize * 2.0F;
            float size;
            if (boxWidth < doubleSize) {
                size = minSize;
            } else if (boxWidth < minSize * 2.5) {
                size = doubleSize;
            } else {
                size = boxWidth;
            }
            float heightSize = minSize;
            if (!(boxHeight < doubleSize)) {
                if (boxHeight < minSize * 2.5) {
                    heightSize = doubleSize;
                } else {
                    heightSize = boxHeight;
                }
            }
            if (!(size < heightSize)) {
                size = heightSize;
            }
            // Unlike drawBitmapAt, vertical alignment here moves the code vertically and
            // horizontal alignment moves it horizontally, whatever the orientation: 1 centres it
            // and 2 moves it to the far edge.
            int vertical = this.verticalAlign;
            if (vertical != 0) {
                top += vertical != 2 ? (boxHeight - size) / 2.0F : boxHeight - size;
            }
            int horizontal = this.horizontalAlign;
            if (horizontal != 0) {
                left += horizontal != 2 ? (boxWidth - size) / 2.0F : boxWidth - size;
            }
            Bitmap rotated = rotateBitmap(qrCode, this.orientation);
            this.canvas.drawBitmap(rotated, null, new RectF(left, top, left + size, size + top), this.paint);
            return 0;
        }
        return 1;
    }

    /**
     * Vertical counterpart of alignOffsetX: centre splits the free space, end alignment (2) takes
     * it at orientation 0 or 270, and start alignment (0) takes it at 90 or 180.
     */
    private float alignOffsetY(float size, float boxSize) {
        int align = this.verticalAlign;
        if (align == 1) {
            return (boxSize - size) / 2.0F;
        }
        int orientation = this.orientation;
        if (align == 2) {
            if (orientation != 0 && orientation != 270) {
                return 0.0F;
            }
        } else {
            if (orientation != 90 && orientation != 180) {
                return 0.0F;
            }
        }
        return boxSize - size;
    }

    /**
     * Offset added to the near edge of an outline: half the line width (integer division) for pen
     * alignment 1, and none for 0.
     */
    private int getPenHalfOffset(int lineWidth) {
        if (this.penAlign != 0) {
            return lineWidth / 2;
        }
        return 0;
    }

    /**
     * With pen alignment 1, a non-vertical line moves perpendicular to itself by half the stroke
     * width, so the stroke lies on one side of the given points. A horizontal line moves down by
     * half the width, and vertical lines are not moved.
     */
    private int drawStrokedLine(float x1, float y1, float x2, float y2, float strokeWidth) {
        if (strokeWidth < 0.0F) {
            return 1;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        if (this.penAlign == 0) {
            this.canvas.drawLine(x1, y1, x2, y2, this.paint);
        } else if (x1 == x2) {
            this.canvas.drawLine(x1, y1, x2, y2, this.paint);
        } else {
            // Shift the line by half the stroke so it lies on one side of the given points
            double slope = computeSlope(x1, y1, x2, y2);
            float[] points = {x1, y1, x2, y2};
            float halfWidth = strokeWidth / 2.0F;
            // The offset (-m x d, d) with d = half / sqrt(m^2 + 1) is perpendicular to the
            // direction (1, m), since their dot product is -m x d + m x d = 0.
            if (slope > 0.0) {
                double offsetY = 1.0 / Math.sqrt(Math.pow(slope, 2.0) + 1.0) * halfWidth;
                double offsetX = slope * offsetY;
                points[0] = (float) (points[0] - offsetX);
                points[1] = (float) (points[1] + offsetY);
                points[2] = (float) (points[2] - offsetX);
                points[3] = (float) (points[3] + offsetY);
            } else if (slope < 0.0) {
                double offsetY = 1.0 / Math.sqrt(Math.pow(slope, 2.0) + 1.0) * halfWidth;
                double offsetX = Math.abs(slope) * offsetY;
                points[0] = (float) (points[0] + offsetX);
                points[1] = (float) (points[1] + offsetY);
                points[2] = (float) (points[2] + offsetX);
                points[3] = (float) (points[3] + offsetY);
            } else {
                points[1] += halfWidth;
                points[3] += halfWidth;
            }
            this.canvas.drawLine(points[0], points[1], points[2], points[3], this.paint);
        }
        return 0;
    }

    private static Bitmap toThresholdBitmap(Bitmap bitmap, int threshold) {
        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int[] pixels = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    int pixel = bitmap.getPixel(column, row);
                    // Weighted luminance at or above the threshold turns white, and
                    // everything else turns opaque black. For example, grey (128, 128, 128) scores
                    // 128 and turns black at the default 192; threshold 0 turns every pixel white.
                    pixels[width * row + column] = Color.red(pixel) * 0.3 + Color.green(pixel) * 0.59
                            + Color.blue(pixel) * 0.11 >= threshold ? Color.WHITE : Color.BLACK;
                }
            }
            // Pixels are stored row by row (index = width x row + column), and the result has no
            // alpha because it uses RGB_565.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }
        return null;
    }

    /**
     * Inverse of toPixels, rounded up: 79.9 px at about 7.99 px/mm gives 1000 with unit 1, and
     * 79.9 px gives 80 with unit 0.
     */
    private int toRoundedPixels(float pixels) {
        if (this.unit == 1) {
            return Math.round((float) Math.ceil(pixels / this.pixelsPerMm * 100.0F));
        }
        return Math.round((float) Math.ceil(pixels));
    }

    /**
     * Y change over x change; equal x values give an infinite result whose sign depends on the y
     * order, which the dash walker relies on.
     */
    private static double computeSlope(double x1, float y1, double x2, double y2) {
        return (y1 - y2) / (x1 - x2);
    }

    /**
     * The box dimension that runs along the item: the width for 0 and 180, the height for 90 and
     * 270.
     */
    private static float selectOrientedLength(float width, float height, int orientation) {
        if (orientation != 90 && orientation != 270) {
            return width;
        }
        return height;
    }

    /**
     * The ten characters that may follow a backslash as a style code; applyStyleFlag handles the
     * same set.
     */
    private static boolean isStyleCode(char code) {
        return code == 'r' || code == 'R' || code == 'b' || code == 'B' || code == 'i' || code == 'I'
                || code == 's' || code == 'S' || code == 'u' || code == 'U';
    }

    /**
     * The box dimension across the item, the counterpart of selectOrientedLength.
     */
    private static float selectOrientedOther(float width, float height, int orientation) {
        if (orientation != 90 && orientation != 270) {
            return height;
        }
        return width;
    }
}
