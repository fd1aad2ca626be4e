/*
 * Drives sign-in, payment and analytics end to end. The User and Payment singletons are told what
 * the channel should answer, and FgInterFace is called as the game would call it. Results are read
 * from three places: the game callbacks that await collects, the form GameServer last received on
 * each path, and TDGACalls. The singletons and FgInterFace.LoginCheckUrl keep their values across
 * tests, so a test sets them first or restores them in finally.
 */
package com.dorteno.mobile.platform;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGACalls;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Sign-in, payment and analytics, through the channel SDK and the game server. */
public class SdkTest extends AppTestCase {
    @Test
    public void loginSucceedsOnlyWhenTheGameServerAcceptsIt() throws Exception {
        // 7001 is put on the server's white list here; 7002 in the next test is not, and its
        // result ends in "0" instead of "1".
        User.getInstance().setAccount("7001", "tk-7001");
        GameServer.whiteList.add("7001");
        FgInterFace.RoleLogin();
        assertEquals(asList("onBoLoLoginResult", "7001", 0, "1"), await("onBoLoLoginResult", 1).get(0));
        // The form posted to the login check carries the channel's openid and token, plus the
        // device id with its [fake] prefix.
        Map<String, String> form = GameServer.lastForms.get("/awbg/bglogin");
        assertEquals(asList("7001", "tk-7001"), asList(form.get("openid"), form.get("token")));
        assertTrue(form.get("imei").startsWith("[fake]"));

        // Reset by hand so the next RoleLogin is taken as a first sign-in rather than the logout
        // path that roleLoginWhileLoggedInLogsOut covers.
        FgInterFace.islogined = false;
        // A null uid makes the channel cancel, and the game gets an empty uid, status -1 and an
        // empty last field; islogined stays false.
        User.getInstance().setAccount(null, null);
        FgInterFace.RoleLogin();
        assertEquals(asList("onBoLoLoginResult", "", -1, ""), await("onBoLoLoginResult", 2).get(1));
        assertFalse(FgInterFace.islogined);

        // An empty token gives the same -1 result as a cancel.
        User.getInstance().setAccount("7001", "");
        FgInterFace.RoleLogin();
        assertEquals(asList("onBoLoLoginResult", "", -1, ""), await("onBoLoLoginResult", 3).get(2));

        String url = FgInterFace.LoginCheckUrl;
        // Pointing the check at a path the local server does not serve makes the request fail. The
        // static URL is restored in finally so that later tests are not affected.
        FgInterFace.LoginCheckUrl = url + "-gone";
        try {
            User.getInstance().setAccount("7001", "tk-7001");
            FgInterFace.RoleLogin();
            assertEquals(asList("onBoLoLoginResult", "", -1, ""), await("onBoLoLoginResult", 4).get(3));
        } finally {
            FgInterFace.LoginCheckUrl = url;
        }
        assertFalse(FgInterFace.islogined);
    }

    @Test
    public void roleLoginWhileLoggedInLogsOut() throws Exception {
        User.getInstance().setAccount("7002", "tk-7002");
        FgInterFace.RoleLogin();
        await("onBoLoLoginResult", 1);
        // The first call signed in, so this second call logs out and reports onSwitchAccount 0,
        // and the third signs in again.
        FgInterFace.RoleLogin();
        assertEquals(asList(asList("onSwitchAccount", 0)), await("onSwitchAccount", 1));
        FgInterFace.RoleLogin();
        assertEquals(asList("onBoLoLoginResult", "7002", 0, "0"), await("onBoLoLoginResult", 2).get(1));
    }

