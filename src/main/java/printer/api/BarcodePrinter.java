package printer.api;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.InputStream;
import java.util.List;

import barcode.BarcodeFormat;
import printer.bluetooth.BitmapSource;
import printer.bluetooth.Printer;

/**
 * Height comes before width in startJob, drawText and drawImage, but width comes before height in
 * draw2DQRCode. The five-argument drawBitmap overloads take angle before mirror.
 */
public interface BarcodePrinter extends BitmapSource {

    /**
     * These plain int codes are passed as the type argument of draw1DBarcode. Codes 20 to 30 are
     * contiguous, and AUTO stands apart at 60.
     */
    public static class BarcodeType {
        public static final int UPC_A = 20; //  UPC-A 条码
        public static final int UPC_E = 21; //  UPC-E 条码
        public static final int EAN13 = 22; // EAN13 条码
        public static final int EAN8 = 23;  // EAN8 条码
        public static final int CODE39 = 24; // CODE39 条码
        public static final int ITF25 = 25;
        public static final int CODABAR = 26; // 库德巴条码
        public static final int CODE93 = 27;
        public static final int CODE128 = 28;
        public static final int ISBN = 29; // ISBN 条码
        public static final int ECODE39 = 30;  // ECODE39 条码
        public static final int AUTO = 60; //  支持码制自动切换

        /**
         * This method is package-private. It returns null for AUTO, for any unlisted code and for
         * ECODE39, so callers must check for null before encoding.
         */
        static BarcodeFormat getFormat(int barcodeType) {
            switch (barcodeType) {
                case UPC_A:
                    return BarcodeFormat.UPC_A;

                case UPC_E:
                    return BarcodeFormat.UPC_E;

                case EAN13:
                    return BarcodeFormat.EAN_13;

                case EAN8:
                    return BarcodeFormat.EAN_8;

                case CODE39:
                    return BarcodeFormat.CODE_39;

                case ITF25:
                    return BarcodeFormat.ITF;

                case CODABAR:
                    return BarcodeFormat.CODABAR;

                case CODE93:
                    return BarcodeFormat.CODE_93;

                case CODE128:
                    return BarcodeFormat.CODE_128;

                case ISBN:
                    return BarcodeFormat.ISBN;

                // Breaking here falls through to the null return, the same as an unknown code.
                case ECODE39:
                    break;

                // 43 has no named constant in this class but still maps to PDF_417.
                case 43: // PDF-417 二维码
                    return BarcodeFormat.PDF_417;

                default:
                    break;

            }
            return null;
        }
    }

    public static class PrinterFactory {

        /**
         * Every call wraps the given printer in a new LabelPrinter, so instances are not shared
         * between calls.
         */
        public static BarcodePrinter createInstance(Printer printer) {
            return new LabelPrinter(printer);
        }

        public static BarcodePrinter createInstance() {
            // Uses the printer returned by Printer.PrinterHelper.getInstance().
            return createInstance(Printer.PrinterHelper.getInstance());
        }
    }

    /**
     * @return the rendered bitmaps
     */
    @Override
    List<Bitmap> getBitmaps();

    /**
     * begin the print job
     *
     * @param paper_height print paper height
     * @param paper_width  the print paper width
     * @return Result code flag from the interface
     */
    public int startJob(int paper_height, int paper_width);

    /**
     * begin the print job
     *
     * @param paper_height the print paer height
     * @param paper_width  print paper width
     * @param print_type   the print job type
     * @return Result code flag from the interface
     */
    public int startJob(int paper_height, int paper_width, int print_type);

    /**
     * @param paper_height  print height paper
     * @param paper_width   print paper width
     * @param print_type    type of print job
     * @param print_density the print desity
     * @return Result code flag from the interface
     */
    public int startJob(int paper_height, int paper_width, int print_type, int print_density);

    /**
     * @param paper_height  print height paper
     * @param paper_width   print paper width
     * @param print_type    type of print job
     * @param print_density the print desity
     * @param paper_gap     the print gap between currect page and the previous one
     * @param paper_name    the paper name
     * @return Result code flag from the interface
     */
    public int startJob(int paper_height, int paper_width, int print_type, int print_density,
                        int paper_gap, String paper_name);

    /**
     * to begin a new page
     *
     * @return Result code flag from the interface
     */
    public int startPage();

    /**
     * to notify the printing machine to end the current page
     *
     * @return Result code flag from the interface
     */
    public int endPage();

    /**
     * to notify the printer to end current print job
     *
     * @return Result code flag from the interface
     */
    public int endJob();

