/*
 * Holds two int counts, finished and unfinished, both set once in the constructor.
 */
package mvp.Model.EventBusBean;

public class ZhongTi_TaskNumber_EventBus {
    private int finishNum;
    private int unFinishNum;

    /**
     * The order is finished first, then unfinished; swapping the arguments swaps the counts
     * without any error.
     */
    public ZhongTi_TaskNumber_EventBus(int finishNum, int unFinishNum) {
        this.finishNum = finishNum;
        this.unFinishNum = unFinishNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getUnFinishNum() {
        return unFinishNum;
    }
}
