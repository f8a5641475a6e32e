package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class PreferenceWriter {
    private static PreferenceWriter instance;
    public static final String PREFS_NAME = Codec.decode("");
    private String settingKey;
    private final Context context;

    private PreferenceWriter(Context context) {
        this.context = context.getApplicationContext();
        if(Looper.myLooper() == null) {
            new MainThreadHandler(Looper.getMainLooper(), this);
        } else {
            new MainThreadHandler(this);
        }
    }

    public static PreferenceWriter getInstance(Context context) {
        if(instance == null) {
            synchronized(PreferenceWriter.class) {
                if(instance == null) {
                    instance = new PreferenceWriter(context);
                }
            }
        }

        return instance;
    }

    private synchronized void persistValue(String value, int service) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public final void run() {

                        String encrpyt = StringCipher.encryptString(value);
                        if(!TextUtils.isEmpty(encrpyt)) {
                            if((service & 1) > 0) {
                                try {
                                    if(Build.VERSION.SDK_INT >= 23) {
                                        if(Settings.System.canWrite(PreferenceWriter.this.context)) {
                                            Settings.System.putString(PreferenceWriter.this.context.getContentResolver(), PreferenceWriter.this.settingKey, encrpyt);
                                        }
                                    } else {
                                        Settings.System.putString(PreferenceWriter.this.context.getContentResolver(), PreferenceWriter.this.settingKey, encrpyt);
                                    }
                                } catch(Exception ignored) {
                                }
                            }

                            if((service & 16) > 0) {
                                FileLocker.writeLocked(PreferenceWriter.this.context, PreferenceWriter.this.settingKey, encrpyt);
                            }

                            if((service & 256) > 0) {
                                SharedPreferences.Editor editor2 = PreferenceWriter.this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
                                editor2.putString(PreferenceWriter.this.settingKey, encrpyt);
                                if(Build.VERSION.SDK_INT >= 9) {
                                    editor2.apply();
                                } else {
                                    editor2.commit();
                                }
                            }
                        }
                    }


            }.start();
        } else {
            String value2 = StringCipher.encryptString(value);
            if(!TextUtils.isEmpty(value2)) {
                if((service & 1) > 0) {
                    try {
                        Settings.System.putString(Build.VERSION.SDK_INT >= 23?this.context.getContentResolver():this.context.getContentResolver(), this.settingKey, value2);
                    } catch(Exception ignored) {
                    }
                }

                if((service & 16) > 0) {
                    FileLocker.writeLocked(this.context, this.settingKey, value2);
                }

                if((service & 256) > 0) {
                    SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
                    editor.putString(this.settingKey, value2);
                    if(Build.VERSION.SDK_INT >= 9) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                }
            }
        }

    }

    public final void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public final void putValue(String value) {
        this.persistValue(value, 272);
    }

    private static final class MainThreadHandler extends Handler {
        private final WeakReference<PreferenceWriter> owner;

        MainThreadHandler(Looper looper, PreferenceWriter writer) {
            super(looper);
            this.owner = new WeakReference<>(writer);
        }

        MainThreadHandler(PreferenceWriter writer) {
            this.owner = new WeakReference<>(writer);
        }

        @Override
        public final void handleMessage(Message msg) {
            PreferenceWriter writer = this.owner.get();
            if(writer != null) {
                if(msg != null && msg.obj != null) {
                    writer.persistValue((String)msg.obj, msg.what);
                }

            }
        }
    }
}
