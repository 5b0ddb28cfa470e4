/*
 * Generic callback that hands over any number of results of one type, including none, through one
 * varargs method.
 */
package com.easy.scan.wallet.subscription.listener;

public interface ResultListener<TResult> {
    void onResult(TResult... results);
}
