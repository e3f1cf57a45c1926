package com.ximalife.library.http;

/**
 * A {@link RequestCallback} that is also told about failures. onSuccess is inherited and not
 * redeclared here, so Kotlin subclasses may take its parameter as nullable or non-null.
 * Both methods are called on the main thread.
 */
public abstract class RequestMultiplyCallback<T> implements RequestCallback<T> {

    /**
     * Server refusal (code other than success), network or parse failure. e.getErrorMessage() is
     * a message that can be shown to the user as it is; the library itself shows nothing.
     */
    public abstract void onFail(BaseException e);
}
