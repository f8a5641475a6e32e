package app.location;

import android.content.Context;

import com.amap.location.support.log.ILog;

public class LogAdapter implements ILog {
    public LogAdapter(Context context) {
        LogWriter.init(context);
    }

    @Override
    public void d(String tag, String msg) {
        LogWriter.info(tag + "#" + msg);
    }

    @Override
    public void e(String tag, String msg) {
        LogWriter.error(tag + "#" + msg);
    }

    @Override
    public void i(String tag, String msg) {
        LogWriter.info(tag + "#" + msg);
    }

    @Override
    public void s(String tag, String msg, String level) {
        LogWriter.error(tag + "#" + msg + "#" + level);
    }

    @Override
    public void w(String tag, String msg) {
        LogWriter.info(tag + "#" + msg);
    }
}
