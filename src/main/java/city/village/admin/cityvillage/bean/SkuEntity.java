/*
 * Holds a SKU's display name and id, both set only by the constructor, with getters and no
 * setters.
 */
package city.village.admin.cityvillage.bean;

public class SkuEntity {
    String skuName;
    String skuId;

    public SkuEntity(String skuName,String skuId){
        this.skuName=skuName;
        this.skuId=skuId;
    }
    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }
}
