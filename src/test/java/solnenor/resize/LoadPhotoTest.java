/*
 * Checks how an image reaches the main screen. A gallery pick shows its file size in KB and its
 * pixel size, caps each side at 4000, and refuses bytes that do not decode. A camera result is
 * stored and shown at a fixed size. Touch on the workspace drags and pinch-zooms the image frame.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadPhotoTest {

    private static long kb(Asha_MainActivity activity, Uri uri) {
        // Integer division means a 1500-byte file reads 1, which is why png fills small images
        // with noise.
        return new File(activity.getRealPathFromURI(uri)).length() / 1024;
    }

    private static Bitmap shownBitmap(Activity activity) {
        // The casts assume the photo view holds a BitmapDrawable once an image is shown.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageViewPhoto)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryPickShowsFileSizeAndImageSize() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        Uri uri = AppRule.pickFromGallery(activity, 300, 200);

        assertTrue(kb(activity, uri) > 0);
        assertEquals(kb(activity, uri) + "(KB)", AppRule.text(activity, R.id.textViewImageInfoName));
        assertEquals("300x200", AppRule.text(activity, R.id.textViewImageInfoSize));
        assertEquals(300, shownBitmap(activity).getWidth());
        assertTrue(AppRule.shown(activity, R.id.buttonSave));
    }

    @Test
    public void galleryPickCapsEachSideAt4000() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 5000, 300);
        // Only the too-wide side drops to 4000, and the 300 height is not scaled with it.
        assertEquals("4000x300", AppRule.text(activity, R.id.textViewImageInfoSize));
        assertEquals(4000, shownBitmap(activity).getWidth());
    }

    @Test
    public void undecodablePickIsRefused() throws Exception {
        // Robolectric by default decodes any bytes to a bitmap. Turning that off makes these bytes
        // decode to null, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, "not an image".getBytes());
        assertEquals("Cannot open the image!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppRule.shown(activity, R.id.buttonSave));
    }

    @Test
    public void cameraThumbnailIsStoredAndStretched() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.click(activity, R.id.buttonCamera);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        assertEquals(1001, request.requestCode);

        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // With no output Uri set, the camera returns its photo as a small bitmap under the data
        // extra, and this 160x120 one is sent that way.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));

        assertTrue(AppRule.text(activity, R.id.textViewImageInfoName).matches("\\d+\\(KB\\)"));
        // The shown size does not follow the 160x120 input.
        assertEquals("3120x4000", AppRule.text(activity, R.id.textViewImageInfoSize));
        assertTrue(AppRule.shown(activity, R.id.buttonSave));
    }

    private static MotionEvent touch(int action, float... xy) {
        // Each x and y pair makes one pointer, with ids 0, 1 and so on in order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments after the coords are meta state, button state, x and y precision 1, device
        // id, edge flags, source and flags, all 0 except the precisions.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchDragsAndPinchZoomsTheImage() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        View frame = activity.findViewById(R.id.relativeLayoutImageView);
        // Events go to the workspace, which hands them to the frame in its local coordinates, as a
        // real touch would arrive.
        ViewGroup workspace = (ViewGroup) frame.getParent();

        workspace.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        workspace.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 80));
        // Down at 100,100 then a move to 130,80 shifts the frame by 30 and -20. Moving on to
        // 150,60 adds 20 and -20, for totals of 50 and -40.
        workspace.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 60));
        assertEquals(50f, frame.getTranslationX(), 0.01f);
        assertEquals(-40f, frame.getTranslationY(), 0.01f);

        // Marks pointer index 1 as the finger that came down, and the spacing at that moment is
        // 250 - 150 = 100.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        workspace.dispatchTouchEvent(touch(secondDown, 150, 60, 250, 60));
        workspace.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 125, 60, 275, 60));
        // The spacing grows to 150 and then 200, so the scale goes from the starting 1 to 1.5 and
        // then to 200 / 100 = 2.
        workspace.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 60, 300, 60));
        assertEquals(2f, frame.getScaleX(), 0.01f);
        assertEquals(2f, frame.getScaleY(), 0.01f);
    }
}
