// Stand-in for the Dothantech SDK runtime (not served by Maven Central): a worker thread with its own message
// queue, as the printer driver and the BLE channel extend it.
package com.dothantech.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * A thread with a message queue. {@link #start(int)} starts it and returns once {@link #onThreadStart()} has run on
 * it;
 * messages go to {@link #handleMessage(Message)} on the thread; {@link #quit()} runs {@link #onThreadStop()} after
 * the messages already queued and ends the thread, dropping what is sent after that.
 */
public abstract class MessageThread {
    protected final Object lock = new Object();
    protected volatile Handler threadHandler;
    private HandlerThread thread;

    /** Starts the thread with the given Java thread priority; true if it runs. */
    public boolean start(int priority) {
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        synchronized (lock) {
            if (threadHandler != null) {
                return true;
            }
            HandlerThread t = new HandlerThread(getClass().getSimpleName());
            t.setPriority(priority);
            t.start();
            Looper looper = t.getLooper();
            if (looper == null) {
                return false;
            }
            thread = t;
            threadHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    if (threadHandler == this) {
                        MessageThread.this.handleMessage(msg);
                    }
                }
            };
            threadHandler.post(new Runnable() {
                @Override
                public void run() {
                    onThreadStart();
                    started.countDown();
                }
            });
        }
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /** Runs on the thread before any message. */
    protected void onThreadStart() {}

    /** Runs on the thread when it quits. */
    protected void onThreadStop() {
        synchronized (lock) {
            threadHandler = null;
        }
    }

    /** Handles one message on the thread. */
    protected boolean handleMessage(Message message) {
        return false;
    }

    public boolean isRunning() {
        return threadHandler != null;
    }

    /** Stops the thread after the messages already queued. */
    public void quit() {
        final Handler handler = threadHandler;
        final HandlerThread t = thread;
        if (handler == null || t == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onThreadStop();
                handler.removeCallbacksAndMessages(null);
                t.quit();
            }
        });
    }

    public boolean sendMessage(Message message) {
        Handler handler = threadHandler;
        return handler != null && handler.sendMessage(Message.obtain(message));
    }

    public boolean sendMessage(int what) {
        return sendMessage(what, 0, null);
    }

    public boolean sendMessage(int what, int arg) {
        return sendMessage(what, arg, null);
    }

    public boolean sendMessage(int what, Object obj) {
        return sendMessage(what, 0, obj);
    }

    public boolean sendMessage(int what, int arg, Object obj) {
        Handler handler = threadHandler;
        return handler != null && handler.sendMessage(handler.obtainMessage(what, arg, 0, obj));
    }

    public boolean post(Runnable runnable) {
        Handler handler = threadHandler;
        return handler != null && handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        Handler handler = threadHandler;
        return handler != null && handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        Handler handler = threadHandler;
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /** Drops every queued message and runnable. */
    public void clearMessages() {
        Handler handler = threadHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
