/*
 * Serializable holder for one farmers_enq row (a crop of a farmers' enquiry), filled by
 * OpenHelperFarmersEnq.getAllUsers through its setters.
 */
package report.arronics.adityaagro.getset;

import java.io.Serializable;

/**
 * Serializable, so a whole row can be carried in an Intent extra or a Bundle.
 */
public class UserModelFarmers implements Serializable {

    /**
     * The row's key, and the only int field.
     */
    private int id;
    /**
     * Kept as the text read from the row, acre included; nothing here parses or checks the values,
     * and any left unset stays null.
     */
    private String crop, acre, variety, remark;

    public int getId() {
        return id;
    }

    public String getCrop() {
        return crop;
    }

    public String getAcre() {
        return acre;
    }

    public String getVariety() {
        return variety;
    }

    public String getRemark() {
        return remark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setAcre(String acre) {
        this.acre = acre;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
