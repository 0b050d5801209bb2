/*
 * Checks the main screen before any image is loaded. Its views exist, save is hidden and the title
 * is set. The resize, percent, save and crop buttons each answer with a toast asking for an image
 * first, and back finishes the screen.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensWithItsViewsAndAsksForAnImageFirst() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        assertNotNull(activity.findViewById(R.id.imageViewPhoto));
        assertFalse(AppRule.shown(activity, R.id.buttonSave));
        assertEquals("Photo Resizer", activity.getTitle().toString());

        int[] buttons = {R.id.reduce, R.id.sizePer, R.id.buttonSave};
        for (int id : buttons) {
            // Clearing toasts first stops a toast from the previous button from passing this
            // check.
            ShadowToast.reset();
            AppRule.click(activity, id);
            assertEquals("First Select the Image!!! ", ShadowToast.getTextOfLatestToast());
        }
        AppRule.click(activity, R.id.buttonCrop);
        // Crop has its own wording, distinct from the other three buttons.
        assertEquals("First Select the Image Then u Crop the Image..!!! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishesTheScreen() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }
}
