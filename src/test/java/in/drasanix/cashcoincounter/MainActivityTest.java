/*
 * Robolectric tests that build a fresh MainActivity before each test, type counts into its note
 * and coin fields, and check the per-row amounts, the totals block, the total in words, and what
 * each toolbar menu item starts or shows. The helpers type and text work on views by id, while
 * choose fires a menu item, runs the queued main-looper work and returns the intent it started.
 * The shared activity field is reset by setUp, so no state carries over between tests.
 */
package in.drasanix.cashcoincounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives MainActivity as a user does: typing into its fields and choosing toolbar menu items. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted during setup, so views hold their first values before any
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String count) {
        ((EditText) activity.findViewById(id)).setText(count);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The total in words, the last line of totalAmount, with its runs of spaces made one. */
    private String words() {
        String total = text(R.id.totalAmount);
        // lastIndexOf gives -1 when there is no newline, so the +1 makes the whole string count as
        // the last line.
        return total.substring(total.lastIndexOf('\n') + 1).trim().replaceAll(" +", " ");
    }

    private Intent choose(int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        // The menu action may post its work, so the looper is drained before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each choose call
        // sees only what its own item started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String sharedText(int itemId) {
        // Sharing goes through a chooser; the real ACTION_SEND intent is nested in EXTRA_INTENT
        // and is checked before its text is returned.
        Intent chooser = choose(itemId);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void countsFillRowsTotalsAndWords() {
        type(R.id.edtwothousands, "2");
        type(R.id.edthousand, "3");
        type(R.id.edone, "7");
        // The rows multiply count by face value: 2×2000=4000, 3×200=600, 7×1=7, giving a total of
        // 4607 and a quantity of 2+3+7=12.
        assertEquals(" = 4000 ₹", text(R.id.tvtwothousands));
        assertEquals(" = 600 ₹", text(R.id.tvthousand));
        assertEquals(" = 7 ₹", text(R.id.tvone));
        assertTrue(text(R.id.totalAmount).startsWith(" Total Amount  4607 ₹\n Total Notes Qty 12\n"));
        assertEquals("Four Thousand Six Hundred Seven", words());

        // An emptied field counts as zero, not an error: the total drops by 600 to 4007 and the
        // quantity to 9, while other rows keep their values.
        type(R.id.edthousand, "");
        assertEquals(" = 0 ₹", text(R.id.tvthousand));
        assertEquals(" = 4000 ₹", text(R.id.tvtwothousands));
        assertTrue(text(R.id.totalAmount).startsWith(" Total Amount  4007 ₹\n Total Notes Qty 9\n"));
        assertEquals("Four Thousand Seven", words());
    }

    @Test
    public void totalInWordsUsesIndianGrouping() {
        type(R.id.edone, "234567891");
        // 234567891 splits in Indian groups from the right as 23|45|67|891, giving crore, lakh,
        // thousand and then the hundreds.
        assertEquals("Twenty Three Crore Forty Five Lakh Sixty Seven Thousand Eight Hundred Ninety One",
                words());
        type(R.id.edone, "1511213");
        assertEquals("Fifteen Lakh Eleven Thousand Two Hundred Thirteen", words());
    }

    @Test
    public void clearEmptiesEveryFieldAndTotals() {
        type(R.id.edfivehundred, "4");
        type(R.id.edtwo, "9");
        choose(R.id.action_clear);
        int[] fields = {R.id.edtwothousands, R.id.edthousand, R.id.edfivehundred, R.id.edhundred,
                R.id.edfifty, R.id.edtwenty, R.id.edten, R.id.edfive, R.id.edtwo, R.id.edone};
        for (int field : fields) {
            assertEquals("", text(field));
        }
        assertEquals(" = 0 ₹", text(R.id.tvfivehundred));
        assertTrue(text(R.id.totalAmount).startsWith(" Total Amount  0 ₹\n Total Notes Qty 0\n"));
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareNumbersOnlyFilledRowsThenTotals() {
        // With every field empty, share sends a fallback message rather than an empty list.
        assertEquals("No Data to Share", sharedText(R.id.action_share));

        type(R.id.edthousand, "3");
        type(R.id.edfive, "4");
        // Only non-empty rows are listed, numbered 1, 2… in screen order: 200×3=600 and 5×4=20,
        // then total 620 and quantity 7.
        assertEquals("\n\n[1] 200*3=600₹\n\n[2] 5*4=20₹"
                        + "\n\n[Total Amount] = 620₹\n\n[Total Notes Qty] = 7₹",
                sharedText(R.id.action_share));
    }

    @Test
    public void shareAppSendsNameAndStoreLink() {
        assertEquals("Cash Counter App\nDownload App\n"
                        + "https://play.google.com/store/apps/details?id=in.drasanix.cashcoincounter",
                sharedText(R.id.action_share_app));
    }

    @Test
    public void ourAppsAndRateItOpenTheStore() {
        Intent ourApps = choose(R.id.action_our_apps);
        assertEquals(Intent.ACTION_VIEW, ourApps.getAction());
        assertEquals("market://search?q=pub:Sample Studio", ourApps.getDataString());

        Intent rate = choose(R.id.action_rate_it);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=in.drasanix.cashcoincounter", rate.getDataString());
    }

    @Test
    public void disclaimerShowsItsText() {
        choose(R.id.action_disclaimer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Disclaimer", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // The body is compared with the discl string resource, so editing that text needs no
        // change here.
        assertEquals(activity.getString(R.string.discl),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
