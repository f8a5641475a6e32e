package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the current payment lookup: status code ("200" ok) and the amounts received.
 */
public class FsbCurrentPay {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One amount received.
     */
    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
