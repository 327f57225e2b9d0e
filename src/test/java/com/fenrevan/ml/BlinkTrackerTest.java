package com.fenrevan.ml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import e.d.a.a.l.d_2;
import e.d.a.a.l.g.c;
import e.d.a.a.l.g.e_2;
import e.d.a.a.l.g.f.a.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BlinkTrackerTest {

    private static c detector(RecognizeV2Activity activity, RecognizeV2Activity.BlinkDetector tracker,
                              boolean classify) {
        h_2 options = new h_2();
        options.f = classify;
        c detector = new c(new e.d.a.a.l.g.f.a.d_2(activity, options), null);
        detector.b = new e_2(detector, tracker);
        return detector;
    }

    /** Feeds one frame filled with a grey of the given brightness (0..1). */
    private static void feed(c detector, float brightness) {
        int v = Math.round(brightness * 255);
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(v, v, v));
        d_2 frame = new d_2(null);
        frame.a.a = 8;
        frame.a.b = 8;
        frame.c = image;
        detector.c(frame);
    }

    @Test
    public void openClosedOpenIsABlinkThatSchedulesRecognition() {
        Intent intent = new Intent().putExtra("vid", "V1").putExtra("eid", "E1")
                .putExtra("sin", "1").putExtra("sout", "0");
        RecognizeV2Activity activity =
                Robolectric.buildActivity(RecognizeV2Activity.class, intent).create().get();
        RecognizeV2Activity.BlinkDetector tracker = activity.new BlinkDetector(activity);
        c classifying = detector(activity, tracker, true);
        c unclassified = detector(activity, tracker, false);
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        mainLooper.idle();

        feed(classifying, 0.6f);
        assertEquals(0, tracker.blinkState);
        feed(classifying, 0.9f);
        assertEquals(1, tracker.blinkState);
        feed(classifying, 0.6f);
        assertEquals(1, tracker.blinkState);
        feed(unclassified, 0.2f);   // eyes at -1: ignored
        assertEquals(1, tracker.blinkState);
        feed(classifying, 0.2f);
        assertEquals(2, tracker.blinkState);
        feed(classifying, 0.6f);
        assertEquals(2, tracker.blinkState);
        feed(classifying, 0.9f);
        assertEquals(0, tracker.blinkState);
        // RecognizeStartRunnable waits on the paused main looper, 200 ms ahead
        assertEquals(SystemClock.uptimeMillis() + 200, mainLooper.getNextScheduledTaskTime().toMillis());
    }
}
