// Stand-in for the app's copy of the billing sample's IabResult (not served): a billing response code and message.
package com.billing.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }
}
