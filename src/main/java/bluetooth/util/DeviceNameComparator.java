/*
 * Orders Printer.PrinterAddress entries by shown name using StringUtils.compare; listPrinters
 * sorts with it.
 */
package bluetooth.util;

import com.dothantech.common.StringUtils;

import java.util.Comparator;

import printer.bluetooth.Printer;

final class DeviceNameComparator implements Comparator<Object> {
	@Override
	public final int compare(Object lhs, Object rhs) {
		return StringUtils.compare(((Printer.PrinterAddress)lhs).shownName, ((Printer.PrinterAddress)rhs).shownName);
	}
}
