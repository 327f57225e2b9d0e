/*
 * Pairs a list of Points with a message; the constructor stores the given list reference itself,
 * not a copy.
 */
package com.fenrevan.ml.model;

import android.graphics.Point;

import java.util.ArrayList;

public class FaceStream {

    public ArrayList<Point> Encodings;
    public String Message;

    public FaceStream(ArrayList<Point> Encodings,String Message) {
        this.Encodings = Encodings;
        this.Message = Message;
    }
}