    /**
     * to notify the printer to abort current print job
     *
     * @return Result code flag from the interface
     */
    public int abortJob();

    /**
     * @return the print-able pages count
     */
    public int getJobPages(List<Bitmap> bitmapList);

    /**
     * set the background color for the preview
     *
     * @param color the color int represents the background color
     */
    public void setBackground(int color);

    /**
     * set a parameter for drawing
     *
     * @param param the param name
     * @param value the value of the param
     */
    public void setDrawParam(String param, Object value);

    /**
     * set the vertical alignment of current item
     *
     * @param alignment the item vertical alignment param
     * @return Result code flag from the interface
     */
    public int setItemVerticalAlignment(int alignment);

    /**
     * @return the vertical alignment of current item
     */
    public int getItemVerticalAlignment();

    /**
     * set the horizontal alignment of current item
     *
     * @param alignment the horizontal alignment of item
     * @return Result code flag from the interface
     */
    public int setItemHorizontalAlignment(int alignment);

    /**
     * @return the horizontal alignment of current item
     */
    public int getItemHorizontalAlignment();

    /**
     * set the center alignment of current item
     *
     * @param alignment the alignment type, the alignment type. value: 1 represent align center according to the x direction,
     *                  value: 2  represent align center according to the y direction,value: 3 represent align center according
     *                  to both directions x and y,值为 4 表示根据 x 方向中心对齐
     *                  value: 4  represent align center according to the x direction
     * @return Result code flag from the interface
     */
    public int setItemPenAlignment(int alignment);

    /**
     * @return the center alignment of current item
     */
    public int getItemPenAlignment();

    /**
     * set the alignment type for current drawing item
     *
     * @param orientation the alignment of current item
     * @return Result code flag from the interface
     */
    public int setItemOrientation(int orientation);

    /**
     * @return the orientation of current item
     */
    public int getItemOrientation();

    /**
     * drawing text method
     *
     * @param content the text content to be printed
     * @param x       the baseline x coordinates of the text
     * @param y       the baseline y coordinates of the text
     * @return Result code flag from the interface
     */
    public int drawText(String content, int x, int y, int height);

    /**
     * drawing text method
     *
     * @param content the text content to be printed
     * @param x       the baseline x coordinates of the text
     * @param y       the baseline y coordinates of the text
     * @return Result code flag from the interface
     */
    public int drawText(String content, int x, int y, int height, int width);

    /**
     * drawing method for draw text
     *
     * @param content the text content you hope to draw
     * @param x       the baseline x coordinates of the text
     * @param y       the baseline y coordinates of the text
     * @param height  the height of drawing area
     * @param width   the width of drawing area
     * @param align   align type value: 1 for align left，2 for align center，3 for align right
     * @param angle   the angle for text countering clock wise
     * @param font    the font of the text
     * @return Result code flag from the interface
     */
    public int drawText(String content, int x, int y, int height, int width, int align, int angle,
                        float font);

    /**
     * drawing text method
     *
     * @param content the text content to be printed
     * @param x       the baseline x coordinates of the text
     * @param y       the baseline y coordinates of the text
     * @param height  the height of drawing area
     * @param width   the width of drawing area
     * @param align   align type,1 for align leff, 2 for align center, 3 for align right
     * @param angle   angle the the text countering clock wise
     * @param font    the font size of the text
     * @param bold    bold the text
     * @param italic  italic the text
     * @return Result code flag from the interface
     */
    public int drawText(String content, int x, int y, int height, int width, int align, int angle,
                        float font, boolean bold, boolean italic);

    /**
     * measure the print condition at given coordinates.
     *
     * @param content the content to be measured
     * @param x       the x coordinates of the content
     * @param y       the y coordinates of the content
     * @param height  the height of the drawing area
     * @param width   the width of the drawing area
     * @param angle   the angle for text countering clock wise
     * @param font    the font of the text
     * @return Result code flag from the interface
     */
    public int measureFontHeight(String content, int x, int y, int height, int width, int angle,
                                 float font);

    /**
     * get the text print size according to the text content and the character size
     *
     * @param content   the text content
     * @param font_size the font size of current text
     * @param expand    the desire print width of current text
     * @return the print size of current text, as Point(width, height)
     */
    public Point getStrPrintSize(String content, int font_size, int expand);

    /**
     * get the min size barcode bitmap of given content
     *
     * @param content the text content
     * @param angle   the text angle
     * @return the min size barcode bitmap
     */
    public Bitmap getMin1DBarcode(String content, int angle);

