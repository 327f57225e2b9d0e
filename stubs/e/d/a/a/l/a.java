// Stand-in for the vision library's camera source: opens android.hardware.Camera, previews on a
// SurfaceHolder and feeds each preview frame to the detector; takes pictures through its callbacks.
package e.d.a.a.l;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class a {
    public Context a;
    public final Object b = new Object();
    public Camera c;
    public int d;
    public float g;
    public boolean h;
    public d_2 k;

    public a(Object unused) {
    }

    /** Opens the camera facing {@code d} (or the first one) if not open yet, and starts the preview. */
    public void a(SurfaceHolder holder) throws IOException {
        synchronized (b) {
            if (c == null) {
                int id = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == d) {
                        id = i;
                        break;
                    }
                }
                // Falls back to camera 0 when no camera faces d; the vision library's camera
                // source instead fails with an IOException when the requested camera is missing.
                c = Camera.open(id);
                Camera.Parameters p = c.getParameters();
                List<String> focusModes = p.getSupportedFocusModes();
                if (h && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                List<int[]> fpsRanges = p.getSupportedPreviewFpsRange();
                if (fpsRanges != null) {
                    for (int[] r : fpsRanges) {
                        if (r[0] <= g * 1000 && g * 1000 <= r[1]) {
                            p.setPreviewFpsRange(r[0], r[1]);
                            break;
                        }
                    }
                }
                c.setParameters(p);
            }
            c.setPreviewDisplay(holder);
            c.setPreviewCallback(k);
            c.startPreview();
        }
    }

    public void b() {
        synchronized (b) {
            if (c != null) {
                c.setPreviewCallback(null);
                c.stopPreview();
                c.release();
                c = null;
            }
        }
    }

    public interface a_2 {
        void a(byte[] jpeg);
    }

    /** Turns each NV21 preview frame into a grey bitmap from its luma plane and hands it to the detector. */
    public class d_2 implements Camera.PreviewCallback {
        private final b detector;

        public d_2(b detector) {
            this.detector = detector;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Detection runs here on the camera's callback thread, whereas the library's camera
            // source hands the raw NV21 buffer to the detector from a separate processing thread.
            Camera.Size size = camera.getParameters().getPreviewSize();
            int[] pixels = new int[size.width * size.height];
            for (int i = 0; i < pixels.length; i++) {
                int y = data[i] & 0xff;
                pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
            }
            e.d.a.a.l.d_2 frame = new e.d.a.a.l.d_2(null);
            frame.a.a = size.width;
            frame.a.b = size.height;
            frame.c = Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888);
            detector.c(frame);
        }
    }

    public static class e_2 implements Camera.ShutterCallback {
        public Camera.ShutterCallback a;

        public e_2(Object unused) {
        }

        @Override
        public void onShutter() {
            if (a != null) {
                a.onShutter();
            }
        }
    }

    public class f_2 implements Camera.PictureCallback {
        public a_2 a;

        public f_2(Object unused) {
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (a != null) {
                a.a(data);
            }
        }
    }
}
