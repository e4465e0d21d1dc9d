// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the callback of an IM operation.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
