package in.drasanix.cashcoincounter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The delay runs on a worker thread so the splash layout can draw while it waits, instead
        // of blocking the UI thread.
        Thread delay = new Thread() {
            @Override
            public void run() {
                try {

                    sleep(500);
                    Intent i = new Intent(getBaseContext(), MainActivity.class);
                    // A splash that was left (Back) or recreated (rotation) meanwhile starts nothing;
                    // the recreated one runs its own delay.
                    if (!isFinishing() && !isDestroyed()) startActivity(i);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the sleep or the launch succeeds or throws, so the splash is
                    // always removed from the back stack and Back does not return to it.
                    finish();
                }
            }
        };
        delay.start();
    }
}
