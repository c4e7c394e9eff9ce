// Stand-in for Google Play services' ApiException (Google sign-in is not rebuilt).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
