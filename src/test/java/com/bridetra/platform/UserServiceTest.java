/*
 * Checks that calls made through the IDKUserService proxy reach a local stub with their arguments
 * intact and in the order they were made. The Service stub records each call as a string and
 * returns fixed values. The test wraps the stub with Stub.asInterface, calls through the proxy,
 * then compares the returned values and the recorded list.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.IBinder;

import com.bridetra.userservice.aidl.IDKUserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    /** A caller's service, as the remote process hands it in. */
    private static final class Service extends IDKUserService.Stub {
        /**
         * Holds one entry per call, in the order received, written as the method's short name
         * followed by its arguments; the final assertion compares its toString output.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        public int saveUserInfo(String userName, String player) {
            calls.add("save " + userName + " " + player);
            return 1;
        }

        @Override
        public int getLoginState() {
            calls.add("state");
            return 2;
        }

        @Override
        public int getUserInfo(int infoType, String player) {
            calls.add("info " + infoType + " " + player);
            // Returns ten times the type, so a type of 3 gives 30, which shows the int argument
            // arrived unchanged.
            return infoType * 10;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void callsCrossTheBinderWithTheirArgumentsInOrder() throws Exception {
        Service service = new Service();
        IDKUserService proxy = IDKUserService.Stub.asInterface(service);
        // The proxy is expected to be a separate object from the stub, so the calls below go
        // through it rather than straight into the stub.
        assertNotSame(service, proxy);

        assertEquals(1, proxy.saveUserInfo("alice", "p-1"));
        assertEquals(2, proxy.getLoginState());
        assertEquals(30, proxy.getUserInfo(3, "p-1"));
        assertEquals("[save alice p-1, state, info 3 p-1]", service.calls.toString());
        // A null binder gives a null interface rather than a proxy.
        assertNull(IDKUserService.Stub.asInterface(null));
    }
}
