/*
 * Decides whether a Bluetooth device is a printer and how to reach it, and lists, finds, pairs and
 * closes connections to such devices. parseDeviceInfo is the core: every printer check
 * (isPrinterName, isPrinterDevice, listPrinters, createPrinterInfo, toConnectionMode) runs a name
 * through defaultFilter and then through the serial-number rules after the last '-', and can fill
 * a PrinterOptions with type, prefix, dpi and a flag bit. Prefix rules and LSPP names come from
 * resources and are loaded once into static maps on first use. NameFilter holds include and
 * exclude rules for user selection expressions.
 */
package bluetooth.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.dothantech.common.ItemList;
import com.dothantech.common.Logger;
import com.dothantech.common.StringUtils;
import com.dothantech.view.ResourceUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import qrcode.writer.BarcodeImages;
import printer.bluetooth.BluetoothPrinter;
import printer.bluetooth.Printer;
import printer.bluetooth.ResourceIds;

@SuppressLint("MissingPermission")
public class BluetoothUtils {
	private static Logger log = Logger.getLogger("DzPrinter.BluetoothUtils");

	/**
	 * Per-printer settings filled in by resolveDeviceType; dpi and width start from resource
	 * defaults with fallbacks 203 and 384.
	 */
	public static final class PrinterOptions implements Cloneable {
		public String prefix;
		public short maxLength = 9999;
		public short offset = 0;
		public ConnectionType type;
		public String pin = "0000";
		/**
		 * Bit 0x1000 is set by parseDeviceInfo when the serial's dpi digit is 5 or more, and
		 * cleared otherwise.
		 */
		public int flags = 0;
		public int dpi = BarcodeImages.getInt(ResourceIds.defaultDpi, 203);
		public int width = BarcodeImages.getInt(ResourceIds.defaultPrintWidth, 384);
		/** Model id the printer reported; 0 until it has answered, or when its answer was unusable. */
		public short deviceId = 0;

		/** Whether the printer reported a usable model id. */
		public final boolean isValid() {
			return deviceId != 0;
		}

		/**
		 * Shallow field copy through Object.clone; returns null if cloning throws.
		 */
		private PrinterOptions copyOptions() {
			try {
				return (PrinterOptions)super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * A maxLength of 0 means no length limit.
		 */
		public final boolean hasLength() {
			return maxLength != 0;
		}

		@Override
		public final Object clone() {
			return copyOptions();
		}
	}
	
	public static int getBondStateByAddress(String address)
	{
		return getBondStateFrom(BluetoothAdapter.getDefaultAdapter(), address);
	}

	/**
	 * Returns 10, which is BluetoothDevice.BOND_NONE, when the device cannot be resolved or the
	 * lookup throws.
	 */
	private static int getBondStateFrom(BluetoothAdapter adapter, String address)
	{
		try {
			BluetoothDevice device = getRemoteDeviceFrom(adapter, address);
			return device == null ? 10 : device.getBondState();
		}catch(Throwable t) {
		}

		return 10;
	}

	public static String getDeviceNameByAddress(String address)
	{
		return getDeviceNameFrom(BluetoothAdapter.getDefaultAdapter(), address);
	}
	
	private static String getDeviceNameFrom(BluetoothAdapter adapter, String address)
	{
		try {
			BluetoothDevice device = getRemoteDeviceFrom(adapter, address);
			return device == null ? "" : device.getName();
		}catch(Throwable t) {
		}
		return "";
	}

	/**
	 * Returns an empty set instead of null when there is no adapter or the query fails, so callers
	 * can iterate directly.
	 */
	private static Set<BluetoothDevice> getBondedDevices()
	{
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if ( adapter != null ) {
				return adapter.getBondedDevices();
			}
		} catch (Throwable t) {
			log.debug("BluetoothUtils.getBondedDevices() failed for %s", t.toString());
		}
		return new HashSet<BluetoothDevice>();
	}

