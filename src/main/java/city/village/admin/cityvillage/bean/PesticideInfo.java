/*
 * Holds one page of query results parsed by Gson: a total count, a has-more flag, the page number
 * and size, a list of sale detail rows and a list of product options. Gson fills each field from
 * the JSON key named in its @SerializedName annotation. The getters return the stored field
 * itself, and the setters replace it without checks. Both nested classes also implement
 * Serializable, so the whole object, lists included, can go through Java serialization.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PesticideInfo implements Serializable {

    /**
     * Boxed types stay null when the key is missing from the JSON, so callers must null-check
     * count, hasMore, pageNo and pageSize before unboxing them.
     */
    @SerializedName("count")
    private Integer count;
    @SerializedName("hasMore")
    private Boolean hasMore;
    /**
     * Null, not empty, when the response has no "list" key.
     */
    @SerializedName("list")
    private List<ListDTO> list;
    @SerializedName("pageNo")
    private Integer pageNo;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("productOptions")
    private List<ProductOptionsDTO> productOptions;

    public Integer getCount() {
        return count;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public List<ProductOptionsDTO> getProductOptions() {
        return productOptions;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductOptions(List<ProductOptionsDTO> productOptions) {
        this.productOptions = productOptions;
    }

    /**
     * One product choice; productId identifies it, and productName is its display text.
     */
    public static class ProductOptionsDTO implements Serializable {
        @SerializedName("productId")
        private String productId;
        @SerializedName("productName")
        private String productName;

        private boolean select;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One sale detail row. Every value is a String kept exactly as received: amountText,
     * quantityText and billingTime are not parsed into numbers or dates here.
     */
    public static class ListDTO implements Serializable {
        @SerializedName("amountText")
        private String amountText;
        @SerializedName("billingTime")
        private String billingTime;
        @SerializedName("productName")
        private String productName;
        @SerializedName("quantityText")
        private String quantityText;
        /**
         * The row's identifier, which is distinct from the shop and product names.
         */
        @SerializedName("sellDetailId")
        private String sellDetailId;
        @SerializedName("shopName")
        private String shopName;

        public String getAmountText() {
            return amountText;
        }

        public String getBillingTime() {
            return billingTime;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantityText() {
            return quantityText;
        }

        public String getSellDetailId() {
            return sellDetailId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setAmountText(String amountText) {
            this.amountText = amountText;
        }

        public void setBillingTime(String billingTime) {
            this.billingTime = billingTime;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantityText(String quantityText) {
            this.quantityText = quantityText;
        }

        public void setSellDetailId(String sellDetailId) {
            this.sellDetailId = sellDetailId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
