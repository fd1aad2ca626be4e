// Stand-in for the game's native side (its native library is not here): a Robolectric shadow of
// FgInterFace's five native callbacks. Each call is kept in `calls` with its arguments, in order, and printed.
package com.dorteno.mobile.platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FgInterFace.class)
public class ShadowFgInterFace {
    public static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<List<Object>>());

    private static void keep(Object... call) {
        calls.add(Arrays.asList(call));
        System.out.println("game <- " + Arrays.asList(call));
    }

    @Implementation
    protected static void onBoLoLoginResult(String openid, int state, String iswhite) {
        keep("onBoLoLoginResult", openid, state, iswhite);
    }

    @Implementation
    protected static void onSwitchAccount(int state) {
        keep("onSwitchAccount", state);
    }

    @Implementation
    protected static void onRechargeResult(String orderid, int result) {
        keep("onRechargeResult", orderid, result);
    }

    @Implementation
    protected static void onUpdateNetWorkStatus(int status) {
        keep("onUpdateNetWorkStatus", status);
    }

    @Implementation
    protected static void onSelectPicResult(String json) {
        keep("onSelectPicResult", json);
    }
}
