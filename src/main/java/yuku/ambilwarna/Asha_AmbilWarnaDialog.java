package yuku.ambilwarna;

import android.content.Context;

// The library's colour picker under the name the app calls, with a listener that is handed this
// dialog.
public class Asha_AmbilWarnaDialog extends AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(Asha_AmbilWarnaDialog dialog);

        void onOk(Asha_AmbilWarnaDialog dialog, int color);
    }

    public Asha_AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
        super(context, color, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                listener.onCancel((Asha_AmbilWarnaDialog) dialog);
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                listener.onOk((Asha_AmbilWarnaDialog) dialog, color);
            }
        });
    }
}
