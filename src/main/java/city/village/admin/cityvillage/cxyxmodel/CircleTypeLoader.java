/*
 * Fetches the circle type list over HTTP and pulls key/value pairs out of the response text by
 * plain string splitting rather than a JSON parser. The pairs go to the caller's Handler as one
 * Message whose what is CIRCLE_TYPE_CODE_WHAT. On a network error, blank text or a parse
 * exception, nothing is sent.
 */
package city.village.admin.cityvillage.cxyxmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import city.village.admin.cityvillage.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取圈子类型
 */
public class CircleTypeLoader {
    private Context mContext;
    public static final int CIRCLE_TYPE_CODE_WHAT = 0x4324;
    private String TAG = CircleTypeLoader.class.getSimpleName();

    public void loadCircleTypeData(Context mContext, final Handler handler) {
        this.mContext = mContext;
        HttpRequester httpRequester = new HttpRequester();
        String url = ApiClient.getBaseUrl() + "a/circle/agriCirclePerson/circleTypeList";
        httpRequester.get(url, new HttpRequester.RequestCallback() {
            @Override
            public void success(String result) {
                if (TextUtils.isEmpty(result.trim()))
                    return;
                String[] resultOne = null;// 获取总的圈子类型
                String[] resultTwo = null;// 分割圈子类型
                try {
                    // Takes the text after the first ':{' and before the next '}', splits it on
                    // ',' and then splits each part on ':'. For example,
                    // {"data":{"1":"A","2":"B"}} yields [["1","A"],["2","B"]] with the JSON quotes
                    // still inside each string.
                    resultOne = result.split(":\\{");
                    if (resultOne.length <= 0){
                        return;
                    }
                    resultTwo = resultOne[1].split("\\}");
                    if (resultTwo.length <= 0) {
                        return;
                    }
                    String taString = resultTwo[0];
                    List<String[]> ta = new ArrayList<>();
                    if (TextUtils.isEmpty(resultTwo[0])) {
                        return;
                    }
                    // 分割得到的数据
                    String[] stringSplit = taString.split(",");
                    for (String str : stringSplit) {
                        ta.add(str.split(":"));
                    }
                    // msg.obj is a List<String[]>, and the receiver must cast it back to that
                    // type.
                    Message msg = Message.obtain();
                    msg.what = CIRCLE_TYPE_CODE_WHAT;
                    msg.obj = ta;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception, such as an index error when the text holds no ':{', is only
                    // logged, so the handler gets no message.
                    Log.e(TAG, "onResponse: 分割圈子类型错误" );
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
