package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the identity list: the user types to choose from.
 */
public class UserTypeChooseEntity {
    private boolean result;
    private List<DataBean> data;

    public boolean isResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user type.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
