/*
 * Plain holder for four strings, coId, coName, fyId and fyName, which paired setters store and
 * getters return unchanged, with no validation. All four are null until set, and the class is not
 * Serializable.
 */
package report.arronics.adityaagro.getset;

public class getcpcofy {
    private String coId,coName,fyId,fyName;

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getCoName() {
        return coName;
    }

    public void setFyId(String fyId) {
        this.fyId = fyId;
    }

    public String getFyId() {
        return fyId;
    }

    public void setFyName(String fyName) {
        this.fyName = fyName;
    }

    public String getFyName() {
        return fyName;
    }
}
