// Stand-in for the simple-crop-image library's CropImage screen (not served): crops the centred aspectX:aspectY area at once.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the picture from the "image-path1" extra, writes the largest centred area with the
 * aspectX:aspectY ratio as JPEG to the "image-path" extra's file and returns RESULT_OK with
 * "image-path". A picture that can't be read or a file that can't be written returns
 * RESULT_CANCELED.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String outputPath = request.getStringExtra("image-path");
        Bitmap source = BitmapFactory.decodeFile(request.getStringExtra("image-path1"));
        setResult(RESULT_CANCELED);
        if (source != null && outputPath != null) {
            // Only the aspect extras are read; the library's outputX, outputY and scale extras are
            // ignored, so the crop keeps the source picture's pixel size.
            int aspectX = request.getIntExtra("aspectX", 1);
            int aspectY = request.getIntExtra("aspectY", 1);
            int height = Math.min(source.getHeight(), source.getWidth() * aspectY / aspectX);
            int width = height * aspectX / aspectY;
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", outputPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
