/*
 * Serializable holder for one rm_consume row (a raw material line of a consumption), filled by
 * OpenHelperRMC.getAllUsers through its setters.
 */
package report.arronics.adityaagro.getset;

import java.io.Serializable;

public class UserModelRMC implements Serializable {

    /**
     * The row's key, and the only int field.
     */
    private int id;
    /**
     * All text, amount included. This class neither derives amount from quantity and purPrice nor
     * checks any value, so it holds what the setters were given and null for any field left unset.
     */
    private String item, unit, batch, warehouse, quantity, purPrice, amount, remark, mjrUnit, mjrUnitQty;

    /**
     * Each getter returns its stored reference as it is; there is one getter for each text field.
     */
    public String getItem() {
        return item;
    }

    public String getUnit() {
        return unit;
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

    public String getPurPrice() {
        return purPrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getMjrUnit() {
        return mjrUnit;
    }

    /**
     * Kept apart from quantity; nothing here links the two or converts between unit and mjrUnit.
     */
    public String getMjrUnitQty() {
        return mjrUnitQty;
    }

    /**
     * Each setter overwrites its field on every call and accepts null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public void setPurPrice(String purPrice) {
        this.purPrice = purPrice;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMjrUnit(String mjrUnit) {
        this.mjrUnit = mjrUnit;
    }

    public void setMjrUnitQty(String mjrUnitQty) {
        this.mjrUnitQty = mjrUnitQty;
    }
}
