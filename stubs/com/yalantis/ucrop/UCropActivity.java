// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity: shows the input image with a "Crop" button; the button crops
// the image centred to the largest AspectRatioX:AspectRatioY rectangle, writes it to OutputUri (PNG when the path
// ends in .png, JPEG otherwise) and finishes with RESULT_OK and the OutputUri extra. Back leaves RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    private static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private Bitmap source;
    private Uri outputUri;
    private float ratioX;
    private float ratioY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        ratioX = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0f);
        ratioY = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0f);
        source = inputUri == null ? null : BitmapFactory.decodeFile(inputUri.getPath());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(source);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        // Unlike uCrop, which lets the user move, zoom and rotate the image under the crop frame,
        // this button always takes the centred rectangle.
        crop.setOnClickListener(v -> cropAndFinish());
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void cropAndFinish() {
        if (source == null || outputUri == null) {
            Toast.makeText(this, "Cannot crop this image", Toast.LENGTH_SHORT).show();
            // uCrop reports a failure as UCrop.RESULT_ERROR, with the error in the result intent;
            // this stub gives RESULT_CANCELED and no error.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(width * ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        File output = new File(outputUri.getPath());
        File parent = output.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // uCrop takes the format from its options (JPEG unless one is set), not from the output
        // file's extension.
        boolean png = output.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(output)) {
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Cannot write " + output, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, outputUri));
        finish();
    }
}
