package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a proxy's business results: one line per figure.
 */
public class BusinessResultEntity {
    private boolean result;
    private String message;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One figure: its description, count and unit.
     */
    public static class DataBean {
        private String description;
        private String count;
        private String unit;

        public String getDescription() {
            return description;
        }

        public String getCount() {
            return count;
        }

        public String getUnit() {
            return unit;
        }
    }
}
