package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the recommender ranking: one row per recommender.
 */
public class RankingListEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A recommender (code) and how many people they brought.
     */
    public static class DataBean {
        private String code;
        private int cnt;

        public String getCode() {
            return code;
        }

        public int getCnt() {
            return cnt;
        }
    }
}
