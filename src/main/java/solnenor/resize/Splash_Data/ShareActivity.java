/*
 * Reads an image path from the starting intent and shows that file decoded as a bitmap. The share
 * button sends the file through an ACTION_SEND chooser as a file Uri.
 */
package solnenor.resize.Splash_Data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import solnenor.resize.R;

// Opened after a save with the saved file's path under "data11": shows it and shares it.
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // The path is final so the click listener below can capture it, and a missing extra leaves
        // it null.
        final String path = getIntent().getStringExtra("data11");
        ((ImageView) findViewById(R.id.sharedImage)).setImageBitmap(BitmapFactory.decodeFile(path));

        findViewById(R.id.buttonShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser makes the user pick a target app on every share.
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });
    }
}
