/*
 * One Robolectric test that waits in real time for the splash to finish, checks that it started
 * MainActivity, then builds MainActivity from that same intent to see that it starts with its
 * toolbar menu filled.
 */
package in.drasanix.cashcoincounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens the splash, which hands on to MainActivity after its delay. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashOpensMainActivityAndFinishes() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Sleeps in wall-clock time instead of idling the looper; after 50 tries of 100 ms, about
        // five seconds, the loop gives up and the assertion below fails.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Six items, the same number of actions that MainActivityTest chooses among.
        assertEquals(6, ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().size());
    }
}
