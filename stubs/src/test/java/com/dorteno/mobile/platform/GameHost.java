// Stand-in for the game's host process (the engine is not rebuilt here), for the README's start command:
// AppTestCase starts the game server and AppActivity; the game's first call, RoleLogin(), signs in
// -Dplayer=uid:token (none: cancelled). ShadowFgInterFace prints the callbacks.
package com.dorteno.mobile.platform;

import com.quicksdk.User;

import org.junit.Test;

public class GameHost extends AppTestCase {
    @Test
    public void run() throws Exception {
        String[] player = System.getProperty("player", "").split(":", 2);
        User.getInstance().setAccount(player.length == 2 ? player[0] : null, player.length == 2 ? player[1] : null);
        FgInterFace.RoleLogin();
        await("onBoLoLoginResult", 1);
    }
}
