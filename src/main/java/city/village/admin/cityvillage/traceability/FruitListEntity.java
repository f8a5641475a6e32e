package city.village.admin.cityvillage.traceability;

import java.util.List;

/**
 * Answer of the supply ranking request: the products published most often, with their counts.
 */
public class FruitListEntity {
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

    /** One product of the ranking and how many supply listings name it. */
    public static class DataBean {
        private String productId;
        private String productName;
        private int count;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getCount() {
            return count;
        }
    }
}
