/*
 * Test helpers that start the main screen through the manifest's launch intent and build PNG
 * bytes. They put those bytes in Robolectric's media store and feed them back as a gallery result,
 * then click views and read text and visibility. Each click idles the main looper, so work the
 * click posts has run before a test asserts.
 */
package solnenor.resize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// Starts the app as Android does and hands it images the way the gallery does.
final class AppRule {

    private AppRule() {
    }

    static Asha_MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Because the activity comes from the launch intent, a test fails at the cast below if the
        // manifest's launcher is not Asha_MainActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume and makes the window visible, so the views are
        // laid out.
        return (Asha_MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The fixed seed gives the same bytes, and so the same KB figure, on every run. The loop
        // condition fills 300x200 (60000 pixels) with noise but leaves 5000x300 (1500000 pixels)
        // all black.
        Random random = new Random(1);
        // Noise makes a small image's file more than a KB; a large one stays plain.
        for (int y = 0; y < height && width * height < 1000000; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // A row in the host's media store holding the image, as a gallery pick hands it back.
    static Uri galleryImage(byte[] bytes) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Dialogs, toasts and other posted work run here, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Uri pickFromGallery(Asha_MainActivity activity, int width, int height) throws IOException {
        return pickFromGallery(activity, png(width, height));
    }

    static Uri pickFromGallery(Asha_MainActivity activity, byte[] image) throws IOException {
        Uri uri = galleryImage(image);
        click(activity, R.id.buttonLoadPhoto);
        // receiveResult matches the request code through this recorded intent, so the result
        // reaches onActivityResult as if the picker answered.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
