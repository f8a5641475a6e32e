/*
 * Stand-in for the Luban 1.1.x image compressor (top.zibin.luban), which Maven Central does not
 * serve: callbacks of a compression run.
 */
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: once before the run, then per image with its file or error. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
