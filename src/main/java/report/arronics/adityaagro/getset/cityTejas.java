/*
 * Holds a name, address, mobile number and custId as text, each set separately through a setter;
 * no constructor takes them, so any field left unset stays null.
 */
package report.arronics.adityaagro.getset;

public class cityTejas {

    private String name,address,mobile,custId;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustId() {
        return custId;
    }
}
