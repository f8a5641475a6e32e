package city.village.admin.cityvillage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the manure registry lookup: the registered products whose number matches the key. It is
 * handed to the detail screen as a Serializable extra.
 */
public class ManureQueryEntity implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One registered product: its name, maker and registration number.
         */
        public static class ListBean implements Serializable {
            private String company_name;
            private String name;
            private String registry;

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegistry() {
                return registry;
            }

            public void setRegistry(String registry) {
                this.registry = registry;
            }
        }
    }
}
