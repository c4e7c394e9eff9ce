// Stand-in for the Facebook SDK (a sign-in and social service that is not rebuilt): a share's result.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
