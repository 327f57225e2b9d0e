/*
 * Holder with no methods for a status, an auth token and a list of vertical name strings.
 */
package com.fenrevan.ml.model;

import java.util.List;

public class VerticalResponse {
    public String status,auth_token;
    public List<String> vertical;
}
