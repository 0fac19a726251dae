/*
 * One shared TextWatcher on every observed field re-runs the check after each edit, and observer
 * runs it once immediately so the state matches text already present.
 */
package widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that is enabled only while every observed field holds some text.
 */
public class ObserverButton extends AppCompatButton {
    private EditText[] fields;

    public ObserverButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void observer(EditText... fields) {
        this.fields = fields;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        };
        for (EditText field : fields) field.addTextChangedListener(watcher);
        check();
    }

    private void check() {
        // Starts true, so an empty field list leaves the button enabled.
        boolean enabled = true;
        for (EditText field : fields) {
            // Any character, whitespace included, counts as text; only length zero disables.
            if (field.getText().length() == 0) enabled = false;
        }
        setEnabled(enabled);
    }
}