    /**
     * draw a linear gradient text
     *
     * @param content the text content
     * @param x       the text x coordinates
     * @param y       the text x coordinates
     * @param height  the height of the drawing area
     * @param width   the width of the drawing area
     * @param align   align type, 1 for align left, 2 for align center, 3 for align right
     * @param angle   the angle of the text count with clock wise
     * @return if successfully add a rich text to the printer
     */
    public int drawRichText(String content, int x, int y, int height, int width, int align,
                            int angle);

    /**
     * set image print parameters
     *
     * @param img_path   새 참조한 파일.
     * @param x          그림이 출력되는 x 좌표
     * @param y          그림이 출력되는 y 좌표
     * @param img_height 그림 높이
     * @param img_width  그림 너비
     * @param threshold  인쇄 그레이스케일 임계값
     */
    public int drawImage(String img_path, int x, int y, int img_height, int img_width, int threshold);

    /**
     * @param img_path 새 참조한 파일.
     * @param x        그림이 출력되는 x 좌표
     * @param y        그림이 출력되는 y 좌표
     */
    public int drawImage(String img_path, int x, int y, int img_height, int img_width);

    /**
     * @param img_path 출력할 이미지 경로 전체를 기입해야합니다. (예: F:\test\test.jpg)
     * @param x        그림이 출력되는 x 좌표
     * @param y        그림이 출력되는 y 좌표
     */
    public int drawImage(String img_path, int x, int y);

    /**
     * 비트 맵 그리기
     *
     * @param bitmap bitmap
     * @param x      그림을 그리는 x 좌표
     * @param y      그림을 그리는 y 좌표
     */
    public int drawBitmap(Bitmap bitmap, int x, int y);

    /**
     * 비트 맵 그리기
     *
     * @param bitmap    bitmap
     * @param x         그림을 그리는 x 좌표
     * @param y         그림을 그리는 y 좌표
     * @param angle     이미지 회전 각도 설정
     * @param mirror    이미지 반전 설정: 미러 0: 반전 없음; 1: 상하반전; 2: 거울 뒤집기
     * @param threshold 인쇄 그레이스케일 임계값
     */
    public int drawBitmap(Bitmap bitmap, int x, int y, int angle, int mirror, int threshold);

    /**
     * 비트 맵 그리기
     *
     * @param bitmap bitmap
     * @param x      그림을 그리는 x 좌표
     * @param y      그림을 그리는 y 좌표
     * @param mirror 이미지 반전 설정: 미러 0: 반전 없음; 1: 상하반전; 2: 거울 뒤집기
     * @param angle  이미지 회전 각도 설정
     */
    public int drawBitmap(Bitmap bitmap, int x, int y, int angle, int mirror);

    /**
     * 바이트 스트림 그리기
     *
     * @param img_stream 이미지 스트림
     * @param x          그림을 그리는 x 좌표
     * @param y          그림을 그리는 y 좌표
     */
    public int drawBitmap(InputStream img_stream, int x, int y);

    /**
     * 바이트 스트림 그리기
     *
     * @param img_stream 이미지 스트림
     * @param x          그림을 그리는 x 좌표
     * @param y          그림을 그리는 y 좌표
     * @param angle      이미지 회전 각도 설정
     * @param mirror     이미지 반전 설정: 미러 0: 반전 없음; 1: 상하반전; 2: 거울 뒤집기
     * @param threshold  인쇄 그레이스케일 임계값
     */
    public int drawBitmap(InputStream img_stream, int x, int y, int angle, int mirror, int threshold);

    /**
     * 바이트 스트림 그리기
     *
     * @param img_stream 이미지 스트림
     * @param x          그림을 그리는 x 좌표
     * @param y          그림을 그리는 y 좌표
     * @param mirror     이미지 반전 설정: 미러 0: 반전 없음; 1: 상하반전; 2: 거울 뒤집기
     * @param angle      이미지 회전 각도 설정
     */
    public int drawBitmap(InputStream img_stream, int x, int y, int angle, int mirror);

    /**
     * 타원 그리기
     *
     * @param x     확장된 사각형 왼쪽 위 모서리의 x 좌표
     * @param y     확장된 사각형 왼쪽 위 모서리의 y 좌표
     * @param xdiam 원의 x 축 지름
     * @param ydiam 원의 y 지름
     */
    public int drawEllipse(int x, int y, int xdiam, int ydiam);

    /**
     * fill the ellipse
     *
     * @param x     확장된 사각형 왼쪽 위 모서리의 x 좌표
     * @param y     확장된 사각형 왼쪽 위 모서리의 y 좌표
     * @param xdiam 원의 x 축 지름
     * @param ydiam 원의 y 지름
     */
    public int drawFillEllipse(int x, int y, int xdiam, int ydiam);