    @Test
    public void roleInfoReachesAnalyticsAndTheSdk() {
        // Type 1 sends account id, name and the third field to analytics as a registered account.
        // It also gives the SDK a role with server id 3, vip level 5 from the fifth field and the
        // role name, marked as created.
        FgInterFace.SetTalkingData(9, 1, "pid,name,S3,alliance,5,0,0,x,0,1700000000,Server3");
        assertEquals(asList(asList("TDGAAccount.setAccount", "pid"),
                asList("TDGAAccount.setAccountType", TDGAAccount.AccountType.REGISTERED),
                asList("TDGAAccount.setAccountName", "name"), asList("TDGAAccount.setGameServer", "S3")), TDGACalls.calls);
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals(asList("3", "5", "name"), asList(role.getServerID(), role.getVipLevel(), role.getGameRoleName()));
        assertTrue(User.getInstance().isCreateRole());

        // Type 6 replaces the SDK role without the created mark and adds nothing to analytics, so
        // the call count stays at 4.
        FgInterFace.SetTalkingData(9, 6, "pid,old,S4,alliance,2,0,0,x,0,1700000000,Server4");
        assertEquals(4, TDGACalls.calls.size());
        assertEquals("old", User.getInstance().getGameRoleInfo().getGameRoleName());
        assertFalse(User.getInstance().isCreateRole());

        // With the SDK role cleared, a record whose third field is empty leaves it null, so such a
        // record is not passed to the SDK.
        User.getInstance().setGameRoleInfo(activity, null, false);
        FgInterFace.SetTalkingData(9, 6, "pid,none,,alliance,2,0,0,x,0,1700000000,Server4");
        assertNull(User.getInstance().getGameRoleInfo());
    }

    @Test
    public void analyticsEventsReachTheStandIn() {
        // Type 2 with second field 0 or 1 begins or completes a mission. Type 3 gives a purchase
        // for the sword priced 15.5 and a use for the potion priced 0. Type 4 gives a reward whose
        // amount is parsed to 100.0.
        FgInterFace.SetTalkingData(9, 2, "m1,0");
        FgInterFace.SetTalkingData(9, 2, "m1,1");
        FgInterFace.SetTalkingData(9, 3, "sword,2,15.5");
        FgInterFace.SetTalkingData(9, 3, "potion,1,0");
        FgInterFace.SetTalkingData(9, 4, "100,daily");
        assertEquals(asList(asList("TDGAMission.onBegin", "m1"), asList("TDGAMission.onCompleted", "m1"),
                asList("TDGAItem.onPurchase", "sword", 2, 15.5), asList("TDGAItem.onUse", "potion", 1),
                asList("TDGAVirtualCurrency.onReward", 100.0, "daily")), TDGACalls.calls);
    }

    @Test
    public void orderStaysUnpaidUntilBillingPays() throws Exception {
        // Recharge returns 1 at once. The server makes an order id, analytics gets a charge
        // request, and the channel, unpaid here, reports -1 with that order id.
        assertEquals(1, FgInterFace.doRecharge(3, 6, 1001, 0, "S2", "1", "x"));
        List<Object> result = await("onRechargeResult", 1).get(0);
        String orderid = (String) result.get(1);
        assertEquals(-1, result.get(2));
        Map<String, String> form = GameServer.lastForms.get("/sg/creareorder");
        assertEquals(asList("1001", "S2", "3"), asList(form.get("uid"), form.get("serverid"), form.get("paytype")));
        // For amount 6 the request carries 6.0 CNY and 60.0 virtual currency with the item and
        // payment labels shown.
        assertEquals(asList(asList("TDGAVirtualCurrency.onChargeRequest", orderid, "元宝", 6.0, "CNY", 60.0, "冰果SDK")), TDGACalls.calls);

        // Reset in finally because Payment is a shared singleton. A paid order reports 0, and its
        // id reaches onChargeSuccess as the third analytics call, after the two charge requests.
        Payment.getInstance().setPays(true);
        try {
            FgInterFace.doRecharge(3, 6, 1001, 0, "S2", "1", "x");
            result = await("onRechargeResult", 2).get(1);
        } finally {
            Payment.getInstance().setPays(false);
        }
        assertEquals(0, result.get(2));
        assertEquals(asList("TDGAVirtualCurrency.onChargeSuccess", result.get(1)), TDGACalls.calls.get(2));
    }

    @Test
    public void refusedOrderReachesNoBilling() throws Exception {
        // With an empty server id the order form is still posted, but no recharge result reaches
        // the game and analytics gets nothing.
        FgInterFace.doRecharge(3, 6, 1001, 0, "", "1", "x");
        assertTrue(await("onRechargeResult", 1).isEmpty());
        assertEquals("", GameServer.lastForms.get("/sg/creareorder").get("serverid"));
        assertTrue(TDGACalls.calls.isEmpty());
    }
}
