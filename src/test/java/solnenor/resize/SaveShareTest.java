/*
 * Checks saving and sharing. Save writes a JPEG the size of the image frame into a Photo Resizer
 * folder on external storage, opens the share screen with the file's path and finishes the main
 * screen. A failed write shows a toast and the main screen stays open. The share screen shows the
 * saved file and sends it through a chooser.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solnenor.resize.Splash_Data.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private static Intent save(Asha_MainActivity activity) throws Exception {
        AppRule.pickFromGallery(activity, 300, 200);
        AppRule.click(activity, R.id.buttonSave);
        // Returns the last started screen: the share screen after a good save, otherwise the
        // gallery pick.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheWorkspaceAndOpensShare() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        Intent share = save(activity);

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("data11"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Resizer"), saved.getParentFile());
        // Saved names are eight digits, an underscore, six digits and .jpg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        View frame = activity.findViewById(R.id.frameImage);
        assertTrue(frame.getWidth() > 0 && frame.getHeight() > 0);
        // The saved file matches the frameImage view's laid-out width and height.
        assertEquals(frame.getWidth(), bounds.outWidth);
        assertEquals(frame.getHeight(), bounds.outHeight);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedWriteIsShownAndOpensNoShare() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        // A plain file named Photo Resizer takes the folder's place, so the save has nowhere to
        // write.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Resizer").createNewFile());
        // The gallery pick is the last screen started: no share screen follows it.
        assertEquals(Intent.ACTION_PICK, save(activity).getAction());
        assertEquals("Save failed!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareShowsTheSavedImageAndSendsIt() throws Exception {
        Asha_MainActivity main = AppRule.launch();
        Intent opened = save(main);
        String path = opened.getStringExtra("data11");
        // The share screen is built from the same intent that save started, so it reads the same
        // data11 path.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();

        ImageView image = (ImageView) share.findViewById(R.id.sharedImage);
        // Comparing widths is enough here, since both sides decode the same file.
        assertEquals(BitmapFactory.decodeFile(path).getWidth(),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is a file Uri of the saved path.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
