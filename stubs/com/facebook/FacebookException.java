// Stand-in for the Facebook SDK (a sign-in and social service that is not rebuilt): its error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
