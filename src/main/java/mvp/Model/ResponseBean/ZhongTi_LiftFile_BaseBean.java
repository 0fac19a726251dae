/*
 * Wraps a response whose elevatorDetail field holds one elevator file.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_LiftFile_BaseBean {
    private ZhongTi_LiftFile_Bean elevatorDetail;

    public ZhongTi_LiftFile_Bean getElevatorDetail() {
        return elevatorDetail;
    }
}
