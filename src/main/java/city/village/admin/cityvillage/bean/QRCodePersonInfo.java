package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the QR name book lookup: the people found.
 */
public class QRCodePersonInfo {
    private boolean result;
    private DataDTO data;

    public boolean isResult() {
        return result;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * The people found.
     */
    public static class DataDTO {
        private List<ResultListDTO> resultList;

        public List<ResultListDTO> getResultList() {
            return resultList;
        }

        /**
         * One person and the content of their QR code.
         */
        public static class ResultListDTO {
            private String userName;
            private String userPhone;
            private String qrCodeInfo;

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getQrCodeInfo() {
                return qrCodeInfo;
            }
        }
    }
}
