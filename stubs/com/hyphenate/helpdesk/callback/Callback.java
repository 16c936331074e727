// Stand-in for the Hyphenate (Easemob) help-desk SDK: the service cannot be reached here.
// Written from how EditPersonalDataActivity calls it.
package com.hyphenate.helpdesk.callback;

/**
 * 异步操作的结果回调
 */
public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
