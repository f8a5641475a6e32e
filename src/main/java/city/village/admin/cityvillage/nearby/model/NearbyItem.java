/*
 * Mutable bean for one nearby merchant or person, read by the banner holders through its getters.
 * It holds text fields plus a coordinate pair and a distance, and it performs no checks, so
 * strings stay null and doubles stay 0.0 until they are set.
 */
package city.village.admin.cityvillage.nearby.model;

public class NearbyItem {
    /**
     * The field keeps the spelling discribe, which its getter and setter use too. PersonViewHolder
     * hides its description line when this is null or empty.
     */
    private String discribe;

    /**
     * The holders print it followed by "km". It is stored as given and never derived from lat and
     * lng here.
     */
    private double distance;

    private String id;

    private String image;

    /**
     * Latitude and longitude are kept as separate primitive doubles, so a pair that was never set
     * reads as 0.0, 0.0 rather than null.
     */
    private double lat;

    private double lng;

    private String mainBusiness;

    private String name;

    private String smallVarietyNames;

    private String todayWeight;

    private String typeName;

    public String getDiscribe() {
        return discribe;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getName() {
        return name;
    }

    public String getSmallVarietyNames() {
        return smallVarietyNames;
    }

    public String getTodayWeight() {
        return todayWeight;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallVarietyNames(String smallVarietyNames) {
        this.smallVarietyNames = smallVarietyNames;
    }

    public void setTodayWeight(String todayWeight) {
        this.todayWeight = todayWeight;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
