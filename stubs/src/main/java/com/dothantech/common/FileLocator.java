// Stand-in for the Dothantech SDK runtime (not served by Maven Central): finds a resource file such as a font.
package com.dothantech.common;

import android.content.Context;

import java.io.File;

/** Finds files by name. */
public final class FileLocator {
    private FileLocator() {}

    /**
     * The path of the named file: the name itself when it is an existing path, else the file of that name in the
     * app's files directory; null when neither exists. The flags select search places in the SDK; both places
     * here are always searched.
     */
    public static String findFile(String name, int flags) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        File file = new File(name);
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        Context context = AppUtils.getContext();
        if (context != null) {
            file = new File(context.getFilesDir(), name);
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
