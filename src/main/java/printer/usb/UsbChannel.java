/*
 * Wraps one claimed interface of an Android USB device as a printer data channel: the static
 * findPrintInterface scans a device and returns a UsbPortInfo. The public constructor unpacks that
 * to claim the interface, start a reader on the IN endpoint and size the write path from the OUT
 * endpoint. Outgoing bytes go through writeData, which splits them into bulk transfers and frames
 * them as fixed-size reports when the interface is HID class. The connection field serves as the
 * open flag: close releases the interface and clears it, after which writeData returns false.
 * Event, state and message callbacks are left to subclasses.
 */
package printer.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.text.TextUtils;

import com.dothantech.common.ArrayUtils;
import com.dothantech.common.Logger;
import com.dothantech.common.Protocol;

import printer.sdk.channel.PrinterChannel;
import sdk.label.protocol.PrinterEvent;
import printer.bluetooth.Printer.PrinterState;
import printer.bluetooth.PrinterManager.PrinterParam;

public abstract class UsbChannel implements PrinterChannel {
    public static final Logger LOG = Logger.getLogger("DzPrinter.DataChannelUSB");
    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface iface;
    /**
     * Holds the OUT endpoint used by writeData; the IN endpoint goes only to the reader.
     */
    private UsbEndpoint endpoint;
    private UsbReaderBase reader;
    /**
     * Scratch report for HID writes, maxPacketSize bytes long; null for every other interface
     * class or when there is no OUT endpoint.
     */
    private byte[] buffer;
    /**
     * Taken from the OUT endpoint; zero when there is none, which makes writeData refuse all data.
     */
    private int maxPacketSize;
    protected final int interfaceClass;

    private boolean isOpen() {
        return null != connection;
    }

    @Override
    public final String getAddress() {
        return null == device ? null : UsbDeviceManager.getDeviceName(device);
    }

    /**
     * Only the interface class decides this; a USB printer-class interface (7) qualifies whatever
     * params holds.
     */
    @Override
    public final boolean isPrinterInterface(PrinterParam params) {
        return interfaceClass == 7;
    }

    public UsbChannel(UsbDevice device, UsbDeviceConnection conn, UsbPortInfo portinfo) {
        this(device, conn, portinfo.productName, portinfo.iface, portinfo.inEndpoint, portinfo.outEndpoint);
    }

    /**
     * The parameter named endpoint is the IN endpoint and endpoint1 the OUT endpoint, matching the
     * argument order of the public constructor.
     */
    private UsbChannel(UsbDevice device, UsbDeviceConnection conn, String productName, UsbInterface iface,
                       UsbEndpoint endpoint, UsbEndpoint endpoint1) {
        this.device = device;
        connection = conn;
        this.iface = iface;
        this.endpoint = endpoint1;
        interfaceClass = iface.getInterfaceClass();
        int i = null == endpoint ? 0 : endpoint.getMaxPacketSize();
        maxPacketSize = (null == endpoint1 ? 0 : endpoint1.getMaxPacketSize());
        // The interface is claimed with force before any transfer, detaching a kernel driver if
        // one is bound; close releases it again.
        conn.claimInterface(iface, true);
        // Without an IN endpoint no reader exists, and send then drops packets.
        reader = ((endpoint == null ? null : new UsbEndpointChannel(this, conn, endpoint)));
        buffer = ((maxPacketSize <= 0 || interfaceClass != 3 ? null : new byte[maxPacketSize]));
    }

