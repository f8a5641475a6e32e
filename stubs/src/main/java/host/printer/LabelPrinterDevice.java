/*
 * Stand-in for the label printer device (a Bluetooth SPP label printer), which is hardware and cannot be had
 * here. It sits on the far end of the printer connection, answers the driver's queries the way the driver
 * (printer.bluetooth.BluetoothPrinter) reads them, and keeps every byte it receives and every page it prints.
 */
package host.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A label printer on the far end of a byte connection (for Bluetooth SPP under Robolectric: the
 * ShadowBluetoothSocket's output sink and input feeder of the socket the driver connects).
 * <p>
 * Packets in both directions are {@code start char (0x1F, or 0x7E in extended mode), command, length (one byte
 * below 0x80, else 0x80|high, low), data, checksum (complement of the byte sum of command, length and data)}.
 * Multi-byte numbers in answers are low byte first. The printer answers:
 * <ul>
 * <li>0x78 printer info (type, model id, manufacturer, name, MAC, resolution, print width, versions),</li>
 * <li>0x79 name, 0x7A hardware version, 0x71 resolution, 0x72 print width, 0x75 manufacturer,</li>
 * <li>0x70 status (0 ready), 0x77 free buffer (in units of 500 bytes).</li>
 * </ul>
 * Print data: 0x5A starts a page (width, height in dots, low byte first), 0x5B is one line (line number, low
 * byte first, then the dots, eight to a byte, first dot in the high bit, 1 = black), 0x5C ends and prints the page.
 * Printed pages are kept as black-on-white bitmaps.
 */
public final class LabelPrinterDevice {
    public final String name;
    public final String macAddress;
    public final int dpi;
    public final int printWidth;

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Bitmap> pages = new ArrayList<>();
    private OutputStream toHost;
    private int pageWidth;
    private int pageHeight;
    private List<byte[]> pageLines;
    private int status;

    /** A 203 dpi printer with a 72 mm (576 dots) print head. */
    public LabelPrinterDevice(String name, String macAddress) {
        this(name, macAddress, 203, 576);
    }

    public LabelPrinterDevice(String name, String macAddress, int dpi, int printWidth) {
        this.name = name;
        this.macAddress = macAddress;
        this.dpi = dpi;
        this.printWidth = printWidth;
    }

    /** Plugs the printer onto a connection: it reads what the host writes and answers on toHost. */
    public void attach(final InputStream fromHost, OutputStream toHost) {
        this.toHost = toHost;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(fromHost);
            }
        }, "LabelPrinterDevice " + macAddress);
        thread.setDaemon(true);
        thread.start();
    }

    /** Sets the status byte the printer reports (0 ready, e.g. 35 out of paper). */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /** Every byte received so far. */
    public synchronized byte[] getReceivedBytes() {
        return received.toByteArray();
    }

    /** The pages printed so far. */
    public synchronized List<Bitmap> getPages() {
        return Collections.unmodifiableList(new ArrayList<>(pages));
    }

    /** Waits up to timeoutMillis until at least count pages are printed; true if they are. */
    public synchronized boolean awaitPages(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (pages.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void readLoop(InputStream in) {
        try {
            while (true) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                synchronized (this) {
                    received.write(b);
                }
                if (b != 0x1F && b != 0x7E) {
                    continue;
                }
                byte start = (byte) b;
                int command = readByte(in);
                int len = readByte(in);
                int sum = command + len;
                if ((len & 0x80) != 0) {
                    int low = readByte(in);
                    sum += low;
                    len = ((len & 0x7F) << 8) | low;
                }
                byte[] data = new byte[len];
                for (int i = 0; i < len; i++) {
                    data[i] = (byte) readByte(in);
                    sum += data[i] & 0xff;
                }
                int check = readByte(in);
                if ((byte) ~sum != (byte) check) {
                    continue;
                }
                onPacket(start, (byte) command, data);
            }
        } catch (IOException e) {
            // the connection is closed
        }
    }

    private int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("closed");
        }
        synchronized (this) {
            received.write(b);
        }
        return b;
    }

    private void onPacket(byte start, byte command, byte[] data) throws IOException {
        switch (command) {
            case 0x78:
                answer(start, command, info());
                break;
            case 0x79:
                answer(start, command, text(name));
                break;
            case 0x7A:
                answer(start, command, new byte[]{0x10});
                break;
            case 0x71:
                answer(start, command, new byte[]{(byte) dpi, (byte) (dpi >> 8)});
                break;
            case 0x72:
                answer(start, command, new byte[]{(byte) printWidth, (byte) (printWidth >> 8)});
                break;
            case 0x75:
                answer(start, command, text("Label Printer Stand-in"));
                break;
            case 0x70:
                synchronized (this) {
                    answer(start, command, new byte[]{(byte) status});
                }
                break;
            case 0x77:
                answer(start, command, new byte[]{40, 0, 0});
                break;
            case 0x5A:
                pageWidth = ((data[1] & 0xff) << 8) | (data[0] & 0xff);
                pageHeight = ((data[3] & 0xff) << 8) | (data[2] & 0xff);
                pageLines = new ArrayList<>(Collections.nCopies(pageHeight, (byte[]) null));
                break;
            case 0x5B:
                int y = ((data[1] & 0xff) << 8) | (data[0] & 0xff);
                if (pageLines != null && y < pageHeight) {
                    byte[] dots = new byte[data.length - 2];
                    System.arraycopy(data, 2, dots, 0, dots.length);
                    pageLines.set(y, dots);
                }
                break;
            case 0x5C:
                printPage();
                break;
            default:
                break;
        }
    }

    private void printPage() {
        if (pageLines == null || pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        int[] pixels = new int[pageWidth * pageHeight];
        for (int y = 0; y < pageHeight; y++) {
            byte[] dots = pageLines.get(y);
            for (int x = 0; x < pageWidth; x++) {
                boolean black = dots != null && (x >> 3) < dots.length && (dots[x >> 3] & (0x80 >> (x & 7))) != 0;
                pixels[y * pageWidth + x] = black ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
        page.setPixels(pixels, 0, pageWidth, 0, 0, pageWidth, pageHeight);
        pageLines = null;
        synchronized (this) {
            pages.add(page);
            notifyAll();
        }
    }

    /** The 0x78 answer, laid out as the driver reads it. */
    private byte[] info() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);                       // device type
        out.write(0);
        out.write(0);                       // reserved word
        out.write(2);                       // info version
        writeInt(out, 0);                   // attribute flags
        writeInt(out, 0x00230000);          // model id 0x23, protocol offset 0
        writeText(out, "Label Printer Stand-in");
        writeText(out, name);
        out.write(1);                       // address type SPP
        String[] parts = macAddress.split(":");
        for (String part : parts) {
            out.write(Integer.parseInt(part, 16));
        }
        out.write(dpi);
        out.write(dpi >> 8);
        out.write(printWidth);
        out.write(printWidth >> 8);
        out.write(0x10);                    // hardware version 1.0
        writeText(out, "1.0");
        out.write(15);                      // darkness steps
        out.write(1);                       // lowest suggested darkness
        out.write(5);                       // speed steps
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text(text);
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] text(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return out;
    }

    private synchronized void answer(byte start, byte command, byte[] data) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(start);
        frame.write(command);
        int sum = command & 0xff;
        if (data.length < 0x80) {
            frame.write(data.length);
            sum += data.length;
        } else {
            frame.write(0x80 | (data.length >> 8));
            frame.write(data.length & 0xff);
            sum += (0x80 | (data.length >> 8)) + (data.length & 0xff);
        }
        for (byte b : data) {
            frame.write(b);
            sum += b & 0xff;
        }
        frame.write(~sum);
        toHost.write(frame.toByteArray());
        toHost.flush();
    }
}
