/*
 * Serializable holder for one quality-check record: an int id and seven strings, each with a
 * paired setter and getter and no other logic. Because it is Serializable, it can be placed in an
 * Intent extra or a Bundle.
 */
package report.arronics.adityaagro.getset;

import java.io.Serializable;

public class QCUserModel  implements Serializable {
    private int id;
    /**
     * Every string starts as null and id starts at 0 until its setter runs; getters return values
     * unchanged.
     */
    private String PCriteria,specification, acceptance, measuringDevices, result, remark, remark1;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
        public void setPCriteria(String PCriteria) {
            this.PCriteria = PCriteria;
        }

        public String getPCriteria() {
            return PCriteria;
        }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpecification() {
        return specification;
    }

    public void setAcceptance(String acceptance) {
        this.acceptance = acceptance;
    }

    public String getAcceptance() {
        return acceptance;
    }
    public void setMeasuringDevices(String measuringDevices) {
        this.measuringDevices = measuringDevices;
    }

    public String getMeasuringDevices() {
        return measuringDevices;
    }


    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark1() {
        return remark1;
    }

}
