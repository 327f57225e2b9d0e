/*
 * Holds an error, a message and a list of names, each returned unchanged by its getter.
 */
package com.fenrevan.ml.model;

import java.util.List;

public class FaceResponse {

    public String Error;
    public String Message;
    public List<String> Names;

    public String getError() {
        return Error;
    }

    public String getMessage() {
        return Message;
    }

    public List<String> getNames() {
        return Names;
    }

}
