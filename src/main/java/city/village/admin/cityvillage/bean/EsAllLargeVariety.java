/*
 * Wraps the reply that carries the whole variety tree. It holds a success flag and a message, then
 * a data part with a code string and the list of large varieties kept in the field named date.
 * Each field has a getter and a setter that store and return references as given.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply with the whole variety tree (the list is under the key "date").
 */
public class EsAllLargeVariety {
    private boolean result;
    private String message;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The payload: the list of large varieties.
     */
    public static class DataBean {
        private String code;
        /**
         * Holds the large varieties despite its field name; null until set.
         */
        private List<EsLargeVariety> date;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<EsLargeVariety> getDate() {
            return date;
        }

        public void setDate(List<EsLargeVariety> date) {
            this.date = date;
        }
    }
}
