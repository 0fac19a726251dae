package utils;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawableUtils {

    /**
     * A rounded rectangle filled with fillColor and outlined with strokeColor.
     */
    public static GradientDrawable getBackGround(float radius, int fillColor, float strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke((int) strokeWidth, strokeColor);
        return drawable;
    }
}
