/*
 * Checks that API calls made through the app's core component return the server's data on success
 * and otherwise fail with an ApiException carrying the server's code. The backend comes from
 * AppRun.backend(), and the seeded example user with a fresh token drives both the good and the
 * failing calls. The city change is confirmed by reading the backend's own user record rather than
 * a reply.
 */
package com.zenraren.luckybike.core;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.core.di.CoreComponent;
import com.zenraren.luckybike.core.di.CoreComponentProvider;
import com.zenraren.luckybike.core.network.ApiException;
import com.zenraren.luckybike.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiInterceptorTest {

    @Test
    public void codeTwoHundredPassesTheDataOnAndAnyOtherCodeFailsTheCall() throws Exception {
        State s = AppRun.backend();
        String token = s.newToken(s.seedExample());
        CoreComponent core = ((CoreComponentProvider) RuntimeEnvironment.getApplication()).getCoreComponent();

        assertEquals("79000000001", core.getUserApi().getUserInfo(20001, token).blockingGet().getUserInfo().getPhone());
        core.getBikeApi().setUserCity(90003, token, 2).blockingAwait();
        // The city call completes without data, so success is read from the backend state: the
        // seeded user now holds city 2.
        assertEquals(2L, s.user("79000000001").cityId);

        // Only the token differs from the successful call above, so the 1000 comes from the token;
        // the next line passes city id 42 with a valid token and expects 1001.
        assertEquals(1000, code(() -> core.getUserApi().getUserInfo(20001, "no-such-token").blockingGet()));
        assertEquals(1001, code(() -> core.getBikeApi().setUserCity(90003, token, 42).blockingAwait()));
    }

    /**
     * The blocking calls surface the failure as a RuntimeException whose cause must be the
     * ApiException; any other cause fails the assertion, with the cause as its message.
     */
    private static int code(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ApiException);
            return ((ApiException) e.getCause()).getCode();
        }
        // Reached only when the call returned normally, which fails the test.
        throw new AssertionError("the call did not fail");
    }
}
