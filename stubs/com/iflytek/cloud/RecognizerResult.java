/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult: one result in the service's JSON.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
