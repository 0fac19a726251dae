/*
 * Holds shared key-name constants, here the single key for the red-dot badge count.
 */
package utils;

public class MMKVConstant {

    /**
     * 小红点
     */
    public static final String BADGER_NUM = "BADGER_NUM";
}
