package ir.lorrilix.passenger.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.onesignal.OneSignal;
import com.onesignal.user.internal.subscriptions.ISubscriptionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.AppPreferences;

/** The jobs that live in no other test class, each from Intro against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    @After
    public void tearDown() throws Exception {
        FromIntro.finish();
    }

    @Test
    public void thePushSubscriptionIdReachesTheServer() throws Exception {
        AppPreferences session = FromIntro.signIn();
        MainActivity main = FromIntro.startMain();
        String push = "/test/customer/" + session.getCustomerId() + "/push";
        // the push service has given no id yet: nothing is sent
        main.syncPushSubscription();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", FromIntro.get(push).get("player_id").getAsString());
        // the push service can't be had: the id it hands out, written where the SDK keeps its answer
        OneSignal.INSTANCE.getServices().getService(ISubscriptionManager.class).getPushSubscriptionModel()
                .setStringProperty("id", "5f1c2a9e-push", "HYDRATE", false);
        FromIntro.await(() -> {
            try {
                return "5f1c2a9e-push".equals(FromIntro.get(push).get("player_id").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