    // Picks the best interface: printer, then HID, then CDC data; full in/out pairs are preferred.
    public static UsbPortInfo findPrintInterface(UsbDevice usbDevice) {
        // Results go into nine slots. The class gives the base (printer 0, HID 1, CDC data 2), and
        // the endpoint shape adds 0 for an IN/OUT pair, 3 for OUT only and 6 for IN only, so every
        // pair outranks every one-way interface. The first interface to reach a slot keeps it, and
        // the lowest filled slot wins; for example, an OUT-only printer interface (slot 3) loses
        // to an HID pair (slot 1). Returns null when nothing qualifies.
        int n = usbDevice.getInterfaceCount();
        UsbInterface[] aintSouceviceinfo = new UsbInterface[9];
        UsbEndpoint[] aUsbEndpoint1 = new UsbEndpoint[9];
        UsbEndpoint[] aUsbEndpoint2 = new UsbEndpoint[9];
        String str = usbDevice.getProductName();
        for (int j = 0; j < n; ++j) {
            UsbInterface usbInterface = usbDevice.getInterface(j);
            int k = usbInterface.getInterfaceClass();
            int i = 0;
            UsbEndpoint usbEndpoint;
            if (k == 7) {
                i = 0;
            } else if (k == 3) {
                i = 1;
            } else if (k == 10) {
                i = 2;
            } else {
                continue;
            }
            // The name falls back to the first qualifying interface's name, then to the device
            // name.
            if (TextUtils.isEmpty(str)) {
                str = usbInterface.getName();
            }
            usbEndpoint = null;
            UsbEndpoint usbEndpoint2 = null;
            for (int m = usbInterface.getEndpointCount(), i1 = 0; i1 < m; ++i1) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i1);
                // The first IN and the first OUT endpoint are kept.
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    if (usbEndpoint == null) {
                        usbEndpoint = endpoint;
                    }
                } else if (usbEndpoint2 == null) {
                    usbEndpoint2 = endpoint;
                }
            }
            if (usbEndpoint2 != null) {
                // A printer-class interface whose OUT endpoint has number 4 is skipped entirely.
                if (i == 0 && usbEndpoint2.getEndpointNumber() == 4) {
                    continue;
                }
                if (usbEndpoint == null) {
                    i += 3;
                }
            } else if (usbEndpoint == null) {
                continue;
            } else {
                i += 6;
            }
            if (aintSouceviceinfo[i] == null) {
                aintSouceviceinfo[i] = usbInterface;
                aUsbEndpoint1[i] = usbEndpoint;
                aUsbEndpoint2[i] = usbEndpoint2;
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = usbDevice.getDeviceName();
        }
        for (int n10 = 0; n10 < 9; ++n10) {
            if (aintSouceviceinfo[n10] != null) {
                return new UsbPortInfo(str, aintSouceviceinfo[n10], aUsbEndpoint1[n10], aUsbEndpoint2[n10]);
            }
        }
        return null;
    }

    /**
     * Hands the packet to the reader; with no IN endpoint it is dropped without error.
     */
    @Override
    public final void send(Protocol.Packet a1) {
        if (null != reader) {
            reader.send(a1);
        }
    }

    /**
     * Returns true only after every byte has been accepted. Any negative transfer result, short
     * HID report or exception returns false and leaves the rest unsent. Each transfer waits up to
     * 1000 ms.
     */
    @Override
    public final boolean writeData(byte[] buffer, int offset, int length) {
        if (!isOpen()) {
            return false;
        }
        if (maxPacketSize <= 0) {
            return false;
        }
        int sent = 0;
        while (length > 0) {
            try {
                int len;
                if (interfaceClass == 3) {
                    // HID report: marker 30, payload length, payload padded with zeros
                    this.buffer[0] = 30;
                    if (length >= maxPacketSize - 2) {
                        this.buffer[1] = (byte) (maxPacketSize - 2);
                        ArrayUtils.copy(this.buffer, 2, buffer, offset, offset + maxPacketSize - 2);
                    } else {
                        this.buffer[1] = (byte) length;
                        for (int k = length + 2; k < this.buffer.length; k++) {
                            this.buffer[k] = 0;
                        }
                        ArrayUtils.copy(this.buffer, 2, buffer, offset, offset + length);
                    }
                    int rslt = connection.bulkTransfer(endpoint, this.buffer, 0, maxPacketSize, 1000);
                    if (rslt < 0) {
                        return false;
                    }
                    // A positive result must equal the full report size; the two header bytes are
                    // then removed so that sent counts payload only.
                    if (rslt > 0 && rslt != maxPacketSize) {
                        return false;
                    }
                    if (rslt > 0) {
                        rslt -= 2;
                    }
                    sent = rslt;
                } else {
                    // Other classes send raw slices straight from the caller's array, advancing by
                    // whatever count the transfer reports.
                    len = Math.min(length, maxPacketSize);
                    int sent_size = connection.bulkTransfer(endpoint, buffer, offset, len, 1000);
                    if (sent_size < 0) {
                        return false;
                    }
                    sent = sent_size;
                }
            } catch (Throwable throwable) {
                LOG.debug((new StringBuilder()).append("writeData() exception!").toString());
                return false;
            }
            offset += sent;
            length -= sent;
        }
        return true;
    }

    /**
     * Runs only while open, so repeated calls do nothing; clearing connection makes writeData
     * return false afterwards.
     */
    @Override
    public final void close() {
        if (isOpen()) {
            connection.releaseInterface(iface);
            UsbDeviceManager.closeConnection(connection);
            connection = null;
        }
    }

    @Override
    public abstract void onEvent(PrinterEvent event);

    @Override
    public abstract void onStateChanged(PrinterState state);

    @Override
    public abstract void onMessage(String str);

    /**
     * Result of findPrintInterface; as built there, either endpoint may be null but not both.
     */
    public static final class UsbPortInfo {
        public final String productName;
        public final UsbInterface iface;
        public final UsbEndpoint inEndpoint;
        public final UsbEndpoint outEndpoint;

        public UsbPortInfo(String productName, UsbInterface iface, UsbEndpoint inEndpoint, UsbEndpoint outEndpoint) {
            this.productName = productName;
            this.iface = iface;
            this.inEndpoint = inEndpoint;
            this.outEndpoint = outEndpoint;
        }
    }
}
