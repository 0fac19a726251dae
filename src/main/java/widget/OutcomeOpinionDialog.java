package widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Only declared as a field type by the fault reason screen, which never creates one.
 */
public class OutcomeOpinionDialog extends Dialog {

    public OutcomeOpinionDialog(Context context) {
        super(context);
    }
}
