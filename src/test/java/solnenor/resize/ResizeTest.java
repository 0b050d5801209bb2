/*
 * Checks the three resize paths on a picked image: the preset list, a typed pixel size reached
 * through its Custom row, and a percentage chosen from a list or typed. Sizes after a resize read
 * as floats, such as 640.0x480.0, while a freshly loaded image reads as whole numbers, such as
 * 300x200. So the text also shows whether a resize happened.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResizeTest {

    private static ListView list(int id) {
        // Finds the list in the most recently opened dialog, so a later dialog hides an earlier
        // one's list.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void tap(int listId, int position) {
        ListView list = list(listId);
        // performItemClick wants the clicked row's view, so one is made through the adapter's
        // getView.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String row(int listId, int position) {
        return (String) list(listId).getAdapter().getItem(position);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String size(Asha_MainActivity activity) {
        return AppRule.text(activity, R.id.textViewImageInfoSize);
    }

    @Test
    public void presetSizesFollowTheOrientationAndResize() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 200, 300);
        AppRule.click(activity, R.id.reduce);
        assertEquals(12, list(R.id.dialoglist).getCount());
        // A portrait image gets portrait presets: row 1 reads 800x1200 here, and the same row
        // gives 1200x800 for the landscape pick below.
        assertEquals("800x1200(WXGA)", row(R.id.dialoglist, 1));

        AppRule.pickFromGallery(activity, 300, 200);
        AppRule.click(activity, R.id.reduce);
        assertEquals("Custom", row(R.id.dialoglist, 0));
        assertEquals("176x144(QCIF)", row(R.id.dialoglist, 11));
        tap(R.id.dialoglist, 1);
        // Row 1 of the landscape list resizes the image to 1200 by 800.
        assertEquals("1200.0x800.0", size(activity));
    }

    // Opens the pixel dialog through Custom in the preset list, ticks the ratio box when asked and
    // types the width, then the height when one is given.
    private static Dialog typePixels(Asha_MainActivity activity, boolean keepRatio, String... sides) {
        AppRule.click(activity, R.id.reduce);
        tap(R.id.dialoglist, 0);
        Dialog pixels = ShadowDialog.getLatestDialog();
        ((CheckBox) pixels.findViewById(R.id.CheckBox_ratio)).setChecked(keepRatio);
        type(pixels, R.id.edit11, sides[0]);
        if (sides.length > 1) {
            type(pixels, R.id.edit12, sides[1]);
        }
        return pixels;
    }

    @Test
    public void typedPixelsResizeKeepRatioAndAreCapped() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        Dialog pixels = typePixels(activity, false, "640", "480");
        pixels.findViewById(R.id.lyOk1).performClick();
        assertEquals("640.0x480.0", size(activity));
        // A successful resize closes the pixel dialog.
        assertFalse(pixels.isShowing());

        pixels = typePixels(activity, true, "150");
        // With the ratio box ticked, typing the width fills in the height: 150 * 200 / 300 = 100.
        assertEquals("100", ((EditText) pixels.findViewById(R.id.edit12)).getText().toString());
        pixels.findViewById(R.id.lyOk1).performClick();
        assertEquals("150.0x100.0", size(activity));

        typePixels(activity, false, "5000", "100").findViewById(R.id.lyOk1).performClick();
        // 5000 is over the 4000 cap, so the toast appears and the loaded size stays.
        assertEquals("Resize only 1 to 4000 !!", ShadowToast.getTextOfLatestToast());
        assertEquals("300x200", size(activity));
    }

    @Test
    public void blankOrDeletedPixelsKeepTheLoadedSize() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        // An empty width with the ratio box ticked draws the same range toast.
        typePixels(activity, true, "").findViewById(R.id.lyOk1).performClick();
        assertEquals("Resize only 1 to 4000 !!", ShadowToast.getTextOfLatestToast());
        assertEquals("300x200", size(activity));

        Dialog pixels = typePixels(activity, true, "150");
        ((EditText) pixels.findViewById(R.id.edit11)).getText().delete(2, 3);
        // After delete(2, 3) cuts 150 to 15, OK leaves the size untouched.
        pixels.findViewById(R.id.lyOk1).performClick();
        assertEquals("300x200", size(activity));

        // An empty height keeps the loaded size, with no resize.
        typePixels(activity, false, "640", "").findViewById(R.id.lyOk1).performClick();
        assertEquals("300x200", size(activity));
        // A leading space in the width is accepted.
        typePixels(activity, false, " 640", "480").findViewById(R.id.lyOk1).performClick();
        assertEquals("640.0x480.0", size(activity));
    }

    @Test
    public void percentagesOfTheLoadedSizeResize() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        AppRule.click(activity, R.id.sizePer);
        assertEquals(6, list(R.id.dialoglist_per).getCount());
        // Rows are the loaded size scaled by a percentage, so 25% of 300x200 is 75x50, and the
        // last row is the loaded size itself.
        assertEquals("75x50(25%)", row(R.id.dialoglist_per, 1));
        assertEquals("300x200(Original)", row(R.id.dialoglist_per, 5));
        tap(R.id.dialoglist_per, 4);
        // Row 4 gives 75%: 300 * 0.75 = 225 and 200 * 0.75 = 150.
        assertEquals("225.0x150.0", size(activity));
    }

    @Test
    public void typedPercentageResizesUpTo100() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        AppRule.click(activity, R.id.sizePer);
        tap(R.id.dialoglist_per, 0);
        Dialog percent = ShadowDialog.getLatestDialog();

        type(percent, R.id.edit1, "150");
        percent.findViewById(R.id.lyOk).performClick();
        assertEquals("please Select less than 100%.!!", ShadowToast.getTextOfLatestToast());
        // A refused percentage shows a toast and keeps the dialog open for another try.
        assertTrue(percent.isShowing());

        // A blank entry, zero and a fraction of one percent are each refused with the same toast.
        for (String unusable : new String[] {"", "0", "0.1"}) {
            type(percent, R.id.edit1, unusable);
            percent.findViewById(R.id.lyOk).performClick();
            assertEquals("please Select a larger %.!!", ShadowToast.getTextOfLatestToast());
            assertTrue(percent.isShowing());
        }

        type(percent, R.id.edit1, "50");
        percent.findViewById(R.id.lyOk).performClick();
        // 50% of 300x200 is 150x100, and the dialog then closes.
        assertEquals("150.0x100.0", size(activity));
        assertFalse(percent.isShowing());
    }
}
