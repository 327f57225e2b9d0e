/*
 * Feeds a BlinkDetector hand-made face values and checks its blinkState after each one. Values
 * between open and closed and an unclassified -1 leave the state alone, and the lower of the two
 * eyes decides a close.
 */
package com.fenrevan.ml;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import e.d.a.a.l.g.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blink rules RecognitionJobTest's open, closed, open frames don't reach. */
@RunWith(RobolectricTestRunner.class)
public class BlinkTrackerTest {

    /**
     * Puts left in field e and right in field f.
     */
    private static b face(float left, float right) {
        b face = new b();
        face.e = left;
        face.f = right;
        return face;
    }

    @Test
    public void inBetweenAndUnclassifiedEyesKeepTheStateAndTheLowerEyeDecides() {
        Intent intent = new Intent().putExtra("vid", "V1").putExtra("eid", "E1")
                .putExtra("sin", "1").putExtra("sout", "0");
        RecognizeV2Activity activity =
                Robolectric.buildActivity(RecognizeV2Activity.class, intent).create().get();
        RecognizeV2Activity.BlinkDetector tracker = activity.new BlinkDetector(activity);

        // Trace: 0.6 keeps 0; 0.9 on both eyes moves to 1; 0.6 and then -1 with 0.2 keep 1; 0.9
        // with 0.3 moves to 2 because the 0.3 eye counts; a later 0.6 keeps 2.
        tracker.a(null, face(0.6f, 0.6f));
        assertEquals(0, tracker.blinkState);
        tracker.a(null, face(0.9f, 0.9f));
        assertEquals(1, tracker.blinkState);
        tracker.a(null, face(0.6f, 0.6f));
        assertEquals(1, tracker.blinkState);
        tracker.a(null, face(-1f, 0.2f));
        assertEquals(1, tracker.blinkState);
        tracker.a(null, face(0.9f, 0.3f));
        assertEquals(2, tracker.blinkState);
        tracker.a(null, face(0.6f, 0.6f));
        assertEquals(2, tracker.blinkState);
    }
}
