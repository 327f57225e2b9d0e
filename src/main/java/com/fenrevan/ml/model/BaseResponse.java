/*
 * Holder with no methods: four strings and a list of Project rows.
 */
package com.fenrevan.ml.model;

import com.fenrevan.ml.db.tables.Project;

import java.util.List;

public class BaseResponse {

    public String Status, Auth_token,Message,Trained;
    public List<Project> Data;

}
