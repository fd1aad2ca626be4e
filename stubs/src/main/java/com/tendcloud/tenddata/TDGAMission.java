// Stand-in for analytics of missions (the analytics service is not rebuilt here): calls go to TDGACalls.
package com.tendcloud.tenddata;

public class TDGAMission {
    public static void onBegin(String missionId) { TDGACalls.record("TDGAMission.onBegin", missionId); }
    public static void onCompleted(String missionId) { TDGACalls.record("TDGAMission.onCompleted", missionId); }
}
