/*
 * Lazily creates one shared instance with double-checked locking; only the first caller's context
 * reaches the constructor, and contexts from later calls are ignored.
 */
package app.location;

import android.content.Context;

public class ContextSingleton{

    private static ContextSingleton instance;

    private ContextSingleton(Context context) {
    }

    public static ContextSingleton getInstance(final Context context){
        if (instance == null){
            synchronized (ContextSingleton.class){
                if (instance == null){
                    instance = new ContextSingleton(context);
                }
            }
        }
        return instance;
    }

}
