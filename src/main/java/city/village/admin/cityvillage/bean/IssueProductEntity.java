package city.village.admin.cityvillage.bean;

/**
 * Answer of publishing (or editing) a supply listing: the listing's id.
 */
public class IssueProductEntity {
    private boolean result;
    private String message;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The listing saved.
     */
    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
