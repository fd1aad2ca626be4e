// Part of the analytics stand-in (not rebuilt here): each call it receives, with its arguments, in order.
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TDGACalls {
    public static final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<List<Object>>());

    static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }
}
