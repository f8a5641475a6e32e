/*
 * Wraps a Printer and a BarcodePrinter job builder so that Java code, or page scripts through a
 * WebView JavaScript interface, can find Bluetooth label printers, connect to them, draw label
 * content and submit it. Connection, discovery and state calls go to the Printer or to static
 * PrinterHelper lookups. Drawing calls go to the builder: each millimetre argument is turned into
 * integer hundredths by mmToHundredths, and a builder result code of 0 is reported as true. A job
 * is built in the order startJob, startPage, draw calls, endPage, then commitJob, which ends the
 * job and hands the builder to the Printer.
 */
package printer.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import bluetooth.util.BluetoothUtils;
import printer.bluetooth.Printer;
import printer.bluetooth.Printer.AdapterEvent;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterHelper;
import printer.bluetooth.Printer.PrinterListener;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;

import java.io.InputStream;
import java.util.List;

/**
 * <p>
 * PrinterBridge类是客户端应用程序的核心类，用于连接蓝牙打印机，打印蓝牙标签等。
 * <p>
 * 应用程序通过{@link Factory}创建PrinterBridge对象。
 * <p>
 * 应用程序可以在 onPrinterDiscovery事件中使用{@link #isPrinterSupported}方法判断是否支持该蓝牙打印机
 */
public class PrinterBridge {

	/**
	 * 创建PrinterBridge对象的工厂对象， 方法createInstance是用来创建PrinterBridge对象的。
	 */
	public static class Factory {

		/**
		 * 创建PrinterBridge对象
		 * 
		 * @return 返回PrinterBridge对象。
		 */
		public static PrinterBridge createInstance() {
			// Delegates with a null Listener; the constructor passes that null on to Printer.init.
			return createInstance((Listener) null);
		}

		/**
		 * Static lookup that uses no bridge instance; the whole conversion is done by
		 * BluetoothUtils.createPrinterInfo.
		 */
		public static PrinterAddress getPrinterAddress(BluetoothDevice device) {
			return BluetoothUtils.createPrinterInfo(device);
		}

		/**
		 * 创建PrinterBridge对象
		 * 
		 * @param listener
		 *            由客户端应用程序实现的{@link Listener}监听对象。
		 * @return 返回PrinterBridge对象。
		 */
		public static PrinterBridge createInstance(Listener listener) {
			// Creates a bridge with no WebView, so it is reachable only from Java.
			return new PrinterBridge(listener);
		}

		/**
		 * 创建PrinterBridge对象
		 * 
		 * @param webView
		 *            WebView对象。
		 * @return 返回PrinterBridge对象。
		 */
		public static PrinterBridge createInstance(WebView webView) {
			// Uses no listener and takes the default script name from the two-argument overload.
			return createInstance(webView, null);
		}

		/**
		 * 创建PrinterBridge对象
		 * 
		 * @param webView
		 *            WebView对象。
		 * @param listener
		 *            {@link Listener}监听对象。
		 * @return 返回PrinterBridge对象。
		 */
		public static PrinterBridge createInstance(WebView webView, Listener listener) {
			// Registers under the fixed name DzLPAPI, so page scripts reach the bridge through
			// that global when registration succeeds.
			return createInstance(webView, "DzLPAPI", listener);
		}

