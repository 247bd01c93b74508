/*
 * Reports a back press together with the page it happened on.
 */
package com.alneren.interfaces;

public interface WalkThroughCallBack {
    void backPressed(int page);
}
