/*
 * Receives a payment's outcome as success, failure, cancellation or pending, each with a message
 * string.
 */
package com.rallelor.xjdhs.pay;

public interface PayCallback {

    void onSuccess(String message);

    void onFailure(String message);

    void onCancel(String message);

    void onPending(String message);
}
