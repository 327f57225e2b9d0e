/*
 * Collects image strings in a list that starts empty, appending one per setImages call.
 */
package com.fenrevan.ml.model;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognize {
    public List<String> Images = new ArrayList<>();

    public void setImages(String image)
    {
        Images.add(image);
    }

}
