/*
 * Builds QR code bitmaps. The constructor reads the error-correction level and segment flag from
 * the hint map, and buildHints forwards them, plus any QRCODE_VERSION, to Encoder. encode then
 * scales the module matrix by a whole-number factor into a BitMatrix with a margin border.
 */
package qrcode.writer;

import android.text.TextUtils;

import com.dothantech.common.BarcodeData;
import com.dothantech.common.BooleanValue;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import sdk.printing.encoding.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import qrcode.common.ErrorCorrectionLevel;
import qrcode.encoder.ByteMatrix;
import sdk.printing.encoding.qrcode.encoder.Encoder;
import sdk.printing.encoding.qrcode.encoder.QRCode;

/*
 * 创建二维码的实现。
 */
public final class QrCodeWriter extends BarcodeImages {
	private ErrorCorrectionLevel errorCorrection;
	private boolean encodeSegment;
	
	public QrCodeWriter() {
		this(null, null);
	}

	public QrCodeWriter(Map<String, Object> hints) {
		this(null, hints);
	}

	private QrCodeWriter(ErrorCorrectionLevel errorCorrectionLevel, Map<String, Object> hints) {
		super(hints);
		
		if (hints != null) {
			// Accepts either an ErrorCorrectionLevel or its ordinal as an Integer; level L is used
			// when neither is given.
			Object correctionValue = hints.get("ERROR_CORRECTION");
			if (correctionValue instanceof ErrorCorrectionLevel) {
				errorCorrectionLevel = (ErrorCorrectionLevel)correctionValue;
			} else if (correctionValue instanceof Integer) {
				errorCorrectionLevel = ErrorCorrectionLevel.values()[(Integer)correctionValue];
			}
		}
		if (errorCorrectionLevel == null) {
			errorCorrectionLevel = ErrorCorrectionLevel.L;
		}
		this.errorCorrection = errorCorrectionLevel;
		
		BooleanValue segmentValue = null;
		if (hints != null) {
			segmentValue = BooleanValue.parse(hints.get("ENCODING_SEGMENT"));
		}
		// Segment encoding stays off unless the hint parses to true.
		this.encodeSegment = segmentValue != null ? segmentValue.value : false;
	}

	@Override
	protected final String sanitizeContent(String content) {
		// Empty content becomes a single space so the encoder always has input.
		return TextUtils.isEmpty(content) ? " " : content;
	}

	@Override
	protected final Map<EncodeHintType, Object> buildHints(String content) {
		Map<EncodeHintType, Object> qrHints = super.buildHints(content);
		qrHints.remove("MARGIN");
		
		Object qrVersion = hints.get("QRCODE_VERSION");
		if (qrVersion != null) {
			qrHints.put(EncodeHintType.QRCODE_VERSION, qrVersion);
		}
		
		qrHints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
		qrHints.put(EncodeHintType.ENCODING_SEGMENT, encodeSegment);
		
		return qrHints;
	}
	
	/**
	 * Failures and a null code both return a zero-sized result with a null bitmap.
	 */
	@Override
	public final BarcodeResult encode(String content, int width, int height) {
		BarcodeData data = new BarcodeData(BarcodeFormat.QR_CODE, sanitizeContent(content));
		
		try {
			QRCode code = Encoder.encode(data.content, errorCorrection, buildHints(data.content));
			if (code == null) {
				return new BarcodeResult(data, 0, 0, 0, 0, null);
			}
			Integer marginObject = (Integer)hints.get("MARGIN");
			int margin = marginObject == null ? 0 : marginObject;
			
			ByteMatrix matrix = code.getMatrix();
			// 二维码的实际尺寸
			int qrWidth = matrix.getWidth();
			int qrHeight = matrix.getHeight();
			
			// 二维码边缘加上边距
			int newWidth = qrWidth + (margin << 1);
			int newHeight = qrHeight + (margin << 1);
			
			// Largest whole scale fitting both sides: a 25-module code with margin 2 is 29 wide,
			// and in a 200x150 box the factor is min(6, 5) = 5, giving a 145x145 bitmap offset by
			// 10. If the box is too small the factor is still 1.
			int multiple = Math.max(1, Math.min(width / newWidth, height / newHeight));
			int offset = margin * multiple;
			
			BitMatrix bitmap = new BitMatrix(newWidth * multiple, newHeight * multiple);
			// 从边距处开始，逐个模块填充
			int outputY = offset;
			for (int j = 0; j < qrHeight; j++) {
				int outputX = offset;
				for (int i = 0; i < qrWidth; i++) {
					if (matrix.get(i, j) == 1) {
						bitmap.setRegion(outputX, outputY, multiple, multiple);
					}
					outputX += multiple;
				}
				outputY += multiple;
			}
			
			// The reported width and height are in modules including margin, not in bitmap pixels.
			return new BarcodeResult(data, 0, 0, newWidth, newHeight, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new BarcodeResult(data, 0, 0, 0, 0, null);
	}
}