    /**
     * 원 채우기
     *
     * @param x     그리기 원의 중심 x 좌표
     * @param y     그리기 원의 중심 y 좌표
     * @param radiu 원 반경
     */
    public int drawFillEllipse(int x, int y, int radiu);

    /*
     * draw the cycle
     * @param x the x coordinates of the x
     * @param y the y coordinates of the x
     * @param xdiam the x diameter length of current cycle
     * @param ydiam the y diameter length of current cycle
     * @param width the line width of current drawing cycle
     */
    public int drawEllipse(int x, int y, int xdiam, int ydiam, int width);

    /**
     * draw line
     *
     * @param x_start x 시작 점의 x 좌표
     * @param y_start y 시작 점의 y 좌표
     * @param x_end   x 끝점의 x 좌표
     * @param y_end   y 끝점의 y 좌표
     * @param width   선 너비
     */
    public int drawLine(int x_start, int y_start, int x_end, int y_end, int width);

    /**
     * 사각형 그리기
     *
     * @param x      x 시작 점의 x 좌표
     * @param y      x 시작 점의 y 좌표
     * @param xdiam  확장된 사각형의 x 축 길이
     * @param ydiam  확장된 사각형의 y 축 길이
     * @param radius 선 너비
     */
    public int drawRectangle(int x, int y, int xdiam, int ydiam, int radius);

    /**
     * draw cont-round rectangle
     *
     * @param x      the x coordinates of the rectangle top left point
     * @param y      the y coordinates of the rectange top left point
     * @param xdiam  the x diameter length of current drawing rectanagle
     * @param ydiam  the y diameter length of current drawing rectangle
     * @param xradiu x axis of the rectange point raidu
     * @param yradiu the y axis can take the same meanings of x axis
     * @param width  the line width of current drawing line
     */
    public int drawRoundRectangle(int x, int y, int xdiam, int ydiam, int xradiu, int yradiu, int width);

    /**
     * 둥근 사각형 그리기
     *
     * @param x      확장된 직사각형 왼쪽 위 모서리의 x 좌표
     * @param y      x 시작 점의 y 좌표
     * @param xdiam  확장된 직사각형의 x 축 길이
     * @param ydiam  확장된 사각형의 y 축 길이
     * @param radius 선 픽셀 너비
     */
    public int drawRoundRectangle(int x, int y, int xdiam, int ydiam, int radius, int width);

    /**
     * 울타리 채우기
     *
     * @param x     확장된 사각형 왼쪽 위 모서리의 x 좌표
     * @param y     확장된 사각형 왼쪽 위 모서리의 y 좌표
     * @param xdiam 확장된 사각형의 x 축 길이
     * @param ydiam 확장된 사각형의 y 축 길이
     */
    public int drawFillRectangle(int x, int y, int xdiam, int ydiam);

    /**
     * 둥근 사각형 채우기
     *
     * @param x      확장된 사각형의 왼쪽 위 모서리 x 좌표
     * @param y      확장된 사각형의 왼쪽 위 모서리 x 좌표
     * @param xdiam  확장된 사각형의 x 축 길이
     * @param ydiam  확장된 사각형의 y 축 길이
     * @param xradiu 확장된 사각형의 현재 모서리의 x 축 반경
     * @param yradiu 확장된 사각형의 현재 모서리의 y 축 반경
     */
    public int drawFillRoundRectangle(int x, int y, int xdiam, int ydiam, int xradiu, int yradiu);

    /**
     * 둥근 사각형 채우기
     *
     * @param x      확장된 사각형의 왼쪽 위 모서리 x 좌표
     * @param y      확장된 사각형의 왼쪽 위 모서리 x 좌표
     * @param xdiam  확장된 사각형의 x 축 길이
     * @param ydiam  확장된 사각형의 y 축 길이
     * @param radius 확장된 사각형의 각 모서리의 반경
     */
    public int drawFillRoundRectangle(int x, int y, int xdiam, int ydiam, int radius);

    /**
     * 브리 그리기
     *
     * @param x_start    x 시작 점의 x 좌표
     * @param y_start    x 시작 점의 y 좌표
     * @param x_end      x 끝점의 x 좌표
     * @param y_end      x 끝지점의 y 좌표
     * @param width      선 너비
     * @param dash_line  점선 스타일
     * @param blank_line 점선 스타일 점
     */
    public int drawDashLine(int x_start, int y_start, int x_end, int y_end, int width, int dash_line, int blank_line);

