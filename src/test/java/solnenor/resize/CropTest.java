/*
 * Checks the crop path. With an image picked, the crop button starts UCrop for a result. That
 * result either reloads the screen from UCrop's output file or shows UCrop's error in a toast. The
 * shadow below makes the size text reflect the real pixels of that output.
 */
package solnenor.resize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The Config below applies DecodingMedia to every test in this class, in place of Robolectric's
 * MediaStore.Images.Media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CropTest.DecodingMedia.class)
public class CropTest {

    // Robolectric's own getBitmap answers a blank 100x100 image: this one decodes the Uri.
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                // try-with-resources closes the stream once decoding returns.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void cropStartsUCropAndShowsTheCroppedImage() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        Uri picked = AppRule.pickFromGallery(activity, 200, 400);
        AppRule.click(activity, R.id.buttonCrop);

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        // UCrop is handed the Uri that the gallery pick returned, unchanged.
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The output file is named .jpg in the app's cache dir, a name with no part taken from the
        // picked image.
        assertEquals(new File(activity.getCacheDir(), ".jpg").getPath(), output.getPath());
        assertTrue(crop.intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));

        // Writes a 300x200 PNG where UCrop would write its output. The pick was 200x400, so
        // reading 300x200 afterwards proves the screen reloads from the output file.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(AppRule.png(300, 200));
        }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertEquals("300x200", AppRule.text(activity, R.id.textViewImageInfoSize));
    }

    @Test
    public void cropErrorIsShownInAToast() throws Exception {
        Asha_MainActivity activity = AppRule.launch();
        AppRule.pickFromGallery(activity, 300, 200);
        AppRule.click(activity, R.id.buttonCrop);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_ERROR with a Throwable under EXTRA_ERROR is the shape UCrop's error result takes,
        // and the toast shows the Throwable's message.
        shadowOf(activity).receiveResult(crop, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("bad crop")));
        assertEquals("bad crop", ShadowToast.getTextOfLatestToast());
    }
}
