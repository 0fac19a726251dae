/*
 * Walks the object's fields by reflection, replacing null Strings with "" in place and returning
 * the same instance.
 */
package utils;

import java.lang.reflect.Field;

public class JsonUtils {

    /**
     * Sets the object's null String fields to "".
     */
    public static <T> T noNullStringAttr(T t) {
        // Covers only fields declared on the runtime class itself, not inherited ones.
        for (Field field : t.getClass().getDeclaredFields()) {
            if (field.getType() != String.class) continue;
            field.setAccessible(true);
            try {
                if (field.get(t) == null) field.set(t, "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
