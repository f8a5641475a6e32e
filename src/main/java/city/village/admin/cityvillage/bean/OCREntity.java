package city.village.admin.cityvillage.bean;

/**
 * Answer of the text recognition request: the recognised text.
 */
public class OCREntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The recognised text.
     */
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
