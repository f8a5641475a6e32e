/*
 * Wraps a result flag around one detail object that carries a code, a message and a list of
 * InputInformationItemEntity records. Every accessor stores or returns its reference unchanged,
 * and data stays null until setData runs.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

public class WeighingInfoEntity implements Serializable {

    private WeighingDetailInfo data;
    private boolean result;

    public WeighingDetailInfo getData() {
        return data;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(WeighingDetailInfo data) {
        this.data = data;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Not static, so each instance holds a reference to an enclosing WeighingInfoEntity and must
     * be created through one, as outer.new WeighingDetailInfo().
     */
    public class WeighingDetailInfo {

        private String code;
        private List<InputInformationItemEntity> list;
        private String message;

        public String getCode() {
            return code;
        }

        public List<InputInformationItemEntity> getList() {
            return list;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setList(List<InputInformationItemEntity> list) {
            this.list = list;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
