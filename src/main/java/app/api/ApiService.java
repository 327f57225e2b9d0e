/*
 * Declares six endpoint methods, each bound by @o to a path under api/ and taking its request body
 * from the @k.i0.a parameter. Five return d_2 of their response type. Only addUsers returns k.b.
 */
package app.api;

import com.fenrevan.ml.model.AddUser;
import com.fenrevan.ml.model.BaseResponse;
import com.fenrevan.ml.model.Login;
import com.fenrevan.ml.model.RecentResponse;
import com.fenrevan.ml.model.Trained;
import com.fenrevan.ml.model.VerticalResponse;

import g.a.d_2;

import java.util.HashMap;

import k.i0.o;

public interface ApiService {
   @o("api/get_location")
   d_2<BaseResponse> getLocation(@k.i0.a HashMap<String,String> json);

   @o("api/get_last_records")
   d_2<RecentResponse> getLastRecords(@k.i0.a HashMap<String,String> json);

   @o("api/get_vertical")
   d_2<VerticalResponse> getVertical(@k.i0.a HashMap<String,String> json);

   @o("api/check_ifTrained")
   d_2<BaseResponse> checkIfTrained(@k.i0.a Trained json);

   @o("api/login")
   d_2<Login> login(@k.i0.a HashMap<String, String> json);

   /**
    * This is the only endpoint that sends and receives the same type, AddUser.
    */
   @o("api/add_users")
   k.b<AddUser> addUsers(@k.i0.a AddUser json);
}
