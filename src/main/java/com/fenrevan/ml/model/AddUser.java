/*
 * Holder with no methods: nine strings, an Integer type, a list of names and rows of strings.
 */
package com.fenrevan.ml.model;

import java.util.List;

public class AddUser {

    public String Project,User_id,Auth_token,Message,Status,img_path,user_response,auto_response,Time;
    public Integer type;
    public List<String> Names;
    public List<List<String>> data;

}
