// Stand-in for the Facebook SDK (a sign-in and social service that is not rebuilt): a dialog's outcome.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
