/*
 * Describes a product's specification attributes as a two-level tree: the answer holds a list of
 * attributes, and each attribute holds its list of options. Attribute fields are read-only here.
 * Each option also carries a mutable select flag and three property fields with setters that
 * mirror the parent attribute's id, name and required value.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of a product's specification attributes, each with its options.
 */
public class NormsEntity {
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
     * One attribute: name, whether it is required ("1") and its options.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Kept as text, so a required check is a string comparison rather than a boolean test;
         * null and any other value compare unequal to "1".
         */
        private String required;
        private List<OptionsBean> options;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRequired() {
            return required;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * One option of an attribute; the screen marks it selected and copies the attribute onto it.
         */
        public static class OptionsBean {
            private String id;
            private String name;
            private String value;
            /**
             * Defaults to false, so every option starts unselected until setSelect is called.
             */
            private boolean select;
            /**
             * These three settable fields mirror the parent attribute. Once filled, an option
             * alone tells which attribute it belongs to and whether that attribute is required.
             */
            private String propertyId;
            private String propertyName;
            private String propertyRequired;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(String propertyId) {
                this.propertyId = propertyId;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }

            public String getPropertyRequired() {
                return propertyRequired;
            }

            public void setPropertyRequired(String propertyRequired) {
                this.propertyRequired = propertyRequired;
            }
        }
    }
}
