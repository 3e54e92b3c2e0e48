/*
 * Signs in, asks SDKKitCore to switch account, and records every callback it gets. The test checks
 * that the old uid was logged out and the float view closed. It expects exactly one answer, with
 * code 1 and head status 1, naming the newly signed-in uid. In the BDGameSDK class these tests
 * use, each sign-in takes the next uid (10001, 10002, …), so the uid after the switch differs from
 * the one before.
 */
package com.elvemex.dream9sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.cyvoria.sdk.standard.ISDKKitCallBack;
import com.cyvoria.sdk.standard.beans.SDKKitResponse;
import com.cyvoria.sdk.standard.core.SDKKitCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Test
    public void switchAccountSignsOutAndInAgain() {
        Game.startAndLogin();
        String before = BDGameSDK.getLoginUid();
        final List<SDKKitResponse> answers = new ArrayList<SDKKitResponse>();
        final List<Integer> codes = new ArrayList<Integer>();

        SDKKitCore.getInstance().switchAccount(new Bundle(), new ISDKKitCallBack() {
            @Override
            public void onResponse(SDKKitResponse response, int code) {
                answers.add(response);
                codes.add(code);
            }

            @Override
            public void onError(SDKKitResponse response, int code) {
                answers.add(response);
                // Error codes are stored with their sign flipped, so a positive code on the error
                // path cannot pass the check for 1.
                codes.add(-code);
            }
        });
        // The answer and log lines are checked only after Game.idle has run.
        Game.idle();

        assertTrue(Game.logged("BDGameSDK", "logout uid#" + before));
        assertTrue(Game.logged("BDGameSDK", "float view closed"));
        assertEquals(1, answers.size());
        assertEquals(Integer.valueOf(1), codes.get(0));
        assertEquals(1, answers.get(0).getHead().getStatus());
        assertEquals(BDGameSDK.getLoginUid(), answers.get(0).getBody().getLoginUserId());
        assertNotEquals(before, BDGameSDK.getLoginUid());
    }
}
