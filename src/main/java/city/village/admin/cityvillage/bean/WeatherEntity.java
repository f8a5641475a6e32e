/*
 * Holds a weather result in three nested levels. The outer object has a status flag, a message and
 * a DataBean, whose only content is a TodayBean with city, temperature, weather, wind, pollute and
 * update_time strings plus a numeric time. All classes only store and return values, with nothing
 * parsed or derived, so a reader going from getData() to getToday() must check each step for null.
 */
package city.village.admin.cityvillage.bean;

/**
 * Does not implement Serializable, so Java object serialization of an instance throws
 * NotSerializableException.
 */
public class WeatherEntity {

    private DataBean data;
    private String message;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boolean getter with the is prefix; status stays false when never set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        private TodayBean today;

        public TodayBean getToday() {
            return today;
        }

        public void setToday(TodayBean today) {
            this.today = today;
        }

        public static class TodayBean {

            private String city;
            private String pollute;
            /**
             * tempmax and tempmin are Strings, so comparing or averaging them needs parsing first,
             * and nothing here checks that the maximum is not below the minimum.
             */
            private String tempmax;
            private String tempmin;
            /**
             * The only numeric field of TodayBean, a primitive double that reads 0.0 when unset.
             */
            private double time;
            /**
             * The underscore name is kept in both accessors, getUpdate_time and setUpdate_time,
             * giving a bean property named update_time.
             */
            private String update_time;
            private String weather;
            private String wind;

            public String getCity() {
                return city;
            }

            public String getPollute() {
                return pollute;
            }

            public String getTempmax() {
                return tempmax;
            }

            public String getTempmin() {
                return tempmin;
            }

            public double getTime() {
                return time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getWeather() {
                return weather;
            }

            public String getWind() {
                return wind;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setPollute(String pollute) {
                this.pollute = pollute;
            }

            public void setTempmax(String tempmax) {
                this.tempmax = tempmax;
            }

            public void setTempmin(String tempmin) {
                this.tempmin = tempmin;
            }

            public void setTime(double time) {
                this.time = time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public void setWind(String wind) {
                this.wind = wind;
            }
        }
    }
}
