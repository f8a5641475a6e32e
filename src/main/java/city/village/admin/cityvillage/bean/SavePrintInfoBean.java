package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Payload of a saved settlement or print record: the rows it covers.
 */
public class SavePrintInfoBean {
    private String code;
    private List<PrintDetailEntity.DataDTO.ResultCollectDTO> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<PrintDetailEntity.DataDTO.ResultCollectDTO> getList() {
        return list;
    }

    public void setList(List<PrintDetailEntity.DataDTO.ResultCollectDTO> list) {
        this.list = list;
    }
}
