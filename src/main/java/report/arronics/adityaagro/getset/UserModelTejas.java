/*
 * Serializable holder for one tejas_all_items row, filled by OpenHelperTejas.getAllUsers through
 * its setters. Several setters and getters have different names for the same field, so pair them
 * by the field they touch, not by their names.
 */
package report.arronics.adityaagro.getset;

import java.io.Serializable;

public class UserModelTejas implements Serializable {

    private int id;
    /**
     * tot_dis holds the discount amount: setDiscAmt writes it and getTot_dis reads it.
     */
    private String item, unit, quantity, rate,
            net_amt, dis_per, tot_dis, igst_per,
            igst_amt, sgst_per, sgst_amt, cgst_per,
            cgst_amt, total_amt;

    public int getId() {
        return id;
    }

    /**
     * id carries the table's _id primary key, which is the value OpenHelperTejas.deleteUser
     * expects.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public String getUnit() {
        return unit;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRate() {
        return rate;
    }

    public String getNet_amt() {
        return net_amt;
    }

    public String getDis_per() {
        return dis_per;
    }

    public String getTot_dis() {
        return tot_dis;
    }

    public String getIgst_per() {
        return igst_per;
    }

    public String getIgst_amt() {
        return igst_amt;
    }

    public String getSgst_per() {
        return sgst_per;
    }

    public String getSgst_amt() {
        return sgst_amt;
    }

    public String getCgst_per() {
        return cgst_per;
    }

    public String getCgst_amt() {
        return cgst_amt;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * setNetAmt pairs with getNet_amt, and setDiscPer pairs with getDis_per.
     */
    public void setNetAmt(String net_amt) {
        this.net_amt = net_amt;
    }

    public void setDiscPer(String dis_per) {
        this.dis_per = dis_per;
    }

    public void setDiscAmt(String tot_dis) {
        this.tot_dis = tot_dis;
    }

    /**
     * The GST setters use upper-case names such as setIGSTPer, while the matching getters use the
     * getIgst_per style.
     */
    public void setIGSTPer(String igst_per) {
        this.igst_per = igst_per;
    }

    public void setIGSTAmt(String igst_amt) {
        this.igst_amt = igst_amt;
    }

    public void setSGSTPer(String sgst_per) {
        this.sgst_per = sgst_per;
    }

    public void setSGSTAmt(String sgst_amt) {
        this.sgst_amt = sgst_amt;
    }

    public void setCGSTPer(String cgst_per) {
        this.cgst_per = cgst_per;
    }

    public void setCGSTAmt(String cgst_amt) {
        this.cgst_amt = cgst_amt;
    }

    /**
     * setTotalAmount fills total_amt, which getTotal_amt returns.
     */
    public void setTotalAmount(String total_amt) {
        this.total_amt = total_amt;
    }
}
