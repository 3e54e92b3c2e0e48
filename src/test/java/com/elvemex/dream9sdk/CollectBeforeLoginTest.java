/*
 * Checks that reporting a created role with no one signed in throws IllegalArgumentException.
 */
package com.elvemex.dream9sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectBeforeLoginTest {

    @Test(expected = IllegalArgumentException.class)
    public void beforeLoginTheRecordLacksTheUserMarkAndIsRefused() {
        MainActivity activity = Game.start();
        // The shared role fields from CollectTest, wrapped in braces to form a JSON object.
        activity.CollectCreateRole("{" + CollectTest.ROLE + "}");
    }
}
