// Stand-in for the channel SDK's exit callback (the SDK is not rebuilt here).
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
