// Stand-in for the channel SDK's sign-in (not rebuilt here): signs in the account given with
// setAccount, else cancels; keeps the role it is handed.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();
    private String uid, token;
    private GameRoleInfo roleInfo;
    private boolean createRole;

    public static User getInstance() { return instance; }

    public void setAccount(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public void login(Activity activity) {
        if (uid == null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, token));
        }
    }

    public void logout(Activity activity) { QuickSDK.getInstance().getLogoutNotifier().onSuccess(); }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        this.roleInfo = roleInfo;
        this.createRole = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() { return roleInfo; }
    public boolean isCreateRole() { return createRole; }
}
