/*
 * Holds the reply to a weighing record update in two layers: an outer result flag and message, and
 * a nested DataDTO that carries its own code and message plus the changed row. That row reuses
 * ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO as its type. The class only stores and returns
 * values.
 */
package city.village.admin.cityvillage.bean;

/**
 * Reply of a weighing record update: status and the updated row.
 */
public class ShonHuoUpdateDoneInfo {
    private boolean result;
    private String message;
    private DataDTO data;

    /**
     * The boolean getter is named getResult here, where the sibling reply classes use isResult.
     */
    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Status and the updated delivery person row.
     */
    public static class DataDTO {
        /**
         * The inner code and message are kept apart from the outer result and message, so a reply
         * can carry a status at both levels.
         */
        private String code;
        private String message;
        private ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO resultData;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO getResultData() {
            return resultData;
        }

        public void setResultData(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO resultData) {
            this.resultData = resultData;
        }
    }
}
