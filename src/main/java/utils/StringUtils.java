/*
 * Small text checks: a placeholder for blanks, an 11-digit number pattern, and a character test by
 * Unicode block.
 */
package utils;

public class StringUtils {

    /**
     * "--" for a missing value.
     */
    public static String checkEmpty(String s) {
        return s == null || s.isEmpty() ? "--" : s;
    }

    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so a leading +86 or a twelfth digit fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Full-width forms count too, so a full-width comma returns true.
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
}
