/*
 * Pairs a date label with one weighing row from PrintDetailEntity, plus a detail flag; the values
 * are stored as set, with no checks.
 */
package city.village.admin.cityvillage.bean;

/**
 * One row handed to the receipt printer: its date and the weighing row.
 */
public class PrintPayInfo {
    private String dateName;
    private boolean detail;
    /**
     * Null until set; the setter keeps the row passed in rather than a copy, so later changes to
     * that row show here too.
     */
    private PrintDetailEntity.DataDTO.ResultCollectDTO resultCollectDTO;

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public PrintDetailEntity.DataDTO.ResultCollectDTO getResultCollectDTO() {
        return resultCollectDTO;
    }

    public void setResultCollectDTO(PrintDetailEntity.DataDTO.ResultCollectDTO resultCollectDTO) {
        this.resultCollectDTO = resultCollectDTO;
    }
}
