/*
 * Carries a land plot and its dated records as one object, mapped to JSON keys through Gson's
 * SerializedName. The plot holds area, crop type, coordinates, an id and a name, plus a list of
 * RecordsDTO entries. Each entry has a date, crop type name, image, text and title. Getters and
 * setters only store values.
 */
package city.village.admin.cityvillage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneClickPublishBean {

    /**
     * Gson matches keys case-sensitively, so this field reads and writes the capitalised key Area.
     * A payload using the key area leaves it at 0.0.
     */
    @SerializedName("Area")
    private double area;
    @SerializedName("CropsType")
    private String cropsType;
    @SerializedName("lat")
    private double lat;
    /**
     * This field has no annotation, so Gson uses the field name location as its key; userId works
     * the same way.
     */
    private String location;
    /**
     * The annotation repeats the field name, so renaming the field still keeps the JSON key lon.
     */
    @SerializedName("lon")
    private double lon;
    /**
     * Primitive int under the key MassifID. It reads 0 when the key is absent, so 0 cannot be told
     * apart from a missing id.
     */
    @SerializedName("MassifID")
    private int massifID;
    @SerializedName("MassifName")
    private String massifName;
    /**
     * Key Records. It stays null when the key is absent, which is distinct from an empty list.
     */
    @SerializedName("Records")
    private List<RecordsDTO> records;
    private String userId;

    public double getArea() {
        return area;
    }

    public String getCropsType() {
        return cropsType;
    }

    public double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public int getMassifID() {
        return massifID;
    }

    public String getMassifName() {
        return massifName;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getUserId() {
        return userId;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setCropsType(String cropsType) {
        this.cropsType = cropsType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMassifID(int massifID) {
        this.massifID = massifID;
    }

    public void setMassifName(String massifName) {
        this.massifName = massifName;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class RecordsDTO {
        /**
         * Each annotation in this class repeats its field name, pinning the JSON key if the field
         * is renamed.
         */
        @SerializedName("createDate")
        private String createDate;
        @SerializedName("cropTypeName")
        private String cropTypeName;
        /**
         * Image is held as a String; no format is fixed here.
         */
        @SerializedName("image")
        private String image;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;

        public String getCreateDate() {
            return createDate;
        }

        public String getCropTypeName() {
            return cropTypeName;
        }

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCropTypeName(String cropTypeName) {
            this.cropTypeName = cropTypeName;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
