package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * The area tree of the countyjson.txt asset: provinces, their cities and their counties.
 */
public class Locals_purchase {
    private List<MylistBean> mylist;

    public List<MylistBean> getMylist() {
        return mylist;
    }

    /**
     * A province and its cities.
     */
    public static class MylistBean {
        private String name;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * A city and its counties.
         */
        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A county: its id is the area id sent to the server.
             */
            public static class ChildrenBean {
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
    }
}
