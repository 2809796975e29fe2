package com.app.InterfaceRadio;

/**
 * Receives the outcome of a RequestData request: the body, or the error's text with isError set.
 */
public interface CallbackVolley {
    void getResponce(String response, boolean isError, String tag);
}
