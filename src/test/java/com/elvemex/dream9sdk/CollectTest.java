package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * A JSON fragment without braces, so tests can append extra keys before closing the object;
     * CollectBeforeLoginTest reuses it.
     */
    static final String ROLE = "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"S1\"";

    @Test
    public void gameDataReachesThePlatformWithTheUserMark() throws Exception {
        MainActivity activity = Game.startAndLogin();
        String userMark = BDGameSDK.getLoginUid() + "@matrix";

        activity.CollectCreateRole("{" + ROLE + "}");
        Bundle created = Game.record("create_role");
        assertEquals("r1", created.getString("role_id"));
        assertEquals("S1", created.getString("role_server_name"));
        assertEquals(userMark, created.getString("usermark"));

        // One enter-game report yields three records: login, server_role_info and push_token.
        activity.CollectEnterGame("{" + ROLE + ",\"roleLv\":3}");
        Bundle login = Game.record("login");
        assertEquals("1", login.getString("usertype"));
        assertEquals(userMark, login.getString("usermark"));
        assertEquals("s1", login.getString("serverno"));
        Bundle roleInfo = Game.record("server_role_info");
        assertEquals(3, roleInfo.getInt("role_level"));
        // The vip level is the fixed text "matrix", the same text that follows the @ in the
        // usermark.
        assertEquals("matrix", roleInfo.getString("role_vip_level"));
        assertEquals(userMark, Game.record("push_token").getString("usermark"));

        // In the pay record roleId becomes rolemark, and no role_id key is present; the amount 60
        // is kept as an int.
        activity.CollectPay("{" + ROLE + ",\"amount\":60,\"orderNumber\":\"o1\",\"roleGrade\":\"3\",\"productDesc\":\"Gems\"}");
        Bundle pay = Game.record("pay");
        assertEquals("r1", pay.getString("rolemark"));
        assertFalse(pay.containsKey("role_id"));
        assertEquals(60, pay.getInt("amount"));
        assertEquals("o1", pay.getString("ordernumber"));

        activity.CollectRoleLvUp("{" + ROLE + ",\"roleLv\":4}");
        Bundle upgrade = Game.record("role_upgrade");
        // Unlike server_role_info, the upgrade record holds the level as a string, so roleLv 4 is
        // read back as "4".
        assertEquals("4", upgrade.getString("role_level"));
        assertEquals(userMark, upgrade.getString("usermark"));
    }
}
