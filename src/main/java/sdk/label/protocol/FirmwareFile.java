package sdk.label.protocol;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.label.protocol.PrintPackage.DataPackage;

/**
 * A printer firmware file: a 4-byte big-endian hardware id the firmware is for, then the firmware's framed
 * upgrade packets.
 */
public final class FirmwareFile {
    /** Outcome of {@link #load}. */
    public enum Result {
        Success, NotFound, Invalid
    }

    public int hardwareFlags;
    public final List<DataPackage> packages = new ArrayList<>();

    /** Loads the file (the context is not needed for a plain path). */
    public Result load(Context context, String fileName) {
        File file = fileName == null ? null : new File(fileName);
        if (file == null || !file.isFile()) {
            return Result.NotFound;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        } catch (IOException e) {
            return Result.NotFound;
        }
        if (bytes.length <= 4) {
            return Result.Invalid;
        }
        hardwareFlags = ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        DataPackage data = new DataPackage();
        data.load(java.util.Arrays.copyOfRange(bytes, 4, bytes.length));
        packages.add(data);
        return Result.Success;
    }
}
