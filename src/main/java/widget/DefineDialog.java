/*
 * The Builder only stores settings; create() assembles a new dialog from them each time, laying
 * out a rounded white card with title, message, a hairline and a button row. Buttons exist only
 * for texts that were set, and a divider separates them when both do. A button with a listener
 * passes the dialog and its DialogInterface constant to it; one without a listener just dismisses.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, an HTML message and up to two buttons (negative left, positive right),
 * built in code by its Builder.
 */
public class DefineDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private DefineDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private int gravity = Gravity.CENTER;
        private int cancelColor = 0xFF999999;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /* Gravity of the message text. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /* Text color (ARGB) of the negative button. */
        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DefineDialog create() {
            DefineDialog dialog = new DefineDialog(context);
            // Must precede setContentView below; requesting a window feature after content is set
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Every size is a dp value times density: at density 3, 16 dp padding is 48 px and the
            // card 840 px wide.
            float d = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * d);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * d);
            root.setBackground(bg);

            TextView titleView = new TextView(context);
            // A null title leaves an empty but still padded title view.
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(0xFF333333);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            // The message is parsed as HTML, so tags render and literal angle brackets must be
            // escaped; a null message leaves it blank.
            if (message != null) messageView.setText(Html.fromHtml(message));
            messageView.setTextSize(15);
            messageView.setTextColor(0xFF666666);
            messageView.setGravity(gravity);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView);

            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            // The hairline is 1 px regardless of density.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            // The 48 dp row is added whether or not any button text is set.
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));
            if (negativeText != null) {
                addButton(dialog, buttons, negativeText, cancelColor, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            }
            if (positiveText != null) {
                if (negativeText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // The positive color is fixed; only the negative color is configurable.
                addButton(dialog, buttons, positiveText, 0xFF417CE2, positiveListener, DialogInterface.BUTTON_POSITIVE);
            }

            // Width is fixed at 280 dp and height wraps the content.
            dialog.setContentView(root, new ViewGroup.LayoutParams((int) (280 * d), ViewGroup.LayoutParams.WRAP_CONTENT));
            // A transparent window background lets the rounded corners show instead of the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        /**
         * Zero width with weight 1 gives each button an equal share: one button fills the row, two
         * split it.
         */
        private void addButton(final DefineDialog dialog, LinearLayout parent, String text, int color,
                               final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open unless the listener dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
