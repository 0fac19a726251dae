/*
 * Empty checks for strings, TextView text and lists; a string counts as empty when it is null,
 * zero-length or the word "null" in any letter case.
 */
package assistant.utils;

import android.widget.TextView;

import java.util.List;

public class NullUtil {
    public static boolean isStringEmpty(String str) {
        return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
    }

    public static boolean isTextEmpty(TextView view) {
        // Text is trimmed first, so whitespace-only text counts as empty. The view itself must not
        // be null.
        return isStringEmpty(view.getText().toString().trim());
    }

    public static boolean isListEmpty(List<?> list) {
        return !isNotEmptyList(list);
    }

    /**
     *  判断集合是否有数据
     *
     * @param list
     * @return true (有数据)：false (无数据)
     */
    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }


}
