// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop, not served): crops the input image to the requested
// aspect ratio around its centre, scales it down to the maximum size, writes it as JPEG to the output uri and
// returns RESULT_OK with that uri (extra com.yalantis.ucrop.OutputUri); an unreadable input returns
// RESULT_CANCELED. No crop gestures.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    static final String PREFIX = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Crops straight away with no screen, whereas uCrop's activity first shows its interactive
        // crop view.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(PREFIX + "InputUri");
        Uri output = intent.getParcelableExtra(PREFIX + "OutputUri");
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("not an image: " + input);
            }
            float ratioX = intent.getFloatExtra(PREFIX + "AspectRatioX", 0f);
            float ratioY = intent.getFloatExtra(PREFIX + "AspectRatioY", 0f);
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
            int maxX = intent.getIntExtra(PREFIX + "MaxSizeX", 0);
            int maxY = intent.getIntExtra(PREFIX + "MaxSizeY", 0);
            float scale = 1f;
            if (maxX > 0 && cropped.getWidth() > maxX) {
                scale = Math.min(scale, maxX / (float) cropped.getWidth());
            }
            if (maxY > 0 && cropped.getHeight() > maxY) {
                scale = Math.min(scale, maxY / (float) cropped.getHeight());
            }
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Only the output uri is returned; uCrop also returns the crop's size, offsets and
            // aspect ratio.
            setResult(RESULT_OK, new Intent().putExtra(PREFIX + "OutputUri", output));
        } catch (Exception e) {
            // Failures answer RESULT_CANCELED here; uCrop's activity answers UCrop.RESULT_ERROR
            // with the throwable in its Error extra.
            setResult(RESULT_CANCELED, new Intent().putExtra(PREFIX + "Error", e));
        }
        finish();
    }
}
