/*
 * Carries the list of pay types as id and name pairs inside a result and message reply; the types
 * only store values and hold no logic.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply listing the pay types.
 */
public class PayTypeInfo {
    /**
     * Starts false, so a reply that never sets it counts as a failure.
     */
    private boolean result;
    private String message;
    /**
     * A plain list, null until set; the getter returns it without copying.
     */
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One pay type.
     */
    public static class DataDTO {
        /**
         * Both id and name are strings with no checks for duplicates or blanks.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
