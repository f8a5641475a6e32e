/*
 * Writes one key/value entry into a file under the app's cache directory, and writes only while
 * holding an exclusive lock on the file's channel. The directory name, file name and separator
 * come from Codec.decode when the class loads. writeLocked tries the external cache directory
 * first and falls back to the internal one. If neither resolves, it returns without doing
 * anything. Every failure is swallowed, so callers get no signal whether the write happened.
 */
package app.location;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLocker {
    public static final String dirName = Codec.decode("SYmFja3Vwcw");
    public static final String lockFileName = Codec.decode("SLmFkaXU");
    public static final String keySeparator = Codec.decode("JIw");

    /**
     * Writes key + separator + value as UTF-8 at the start of the file. If tryLock returns null
     * because another holder has the lock, nothing is written. The method is synchronized on the
     * class because a second tryLock from another thread of the same JVM would throw
     * OverlappingFileLockException instead of waiting.
     */
    public static synchronized void writeLocked(Context context, String key, String value) {
        String storagePath = null;

        FileLock fileLock = null;
        FileChannel fileChannel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            File fileDir = null;
            if (Build.VERSION.SDK_INT >= 8)
                fileDir = context.getExternalCacheDir();
            if (fileDir == null)
                fileDir = context.getCacheDir();
            if (fileDir != null)
                storagePath = fileDir.getAbsolutePath();
        } catch (Exception exception) {}
        if (TextUtils.isEmpty(storagePath))
            return;
        String entry = key + keySeparator + value;
        String dirPath = storagePath + File.separator + dirName;
        File dir = new File(dirPath);
        File file = new File(dir, lockFileName);
        try {
            if (!dir.exists() || dir.isDirectory())
                dir.mkdirs();
            file.createNewFile();
            // Mode "rws" makes each write reach storage synchronously, both content and metadata.
            randomAccessFile = new RandomAccessFile(file, "rws");
            try {
                fileChannel = randomAccessFile.getChannel();
                try {
                    FileLock tmpLock = fileChannel.tryLock();
                    fileLock = tmpLock;
                    if (fileLock != null)
                        fileChannel.write(ByteBuffer.wrap(entry.getBytes("UTF-8")));
                } catch (Throwable throwable) {}
            } catch (Throwable throwable) {}
        } catch (Throwable throwable) {}
        // Release and close run in reverse order of acquisition, and each is guarded on its own,
        // so a failure in one still lets the next run.
        if (fileLock != null)
            try {
                fileLock.release();
            } catch (IOException iOException) {}
        if (fileChannel != null)
            try {
                fileChannel.close();
            } catch (IOException iOException) {}
        closeQuietly(randomAccessFile);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null)
            try {
                closeable.close();
            } catch (Throwable throwable) {}
    }
}