		/**
		 * 创建PrinterBridge对象
		 * 
		 * @param webView
		 *            WebView对象。
		 * @param interfaceName
		 *            JavaScript接口对象名，即在JavaScript代码中访问PrinterBridge对象的接口变量名。
		 * @param listener
		 *            {@link Listener}监听对象。
		 * @return 返回PrinterBridge对象。
		 */
		@SuppressLint("SetJavaScriptEnabled")
		public static PrinterBridge createInstance(WebView webView, String interfaceName, Listener listener) {
			// 实例化对象
			PrinterBridge instance = new PrinterBridge(listener);

			// Without a WebView there is nothing to register, so the bridge is returned as a plain
			// Java object.
			if (webView == null) {
				return instance;
			}

			// Any exception from the settings or interface calls is swallowed and the bridge is
			// still returned, so the caller cannot tell whether registration happened. On API
			// levels up to GINGERBREAD_MR1 neither branch runs and the WebView is left unchanged.
			try {
				// From API 17 only @JavascriptInterface methods are exposed to script; scripting
				// is switched on first and the bridge is then added under interfaceName.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					webView.getSettings().setJavaScriptEnabled(true);
					webView.addJavascriptInterface(instance, interfaceName);
				} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
						&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// 移除系统内置的JavaScript接口
					webView.removeJavascriptInterface("searchBoxJavaBridge_");
					// This branch only removes the three named interfaces; it does not add the
					// bridge to the WebView.
					webView.removeJavascriptInterface("accessibility");
					webView.removeJavascriptInterface("accessibilityTraversal");
				}
			} catch (Exception e) {
			}
			return instance;
		}

	}

	/**
	 * 打印状态监听接口
	 * 
	 */
	public static interface Listener extends PrinterListener {
		/**
		 * 当找到所需的打印机设备时，会触发该事件。
		 * 
		 * @param address
		 *            蓝牙地址信息
		 * @param nfcInfo
		 *            打印设备信息
		 */
		@Override
		public void onPrinterDiscovery(PrinterAddress address, PrinterNfcInfo nfcInfo);

		/**
		 * 蓝牙打印机连接状态发生变化时，会触发该事件。
		 * 
		 * @param address
		 *            蓝牙地址信息
		 * @param state
		 *            打印机的状态
		 */
		@Override
		public void onStateChange(PrinterAddress address, PrinterState state);

		/**
		 * 打印进度的更新
		 * 
		 * @param address
		 *            蓝牙地址信息
		 * @param id
		 *            副本ID。
		 * @param status
		 *            当前状态
		 * @param copyData
		 *            副本相关的数据
		 */
		@Override
		public void onPrintProgress(PrinterAddress address, Object id, CopyStatus status, Object copyData);

		/**
		 * 广播打印的提示信息
		 * 
		 * @param event
		 *            打印队列状态
		 * @param eventData
		 *            状态对应的数据，参考{@link AdapterEvent}
		 */
		@Override
		public void onProgressInfo(AdapterEvent event, Object eventData);
	}

	/**
	 * Chosen in the constructor and never replaced, so every connect, state and print call of this
	 * bridge goes to the same Printer.
	 */
	protected final Printer mPrinter;

	/**
	 * Created from mPrinter in the constructor; it holds the job, page and item-default state that
	 * startJob through endPage build up, and it is what commitJob prints.
	 */
	protected final BarcodePrinter mBitmap;

	/**
	 * 默认构造函数
	 */
	protected PrinterBridge() {
		// Delegates with no listener and the default Printer.
		this(null);
	}

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            {@link Listener}监听对象。
	 */
	protected PrinterBridge(Listener listener) {
		// A null printer makes the main constructor fall back to PrinterHelper.getInstance().
		this(null, listener);
	}

	/**
	 * 构造函数
	 * 
	 * @param printer
	 *            打印对象，为NULL时使用缺省的打印对象
	 * @param listener
	 *            {@link Listener}
	 *            监听对象。
	 */
	protected PrinterBridge(Printer printer, Listener listener) {
		// 初始化管理器
		com.dothantech.view.ViewManager.initialize();

		if (printer == null) {
			// 获取打印对象实例，并初始化
			printer = PrinterHelper.getInstance();
		}
		this.mPrinter = printer;
		// The builder is created from the final printer before init runs, so both refer to the
		// same object. init then receives a null first argument and the caller's listener, which
		// may itself be null.
		this.mBitmap = BarcodePrinter.PrinterFactory.createInstance(this.mPrinter);
		this.mPrinter.init(null, listener);
	}

	/**
	 * Connects straight to a BluetoothDevice with no model lookup; it has no script annotation
	 * because it takes a platform object.
	 */
	public boolean openPrinter(BluetoothDevice device) {
		return this.mPrinter.connect(device);
	}

	/**
	 * 连接打印机
	 * 
	 * @param model
	 *            打印机型号
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean openPrinter(String model) {
		// Resolves the model to the first matching printer; when none matches, the &&
		// short-circuits and false is returned without a connect attempt.
		PrinterAddress printer = getFirstPrinterAddress(model);
		return printer != null && mPrinter.connect(printer);
	}

	/**
	 * 打开指定地址的蓝牙打印机（客户端应用程序调用）
	 * 
	 * @param printer
	 *            打印机地址信息
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean openPrinterByAddress(PrinterAddress printer) {
		// Skips the model lookup and returns whatever Printer.connect reports for the given
		// address.
		return mPrinter.connect(printer);
	}

	public boolean openPrinterByAddressSync(PrinterAddress printer) {
		// Same as openPrinterByAddress but through Printer.connectSync.
		return mPrinter.connectSync(printer);
	}

	/**
	 * 连接打印机
	 * 
	 * @param model
	 *            打印机型号
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean openPrinterSync(String model) {
		// Same lookup and null short-circuit as openPrinter(String), followed by connectSync.
		PrinterAddress printer = getFirstPrinterAddress(model);
		return printer != null && mPrinter.connectSync(printer);
	}

	public PrinterAddress getFirstPrinterAddress(String model) {
		// Shared by both open methods and getFirstPrinter; a null result means no printer matched
		// the model.
		return PrinterHelper.getFirstPrinter(model);
	}

	/**
	 * 获取第一个打印机的显示名称
	 * 
	 * @param model
	 *            打印机型号
	 * @return 打印机显示名称；若没有找到打印机，返回空字符串。
	 */
	@JavascriptInterface
	public String getFirstPrinter(String model) {
		PrinterAddress printer = getFirstPrinterAddress(model);
		// An empty string, not null, stands for no printer, so script callers always get a string
		// back.
		return printer == null ? "" : printer.shownName;
	}

	public List<PrinterAddress> getAllPrinterAddresses(String model) {
		// Returns the PrinterHelper list as it comes; unlike getAllPrinters, null and empty are
		// not treated specially.
		return PrinterHelper.getAllPrinters(model);
	}

	/**
	 * 取得所有打印机设备名称
	 * 
	 * @param model
	 *            打印机型号
	 * @return 返回以逗号分隔的设备名称列表
	 */
	@JavascriptInterface
	public String getAllPrinters(String model) {
		// Builds a string with a leading comma and drops its first character, so names A and B
		// give ",A,B" and then "A,B". A name that contains a comma cannot be told apart from two
		// names in the result.
		List<PrinterAddress> printers = PrinterHelper.getAllPrinters(model);
		String ret = "";
		// Null and empty lists both yield the empty string, which also keeps substring(1) from
		// running on an empty result.
		if (printers != null && !printers.isEmpty()) {
			for (PrinterAddress n : printers) {
				ret += "," + n.shownName;
			}
			return ret.substring(1);
		}
		return "";
	}

	public boolean isDeviceSupported(BluetoothDevice device, String model) {
		// Checks a concrete BluetoothDevice against a model; the script-facing isPrinterSupported
		// takes two strings instead.
		return PrinterHelper.isPrinterSupported(device, model);
	}

	/**
	 * 获取打印机信息
	 * 
	 * @return 打印机信息，可能为NULL。
	 */
	public PrinterNfcInfo getPrinterInfo() {
		// getPrinterName guards against the possible null result.
		return mPrinter.getPrinterInfo();
	}

	/**
	 * 获取打印机实例的当前设备名称
	 * 
	 * @return 设备名称；未取得打印机信息时返回空字符串
	 */
	@JavascriptInterface
	public String getPrinterName() {
		PrinterNfcInfo nfcInfo = mPrinter.getPrinterInfo();
		// Falls back to the empty string while the Printer holds no info object.
		return nfcInfo == null ? "" : nfcInfo.deviceName;
	}

	/**
	 * 获取打印机实例的当前状态
	 * 
	 * @return 返回PrinterState对象。
	 */
	public PrinterState getPrinterState() {
		// Raw state from the Printer; isPrinterOpened interprets it.
		return mPrinter.getPrinterState();
	}

	/**
	 * 打印机是否已经打开
	 * 
	 * @return 若已打开，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean isPrinterOpened() {
		// Only Disconnected and Connecting count as closed; every other PrinterState counts as
		// opened. A null state would make the switch throw NullPointerException.
		switch (mPrinter.getPrinterState()) {
		case Disconnected:
		case Connecting:
			return false;
		default:
			return true;
		}
	}

	/**
	 * 判断打印机是否支持
	 * 
	 * @param deviceModel
	 *            打印机型号
	 * @param deviceName
	 *            打印机名
	 * @return 若支持，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean isPrinterSupported(String deviceModel, String deviceName) {
		// Decides from the model and name strings alone, so script code can call it without a
		// BluetoothDevice.
		return PrinterHelper.isPrinterSupported(deviceModel, deviceName);
	}

	/**
	 * 获取当前任务的页面图片列表。
	 * 
	 * @return 页面图片列表。
	 */
	public List<Bitmap> getJobPages() {
		// Page images of the builder's current job; no script annotation because it returns
		// Bitmaps.
		return mBitmap.getBitmaps();
	}

	/**
	 * 等待打印机达到状态
	 * 
	 * @param state
	 *            打印机状态
	 * @param nTimeoutSecs
	 *            超时等待时间。
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean waitPrinterState(PrinterState state, int nTimeoutSecs) {
		// Waiting and the timeout are handled by the Printer; nTimeoutSecs is passed through
		// unchanged.
		return mPrinter.waitPrinterState(state, nTimeoutSecs);
	}

	/**
	 * 设置绘图参数。
	 * 
	 * @param name
	 *            参数名称
	 * @param value
	 *            参数值
	 */
	@JavascriptInterface
	public void setDrawParam(String name, Object value) {
		// Name and value are passed to the builder unchanged; the builder decides what they mean.
		mBitmap.setDrawParam(name, value);
	}

	/**
	 * 设置背景色
	 * 
	 * @param color
	 *            颜色值
	 */
	@JavascriptInterface
	public void setBackground(int color) {
		// The colour int is passed to the builder unscaled.
		mBitmap.setBackground(color);
	}

	/**
	 * 启动打印任务。启动前会把缺省项方向和对齐方式都重置为0。
	 * 
	 * @param paperWidthMm
	 *            标签宽度，单位为毫米。
	 * @param paperHeightMm
	 *            标签高度，单位为毫米。
	 * @param pageCount
	 *            设置打印页数。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean startJob(double paperWidthMm, double paperHeightMm, int pageCount) {
		// The four item defaults are reset before the job starts, so settings from an earlier job
		// do not carry over; to change them, set them again after startJob. Sizes go in as
		// hundredths, so 50 x 30 mm becomes 5000 x 3000. The fixed arguments 0, 1 and null are
		// passed as they stand, and only a builder result of 0 gives true.
		mBitmap.setItemOrientation(0);
		mBitmap.setItemHorizontalAlignment(0);
		mBitmap.setItemVerticalAlignment(0);
		mBitmap.setItemPenAlignment(0);
		return mBitmap.startJob(mmToHundredths(paperWidthMm), mmToHundredths(paperHeightMm), 0, pageCount, 1,
				null) == 0;
	}

	/**
	 * 设置整个任务页内部项的缺省项偏移位置。
	 * 
	 * @param penAlignment
	 *            区域的参考位置。
	 */
	@JavascriptInterface
	public void setItemPenAlignment(int penAlignment) {
		// Stored on the builder; startJob resets it to 0, so set it after startJob to keep it.
		mBitmap.setItemPenAlignment(penAlignment);
	}

	/**
	 * 设置整个任务页内部项的缺省项方向。
	 * 
	 * @param orientation
	 *            方向。
	 */
	@JavascriptInterface
	public void setItemOrientation(int orientation) {
		// Also reset to 0 by startJob, so set it after the job has started.
		mBitmap.setItemOrientation(orientation);
	}

	/**
	 * 设置整个任务页内部项的缺省项水平对齐方式。
	 * 
	 * @param horizontalAlignment
	 *            水平方向的对齐方式。
	 */
	@JavascriptInterface
	public void setItemHorizontalAlignment(int horizontalAlignment) {
		// Reset to 0 by startJob like the other item defaults.
		mBitmap.setItemHorizontalAlignment(horizontalAlignment);
	}

	/**
	 * 设置整个任务页内部项的缺省项垂直对齐方式。
	 * 
	 * @param verticalAlignment
	 *            垂直方向的对齐方式。
	 */
	@JavascriptInterface
	public void setItemVerticalAlignment(int verticalAlignment) {
		// Reset to 0 by startJob like the other item defaults.
		mBitmap.setItemVerticalAlignment(verticalAlignment);
	}

	/**
	 * 返回当前整个任务页内部项的缺省项偏移位置。
	 * 
	 * @return 偏移位置。
	 */
	@JavascriptInterface
	public int getItemPenAlignment() {
		// Reads the builder value, which is 0 right after startJob unless changed since.
		return mBitmap.getItemPenAlignment();
	}

	/**
	 * 返回当前整个任务页内部项的缺省项方向。
	 * 
	 * @return 方向。
	 */
	@JavascriptInterface
	public int getItemOrientation() {
		// Reads the builder value, which is 0 right after startJob unless changed since.
		return mBitmap.getItemOrientation();
	}

	/**
	 * 返回当前整个任务页内部项的缺省项水平对齐方式。
	 * 
	 * @return 水平对齐方式。
	 */
	@JavascriptInterface
	public int getItemHorizontalAlignment() {
		// Reads the builder value, which is 0 right after startJob unless changed since.
		return mBitmap.getItemHorizontalAlignment();
	}

	/**
	 * 返回当前整个任务页内部项的缺省项垂直对齐方式。
	 * 
	 * @return 垂直对齐方式。
	 */
	@JavascriptInterface
	public int getItemVerticalAlignment() {
		// Reads the builder value, which is 0 right after startJob unless changed since.
		return mBitmap.getItemVerticalAlignment();
	}

	/**
	 * 开始新的一个页任务。
	 * 
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean startPage() {
		// The builder returns 0 on success; any other code becomes false.
		return mBitmap.startPage() == 0;
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawText(String text, double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree) {
		// Goes through the full overload with alignment 0 and letter spacing 0.
		return drawTextRegular(text, leftMm, topMm, widthMm, heightMm, rotateDegree, 0, 0.0f);
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @param alignment
	 *            对齐方式。
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean drawText(String text, double leftMm, double topMm, double widthMm, double heightMm,
							double rotateDegree, int alignment) {
		// No script annotation; it behaves the same as the seven-argument drawTextRegular.
		return drawTextRegular(text, leftMm, topMm, widthMm, heightMm, rotateDegree, alignment, 0.0f);
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @param alignment
	 *            对齐方式。
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean drawTextRegular(String text, double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree, int alignment) {
		// Fixes letterSpacing at 0 and otherwise forwards to the full overload.
		return drawTextRegular(text, leftMm, topMm, widthMm, heightMm, rotateDegree, alignment, 0.0f);
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @param alignment
	 *            对齐方式。
	 * @param letterSpacing
	 *            字符间距。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawTextRegular(String text, double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree, int alignment, float letterSpacing) {
		// All five geometric arguments go through mmToHundredths, including rotateDegree, so 90
		// degrees reaches the builder as 9000. alignment and letterSpacing pass unscaled, and the
		// eight-argument builder overload is used.
		return mBitmap.drawText(text, mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
				mmToHundredths(heightMm), mmToHundredths(rotateDegree), alignment,
				letterSpacing) == 0;
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @param alignment
	 *            对齐方式。
	 * @param letterSpacing
	 *            字符间距。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawTextWithScale(String text, double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree, int alignment, float letterSpacing, boolean drawBackground) {
		// Uses the ten-argument builder overload with the caller's drawBackground and false as the
		// last flag; scaling is the same as in drawTextRegular.
		return mBitmap.drawText(text, mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
				mmToHundredths(heightMm), mmToHundredths(rotateDegree), alignment, letterSpacing, drawBackground,
				false) == 0;
	}

	/**
	 * 添加文本。
	 * 
	 * @param text
	 *            标签文本信息。
	 * @param leftMm
	 *            文本的左边距，单位为毫米。
	 * @param topMm
	 *            文本的上边距，单位为毫米。
	 * @param widthMm
	 *            文本的宽度，单位为毫米。
	 * @param heightMm
	 *            文本的高度，单位为毫米。
	 * @param rotateDegree
	 *            旋转参数。
	 * @param alignment
	 *            对齐方式。
	 * @param letterSpacing
	 *            字符间距。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawTextWithIndent(String text, double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree, int alignment, float letterSpacing) {
		// Same builder overload as drawTextWithScale, but both trailing flags are fixed to true.
		return mBitmap.drawText(text, mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
				mmToHundredths(heightMm), mmToHundredths(rotateDegree), alignment, letterSpacing, true,
				true) == 0;
	}

	/**
	 * Both end points and the pen width are scaled to hundredths, so a 0.3 mm pen becomes 30.
	 */
	@JavascriptInterface
	public boolean drawLine(double startXMm, double startYMm, double endXMm, double endYMm, double penWidthMm) {
		return mBitmap.drawLine(
				mmToHundredths(startXMm), mmToHundredths(startYMm),
				mmToHundredths(endXMm), mmToHundredths(endYMm),
				mmToHundredths(penWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawDashLine(
			double startXMm, double startYMm,
			double endXMm, double endYMm, double penWidthMm,
			double[] dashArray, int dashPhase) {

		// A null pattern returns false before any drawing; an empty array passes through as a
		// zero-length int array.
		if (dashArray == null) return false;

		// Each dash length is scaled like the coordinates, so {2.0, 1.5} becomes {200, 150};
		// dashPhase is passed unscaled.
		int[] newArray = new int[dashArray.length];
		for (int i = 0; i < newArray.length; i++) {
			newArray[i] = mmToHundredths(dashArray[i]);
		}

		return mBitmap.drawDashLine(
				mmToHundredths(startXMm), mmToHundredths(startYMm),
				mmToHundredths(endXMm), mmToHundredths(endYMm),
				mmToHundredths(penWidthMm), newArray, dashPhase) == 0;
	}

	@JavascriptInterface
	public boolean drawDashLine2(
			double startXMm, double startYMm,
			double endXMm, double endYMm, double penWidthMm,
			double dashWidthMm, double gapWidthMm) {
		// One dash length and one gap length, both scaled, go to the seven-int builder overload.
		return mBitmap.drawDashLine(
				mmToHundredths(startXMm), mmToHundredths(startYMm),
				mmToHundredths(endXMm), mmToHundredths(endYMm),
				mmToHundredths(penWidthMm), mmToHundredths(dashWidthMm),
				mmToHundredths(gapWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawDashLine4(
			double startXMm, double startYMm,
			double endXMm, double endYMm, double penWidthMm,
			double dashWidthMm, double gapWidthMm,
			double dashWidthMm2, double gapWidthMm2) {
		// Two dash and gap pairs, all scaled, go to the nine-int builder overload.
		return mBitmap.drawDashLine(
				mmToHundredths(startXMm), mmToHundredths(startYMm),
				mmToHundredths(endXMm), mmToHundredths(endYMm),
				mmToHundredths(penWidthMm), mmToHundredths(dashWidthMm),
				mmToHundredths(gapWidthMm), mmToHundredths(dashWidthMm2),
				mmToHundredths(gapWidthMm2)) == 0;
	}

	@JavascriptInterface
	public boolean drawRectangle(double leftMm, double topMm, double widthMm, double heightMm, double penWidthMm) {
        // The rectangle is given by its top-left corner plus width and height, not by two corners.
        return mBitmap.drawRectangle(
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm),
                mmToHundredths(penWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean fillRectangle(double leftMm, double topMm, double widthMm, double heightMm) {
        // The filled variant takes no pen width.
        return mBitmap.drawFillRectangle(
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawRoundRectangle(double leftMm, double topMm, double widthMm, double heightMm, double arcWidthMm,
			double arcHeightMm, double penWidthMm) {
		// Arc width and height are scaled like the other sizes.
		return mBitmap.drawRoundRectangle(
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm),
                mmToHundredths(arcWidthMm), mmToHundredths(arcHeightMm),
                mmToHundredths(penWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean fillRoundRectangle(double leftMm, double topMm, double widthMm, double heightMm, double arcWidthMm,
			double arcHeightMm) {
		// Same geometry as drawRoundRectangle, without a pen width.
		return mBitmap.drawFillRoundRectangle(mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
                mmToHundredths(heightMm), mmToHundredths(arcWidthMm), mmToHundredths(arcHeightMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawEllipse(double leftMm, double topMm, double widthMm, double heightMm, double penWidthMm) {
        // The ellipse is described by its bounding box, scaled like a rectangle.
        return mBitmap.drawEllipse(
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm),
                mmToHundredths(penWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean fillEllipse(double leftMm, double topMm, double widthMm, double heightMm) {
        return mBitmap.drawFillEllipse(
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawCircle(double centerXMm, double centerYMm, double radiusMm, double penWidthMm) {
        // Converts centre and radius to a bounding box before scaling: centre (10, 10) with radius
        // 3 gives left and top of 7 mm, so 700 and 700, and a diameter of 600. The subtraction is
        // done in millimetres, so each value is truncated only once. A single size is passed,
        // which uses the four-int drawEllipse overload.
        return mBitmap.drawEllipse(
                mmToHundredths(centerXMm - radiusMm), mmToHundredths(centerYMm - radiusMm),
                mmToHundredths(radiusMm * 2), mmToHundredths(penWidthMm)) == 0;
	}

	@JavascriptInterface
	public boolean fillCircle(double centerXMm, double centerYMm, double radiusMm) {
        // Same box conversion as drawCircle, through the three-int drawFillEllipse overload.
        return mBitmap.drawFillEllipse(
                mmToHundredths(centerXMm - radiusMm), mmToHundredths(centerYMm - radiusMm),
                mmToHundredths(radiusMm * 2)) == 0;
	}

	public boolean drawBitmapWithThreshold(Bitmap bitmap, double leftMm, double topMm, double widthMm,
            double heightMm, int threshold) {
        // threshold passes unscaled; only position and size are converted.
        return mBitmap.drawBitmap(bitmap, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm), threshold) == 0;
	}

	@JavascriptInterface
	public boolean drawBitmapStreamWithThreshold(InputStream bitmapStream, double leftMm, double topMm, double widthMm,
			double heightMm, int threshold) {
        // Stream form of drawBitmapWithThreshold; the builder does all reading of the stream.
        return mBitmap.drawBitmap(
                bitmapStream,
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm), threshold) == 0;
	}

	public boolean drawBitmapWithActualSize(Bitmap bitmap, double leftMm, double topMm) {
        // No size is passed, so the builder's three-argument overload is used.
        return mBitmap.drawBitmap(
                bitmap, mmToHundredths(leftMm), mmToHundredths(topMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawBitmapStreamWithActualSize(InputStream bitmapStream, double leftMm, double topMm) {
        // Stream form of drawBitmapWithActualSize, likewise passing position only.
        return mBitmap.drawBitmap(
                bitmapStream, mmToHundredths(leftMm),
                mmToHundredths(topMm)) == 0;
	}

	public boolean drawBitmap(Bitmap bitmap, double leftMm, double topMm, double widthMm,
            double heightMm) {
        // Scales the bitmap into the given box, with no threshold argument.
        return mBitmap.drawBitmap(
                bitmap, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm)) == 0;
	}

	@JavascriptInterface
	public boolean drawBitmapStream(InputStream bitmapStream, double leftMm, double topMm, double widthMm,
			double heightMm) {
        // Stream form of drawBitmap with the same scaled box.
        return mBitmap.drawBitmap(
                bitmapStream, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm)) == 0;
	}

	/**
	 * 添加图片。
	 * 
	 * @param imageName
	 *            图片名称，既可以是完整路径的本地文件，也可以是网络图片
	 * @param leftMm
	 *            图片的左边距，单位为毫米。
	 * @param topMm
	 *            图片的上边距，单位为毫米。
	 * @param widthMm
	 *            图片的宽度，单位为毫米。
	 * @param heightMm
	 *            图片的高度，单位为毫米。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawImage(String imageName, double leftMm, double topMm, double widthMm, double heightMm) {
		// imageName goes to the builder unchanged; only the box is scaled.
		return mBitmap.drawImage(imageName, mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
                mmToHundredths(heightMm)) == 0;
	}

	/**
	 * 添加图片。
	 * 
	 * @param imageName
	 *            图片名称，既可以是完整路径的本地文件，也可以是网络图片
	 * @param leftMm
	 *            图片的左边距，单位为毫米。
	 * @param topMm
	 *            图片的上边距，单位为毫米。
	 * @param widthMm
	 *            图片的宽度，单位为毫米。
	 * @param heightMm
	 *            图片的高度，单位为毫米。
	 * @param treshold
	 *            二值化阀值
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawImageWithThreshold(String imageName, double leftMm, double topMm, double widthMm,
			double heightMm, int treshold) {
		// treshold passes unscaled, unlike the box values.
		return mBitmap.drawImage(imageName, mmToHundredths(leftMm), mmToHundredths(topMm), mmToHundredths(widthMm),
                mmToHundredths(heightMm), treshold) == 0;
	}

	/**
	 * 以图片的实际大小添加图片。
	 * 
	 * @param imageName
	 *            图片名称，既可以是完整路径的本地文件，也可以是网络图片
	 * @param leftMm
	 *            图片的左边距，单位为毫米。
	 * @param topMm
	 *            图片的上边距，单位为毫米。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean drawImageWithActualSize(String imageName, double leftMm, double topMm) {
		// Only the position is scaled; no size reaches the builder.
		return mBitmap.drawImage(imageName, mmToHundredths(leftMm), mmToHundredths(topMm)) == 0;
	}

	/**
	 * 添加二维码，高度与宽度相同。
	 * 
	 * @param dataSource
	 *            二维码数据字符串
	 * @param leftMm
	 *            二维码的左边距，单位为毫米。
	 * @param topMm
	 *            二维码的上边距，单位为毫米。
	 * @param widthMm
	 *            二维码的宽度和高度，单位为毫米。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean draw2DQRCode(String dataSource, double leftMm, double topMm, double widthMm) {
        // widthMm is scaled and passed as both width and height, so the code is square: 25 mm
        // gives 2500 x 2500.
        return mBitmap.draw2DQRCode(dataSource, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(widthMm)) == 0;
	}

	/**
	 * 添加PDF417码。
	 * 
	 * @param dataSource
	 *            条码数据字符串
	 * @param leftMm
	 *            条码的左边距，单位为毫米。
	 * @param topMm
	 *            条码的上边距，单位为毫米。
	 * @param widthMm
	 *            条码的宽度，单位为毫米。
	 * @param heightMm
	 *            条码的高度，单位为毫米。
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean draw2DPdf417(String dataSource, double leftMm, double topMm, double widthMm, double heightMm) {
        // Width and height are scaled independently, so the symbol may be non-square.
        return mBitmap.draw2DPdf417(dataSource, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm)) == 0;
	}

	@JavascriptInterface
	public boolean draw1DBarcode(String dataSource, int barcodeType, double leftMm, double topMm, double widthMm,
			double heightMm, double rotateDegree) {
        // barcodeType is passed to the builder unchanged; rotateDegree is scaled by 100 like the
        // box values.
        return mBitmap.draw1DBarcode(dataSource, barcodeType, mmToHundredths(leftMm),
                mmToHundredths(topMm), mmToHundredths(widthMm), mmToHundredths(heightMm),
                mmToHundredths(rotateDegree)) == 0;
	}

	@JavascriptInterface
	public boolean drawRichText(String dataSource, double leftMm, double topMm, double widthMm, double heightMm,
			double paddingMm, int paddingTop) {
        // paddingMm is scaled, while paddingTop is an int passed unchanged.
        return mBitmap.drawRichText(dataSource, mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm), mmToHundredths(paddingMm),
                paddingTop) == 0;
	}

	@JavascriptInterface
	public double measureFontHeight(
			String dataSource,
			double leftMm, double topMm, double widthMm, double heightMm,
			double rotateDegree, float letterSpacing) {
		// The builder measures in hundredths, so dividing by 100.0 gives millimetres as a double:
		// 350 becomes 3.5. Inputs are scaled as in drawTextRegular.
		return mBitmap.measureFontHeight(dataSource,
                mmToHundredths(leftMm), mmToHundredths(topMm),
                mmToHundredths(widthMm), mmToHundredths(heightMm),
                mmToHundredths(rotateDegree), letterSpacing) / 100.0;
	}

	/**
	 * 结束当前页。
	 */
	@JavascriptInterface
	public void endPage() {
		// The builder's result is not returned, so a failure to end the page is not visible here.
		mBitmap.endPage();
	}

	/**
	 * 结束当前任务并提交打印。
	 * 
	 * @param drawJobInfo
	 *            打印参数，可以为NULL
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean commitJobWithParam(Bundle drawJobInfo) {
		// endJob runs before print so the Printer receives a finished job; drawJobInfo may be null
		// and is passed through unchanged.
		mBitmap.endJob();
		return mPrinter.print(mBitmap, drawJobInfo);
	}

	/**
	 * 结束当前任务并提交打印（不带打印参数）。
	 * 
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean commitJob() {
		// Script entry point; a Bundle cannot come from script, so null is always passed.
		return commitJobWithParam(null);
	}

	/**
	 * 打印指定的任务内容对象
	 * 
	 * @param bitmap
	 *            任务内容对象
	 * @param drawJobInfo
	 *            打印参数
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean printATBitmap(BarcodePrinter bitmap, Bundle drawJobInfo) {
		// Prints a separately built builder and, unlike commitJobWithParam, does not call endJob
		// on it; this bridge's own job is untouched.
		return mPrinter.print(bitmap, drawJobInfo);
	}

	/**
	 * 打印自定义Bitmap图片
	 * 
	 * @param bitmap
	 *            自定义图片对象
	 * @param drawJobInfo
	 *            打印参数
	 * @return 若成功，返回true，否则，返回false。
	 */
	public boolean printBitmap(Bitmap bitmap, Bundle drawJobInfo) {
		// Sends a ready Bitmap straight to the Printer and bypasses the job builder.
		return mPrinter.print(bitmap, drawJobInfo);
	}

	/**
	 * 取消打印
	 */
	@JavascriptInterface
	public void cancel() {
		// Cancels at the Printer; the builder's job is not aborted here.
		mPrinter.cancel();
	}

	/**
	 * 退出打印功能
	 */
	@JavascriptInterface
	public void quit() {
		// Delegates to Printer.quit; the bridge keeps both of its fields.
		mPrinter.quit();
	}

	/**
	 * 重新连接打印机蓝牙（客户端应用程序调用）
	 * 
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean reopenPrinter() {
		// No address is given, so the Printer decides which device to reconnect to.
		return this.mPrinter.reconnect();
	}

	/**
	 * 重新连接打印机蓝牙（客户端应用程序调用）
	 * 
	 * @return 若成功，返回true，否则，返回false。
	 */
	@JavascriptInterface
	public boolean reopenPrinterSync() {
		// Same as reopenPrinter but through Printer.reconnectSync.
		return this.mPrinter.reconnectSync();
	}

	/**
	 * 断开已经连接的打印机
	 */
	@JavascriptInterface
	public void closePrinter() {
		// Disconnects without touching the job builder.
		mPrinter.disconnect();
	}

	/**
	 * 中止当前任务。
	 */
	@JavascriptInterface
	public void abortJob() {
        // Drops the builder's job; unlike commitJob, nothing is sent to the Printer.
        mBitmap.abortJob();
	}

	/**
	 * 结束当前任务。
	 */
	@JavascriptInterface
	public void endJob() {
        // Ends the job without printing; commitJob would call endJob again before it prints.
        mBitmap.endJob();
	}

	/**
	 * Multiplies by 100 and casts, which truncates toward zero: 12.345 gives 1234 and -0.005 gives
	 * 0. Values outside the int range saturate at Integer.MIN_VALUE or MAX_VALUE, and NaN gives 0.
	 */
	private static int mmToHundredths(double value) {
		return (int) (value * 100);
	}
}
