/*
 * Plain holder for three groups of strings: party fields (name, address, mobile), PJ-prefixed
 * fields (batch, unit, item name, closing stock) and item fields (name, two units, three GST rates
 * and a rate). Each field has only a setter and a getter, with no validation or shared logic, and
 * the class is not Serializable.
 */
package report.arronics.adityaagro.getset;

public class city1Tejas {

    /**
     * Nothing ties the groups together; each getter returns null until its own setter has run.
     */
    private String partyName,partyAddress,partyMobile,PJBatch,PJUnit,PJItemName,PJClosingStock,
            itemName,itemUnit,itemUnit1,itemCGST,itemSGST,itemIGST,itemRate;

    public String getItemName() {
        return itemName;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getItemCGST() {
        return itemCGST;
    }

    public String getItemSGST() {
        return itemSGST;
    }

    public String getItemIGST() {
        return itemIGST;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public void setItemSGST(String itemSGST) {
        this.itemSGST = itemSGST;
    }

    public void setItemCGST(String itemCGST) {
        this.itemCGST = itemCGST;
    }

    public void setItemIGST(String itemIGST) {
        this.itemIGST = itemIGST;
    }

    /**
     * itemUnit1 is stored separately from itemUnit, so setting one leaves the other unchanged.
     */
    public void setItemUnit1(String itemUnit1) {
        this.itemUnit1 = itemUnit1;
    }

    public String getItemUnit1() {
        return itemUnit1;
    }

    public void setItemRate(String itemRate) {
        this.itemRate = itemRate;
    }

    public String getItemRate() {
        return itemRate;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyAddress(String partyAddress) {
        this.partyAddress = partyAddress;
    }

    public String getPartyAddress() {
        return partyAddress;
    }

    public void setPartyMobile(String partyMobile) {
        this.partyMobile = partyMobile;
    }

    public String getPartyMobile() {
        return partyMobile;
    }

    public void setPJBatch(String PJBatch) {
        this.PJBatch = PJBatch;
    }

    public String getPJBatch() {
        return PJBatch;
    }

    public void setPJItemName(String PJItemName) {
        this.PJItemName = PJItemName;
    }

    public String getPJItemName() {
        return PJItemName;
    }

    public void setPJUnit(String PJUnit) {
        this.PJUnit = PJUnit;
    }

    public String getPJUnit() {
        return PJUnit;
    }

    public void setPJClosingStock(String PJClosingStock) {
        this.PJClosingStock = PJClosingStock;
    }

    public String getPJClosingStock() {
        return PJClosingStock;
    }
}