    /**
     * 브리 그리기
     *
     * @param x_start   x 시작 점의 x 좌표
     * @param y_start   x 시작 점의 y 좌표
     * @param x_end     x 끝점의 x 좌표
     * @param y_end     x 끝점의 y 좌표
     * @param width     선 너비
     * @param pattern   점선 스타일 모드 1， 2， ，3， ，4 설정 가능
     * @param dash_line 점선 스타일 점
     */
    public int drawDashLine(int x_start, int y_start, int x_end, int y_end, int width, int pattern, int dash_line, int blank_line, int pattern_count);

    /**
     * 브리 그리기
     *
     * @param x_start   x 시작 점의 x 좌표
     * @param y_start   x 시작 점의 y 좌표
     * @param x_end     x 끝점의 x 좌표
     * @param y_end     x 끝지점의 y 좌표
     * @param width     선 너비
     * @param pattern   점선 스타일, 모드 1, 2, 3, 4 를 설정할 수 있습니다.
     * @param dash_line 점선 스타일 점
     */
    public int drawDashLine(int x_start, int y_start, int x_end, int y_end, int width, int[] pattern, int dash_line);

    /**
     * 1D 바코드 인쇄
     *
     * @param content      인쇄할 텍스트 내용
     * @param x            바코드가 출력되는 x 좌표
     * @param y            바코드가 출력되는 y 좌표
     * @param type         바코드 종류 20: UPC-C; 21: UPC-E; 22: ENA13, 23: EAN8; 24: CODE39; 25: ITF25; 26: CODABAR; 27: CODE93, 30: ECODE39.
     * @param height       barcode 바코드의 높이를 채우기 위해 pdf417 에 전달합니다.
     * @param width        바코드 너비, 너비가 0보다 작거나 같으면 자동으로 채워집니다.
     * @param print_offset 텍스트 오프셋, 0: 텍스트 없음, 1: 텍스트 위, 2: 텍스트 아래
     */
    public int draw1DBarcode(String content, int x, int y, int type, int height, int width, int print_offset);

    /**
     * 1D 바코드 인쇄
     *
     * @param content 인쇄할 텍스트 내용
     * @param x       바코드가 출력되는 x 좌표
     * @param y       바코드가 출력되는 y 좌표
     * @param type    바코드 유형, 20: UPC-C; 21: UPC-E; 22: ENA13, 23: EAN8; 24: CODE39; 25: ITF25; 26: CODABAR; 27: CODE93, 30: ECODE39.
     * @param height  바코드의 높이를 채우기 위해 pdf417 에 전달합니다.
     */
    public int draw1DBarcode(String content, int x, int y, int type, int height);

    /**
     * 2D 바코드 인쇄
     *
     * @param content 코드에 인쇄할 텍스트 내용
     * @param x       2D 바코드를 그리기 위해 대각선 점의 x 좌표를 전달합니다.
     * @param y       2D 바코드를 그리기 위해 대각선 점의 y 좌표를 전달합니다.
     * @param width   2D 바코드 너비, 너비가 0보다 작거나 같으면 자동으로 채워집니다.
     * @param high    2D 바코드 높이, 너비가 0보다 작거나 같으면 자동으로 채워집니다.
     */
    public int draw2DQRCode(String content, int x, int y, int width, int high);

    /**
     * 2D 바코드 인쇄
     *
     * @param content 코드에 인쇄할 텍스트 내용
     * @param x       2D 바코드를 그리기 위해 대각선 점의 x 좌표를 전달합니다.
     * @param y       2D 바코드를 그리기 위해 대각선 점의 y 좌표를 전달합니다.
     * @param grade   2D 바코드 레벨, 0: 7%, 1: 5%, 2: 15%, 3: 25%
     */
    public int draw2DQRCode(String content, int x, int y, int grade);

    /**
     * 2D 바코드 인쇄PDF417
     *
     * @param content 코드에 인쇄할 텍스트 내용
     * @param x       2D 바코드를 그리기 위해 대각선 점의 x 좌표를 전달합니다.
     * @param y       2D 바코드를 그리기 위해 대각선 점의 y 좌표를 전달합니다.
     * @param column  2D 바코드의 열 수, 너비가 0보다 작거나 같으면 자동으로 채워집니다.
     * @param high    2D 바코드의 줄 수, 너비가 0보다 작거나 같으면 자동으로 채워집니다.
     */
    public int draw2DPdf417(String content, int x, int y, int column, int high);

    /**
     * 2D 바코드 생성(Bitmap 타입에 담긴 이미지 정보 반환)
     *
     * @param content 변환할 문자열.
     * @return 최소형태의 QR코드 이미지 객체
     */
    public Bitmap getMin2DQRCode(String content);
}
