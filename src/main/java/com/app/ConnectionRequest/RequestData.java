/*
 * Wraps one GET URL, a tag and a CallbackVolley. Either fetch method queues a Volley StringRequest
 * on the shared AppContoller queue and reports success or failure through getResponce, passing
 * back the error flag and the tag.
 */
package com.app.ConnectionRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.app.AppController.AppContoller;
import com.app.InterfaceRadio.CallbackVolley;

import java.io.UnsupportedEncodingException;

public class RequestData {
    private CallbackVolley responce;
    private String url;
    private String tag;

    public RequestData(CallbackVolley volleyResponce, String tag, String url) {
        this.responce = volleyResponce;
        this.tag = tag;
        this.url = url;

    }

    // re-reads text that was decoded as ISO-8859-1 as UTF-8
    public static String fixEncoding(String response) {
        try {
            // Example: the UTF-8 bytes C3 A9 for é, wrongly decoded as ISO-8859-1, show as Ã©;
            // turning those two characters back into bytes and decoding them as UTF-8 gives é
            // again.
            byte[] bytes = response.getBytes("ISO-8859-1");
            response = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return response;
    }

    public void cancelRequest(Object tag) {
        AppContoller.getInstance().cancelRequest(tag);
    }

    public void getNetworkData() {
        StringRequest strReq = new StringRequest(Request.Method.GET,url, response -> {
            responce.getResponce(response, false, tag);
        }, error -> {
            // Errors reach the same callback, with the flag set to true and the error's toString
            // text in place of a body.
            responce.getResponce(error.toString(), true, tag);
        });
        AppContoller.getInstance().addToRequestQueue(strReq, tag);
    }

    public void getNetworkDataTamil() {
        StringRequest strReq = new StringRequest(Request.Method.GET,url, response -> {
            // If fixEncoding returns null, the callback receives null as a successful body.
            response=fixEncoding(response);
            responce.getResponce(response, false, tag);
        }, error -> {
            responce.getResponce(error.toString(), true, tag);
        });
        AppContoller.getInstance().addToRequestQueue(strReq, tag);
    }

}
