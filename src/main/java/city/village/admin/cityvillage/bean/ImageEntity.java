package city.village.admin.cityvillage.bean;

/**
 * One picture of a product's photo grid: a server attachment (id and relative path) or a picture
 * picked on the phone (native, absolute path).
 */
public class ImageEntity {
    private String id;
    private String imageUrl;
    private boolean isNative;

    public ImageEntity(String id, String imageUrl, boolean isNative) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.isNative = isNative;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isNative() {
        return isNative;
    }
}
