/*
 * Row with a vertical name; the constructor leaves id null.
 */
package com.fenrevan.ml.db.tables;

public class Vertical {

    public Integer id;

    public String vertical;

    public Vertical(String vertical){
        this.vertical=vertical;
    }

}
