// Stand-in for the image picker's activity: starts the platform's camera capture or gallery pick,
// writes the answer as a JPEG in the cache, scaled down to fit the maximum width and height, and
// finishes with "extra.file_path"; a cancelled pick gives RESULT_CANCELED, an unreadable one 64
// with "extra.error".
package e.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = getIntent().getSerializableExtra("source") == e.c.a.a.d.a.CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().putExtra("extra.file_path", save(read(data)).getPath()));
            } catch (IOException e) {
                setResult(64, new Intent().putExtra("extra.error", e.getMessage()));
            }
        }
        finish();
    }

    /** The camera's "data" Bitmap, or the image behind the gallery's Uri. */
    private Bitmap read(Intent data) throws IOException {
        Bitmap image;
        if (data.getData() == null) {
            image = data.getParcelableExtra("data");
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                image = BitmapFactory.decodeStream(in);
            }
        }
        if (image == null) {
            throw new IOException("The picked file is not an image");
        }
        return image;
    }

    private File save(Bitmap image) throws IOException {
        float scale = Math.min(1f, Math.min(getIntent().getIntExtra("maxWidth", 0) / (float) image.getWidth(),
                getIntent().getIntExtra("maxHeight", 0) / (float) image.getHeight()));
        if (scale < 1f) {
            image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                    Math.round(image.getHeight() * scale), true);
        }
        File file = File.createTempFile("picked", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
