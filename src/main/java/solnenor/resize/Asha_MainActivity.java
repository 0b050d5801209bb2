/*
 * Lets a user pick a gallery image or take a camera photo, resize it by pixel presets, percentage
 * presets, a typed percentage or typed pixels, crop it with UCrop, tint the workspace background,
 * and save what the image frame shows as a JPEG before passing the path to ShareActivity. A loaded
 * image arrives through onActivityResult into the static bm. setSizeImage_gal or
 * setSizeImage_camera then caps it at 4000 pixels per side, and that capped size becomes
 * originalWidth and originalHeight, which the percentage presets and the pixel fallback read.
 * showDialogue builds one of four dialogs by mode, and each chosen size goes to a setSizeImage
 * variant that scales bm and shows the result. The resize, percentage, crop and save buttons all
 * check bm first, so onCreate clears it, and an interstitial ad loads at start and is shown after
 * loading or saving when ready.
 */
package solnenor.resize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import photoeditor_MultiTouch.Asha_MultiTouchListener;

import solnenor.resize.Splash_Data.ShareActivity;
import solnenor.resize.Splash_Data.global.Globals;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Holds the loaded picture and its sizes in fields that every handler reads and writes. bm,
 * bitmap_crop, bmp, frameCapture and stringList are static, so they outlive one instance and are
 * shared by every instance of this activity.
 */
@SuppressLint({"CutPasteId", "UseValueOf"})
public class Asha_MainActivity extends Activity {

    // The four values passed to showDialogue. In each list dialog, position 0 opens the finer
    // mode: pixel presets lead to typed pixels, and percentage presets lead to a typed percentage.
    int modePresets=0;
    int modePercentPresets=1;
    int modeCustomPercent=2;
    int modePixels=3;



    RelativeLayout customSizeLayout;
    FrameLayout workspaceFrame,imageFrame;
    // bm holds the last loaded or cropped source, and no resize replaces it. Each resize scales
    // from bm again, so repeated resizes do not build on each other. frameCapture holds the bitmap
    // written by the last save.
    public static Bitmap bm = null, bitmap_crop=null, bmp,frameCapture;
    boolean keepAspectDefault = true, ratioLocked = false;
    // scaledWidth and scaledHeight hold the last size requested through setSizeImage,
    // setSizeImage_gal, setSizeImage_camera or setSizeImage_custom_pix, and in the last of these
    // that includes a refused size. originalWidth and originalHeight hold the capped size after
    // loading, not the file's own size. selectedColor starts yellow and seeds the color picker.
    int scaledHeight, scaledWidth, originalHeight, originalWidth, customWidth, customHeight,loadedWidth, loadedHeight,selectedColor = Color.YELLOW;
    String savedImagePath, appFolderName,  savedFilePath;
    // Rows of whichever list dialog is open. Each list dialog clears and refills it, so its
    // positions line up with that dialog's switch cases.
    public static ArrayList<String> stringList = new ArrayList<>();
    // While the ratio is locked, the touch listeners set at most one of these true, choosing the
    // field just touched. Text that one field's watcher writes into the other field therefore does
    // not set off the second watcher.
    boolean widthWatcherActive = false, heightWatcherActive = false;
    ImageView loadPhotoButton, cameraButton, colorButton, reduceButton, sizePerButton, cropButton, saveButton;
    ImageView imageView;
    TextView imageNameView, imageSizeView;
    ListView dialogListView,percentListView;
    Dialog sizeDialog;
    private Uri sourceUri;
    // In the percentage modes several of these are overwritten with fractions of originalHeight
    // and originalWidth. Their values therefore depend on which dialog ran last.
    int preset1200, preset800,preset1024, preset768,preset1024Alt, preset600, preset640, preset360, preset640Wide, preset940,preset854,preset480Alt,preset480,preset320,preset400,preset240,preset176,preset144;
    // Text forms of the preset values, rebuilt from them each time a list dialog opens.
    String label1200, label800,label1024, label768,label1024Alt, label600, label480Alt, label640, label320, label400, label940,label640Wide,label240, label176, label144,label360,label854,label480;
    RelativeLayout workspaceLayout;
    String percentText;
    int lastDialogChoice=0;
    int lastOptionIndex=0;
    // 12 after a gallery pick, 13 after a camera shot and 0 before either. handleCropResult uses
    // it to choose how a cropped image is capped.
    int imageSource=0;
    private Uri myUri;
    // aspectRatio is bm's height divided by its width, computed when the pixel dialog opens.
    float aspectRatio,cameraHeight,cameraWidth;  //cameraHeight is height from scale camera
    EditText widthEditText,heightEditText,percentEditText; //width and height from edittext
    CheckBox ratioCheckBox;  // keep aspect ratio
    private Uri mSavedUri;
    private InterstitialAd interstitialAdFB;
    // Last typed percentage. It is set to 0 when the text is not a number.
    Float percentValue;
    private static final int CROP_IMAGE = 1002;
    // Last resized bitmap shown in imageView. The load and crop handlers read its size back into
    // originalWidth and originalHeight.
    Bitmap scaledBitmap;


