/*
 * Checks the workspace background colour picker. Cancelling keeps the starting yellow, while OK
 * applies the picked colour and shows the save button. Save still refuses while no image is
 * loaded.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColourTest {

    // Opens the picker and touches the middle of its hue bar, which turns yellow into cyan.
    private static AlertDialog pickCyan(Asha_MainActivity activity) {
        AppRule.click(activity, R.id.buttonChangeColor);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets the dialog lay out, so the hue view has a measured height to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // obtain takes down time, event time, action, x, y and meta state, so x 0 at half the
        // height touches the bar's middle.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, hue.getMeasuredHeight() / 2f, 0));
        return picker;
    }

    private static int workspaceColour(Asha_MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects the workspace background to stay a ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.relativeLayoutWorkspace).getBackground()).getColor();
    }

    @Test
    public void okSetsThePickedColourAndCancelKeepsIt() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        assertEquals(Color.YELLOW, workspaceColour(activity));

        // Each pickCyan call opens a fresh dialog, so cancel and OK act on separate pickers.
        pickCyan(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Color.YELLOW, workspaceColour(activity));
        assertFalse(AppRule.shown(activity, R.id.buttonSave));

        pickCyan(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.CYAN, workspaceColour(activity));
        // Picking a colour alone makes save visible, before any image is loaded.
        assertTrue(AppRule.shown(activity, R.id.buttonSave));

        AppRule.click(activity, R.id.buttonSave);
        assertEquals("First Select the Image!!! ", ShadowToast.getTextOfLatestToast());
    }
}
