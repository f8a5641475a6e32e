/*
 * Holds the parsed reply of the nearby goods search: a success flag, a message and a list of
 * listings, each a GoodsItem. The outer fields have no setters, so they only get values when a
 * reply is parsed into this class. A listing offers getters for everything, plus setters for its
 * name and position, so callers can change those after parsing.
 */
package city.village.admin.cityvillage.nearby.model;

import java.util.List;

/**
 * Answer of the nearby goods search.
 */
public class GoodsResponse {
    private boolean result;
    private String message;
    private List<GoodsItem> data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Stays null unless the parsed reply sets it, so callers should not assume a list is present.
     */
    public List<GoodsItem> getData() {
        return data;
    }

    /**
     * One listing near the user: product, amount, unit, kind (supType "1" supply), date, picture,
     * position and distance.
     */
    public static class GoodsItem {
        private String id;
        private String name;
        private String amount;
        private String unit;
        private String supType;
        private String date;
        private String image;
        private double lat;
        private double lng;
        /**
         * Taken as sent with the reply; nothing here computes it, and setLat or setLng do not
         * change it.
         */
        private double distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getSupType() {
            return supType;
        }

        public String getDate() {
            return date;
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

        /**
         * Changes only the stored position; the distance and other fields keep their parsed
         * values.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getDistance() {
            return distance;
        }
    }
}
