package city.village.admin.cityvillage.nearby.model;

import java.util.List;

/**
 * Answer of the user type list used by the nearby maps.
 */
public class RoleListResponse {
    private boolean result;
    private List<RoleItem> data;

    public boolean isResult() {
        return result;
    }

    public List<RoleItem> getData() {
        return data;
    }

    /**
     * One user type.
     */
    public static class RoleItem {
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
