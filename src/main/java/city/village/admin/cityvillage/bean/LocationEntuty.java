/*
 * Holds one location record as a mutable Android Parcelable bean: address parts from country down
 * to street number, coordinates kept as text, a free-text detail, a timestamp and an optional id.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR hands that
 * constructor to the framework so a Parcel reader can rebuild instances and arrays. The getters
 * and setters do no checks or conversion, so every reference field may be null, while timestamp
 * falls back to zero.
 */
package city.village.admin.cityvillage.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationEntuty implements Parcelable {
    /**
     * Boxed, unlike timestamp, so it can be null before a value is assigned. A null id is kept
     * through parcelling, because it is written and read as a nullable value.
     */
    private Long id;
    /**
     * A primitive, so an instance that never had it set reports 0 rather than null.
     */
    private long timestamp;
    private String country;
    private String province;
    private String city;
    private String locationName;
    private String district;
    private String address;
    private String street;
    private String streetNum;
    /**
     * Latitude and longitude are stored as strings and never parsed here, so callers that need
     * numbers must parse them and handle null or empty values themselves.
     */
    private String latitude;
    private String longitude;
    private String locationDetail;

    @Override
    public String toString() {
        // String concatenation prints any null field as the word null, so an empty instance still
        // formats without throwing.
        return "LocationEntity{" +
                "id='" + id  + '\''+
                "timestamp='" + timestamp  + '\''+
                "country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", locationName='" + locationName + '\'' +
                ", district='" + district + '\'' +
                ", address='" + address + '\'' +
                ", street='" + street + '\'' +
                ", streetNum='" + streetNum + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationDetail='" + locationDetail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, the only special content this
        // flag reports.
        return 0;
    }

    /**
     * Thirteen values in fixed order: the nullable id, the timestamp long, then eleven strings from country to
     * locationDetail. The Parcel constructor reads the same sequence, so adding or moving a field
     * means changing both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeLong because it writes a type tag ahead of the value,
        // which lets a null id be written and later read back as null.
        dest.writeValue(this.id);
        dest.writeLong(this.timestamp);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.locationName);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.street);
        dest.writeString(this.streetNum);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.locationDetail);
    }

    /**
     * Leaves all reference fields null and timestamp at 0; callers fill it through the setters.
     */
    public LocationEntuty() {
    }

    /**
     * Reached through CREATOR when a Parcel is unpacked, and must consume exactly the thirteen
     * values that writeToParcel wrote.
     */
    protected LocationEntuty(Parcel in) {
        // The cast matches what writeToParcel wrote: readValue returns either null or a Long for
        // this slot.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.timestamp = in.readLong();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.locationName = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.street = in.readString();
        this.streetNum = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.locationDetail = in.readString();
    }

    /**
     * Takes its arguments in the same order as the parcel layout, storing each one as given
     * without copying or validation.
     */
    public LocationEntuty(Long id, long timestamp, String country, String province, String city, String locationName, String district, String address, String street, String streetNum, String latitude, String longitude, String locationDetail) {
        this.id = id;
        this.timestamp = timestamp;
        this.country = country;
        this.province = province;
        this.city = city;
        this.locationName = locationName;
        this.district = district;
        this.address = address;
        this.street = street;
        this.streetNum = streetNum;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationDetail = locationDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public Long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Accepts null, which puts the instance back into the no-id state described on the field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    /**
     * Overwrites the stored value with no range check, so negative or zero values are kept as
     * given.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Android finds this object through the public static field named CREATOR, so renaming the
     * field or making it non-public stops the class from being read back from a Parcel.
     */
    public static final Creator<LocationEntuty> CREATOR = new Creator<LocationEntuty>() {
        @Override
        public LocationEntuty createFromParcel(Parcel source) {
            return new LocationEntuty(source);
        }

        @Override
        public LocationEntuty[] newArray(int size) {
            // Only allocates the array, and every slot starts null; the framework fills it through
            // createFromParcel.
            return new LocationEntuty[size];
        }
    };
}