	/**
	 * Calls createBond through reflection; any failure, including a missing method, yields false.
	 */
	public static boolean createBond(BluetoothDevice device)
	{
		try {
			Method mCreatBondMethod = device.getClass().getMethod("createBond");
			return (Boolean) mCreatBondMethod.invoke(device);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * The PIN is sent as its UTF-8 bytes; an encoding or reflection failure yields false.
	 */
	public static boolean setPinString(BluetoothDevice device, String pin)
	{
		try {
			return applyPin(device, pin.getBytes("UTF-8"));
		} catch (Throwable t) {
		}
		return false;
	}

	private static boolean applyPin(BluetoothDevice device, byte[] pin)
	{
		try {
			Method mPinMethod = device.getClass().getMethod("setPin", byte[].class);
			return (Boolean) mPinMethod.invoke(device, pin);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * Indexed by the serial's dpi digit modulo 5, so '2' and '7' both give 203.
	 */
	private static int[] dpiValues = { 360, 180, 203, 300, 600 };

	/**
	 * Standard Serial Port Profile UUID used for RFCOMM connections.
	 */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * Drops the text after the last '-', e.g. "P1-ABC-123" becomes "P1-ABC"; a dash at index 0 or
	 * no dash leaves the name unchanged.
	 */
	public static String stripAddressSuffix(String deviceName)
	{
		if (!TextUtils.isEmpty(deviceName)) {
			int index = deviceName.lastIndexOf('-');
			if (index > 0) {
				return deviceName.substring(0, index);
			}
		}
		return deviceName;
	}

	public enum ConnectionType {
		None,
		LSPP,
		SPP,
		BLE,
		Dual
	}

	/**
	 * Classic and unknown device types both map to SPP.
	 */
	public static Printer.AddressType connectionTypeOf(BluetoothDevice device)
	{
		if (device == null) {
			return null;
		}
		
		switch (device.getType()) {
		case BluetoothDevice.DEVICE_TYPE_LE:
			return Printer.AddressType.BLE;
		case BluetoothDevice.DEVICE_TYPE_DUAL:
			return Printer.AddressType.DUAL;
		default:
			return Printer.AddressType.SPP;
		}
	}

	public static BluetoothDevice getRemoteDevice(String address)
	{
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null && !TextUtils.isEmpty(address)) {
				return getRemoteDeviceFrom(adapter, address);
			}
		} catch (Throwable e) {
			log.debug("BluetoothUtils.getRemoteDevice(%s) failed for %s", address, e.toString());
		}
		
		return null;
	}
	
	public static BluetoothDevice getRemoteDeviceFrom(BluetoothAdapter adapter, String address)
	{
		try {
			if (adapter != null && !TextUtils.isEmpty(address)) {
				return adapter.getRemoteDevice(address);
			}
		} catch (Throwable e) {
			log.debug("BluetoothUtils.getRemoteDevice(.., %s) failed for %s", address, e.toString());
		}
		
		return null;
	}

	public static String getMacAddress(BluetoothDevice device)
	{
		if (device == null) {
			return null;
		}
		try {
			return StringUtils.normalize(device.getAddress());
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	public static ConnectionType resolveDeviceType(String name, PrinterOptions options)
	{
		return parseDeviceInfo(name, true, options);
	}

	public static ConnectionType parseDeviceType(String name)
	{
		return parseDeviceInfo(name, true, null);
	}

	/**
	 * Any non-null device is judged only by its advertised name.
	 */
	private static ConnectionType deviceTypeOf(BluetoothDevice device)
	{
		if (device == null) {
			return ConnectionType.None;
		} else if (device == null) {
			return ConnectionType.None;
		}
		
		return parseDeviceInfo(device.getName(), true, null);
	}

	/**
	 * Names that fail defaultFilter are never printers. After that, any name whose serial cannot
	 * be parsed or validated is handed to BluetoothConnector.connect and its result returned
	 * instead of a type. needCheck is not read.
	 */
	private static ConnectionType parseDeviceInfo(String name, boolean needCheck, PrinterOptions options)
	{
		if (!defaultFilter.matches(name)) {
			return ConnectionType.None;
		}

		String prefix = "";

		// prefix is still empty here, so isNameAllowed passes only when no prefix rules are
		// loaded; the whole name is looked up in the LSPP list.
		if (BluetoothPrinter.supportsLspp()) {
			if (isPrinterListed(name) && isNameAllowed(prefix)) {
				return ConnectionType.LSPP;
			}
		}

		int index = name.lastIndexOf('-');
		// The part after the last dash must be at least 8 characters long to be treated as a
		// serial.
		if ( index <= 0 || index + 8 >= name.length() ) {
			return BluetoothConnector.connect(name, options);
		}

		String addr = name.substring(index + 1);
		if ( !Pattern.matches("^[A-Z]{0,2}[0-9]{4,5}[0-9A-Z]{2,3}[0-9]{2}$", addr) ) {
			// 如果是垃圾序列号，那么特殊处理
			return BluetoothConnector.connect(addr, options);
		}
		// Checked on the serial with any letter prefix still attached, so a prefixed serial is
		// never numeric.
		boolean isNumbers = TextUtils.isDigitsOnly(addr);

		// 允许有两个字符的前缀
		int checkCode = 0;
		// 有两个字符的前缀
		if (!Character.isDigit(addr.charAt(1))) {
			// 并且只能是两个字符的前缀
			prefix = addr.substring(0, 2);
			addr =  addr.substring(2);
			checkCode += prefix.charAt(0) * 11;
			checkCode += prefix.charAt(1) * 13;
		} else if (!Character.isDigit(addr.charAt(0))) {
			// 只能是单个字符的前缀
			prefix = addr.substring(0, 1);
			addr =  addr.substring(1);
			checkCode += prefix.charAt(0) * 17;
		} else {
			// 没有前缀
		}
		
		// 地址是否符合规则
		if (addr.length() < 8 || !isNameAllowed(prefix)) {
			return BluetoothConnector.connect(addr, options);
		}
		
		// The check digit at position 3 is skipped only for an all-digit 8-character serial whose
		// position 3 is '0'. Otherwise positions 0, 1, 2 weigh 2, 3, 5 and positions from 4 weigh
		// 7 at even and 9 at odd indexes; numeric serials use digit values, others use character
		// codes.
		if (!isNumbers || addr.length() >= 9 || addr.charAt(3) != '0') {
			if (isNumbers) {
				checkCode += (addr.charAt(0) - '0') << 1;
				checkCode += (addr.charAt(1) - '0') * 3;
				checkCode += (addr.charAt(2) - '0') * 5;
				for (int i = 4; i < addr.length(); i++) {
					checkCode += (addr.charAt(i) - '0') * ((i & 1) == 0 ? 7 : 9);
				}
			} else {
				checkCode += addr.charAt(0) << 1;
				checkCode += addr.charAt(1) * 3;
				checkCode += addr.charAt(2) * 5;
				for (int i = 4; i < addr.length(); i++) {
					checkCode += addr.charAt(i) * ((i & 1) == 0 ? 7 : 9);
				}
			}
			// checkCode % 10 picks a character from this table, which must equal the serial's
			// position-3 character.
			if ("5682904137".charAt(checkCode % 10) != addr.charAt(3)) {
				return BluetoothConnector.connect(addr, options);
			}
		}

		ConnectionType typeofDevice;
		// Positions 1–2 pick the type in bands of 20: "23" gives 23/20 = 1, so Dual; 60 or more is
		// rejected.
		switch (Integer.parseInt(addr.substring(1, 3)) / 20) {
		case 0:
			typeofDevice = ConnectionType.SPP;
			break;
		case 1:
			typeofDevice = ConnectionType.Dual;
			break;
		case 2:
			typeofDevice = ConnectionType.BLE;
			break;
		default:
			return BluetoothConnector.connect(addr, options);
		}
		
		if (options != null) {
			// Serials shorter than 9 or with a letter at position 4 get 203 dpi without a prefix
			// and 300 with one; otherwise a digit of 7, for example, sets flag 0x1000 and dpi
			// dpiValues[2] = 203.
			if (addr.length() < 9 || !Character.isDigit(addr.charAt(4))) {
				options.flags &= ~0x1000;
				options.dpi = (TextUtils.isEmpty(prefix)) ? 203 : 300;
			} else {
				int dpiIndex = addr.charAt(4) - '0';
				if (dpiIndex < 5) {
					options.flags &= ~0x1000;
				} else {
					options.flags |= 0x1000;
				}
				options.dpi = dpiValues[dpiIndex % 5];
			}

			options.type = typeofDevice;
			options.prefix = prefix;
		}
		return typeofDevice;
	}

	/**
	 * The device must first pass the printer check; the expression filter is then built at level
	 * 2, so "-O" serial names also match.
	 */
	public static boolean isDeviceMatching(BluetoothDevice device, String expression)
	{
		return deviceTypeOf(device) == ConnectionType.None ? false : new NameFilter(expression).matches(device.getName());
	}

	public static boolean isPrinterName(String name)
	{
		return parseDeviceType(name) == ConnectionType.None ? false : true;
	}
	
	public static boolean isPrinterDevice(BluetoothDevice device)
	{
		return deviceTypeOf(device) == ConnectionType.None ? false : true;
	}

	public static boolean isPrinterNameMatching(String deviceName, String expression)
	{
		return parseDeviceType(deviceName) == ConnectionType.None ? false : new NameFilter(expression).matches(deviceName);
	}

	public static void cancelDiscovery()
	{
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter != null && adapter.isDiscovering()) {
				adapter.cancelDiscovery();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static Printer.PrinterAddress createPrinterInfo(BluetoothDevice device)
	{
		if (deviceTypeOf(device) == ConnectionType.None) {
			return null;
		}
		return new Printer.PrinterAddress(device.getName(), device.getAddress(), toConnectionMode(device.getName()));
	}

	/**
	 * A value containing ':' past index 0 is compared case-insensitively against MAC addresses;
	 * otherwise it is split into names compared with both the full and the suffix-stripped shown
	 * name.
	 */
	public static Printer.PrinterAddress findPrinter(String namesOrAddress)
	{
		List<Printer.PrinterAddress> printers = Printer.PrinterHelper.getAllPrinters();
		if (printers == null || TextUtils.isEmpty(namesOrAddress)) {
			return null;
		}
		
		if (namesOrAddress.indexOf(':') > 0) {
			for (Printer.PrinterAddress info : printers) {
				if (namesOrAddress.equalsIgnoreCase(info.macAddress)) {
					return info;
				}
			}
			
		} else {
			Printer.PrinterAddress found = null;
			String[] names = StringUtils.splitItems(namesOrAddress);
			for (String name : names) {
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				// Only the inner loop breaks, so a later name that matches replaces an earlier
				// match.
				for (Printer.PrinterAddress info : printers) {
					if (name.equalsIgnoreCase(info.shownName) || name.equalsIgnoreCase(stripAddressSuffix(info.shownName))) {
						found = info;
						break;
					}
				}
			}
			
			return found;
		}
		
		return null;
	}

	/**
	 * Only bonded devices that pass the printer check are considered; the result is empty, not
	 * null, when none qualify, and is sorted with DeviceNameComparator.
	 */
	public static List<Printer.PrinterAddress> listPrinters(String namesOrPostfix, int level)
	{
		ItemList<Printer.PrinterAddress> printers = new ItemList<Printer.PrinterAddress>();

		Set<BluetoothDevice> devices = getBondedDevices();
		Set<BluetoothDevice> printerDevices = new HashSet<BluetoothDevice>();
		if (devices != null) {
			for (BluetoothDevice device : devices) {
				if (isPrinterDevice(device)) {
					printerDevices.add(device);
				}
			}
		}
		if (printerDevices.isEmpty()) {
			return printers;
		}

		NameFilter selector = new NameFilter(namesOrPostfix, level);

		// 提取选择的打印机列表
		for (BluetoothDevice device : printerDevices) {
			String shownName = device.getName();
			if ( selector.matches(shownName) ) {
				printers.add(new Printer.PrinterAddress(shownName, getMacAddress(device), toConnectionMode(shownName)));
			}
		}
		printers.sortBy(new DeviceNameComparator());

		return printers;
	}

	/**
	 * Each close is wrapped separately so a failure on one stream does not stop the others or the
	 * socket from closing.
	 */
	public static void closeSocket(BluetoothSocket socket)
	{
		if (socket != null) {
			try {
				socket.getInputStream().close();
			} catch (Throwable t) {
			}
			try {
				socket.getOutputStream().close();
			} catch (Throwable t) {
			}
			try {
				socket.close();
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * LSPP printers are reached over plain SPP; names that are not printers give null.
	 */
	private static Printer.AddressType toConnectionMode(String deviceName)
	{
		switch (parseDeviceType(deviceName)) {
		case LSPP:
		case SPP:
			return Printer.AddressType.SPP;
		case BLE:
			return Printer.AddressType.BLE;
		case Dual:
			return Printer.AddressType.DUAL;
		default:
			return null;
		}
	}

	/**
	 * Builds the normalized LSPP name set from resources on first call and caches it; later calls
	 * only do a lookup.
	 */
	private static boolean isPrinterListed(String prefix)
	{
		HashMap<String, Boolean> names = printerNames;
		if ( names == null ) {
			synchronized (BluetoothUtils.class) {
				names = new HashMap<String, Boolean>();
				String[] array = StringUtils.splitItems(ResourceUtils.getString(ResourceIds.lsppPrinterNames));
				if ( array != null) {
					for (String name : array) {
						String namesOrPrefix = StringUtils.clean(name).trim();
						if ( !TextUtils.isEmpty(namesOrPrefix) ) {
							names.put(StringUtils.normalize(namesOrPrefix), Boolean.TRUE);
						}
					}
				}
				printerNames = names;
			}
		}
		return names.containsKey(StringUtils.normalize(prefix));
	}

	/**
	 * Rules: none loaded means allow all; an empty prefix is refused; "D" and "O" are always
	 * allowed; an explicit rule wins; otherwise a prefix passes only when no include rule exists.
	 */
	private static boolean isNameAllowed(String prefix)
	{
		HashMap<String, Boolean> rules = nameRules;
		if ( rules == null ) {
			loadNameRules(ResourceUtils.getString(ResourceIds.prefixRules));
			rules = nameRules;
		}
		if ( rules.isEmpty() ) {
			return true;
		}
		if ( TextUtils.isEmpty(prefix) ) {
			return false;
		}
		if ( "D".equals(prefix) || "O".equals(prefix) ) {
			return true;
		}

		Boolean enabled = rules.get(prefix);
		if ( enabled != null ) {
			return enabled.booleanValue();
		}
		return !hasIncludeRule;
	}

	private static HashMap<String, Boolean> printerNames = null;
	private static volatile HashMap<String, Boolean> nameRules = null;
	private static volatile boolean hasIncludeRule = false;

	/**
	 * Entries are normalized first, then "+X" includes, "-X" excludes and a bare "X" includes;
	 * hasIncludeRule records whether any include was seen. nameRules is published last so readers
	 * see the finished map.
	 */
	private static synchronized void loadNameRules(String names)
	{
		HashMap<String, Boolean> rules = new HashMap<String, Boolean>();
		boolean include = false;

		String[] array = StringUtils.splitItems(names);
		if ( array != null) {
			Boolean enabled = Boolean.TRUE;
			for (String name : array) {
				String namesOrPrefix = StringUtils.normalize(StringUtils.clean(name).trim());
				if ( !TextUtils.isEmpty(namesOrPrefix) ) {
					char c = namesOrPrefix.charAt(0);
					switch ( c )
					{
					case '+':
						namesOrPrefix = namesOrPrefix.substring(1).trim();
						if ( !TextUtils.isEmpty(namesOrPrefix) ) {
							rules.put(namesOrPrefix, Boolean.TRUE);
							include = true;
						}
						break;
					case '-':
						namesOrPrefix = namesOrPrefix.substring(1).trim();
						if ( !TextUtils.isEmpty(namesOrPrefix) ) {
							rules.put(namesOrPrefix, Boolean.FALSE);
						}
						break;
					default:
						rules.put(namesOrPrefix, enabled);
						include = true;
						break;
					}
				}
			}
		}

		hasIncludeRule = include;
		nameRules = rules;
	}

	/**
	 * Level 1, so serial-style "-D" names pass automatically but "-O" names must match the
	 * resource expression.
	 */
	private static NameFilter defaultFilter = new NameFilter(BarcodeImages.getString(ResourceIds.deviceNameFilter, null), 1);

	/**
	 * Parses a ';'-separated expression into literal names and regex patterns, each either
	 * included or excluded.
	 */
	static final class NameFilter {

		private static Pattern dPattern = Pattern.compile(".*-D[0-9]{4,5}[0-9A-Z]{2,3}[0-9]{2}$");

		private static Pattern oPattern = Pattern.compile(".*-O[0-9]{4,5}[0-9A-Z]{2,3}[0-9]{2}$");
		
		/**
		参数expression规则：以加号'+'开头的表达式将被视为包括模式，以减号'-'开头的表达式将被视为排除模式，其它的视为包括模式；
		如果只存在有排除模式，那么未被排除的名称都将被匹配；如果存在包括模式，那么未被包括的名称将不会被匹配；
		混合时，先根据排除模式排除匹配失败的，然后再根据包括模式提取匹配成功的。
		<p>
		注意：表达式中含有 "()[]{},^$\/*?" 中的字符时，以正则表达式的形式进行校验，否则以一般字符串校验。
		*/
		private List<String> includeNames = new ArrayList<String>();
		private List<String> excludeNames = new ArrayList<String>();
		private List<Pattern> includePatterns = new ArrayList<Pattern>();
		private List<Pattern> excludePatterns = new ArrayList<Pattern>();
		private int level;

		NameFilter(String expression) {
			this(expression, 2);
		}

		/**
		 * A lone "+" or "-" entry is skipped; a regex that fails to compile is printed and
		 * dropped, so the rest of the expression still applies.
		 */
		NameFilter(String expression, int level)
		{
			this.level = level;

			String[] exprs = StringUtils.split(expression, ';');
			if ( exprs == null || exprs.length <= 0 ) {
				return;
			}

			for (String expr : exprs) {
				String name = StringUtils.clean(expr).trim();
				if ( TextUtils.isEmpty(name) ) {
					continue;
				}
				boolean include;
				char mode = name.charAt(0);
				if ( mode == '+' ) {
					include = true;
					name = name.substring(1).trim();
					if ( name.isEmpty() ) {
						continue;
					}
				} else if ( mode == '-' ) {
					include = false;
					name = name.substring(1).trim();
					if ( name.isEmpty() ) {
						continue;
					}
				} else {
					include = true;
				}
				if ( StringUtils.indexOfAny(name, "()[]{},^$\\/*?") >= 0 ) {
					try {
						if ( include ) {
							includePatterns.add(Pattern.compile(name));
						} else {
							excludePatterns.add(Pattern.compile(name));
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
				} else {
					if ( include ) {
						includeNames.add(name);
					} else {
						excludeNames.add(name);
					}
				}
			}
		}

		/**
		 * Each rule is tried against both the full and the suffix-stripped name; excludes are
		 * checked before includes. With "-Foo;Bar", "Foo-1" fails, "Bar-1" passes, and "Baz" fails
		 * because an include rule exists.
		 */
		final boolean matches(String targetName)
		{
			if ( TextUtils.isEmpty(targetName) ) {
				return false;
			}

			// Level above 0 accepts any name ending in a "-D" serial before any rules run; level 2
			// or more also accepts "-O" serials.
			if ( level > 0 && targetName.indexOf("-D") > 0 && dPattern.matcher(targetName).matches() ) {
				return true;
			}

			if ( level >= 2 && targetName.indexOf("-O") > 0 && oPattern.matcher(targetName).matches() ) {
				return true;
			}

			String shownName = BluetoothUtils.stripAddressSuffix(targetName);

			for (String pname : excludeNames) {
				if ( StringUtils.isSame(pname, shownName) ) {
					return false;
				}
				if ( StringUtils.isSame(pname, targetName) ) {
					return false;
				}
			}

			for (Pattern ppattern : excludePatterns) {
				if ( ppattern.matcher(shownName).matches() ) {
					return false;
				}
				if ( ppattern.matcher(targetName).matches() ) {
					return false;
				}
			}

			// 需要先判断排除模式，再判断包括模式。
			for (String pname : includeNames) {
				if ( StringUtils.isSame(pname, shownName) ) {
					return true;
				}
				if ( StringUtils.isSame(pname, targetName) ) {
					return true;
				}
			}

			for (Pattern ppattern : includePatterns) {
				if ( ppattern.matcher(shownName).matches() ) {
					return true;
				}
				if ( ppattern.matcher(targetName).matches() ) {
					return true;
				}
			}

			// With no include rules, anything not excluded matches.
			return includeNames.isEmpty() && includePatterns.isEmpty();
		}
	}
}
