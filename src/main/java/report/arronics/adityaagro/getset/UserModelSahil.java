/*
 * Serializable holder for one table_grn row (a line of a goods receipt note), filled by
 * OpenHelperSahil.getAllUsers through its setters.
 */
package report.arronics.adityaagro.getset;

import java.io.Serializable;

public class UserModelSahil implements Serializable {

    /**
     * The row's key, and the only int field; it has both a getter and a setter.
     */
    private int id;
    /**
     * All text. totalAmount is stored as given rather than computed from quantity and rate, and
     * any field left unset reads as null.
     */
    private String itemName, itemUnit, batch, warehouse,
            quantity, rate, totalAmount, remark;

    /**
     * Getters hand back the stored values unchanged, one getter per field.
     */
    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getBatch() {
        return batch;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * rate and totalAmount are independent strings, so changing one leaves the other as it was.
     */
    public String getRate() {
        return rate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Setters replace their field on each call; nothing is validated, so empty or null text is
     * kept as is.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
