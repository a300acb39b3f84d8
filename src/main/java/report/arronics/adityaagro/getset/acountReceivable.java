/*
 * Plain holder for four strings, noOF, cust, closeBal and MSORId. Each has a setter and getter
 * with no checks, so every value is null until it is set. It is not
 * Serializable.
 */
package report.arronics.adityaagro.getset;

public class acountReceivable {
    private String noOF,cust,closeBal,MSORId;

    public void setNoOF(String noOF) {
        this.noOF = noOF;
    }

    public String getNoOF() {
        return noOF;
    }

    public void setCust(String cust) {
        this.cust = cust;
    }

    public String getCust() {
        return cust;
    }

    public void setCloseBal(String closeBal) {
        this.closeBal = closeBal;
    }

    public String getCloseBal() {
        return closeBal;
    }

    public void setMSORId(String MSORId) {
        this.MSORId = MSORId;
    }

    public String getMSORId() {
        return MSORId;
    }
}
