/*
 * Dialog click handler that closes the dialog whichever button was pressed. It then passes the
 * activity's surface holder to cameraSource.a, but only if a camera source exists and the camera
 * permission is granted.
 */
package app.handlers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.fenrevan.ml.RecognizeV2Activity;

import java.io.IOException;

public final class CameraDialogClickListener implements DialogInterface.OnClickListener {
   public final RecognizeV2Activity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dialog is dismissed first, so it closes even when the camera step is skipped or fails.
      dialog.dismiss();
      // Start the camera only when it exists and the camera permission is granted
      if (this.activity.cameraSource != null && d.h.c.a.a(this.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
         try {
            this.activity.cameraSource.a(this.activity.surfaceHolder);
         } catch (IOException e) {
            // The IOException is printed and swallowed, which leaves the dialog closed and no
            // error shown.
            e.printStackTrace();
         }
      }
   }

   public CameraDialogClickListener(RecognizeV2Activity activity) {
      this.activity = activity;
   }
}