    // Applies UCrop options that let the user drag the crop box to any aspect ratio instead of a
    // fixed one.
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        return uCrop.withOptions(options);
    }

    // Opens the AmbilWarna picker on selectedColor and passes supportsAlpha through. Cancel
    // changes nothing. OK stores the color, so the next picker opens on it, and then paints the
    // workspace.
    void showColorPicker(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(
                this, selectedColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
             public void onCancel(AmbilWarnaDialog dialog) {
                 // color wasn't selected
             }
             public void onOk(AmbilWarnaDialog dialog, int color) {
                 selectedColor = color;
                 changeBackgroundColor(color);
                }
         });
         dialog.show();
    }

    // Paints the layout behind the image and shows the save button, so a color change alone
    // reveals the button. Saving itself still requires bm.
    private void changeBackgroundColor(int color) {
         workspaceLayout.setBackgroundColor(color);
         saveButton.setVisibility(View.VISIBLE);
    }

    // Starts the gallery picker with request code 1000, which onActivityResult matches. If the
    // picker cannot start, the failure is only logged.
    private void getImageFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1000);

        } catch (Exception exp) {
            Log.i("Error", exp.toString());
        }
    }

    // Starts the camera with request code 1001 and no output Uri, so the picture comes back as a
    // bitmap in the result extras under the key data.
    private void takePhoto() {
        try {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 1001);
        } catch (Exception exp) {
            Log.i("Error", exp.toString());
        }
    }

    // Routes results through separate ifs: 1000 for the gallery, 1001 for the camera and
    // UCrop.REQUEST_CROP for a crop. The crop error check tests only the result code.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery path. The picked content Uri is resolved to a file path through the DATA column,
        // the file is decoded into bm, and its size is capped before display.
        if (requestCode == 1000 && resultCode == RESULT_OK && null != data) {
            imageSource=12;
            sourceUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(sourceUri, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            // decodeFile gives null for a file it cannot read. bm is then null, so the resize,
            // crop and save buttons refuse to act even if an earlier image is still on screen.
            bm = BitmapFactory.decodeFile(picturePath);
            if (bm == null) {
                Toast.makeText(Asha_MainActivity.this, "Cannot open the image!!!", Toast.LENGTH_SHORT).show();
                return;
            }

            File fileImage = new File(picturePath);
            // Integer division truncates. A 2,560,000-byte file shows as 2500(KB), and anything
            // under 1024 bytes shows 0(KB).
            long imagesize_len = fileImage.length()/1024;
            fileImage.getName();
            imageNameView.setText(imagesize_len+"(KB)");

            originalWidth = bm.getWidth();
            originalHeight = bm.getHeight();

            // setSizeImage_gal takes the height first. After it, originalWidth and originalHeight
            // are overwritten with the capped size, so later presets work from what is shown
            // rather than from the file.
            setSizeImage_gal(originalHeight,originalWidth);
            originalWidth=scaledBitmap.getWidth();
            originalHeight=scaledBitmap.getHeight();


            if (bm != null) {
                // Each load attaches a new Asha_MultiTouchListener to the workspace frame,
                // replacing the one set before.
                workspaceFrame.setOnTouchListener(new Asha_MultiTouchListener());
                imageView.invalidate();
                saveButton.setVisibility(View.VISIBLE);
            }

            // Shows the interstitial only if one has finished loading. Otherwise nothing happens.
            showFBInterstitial();
        }
        // Camera path. The returned bitmap is inserted into the media store to obtain a content
        // Uri. That Uri later feeds the crop button and the file size readout.
        if (requestCode == 1001 && resultCode == RESULT_OK && null != data) {
            imageSource=13;
            bm = (Bitmap) data.getExtras().get("data");
            workspaceFrame.setOnTouchListener(new Asha_MultiTouchListener());
            sourceUri = getImageUri(this,bm);

            File fileImage = new File(getRealPathFromURI(sourceUri));
            long imagesize_len = fileImage.length()/1024;
            imageNameView.setText(imagesize_len+"(KB)");
            // Stored as floats because setSizeImage_camera takes float sides.
            cameraWidth=bm.getWidth();
            cameraHeight=bm.getHeight();

            // Camera images are capped by setSizeImage_camera, whose cases differ from the gallery
            // ones.
            setSizeImage_camera(cameraHeight,cameraWidth);
            originalWidth=scaledBitmap.getWidth();
            originalHeight=scaledBitmap.getHeight();
            imageView.invalidate();
            saveButton.setVisibility(View.VISIBLE);
            showFBInterstitial();

        }

        // Runs whichever earlier branch matched, so a crop result is handled even though the
        // request codes above did not match it.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
        // Any result carrying UCrop's error code counts as a crop failure, whatever the request
        // code.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }


   // Loads the file UCrop wrote into bm, shows it, and reapplies the cap that matches the image's
   // source. A gallery image gets its capped size read back into originalWidth and originalHeight.
   // A camera image gets the fixed 3120 by 4000 instead. When imageSource is 0 the crop is shown
   // unscaled and the size fields keep their earlier values. Read failures are only printed.
   private void handleCropResult(@NonNull Intent result) {

        final Uri resultUri = UCrop.getOutput(result);

        if (resultUri != null) {
            try {
                bm=MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                loadedWidth=bm.getWidth();
                loadedHeight=bm.getHeight();
                imageView.setImageBitmap(bm);
                if(imageSource==12){
                    setSizeImage_gal(loadedHeight,loadedWidth);
                    originalWidth=scaledBitmap.getWidth();
                    originalHeight=scaledBitmap.getHeight();
                }else if(imageSource==13){
                    setSizeImage_camera(loadedHeight,loadedWidth);
                    originalWidth=3120;
                    originalHeight=4000;

                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(Asha_MainActivity.this, "cannot retrive", Toast.LENGTH_SHORT).show();
        }
    }


    // Shows UCrop's error message when one is attached, and a generic toast otherwise.
    private void handleCropError(@NonNull Intent result) {
                final Throwable cropError = UCrop.getError(result);
                if (cropError != null) {
                    Toast.makeText(Asha_MainActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Asha_MainActivity.this, "unexpected error", Toast.LENGTH_SHORT).show();
                }
    }



    // Crops into a fixed file name in the cache directory, so each crop writes over the previous
    // output. UCrop reports back through onActivityResult with UCrop.REQUEST_CROP.
    private void startCropActivity(@NonNull Uri uri) {
        String destinationFileName = ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        uCrop = advancedConfig(uCrop);
        uCrop.start(Asha_MainActivity.this);
    }

    // Starts a new instance of this activity with uri as its intent data.
    public static void startWithUri(Asha_MainActivity activity, Uri uri) {
        Intent intent = new Intent(activity, Asha_MainActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }
    // Renders what layout currently draws, including the background color and the image's
    // position, into a bitmap through the view drawing cache. The bitmap is taken before
    // destroyDrawingCache so the cache still exists when it is read.
    private Bitmap ConvertToBitmap(FrameLayout layout){
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.destroyDrawingCache();
        return bitmap;
    }

    // Treats the Uri's path as a file path, so it reports a size only for file Uris. A missing
    // file has length 0 and gives 0.0. For example, 3,145,728 bytes is 3072 KB and gives the
    // string 3.0, which is also shown in a toast.
    public String calculateFileSize(Uri imgUri){

        File imageFile=new File(imgUri.getPath());
        float fileSizeInBytes = imageFile.length();
        float fileSizeInKB = fileSizeInBytes / 1024;
        float fileSizeInMB = fileSizeInKB / 1024;

        String temp=Float.toString(fileSizeInMB);
        Toast.makeText(getApplicationContext(),""+temp,Toast.LENGTH_SHORT).show();
        return temp;
        }

    // Encodes as JPEG at quality 70 into memory and returns the bytes. Nothing is written to
    // storage.
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return stream.toByteArray();
    }
    // Inserts the bitmap into the media store under the title Title and returns the content Uri
    // string it gives back, parsed into a Uri.
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        Log.d("abc",path);

        return Uri.parse(path);
    }

    // Reads the DATA column for a media store Uri and returns null when the query yields no row.
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        String path = cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA))
                : null;
        cursor.close();
        return path;
    }

    // Keeps the default behavior, which finishes this activity.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    // Inflates the layout, starts loading the interstitial and binds the views. No click listeners
    // are set here.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asha_activity_main);
        loadFBInterstitialAd();

        loadPhotoButton = (ImageView) findViewById(R.id.buttonLoadPhoto);
        cameraButton = (ImageView) findViewById(R.id.buttonCamera);
        colorButton = (ImageView) findViewById(R.id.buttonChangeColor);
        reduceButton = (ImageView) findViewById(R.id.reduce);
        sizePerButton = (ImageView) findViewById(R.id.sizePer);
        cropButton = (ImageView) findViewById(R.id.buttonCrop);
        saveButton = (ImageView) findViewById(R.id.buttonSave);
        imageView = (ImageView) findViewById(R.id.imageViewPhoto);
        workspaceLayout = (RelativeLayout) findViewById(R.id.relativeLayoutWorkspace);
        workspaceFrame = (FrameLayout) findViewById(R.id.relativeLayoutImageView);
        imageFrame = (FrameLayout) findViewById(R.id.frameImage);
        imageNameView = (TextView) findViewById(R.id.textViewImageInfoName);
        imageSizeView = (TextView) findViewById(R.id.textViewImageInfoSize);

        // bm is static, so without this a bitmap from an earlier instance would survive and let
        // the resize, crop and save checks pass with no image loaded.
        bm = null;
    }




    // Dispatches by view id. The ids are distinct, so at most one branch runs per click.
    public void onClick(View v) {

        if(v.getId()==R.id.back){
            onBackPressed();
        }

        if (v.getId() == R.id.buttonLoadPhoto) {
            getImageFromAlbum();
        }

        if (v.getId() == R.id.buttonCamera) {
                takePhoto();
        }

        if (v.getId() == R.id.buttonChangeColor) {
            showColorPicker(true);
        }
        if (v.getId() == R.id.reduce) {
            if(bm!=null){
                showDialogue(modePresets);
            }else{
                Toast.makeText(getApplicationContext(), "First Select the Image!!! ",Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.sizePer) {
            if(bm!=null){
                showDialogue(modePercentPresets);
            }else{
                Toast.makeText(getApplicationContext(), "First Select the Image!!! ",Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.buttonCrop) {
            if(bm==null){
                Toast.makeText(getApplicationContext(), "First Select the Image Then u Crop the Image..!!! ",Toast.LENGTH_SHORT).show();
            }else{
                // Crop also needs a source Uri. Without one the click does nothing.
                if (sourceUri != null)
                    startCropActivity(sourceUri);
            }
        }

        // Save writes what imageFrame shows at the frame's view size, not scaledBitmap. It then
        // opens ShareActivity with the path under data11, finishes this activity and tries the
        // interstitial.
        if (v.getId() == R.id.buttonSave) {
            if(bm!=null){
                 frameCapture=ConvertToBitmap(imageFrame);
                 savedImagePath=savePhoto(frameCapture);
                 if (savedImagePath == null) {
                     Toast.makeText(getApplicationContext(), "Save failed!!!", Toast.LENGTH_LONG).show();
                     return;
                 }
                Toast.makeText(getApplicationContext(), "Saved Successfully!!!", Toast.LENGTH_LONG).show();

                Bundle bundle = new Bundle();
                Intent myIntent = new Intent(getBaseContext(), ShareActivity.class);
                bundle.putString("data11", savedImagePath);
                myIntent.putExtras(bundle);
                startActivity(myIntent);
                finish();
                showFBInterstitial();

            }else{
                Toast.makeText(getApplicationContext(), "First Select the Image!!! ",Toast.LENGTH_SHORT).show();
            }
        }

    }



    // Caps a camera image. 4500 wide by 3000 high becomes 4000 by 3000, and 3000 by 4500 becomes
    // 3000 by 4000, so only the side at or over 4000 changes. Any other case, with both sides
    // under 4000 such as 200 by 150 or both over 4000, becomes 3120 by 4000.
    public void setSizeImage_camera(float height, float width){

        scaledWidth=(int)width;
        scaledHeight=(int)height;
        if ((scaledWidth>=4000&&scaledHeight<=4000)) {
            scaledWidth = 4000;
            scaledHeight = (int) height;
        } else if ((scaledHeight>=4000&&scaledWidth<=4000)) {
            scaledHeight = 4000;
            scaledWidth = (int) width;
        }  else {
            scaledWidth = 3120;
            scaledHeight = 4000;
        }
        imageSizeView.setText(""+scaledWidth+"x"+scaledHeight);
        scaledBitmap = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
        imageView.setImageBitmap(scaledBitmap);
        }

    // Resizes to exactly the given sides, height first, with no bounds check. The label shows
    // float text; for example, width 800 and height 1200 show as 800.0x1200.0.
    public void setSizeImage(float height, float width) {
        String size = width+"x"+height;
        imageSizeView.setText(size);
        scaledWidth = (int)width;
        scaledHeight = (int)height;
        scaledBitmap = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
        imageView.setImageBitmap(scaledBitmap );
    }

    // Unlike the other setters, width comes first here. For example, 4000 by 3000 is accepted,
    // while 4001 by 3000 or 0 by 3000 falls back to the capped size.
    public void setSizeImage_custom_pix(float width, float height){
        scaledWidth = (int)width;
        scaledHeight = (int)height;
        // Each side must be from 1 to 4000, inclusive. Outside that, the image falls back to
        // originalWidth x originalHeight, which is already the capped size, and a toast is shown.
        if(scaledWidth>0&&scaledHeight>0&&scaledWidth<=4000&&scaledHeight<=4000){
            String size = width+"x"+height;
            imageSizeView.setText(size);
            scaledBitmap = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
            imageView.setImageBitmap(scaledBitmap );

        }else{
            String size = originalWidth+"x"+originalHeight;
            imageSizeView.setText(size);
            scaledBitmap = Bitmap.createScaledBitmap(bm, originalWidth, originalHeight, true);
            imageView.setImageBitmap(scaledBitmap);

            Toast.makeText(getApplication(),"Resize only 1 to 4000 !!",Toast.LENGTH_SHORT).show();

        }

    }

    // Caps a gallery image with the height given first. 5000 wide by 3000 high becomes 4000 by
    // 3000, 3000 by 5000 becomes 3000 by 4000, 2000 by 1500 stays as it is, and 5000 by 5000
    // becomes 4000 by 4000. Only the oversized side changes.
    public void setSizeImage_gal(float height, float width) {
        scaledWidth = (int)width;
        scaledHeight = (int)height;
            if ((scaledWidth>=4000&&scaledHeight<4000)) {
                scaledWidth = 4000;
                scaledHeight = (int) height;
            } else if ((scaledHeight>=4000&&scaledWidth<4000)) {
                scaledHeight = 4000;
                scaledWidth = (int) width;
            } else if ((scaledWidth<4000&&scaledHeight<4000)) {
                scaledWidth = (int) width;
                scaledHeight = (int) height;
            }
            else {
                scaledWidth = 4000;
                scaledHeight = 4000;
            }
        imageSizeView.setText(scaledWidth+"x"+scaledHeight);
        scaledBitmap = Bitmap.createScaledBitmap(bm, scaledWidth, scaledHeight, true);
        imageView.setImageBitmap(scaledBitmap);


    }

    // Shows a typed-percentage size, height first. The bitmap is held in a local that shadows the
    // field, so scaledBitmap, scaledWidth and scaledHeight keep their earlier values.
    public void setnewcustomPercent(float height, float width) {
        String size = width+"x"+height;
        imageSizeView.setText(size);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, (int)width, (int)height, true);
        imageView.setImageBitmap(scaledBitmap );

    }


    // Scales newBitmap to the current scaled size, or to originalWidth by originalHeight when
    // either scaled side exceeds 4000. It then writes the result as a JPEG at quality 70, named by
    // the current time in milliseconds, in a folder named after the app on external storage, and
    // returns that path.
    public String saveImage(Bitmap newBitmap) {
        Bitmap newImage = null;

        if (scaledWidth > 4000 || scaledHeight > 4000) {
            newImage = Bitmap.createScaledBitmap(newBitmap, originalWidth, originalHeight, true);
        } else {
            newImage = Bitmap.createScaledBitmap(newBitmap, scaledWidth, scaledHeight, true);
        }

        appFolderName = getResources().getString(R.string.app_name);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + appFolderName);
        if (!file.exists()) {
            file.mkdirs();
        }

        // From API 19 the folder is announced with a media-scanner broadcast. Earlier versions get
        // a media-mounted broadcast for all of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            savedFilePath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";


            try {
                FileOutputStream fos = new FileOutputStream(savedFilePath);
                newImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);

            } catch (FileNotFoundException fnfe) {
                fnfe.printStackTrace();
                intent.setData(contentUri);
                sendBroadcast(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    sendBroadcast(scanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                return savedFilePath;
            }
            intent.setData(contentUri);
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }

        // Every path that reaches this point sends one more scan or mount broadcast of the same
        // kind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        return savedFilePath;
    }

    // Writes originalBitmap as a JPEG at quality 100 into the app folder on external storage,
    // named by the current time to the second. It asks the media scanner to index the file both by
    // broadcast and through MediaScannerConnection. Two saves within the same second get the same
    // name, and the later write replaces the earlier file.
    public String savePhoto(Bitmap originalBitmap) {
        Log.v("TAG","saveImageInCache is called");

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(root + "/" +getString(R.string.app_name));
        myDir.mkdirs();

        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        name = name + ".jpg";
        File file = new File(myDir, name);
        file.renameTo(file);

        String cachetemp = "file://"+root+"/"+getString(R.string.app_name)+"/"+name;
        // Globals.url is set before the write below. The method returns it, or null when the
        // write fails.
        Globals.url=root+"/"+getString(R.string.app_name)+"/"+name;

        Log.d("cache uri=",cachetemp);

        try {
            OutputStream saveBMP = new FileOutputStream(file);
            originalBitmap.compress(Bitmap.CompressFormat.JPEG,100, saveBMP);
            saveBMP.flush();
            saveBMP.close();

            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file));
            sendBroadcast(scanIntent);
            MediaScannerConnection.scanFile(this,
                    new String[] {Globals.url}, null,
                    new MediaScannerConnection.MediaScannerConnectionClient()
                    {
                        public void onMediaScannerConnected()
                        {
                        }

                        public void onScanCompleted(String path, Uri uri)
                        {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

return Globals.url;
    }



    public void shareImage(String path) {


        Toast.makeText(getApplicationContext(), path + "", Toast.LENGTH_LONG).show();
        File imageFile = new File(path);
        Uri uri = Uri.parse("file://" + imageFile.getAbsolutePath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    // Builds and shows one dialog chosen by mode. The two list modes fill stringList with rows
    // ordered to match their switch, choosing width-first or height-first labels by whether the
    // image is taller than wide. The two typed modes read EditText input and check it before
    // resizing. Each mode assigns sizeDialog anew, so only the newest dialog can be reached
    // through that field.
    public void showDialogue(int mode) {
        if (mode == modePresets) {

            sizeDialog = new Dialog(this, R.style.MyDialogTheme);
            sizeDialog.setContentView(R.layout.asha_custom_dialogue);
            sizeDialog.show();


            preset1200 = 1200;
            preset800 = 800;
            preset1024 = 1024;
            preset768 = 768;
            preset1024Alt = 1024;
            preset600 = 600;
            preset940 = 940;
            preset640Wide = 640;
            preset854 = 854;
            preset480Alt = 480;
            preset640 = 640;
            preset360 = 360;
            preset480 = 480;
            preset320 = 320;
            preset400 = 400;
            preset240 = 240;
            preset176 = 176;
            preset144 = 144;

            label1200 = String.valueOf(preset1200);
            label800 = String.valueOf(preset800);
            label1024 = String.valueOf(preset1024);
            label768 = String.valueOf(preset768);
            label1024Alt = String.valueOf(preset1024Alt);
            label600 = String.valueOf(preset600);
            label940 = String.valueOf(preset940);
            label640Wide = String.valueOf(preset640Wide);
            label176 = String.valueOf(preset176);
            label144 = String.valueOf(preset144);

            label854 = String.valueOf(preset854);
            label480Alt = String.valueOf(preset480Alt);
            label480=String.valueOf(preset480);
            label320 = String.valueOf(preset320);
            label400 = String.valueOf(preset400);
            label240 = String.valueOf(preset240);
            label640 = String.valueOf(preset640);
            label360 = String.valueOf(preset360);

            // An image taller than wide lists its sizes narrow side first, so row 1 calls
            // setSizeImage(1200, 800) and gives 800 wide by 1200 high. A square image is not
            // taller, so it falls to the else branch.
            if (originalHeight > originalWidth) {
                stringList.clear();
                stringList.add("Custom");
                stringList.add(label800 + "x" + label1200 + "(WXGA)");
                stringList.add(label768 + "x" + label1024 + "(XGA)");
                stringList.add(label600 + "x" + label1024Alt + "(WSVGA)");
                stringList.add(label640Wide + "x" + label940 + "(DVGA)");
                stringList.add(label600 + "x" + label800 + "(SVGA)");
                stringList.add(label480Alt + "x" + label854 + "(FWVGA)");
                stringList.add(label360 + "x" + label640 + "(HVGAW)");
                stringList.add(label320 + "x" + label480 + "(HVGA)");
                stringList.add(label240 + "x" + label400 + "(WQVGA)");

                stringList.add(label240 + "x" + label320 + "(QVGA)");
                stringList.add(label144 + "x" + label176 + "(QCIF)");

                dialogListView = (ListView) sizeDialog.findViewById(R.id.dialoglist);
                dialogListView.setAdapter(new Asha_LazyAdapter(this, stringList));
                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        sizeDialog.dismiss();
                        // Positions must stay in the same order as stringList above. Position 0 is
                        // "Custom" and opens the pixel dialog (modePixels), and setSizeImage takes
                        // (height, width).
                        switch (position) {
                            case 0:
                                showDialogue(modePixels);
                                break;
                            case 1:
                                setSizeImage(preset1200, preset800);
                                break;
                            case 2:
                                setSizeImage(preset1024, preset768);
                                break;
                            case 3:
                                setSizeImage(preset1024Alt, preset600);
                                break;
                            case 4:
                                setSizeImage(preset940, preset640Wide);
                                break;
                            case 5:
                                setSizeImage(preset800, preset600);
                                break;
                            case 6:
                                setSizeImage(preset854, preset480Alt);
                                break;
                            case 7:
                                setSizeImage(preset640, preset360);
                                break;
                            case 8:
                                setSizeImage(preset480, preset320);
                                break;
                            case 9:
                                setSizeImage(preset400, preset240);
                                break;
                            case 10:
                                setSizeImage(preset320, preset240);
                                break;
                            case 11:
                                setSizeImage(preset176, preset144);
                                break;

                            default:
                                break;
                        }
                    }
                });
            } else {
                // For a wide or square image, the same presets have the longer side as width. Row
                // 1 calls setSizeImage(800, 1200) and gives 1200 wide by 800 high.
                stringList.clear();
                stringList.add("Custom");
                stringList.add(label1200 + "x" + label800 + "(WXGA)");
                stringList.add(label1024 + "x" + label768 + "(XGA)");
                stringList.add(label1024Alt + "x" + label600 + "(WSVGA)");
                stringList.add(label940 + "x" + label640Wide + "(DVGA)");
                stringList.add(label800 + "x" + label600 + "(SVGA)");
                stringList.add(label854 + "x" + label480Alt + "(FWVGA)");
                stringList.add(label640 + "x" + label360 + "(HVGAW)");
                stringList.add(label480 + "x" + label320 + "(HVGA)");
                stringList.add(label400 + "x" + label240 + "(WQVGA)");

                stringList.add(label320 + "x" + label240 + "(QVGA)");
                stringList.add(label176 + "x" + label144 + "(QCIF)");



                dialogListView = (ListView) sizeDialog.findViewById(R.id.dialoglist);
                dialogListView.setAdapter(new Asha_LazyAdapter(this, stringList));
                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        sizeDialog.dismiss();
                        switch (position) {
                            case 0:
                                showDialogue(modePixels);
                                break;
                            case 1:
                                setSizeImage(preset800, preset1200);
                                break;
                            case 2:
                                setSizeImage(preset768, preset1024);
                                break;
                            case 3:
                                setSizeImage(preset600, preset1024Alt);
                                break;
                            case 4:
                                setSizeImage(preset640Wide, preset940);
                                break;
                            case 5:
                                setSizeImage(preset600, preset800);
                                break;
                            case 6:
                                setSizeImage(preset480Alt, preset854);
                                break;
                            case 7:
                                setSizeImage(preset360, preset640);
                                break;
                            case 8:
                                setSizeImage(preset320, preset480);
                                break;
                            case 9:
                                setSizeImage(preset240, preset400);
                                break;
                            case 10:
                                setSizeImage(preset240, preset320);
                                break;
                            case 11:
                                setSizeImage(preset144, preset176);
                                break;

                            default:
                                break;
                        }
                    }
                });

            }

            sizeDialog.show();

        }
        // Percentage presets come from originalWidth and originalHeight, the capped size,
        // truncated to whole pixels. For 3000 wide by 4000 high the rows read 750x1000, 1200x1600,
        // 1500x2000 and 2250x3000.
        if (mode == modePercentPresets) {

            sizeDialog = new Dialog(this, R.style.MyDialogTheme);
            sizeDialog.setContentView(R.layout.asha_custom_dialogue_percentage);
            sizeDialog.setTitle("Choose Size(%)");
            sizeDialog.setCancelable(true); // a touch outside hides the popup
            sizeDialog.setCanceledOnTouchOutside(true);


            preset1200 = (int) (originalHeight * .25);
            preset800 = (int) (originalWidth * .25);
            preset1024 = (int) (originalHeight * .40);
            preset768 = (int) (originalWidth * .40);

            preset1024Alt = (int) (originalHeight * .50);
            preset600 = (int) (originalWidth * .50);
            preset940 = (int) (originalHeight * .75);
            preset640Wide = (int) (originalWidth * .75);

            // The Original row reuses preset176 and preset144 for the full capped size.
            preset176 = originalHeight;
            preset144 = originalWidth;

            label1200 = String.valueOf(preset1200);
            label800 = String.valueOf(preset800);
            label1024 = String.valueOf(preset1024);
            label768 = String.valueOf(preset768);
            label1024Alt = String.valueOf(preset1024Alt);
            label600 = String.valueOf(preset600);
            label940 = String.valueOf(preset940);
            label640Wide = String.valueOf(preset640Wide);
            label176 = String.valueOf(preset176);
            label144 = String.valueOf(preset144);


            // Both branches build the same rows and handlers, because each percentage applies to
            // each side separately whatever the orientation.
            if (originalHeight > originalWidth) {
                stringList.clear();
                stringList.add("Custom");
                stringList.add(label800 + "x" + label1200 + "(25%)");
                stringList.add(label768 + "x" + label1024 + "(40%)");
                stringList.add(label600 + "x" + label1024Alt + "(50%)");
                stringList.add(label640Wide + "x" + label940 + "(75%)");
                stringList.add(label144 + "x" + label176 + "(Original)");

                percentListView = (ListView) sizeDialog.findViewById(R.id.dialoglist_per);
                percentListView.setAdapter(new Asha_LazyAdapter(this, stringList));
                percentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        sizeDialog.dismiss();
                        switch (position) {
                            case 0:
                                // Position 0 opens the typed-percentage dialog (modeCustomPercent).
                                showDialogue(modeCustomPercent);
                                break;

                            case 1:
                                setSizeImage(preset1200, preset800);
                                break;
                            case 2:
                                setSizeImage(preset1024, preset768);
                                break;
                            case 3:
                                setSizeImage(preset1024Alt, preset600);
                                break;
                            case 4:
                                setSizeImage(preset940, preset640Wide);
                                break;
                            case 5:
                                setSizeImage(preset176, preset144);
                                break;

                            default:
                                break;
                        }
                    }
                });
            } else {

                stringList.clear();
                stringList.add("Custom");
                stringList.add(label800 + "x" + label1200 + "(25%)");
                stringList.add(label768 + "x" + label1024 + "(40%)");
                stringList.add(label600 + "x" + label1024Alt + "(50%)");
                stringList.add(label640Wide + "x" + label940 + "(75%)");
                stringList.add(label144 + "x" + label176 + "(Original)");

                percentListView = (ListView) sizeDialog.findViewById(R.id.dialoglist_per);
                percentListView.setAdapter(new Asha_LazyAdapter(this, stringList));
                percentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        sizeDialog.dismiss();
                        switch (position) {
                            case 0:
                                showDialogue(modeCustomPercent);
                                break;
                            case 1:
                                setSizeImage(preset1200, preset800);
                                break;
                            case 2:
                                setSizeImage(preset1024, preset768);
                                break;
                            case 3:
                                setSizeImage(preset1024Alt, preset600);
                                break;
                            case 4:
                                setSizeImage(preset940, preset640Wide);
                                break;
                            case 5:
                                setSizeImage(preset176, preset144);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }

            sizeDialog.show();
        }
        // Typed-percentage dialog, shown in a transparent window that does not dim the screen.
        if (mode == modeCustomPercent) {
            sizeDialog = new Dialog(this);
            sizeDialog.setContentView(R.layout.asha_custom_edittext_percentage);
            sizeDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            sizeDialog.getWindow().setDimAmount(0);

            LinearLayout ok = (LinearLayout) sizeDialog.findViewById(R.id.lyOk);
            LinearLayout cancel = (LinearLayout) sizeDialog.findViewById(R.id.lyCancel);
            percentEditText = (EditText) sizeDialog.findViewById(R.id.edit1);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    percentText = percentEditText.getText().toString();

                    // Text that is not a number becomes 0, which the lower-bound check below
                    // refuses.
                    try {
                        percentValue= Float.parseFloat(percentText);
                    } catch (NumberFormatException e) {
                        percentValue = 0f;
                    }

                    // Values above 100 are rejected, and so are those that give a side under one
                    // pixel. The dialog stays open so another value can be typed, and exactly 100
                    // is accepted.
                    if (percentValue >100){
                        Toast.makeText(Asha_MainActivity.this, "please Select less than 100%.!!", Toast.LENGTH_LONG).show();

                    }else if ((int) (Math.min(originalHeight, originalWidth) * percentValue) /100 < 1) {
                        Toast.makeText(Asha_MainActivity.this, "please Select a larger %.!!", Toast.LENGTH_LONG).show();
                    }else {
                        // Both branches compute the same result, with the integer cast before
                        // dividing by 100. For example, 3000 wide by 4000 high at 30 gives 1200
                        // high and 900 wide.
                        if (originalHeight > originalWidth) {
                            preset1200 = (int) (originalHeight * percentValue) /100;
                            preset800 = (int) (originalWidth * percentValue) /100;


                            setnewcustomPercent(preset1200, preset800);
                            sizeDialog.dismiss();
                        } else {
                            preset1200 = (int) (originalHeight * percentValue) /100;
                            preset800 = (int) (originalWidth * percentValue) /100;


                            setnewcustomPercent(preset1200, preset800);
                            sizeDialog.dismiss();
                        }
                    }

                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sizeDialog.dismiss();
                }
            });
            sizeDialog.show();

        }
    // Typed-pixel dialog. With the ratio box ticked, the field being typed in drives the other
    // field through aspectRatio.
    if (mode == modePixels) {
        sizeDialog = new Dialog(this);
        sizeDialog.setContentView(R.layout.asha_custom_dia_pix);
        sizeDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        sizeDialog.getWindow().setDimAmount(0);

        LinearLayout ok = (LinearLayout) sizeDialog.findViewById(R.id.lyOk1);
        LinearLayout cancel = (LinearLayout) sizeDialog.findViewById(R.id.lyCancel1);
        widthEditText=(EditText) sizeDialog.findViewById(R.id.edit11);
        heightEditText=(EditText) sizeDialog.findViewById(R.id.edit12);
        ratioCheckBox=(CheckBox) sizeDialog.findViewById(R.id.CheckBox_ratio);
        customSizeLayout=(RelativeLayout) sizeDialog.findViewById(R.id.rel);

       cameraWidth=bm.getWidth();
       cameraHeight=bm.getHeight();
        // Uses bm's own sides, not the capped size. For example, 1000 wide by 1500 high gives 1.5.
        aspectRatio=cameraHeight/cameraWidth;


        // Ticking arms the width watcher. Unticking disarms both, so later typing leaves the other
        // field alone.
        ratioCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(ratioCheckBox.isChecked()){
                   ratioLocked=true;
                   widthWatcherActive=true;

               }else {
                   ratioLocked=false;
                   widthWatcherActive=false;
                   heightWatcherActive=false;
               }
            }
        });

        // Touching a field makes it the driver while the ratio is locked. Returning false leaves
        // the touch to the EditText, so it still places the cursor.
        widthEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ratioLocked) {
                    widthWatcherActive = true;
                    heightWatcherActive = false;
                } else {

                    widthWatcherActive = false;
                    heightWatcherActive = false;

                }
                return false;
            }
        });
        heightEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ratioLocked) {
                    widthWatcherActive = false;
                    heightWatcherActive = true;
                } else {
                    widthWatcherActive = false;
                    heightWatcherActive = false;

                }
                return false;
            }
        });
        widthEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("flag","My flag chek="+ratioLocked +" first= "+ widthWatcherActive +" second="+heightWatcherActive);
                // Example: at ratio 1.5, typing width 400 writes height (int)(1.5 * 400) = 600.
                if (widthWatcherActive) {
                    // count is the number of characters just inserted. A deletion such as a
                    // backspace gives 0, and then the other field is blanked instead of
                    // recalculated, and the size is cleared until a digit is typed.
                    if (count != 0) {
                        customWidth = Integer.parseInt(widthEditText.getText().toString().trim());
                        customHeight = (int) (aspectRatio * customWidth);
                        // Writing the height text fires the height watcher, which stays idle while
                        // only the width watcher is armed.
                        heightEditText.setText(String.valueOf(customHeight));

                    } else {
                        heightEditText.setText(" ");
                        customWidth = customHeight = 0;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        heightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("flag","My flag chek="+ratioLocked +" first= "+ widthWatcherActive +" second="+heightWatcherActive);

                // Mirrors the width watcher. At ratio 1.5, height 600 gives width 400, written
                // with a leading space that trim removes before any later parse.
                if (heightWatcherActive) {
                    if (count != 0) {
                        customHeight = Integer.parseInt(heightEditText.getText().toString().trim());
                        customWidth = (int) (customHeight / aspectRatio);
                        widthEditText.setText(" " + customWidth);
                    } else {
                        widthEditText.setText(" ");
                        customWidth = customHeight = 0;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With the box ticked, the sizes come from the watchers and are 0 after a deletion.
        // Otherwise both fields are parsed, and any text that is not a number sets both to 0.
        // Either way, setSizeImage_custom_pix refuses 0 and falls back to the capped size.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (ratioCheckBox.isChecked()) {
                        setSizeImage_custom_pix(customWidth, customHeight);
                        sizeDialog.dismiss();
                    } else {
                        try {
                            customWidth = Integer.parseInt(widthEditText.getText().toString().trim());
                            customHeight = Integer.parseInt(heightEditText.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            customWidth = customHeight = 0;
                        }
                        setSizeImage_custom_pix(customWidth, customHeight);
                        sizeDialog.dismiss();
                    }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeDialog.dismiss();
            }
        });
        sizeDialog.show();

    }

    }

    // Takes a size in KB and formats it with two decimals. 2048 gives 2.00 MB and 512 gives 512.00
    // KB. Exactly 1024 gives 1024.00 KB, because only values over 1 MB switch units.
    public String size(int file_size){
        DecimalFormat df = new DecimalFormat("0.00");

        double sizeInMb = file_size / 1024.0 ;
        double sizeInKb = file_size ;

        String size;

        if (sizeInMb > 1 ) {
            size = df.format(sizeInMb).concat(" MB");
        }else{
            size = df.format(sizeInKb).concat(" KB");
        }
        return size;
    }

    // Creates the interstitial with the placement id from a string resource and starts loading it.
    // After an ad is dismissed, a new one is loaded so a later showFBInterstitial can find one
    // ready. Load errors are ignored.
    private void loadFBInterstitialAd() {

        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));

        // Set the adListener
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAdFB.loadAd();
            }
        });

        interstitialAdFB.loadAd();
    }

    // Shows the ad only when it exists and has finished loading. Otherwise the call does nothing.
    private void showFBInterstitial() {

        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            }
        }
    }


}
