package bluetooth.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Message;

import com.dothantech.common.Callbacks;
import com.dothantech.common.MessageThread;
import com.dothantech.common.Protocol;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.UUID;

import printer.bluetooth.Printer.PrinterState;
import printer.bluetooth.PrinterManager.PrinterParam;
import printer.sdk.channel.ChannelListener;
import printer.sdk.channel.PrinterChannel;
import sdk.label.protocol.PrinterEvent;

/**
 * A printer channel over BLE GATT, run on its own message thread: connects, discovers the services, writes to
 * the first writable characteristic in 20-byte pieces and parses what the first notifying characteristic sends.
 * GATT callbacks come in through {@link GattCallback} as messages 5 (connection state), 257 (services found),
 * 258 (data) and 259 (write done, of a piece or of the notification descriptor).
 */
@SuppressLint("MissingPermission")
public abstract class GattChannel extends MessageThread implements PrinterChannel {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PIECE = 20;

    private final Context context;
    private volatile BluetoothGatt gatt;
    private volatile String address;
    private BluetoothGattCharacteristic writer;
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    private boolean writing;
    private final ChannelListener parser = new ChannelListener() {
        @Override
        protected void onEvent(PrinterEvent event) {
            GattChannel.this.onEvent(event);
        }

        @Override
        protected void onMessage(String message) {
            GattChannel.this.onMessage(message);
        }
    };

    protected GattChannel(Context context) {
        this.context = context;
    }

    /** Starts connecting to the printer at the MAC address; its state comes through {@link #onStateChanged}. */
    public boolean connect(String mac) {
        final BluetoothDevice device = BluetoothUtils.getRemoteDevice(mac);
        if (device == null || !start(8)) {
            return false;
        }
        address = mac;
        return post(new Runnable() {
            @Override
            public void run() {
                gatt = device.connectGatt(context, false, new GattCallback(GattChannel.this));
                if (gatt == null) {
                    onStateChanged(PrinterState.Disconnected);
                }
            }
        });
    }

    boolean isCurrentGatt(BluetoothGatt candidate) {
        return candidate != null && candidate == gatt;
    }

    @Override
    protected boolean handleMessage(Message message) {
        BluetoothGatt current = gatt;
        switch (message.what) {
            case 5:
                if (Integer.valueOf(BluetoothProfile.STATE_CONNECTED).equals(message.obj)) {
                    if (current != null) {
                        current.discoverServices();
                    }
                } else {
                    onStateChanged(PrinterState.Disconnected);
                }
                return true;
            case 257:
                writer = null;
                BluetoothGattCharacteristic notifier = null;
                if (current != null && message.arg1 == BluetoothGatt.GATT_SUCCESS) {
                    for (BluetoothGattService service : current.getServices()) {
                        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                            int p = c.getProperties();
                            if (writer == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                                writer = c;
                            }
                            if (notifier == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                                notifier = c;
                            }
                        }
                    }
                }
                if (writer == null || notifier == null) {
                    onStateChanged(PrinterState.Disconnected);
                    return true;
                }
                current.setCharacteristicNotification(notifier, true);
                BluetoothGattDescriptor config = notifier.getDescriptor(CLIENT_CONFIG);
                if (config != null) {
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    current.writeDescriptor(config);
                }
                onStateChanged(PrinterState.Connected);
                return true;
            case 258:
                byte[] data = (byte[]) message.obj;
                parser.onData(data, data.length);
                return true;
            case 259:
                writing = false;
                writeNext();
                return true;
            default:
                return false;
        }
    }

    private void writeNext() {
        BluetoothGatt current = gatt;
        if (writing || current == null || writer == null || pending.isEmpty()) {
            return;
        }
        // A piece leaves the queue only once the write is taken; a refused one (the stack is still busy, say with
        // the notification descriptor) is tried again at the next write done.
        writer.setValue(pending.peek());
        writing = current.writeCharacteristic(writer);
        if (writing) {
            pending.poll();
        }
    }

    /** Nothing to open once the services are found; the callback (may be null) is told at once. */
    @Override
    public void open(Callbacks.OnComplete onComplete) {
        if (onComplete != null) {
            onComplete.onComplete(gatt != null);
        }
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public boolean isPrinterInterface(PrinterParam params) {
        return (params.attributeFlags & 1) != 0;
    }

    @Override
    public void send(Protocol.Packet packet) {
        byte[] bytes = packet.getBytes();
        writeData(bytes, 0, bytes.length);
    }

    /** Queues the bytes in 20-byte pieces; false when not connected. */
    @Override
    public boolean writeData(final byte[] buffer, final int offset, final int length) {
        if (gatt == null || buffer == null || length <= 0 || offset + length > buffer.length) {
            return false;
        }
        return post(new Runnable() {
            @Override
            public void run() {
                for (int i = offset; i < offset + length; i += PIECE) {
                    pending.add(Arrays.copyOfRange(buffer, i, Math.min(offset + length, i + PIECE)));
                }
                writeNext();
            }
        });
    }

    @Override
    public void close() {
        BluetoothGatt current = gatt;
        gatt = null;
        if (current != null) {
            current.disconnect();
            current.close();
        }
        quit();
    }

    /** GATT callbacks, handed to the channel's thread while their GATT is the current one. */
    static final class GattCallback extends BluetoothGattCallback {
        final GattChannel host;

        GattCallback(GattChannel host) {
            this.host = host;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            host.post(new GattStateTask(this, gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            host.post(new GattEventTask(this, gatt, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            host.post(new GattDataTask(this, gatt, characteristic.getValue()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (host.isCurrentGatt(gatt)) {
                host.sendMessage(259, status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (host.isCurrentGatt(gatt)) {
                host.sendMessage(259, status);
            }
        }
    }
}
