/*
 * A three-level data holder for a category response. A result flag and a message wrap a list of
 * Category; each Category holds SubCategory entries, and each SubCategory holds Spec entries.
 * Every member is a plain field with a getter and setter, with no validation, conversion or
 * ordering, so nulls and raw strings pass through unchanged.
 */
package city.village.admin.cityvillage.ui_cheng.model;

import java.io.Serializable;
import java.util.List;

public class CategoryResponse implements Serializable {

    /**
     * Text paired with result; nothing here checks or formats it.
     */
    private String message;
    /**
     * A primitive, so it reads false if it is never set.
     */
    private boolean result;
    /**
     * May be null if it is never set, so callers must check it before iterating.
     */
    private List<Category> data;

    /**
     * Returns the stored list itself, so changes made through it alter this response.
     */
    public List<Category> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * One top-level entry; its children are held in smallVarietyList.
     */
    public static class Category {

        /**
         * createDate and createDateStr are independent strings, and setting one never updates the
         * other.
         */
        private String createDate;
        private String createDateStr;
        private String id;
        /**
         * Because the field name already starts with "is", its accessors become isIsNewRecord and
         * setIsNewRecord.
         */
        private boolean isNewRecord;
        private String name;
        /**
         * Defaults to 0. The class never sorts by it, so lists keep the order in which they were
         * set.
         */
        private int sort;
        private String updateDate;
        private String updateDateStr;
        /**
         * Child level. It may be null, and is returned and stored by reference.
         */
        private List<SubCategory> smallVarietyList;

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Live list; adding to it changes this Category.
         */
        public List<SubCategory> getSmallVarietyList() {
            return smallVarietyList;
        }

        public int getSort() {
            return sort;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        /**
         * The doubled "Is" comes from the field name, so any code that looks it up by accessor
         * name must use this exact spelling.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateDateStr(String createDateStr) {
            this.createDateStr = createDateStr;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the reference and makes no copy.
         */
        public void setSmallVarietyList(List<SubCategory> smallVarietyList) {
            this.smallVarietyList = smallVarietyList;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }

        /**
         * The middle level, with the same date, id, name and sort fields as Category plus a list
         * of Spec.
         */
        public static class SubCategory {

            private String createDate;
            private String createDateStr;
            private String id;
            private boolean isNewRecord;
            private String name;
            private int sort;
            private String updateDate;
            private String updateDateStr;
            /**
             * Leaf list. It may be null, and is kept by reference like the other child lists.
             */
            private List<Spec> smallVarietySpecList;

            public String getCreateDate() {
                return createDate;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the live list, so changes made through it show up on this SubCategory.
             */
            public List<Spec> getSmallVarietySpecList() {
                return smallVarietySpecList;
            }

            public int getSort() {
                return sort;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getUpdateDateStr() {
                return updateDateStr;
            }

            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCreateDateStr(String createDateStr) {
                this.createDateStr = createDateStr;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSmallVarietySpecList(List<Spec> smallVarietySpecList) {
                this.smallVarietySpecList = smallVarietySpecList;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUpdateDateStr(String updateDateStr) {
                this.updateDateStr = updateDateStr;
            }

            /**
             * The bottom level, which has no further child list and adds the isShow field.
             */
            public static class Spec {

                private String createDate;
                private String createDateStr;
                private String id;
                private boolean isNewRecord;
                /**
                 * Held as a String rather than a boolean, so whatever text it is given is kept as
                 * is and never parsed here.
                 */
                private String isShow;
                private String name;
                /**
                 * An ordinary int that defaults to 0 and is never used for ordering in this class.
                 */
                private int sort;
                private String updateDate;
                private String updateDateStr;

                public String getCreateDate() {
                    return createDate;
                }

                public String getCreateDateStr() {
                    return createDateStr;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Returns the raw string; callers decide which values count as shown.
                 */
                public String getIsShow() {
                    return isShow;
                }

                public String getName() {
                    return name;
                }

                public int getSort() {
                    return sort;
                }

                public String getUpdateDate() {
                    return updateDate;
                }

                public String getUpdateDateStr() {
                    return updateDateStr;
                }

                public boolean isIsNewRecord() {
                    return isNewRecord;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setCreateDateStr(String createDateStr) {
                    this.createDateStr = createDateStr;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                /**
                 * Accepts any string, including null or empty, without checking it.
                 */
                public void setIsShow(String isShow) {
                    this.isShow = isShow;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setUpdateDate(String updateDate) {
                    this.updateDate = updateDate;
                }

                /**
                 * Like the other date strings, stored exactly as given.
                 */
                public void setUpdateDateStr(String updateDateStr) {
                    this.updateDateStr = updateDateStr;
                }
            }
        }
    }
}
