/*
 * Holds one elevator model: its name, a procedure id and the URL of that procedure's PDF.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_ElevatorModel_Bean {
    private String modelName;
    private String procedureId;
    private String procedurePdfUrl;

    public String getModelName() {
        return modelName;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public String getProcedurePdfUrl() {
        return procedurePdfUrl;
    }
}
