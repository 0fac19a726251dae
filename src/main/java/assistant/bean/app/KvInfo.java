/*
 * Constructor fills only k and v; a and t stay null.
 */
package assistant.bean.app;

public class KvInfo {
    public String a;
    public String t;
    public String k;
    public String v;

    public KvInfo(String k, String v) {
        this.k = k;
        this.v = v;
    }
}
