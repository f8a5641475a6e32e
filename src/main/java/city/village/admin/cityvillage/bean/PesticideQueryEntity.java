/*
 * Holds one pesticide registry record: a single info object with the product's fields and a list
 * of its registered uses. Every class in the tree implements Serializable so the whole object can
 * travel as one extra. Adding a field of a type that is not serializable would make writing the
 * extra fail with NotSerializableException.
 */
package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the pesticide registry lookup: the registered product and its uses. It is handed to
 * the detail screen as a Serializable extra.
 */
public class PesticideQueryEntity implements Serializable {
    /**
     * This is the only top-level field, and there is no result or message flag, so a missing
     * record shows up only as info being null.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Must stay Serializable along with its nested class, because the outer object is serialized
     * as a whole; no serialVersionUID is declared, so any change to the fields changes the
     * computed one.
     */
    public static class InfoBean implements Serializable {
        /**
         * Field names with underscores are kept as they stand, and their getters and setters
         * follow them, as in getC_name.
         */
        private String c_name;
        private String code;
        private String content;
        private String dosage_forms;
        private String effective_time;
        private String name;
        private String toxicity;
        /**
         * Uses in the order received; null until set.
         */
        private List<DetailsBean> details;

        public String getC_name() {
            return c_name;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDosage_forms() {
            return dosage_forms;
        }

        public void setDosage_forms(String dosage_forms) {
            this.dosage_forms = dosage_forms;
        }

        public String getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(String effective_time) {
            this.effective_time = effective_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getToxicity() {
            return toxicity;
        }

        public void setToxicity(String toxicity) {
            this.toxicity = toxicity;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One registered use: crop, target, dosage and how to apply.
         */
        public static class DetailsBean implements Serializable {
            /**
             * Four strings stored as given; none is parsed or checked.
             */
            private String applay;
            private String crop;
            private String dosage;
            private String fobject;

            public String getApplay() {
                return applay;
            }

            public void setApplay(String applay) {
                this.applay = applay;
            }

            public String getCrop() {
                return crop;
            }

            public void setCrop(String crop) {
                this.crop = crop;
            }

            public String getDosage() {
                return dosage;
            }

            public void setDosage(String dosage) {
                this.dosage = dosage;
            }

            public String getFobject() {
                return fobject;
            }

            public void setFobject(String fobject) {
                this.fobject = fobject;
            }
        }
    }
}
