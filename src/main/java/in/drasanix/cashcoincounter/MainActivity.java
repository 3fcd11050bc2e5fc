/*
 * Counts cash by denomination. Ten numeric fields each hold a count, and one shared TextWatcher
 * turns every edit into an amount for that denomination, a running total, a total piece count and
 * the total spelled out in words using the Indian grouping (Lakh, Crore). The counts and amounts
 * live in parallel arrays that afterTextChanged rewrites one slot at a time and then sums in full.
 * The options menu reads those same arrays and totals to build share text, and its clear action
 * empties every field, which makes afterTextChanged zero each slot. onCreate must bind all views
 * before it attaches the listener, because the callback touches every field.
 */
package in.drasanix.cashcoincounter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * One TextWatcher serves all ten inputs. noteCount, noteAmount and notevalue are parallel arrays
 * indexed 0..9 in the order of the input fields below.
 */
public class MainActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Sum of all noteAmount slots. afterTextChanged resets it to 0 and rebuilds it from the array
     * on every call, and the share action reads it.
     */
    long total;
    private AdView mAdView;
    private Context context;
    private EditText edtwothousands, edtwohundred, edfivehundred, edhundred, edfifty, edtwenty, edten, edfive, edtwo, edone;
    private TextView totalAmount;
    private TextView tvone, tvtwothousands, tvtwohundred, tvfivehundred, tvhundred, tvfifty, tvtwenty, tvten, tvfive, tvtwo;
    /**
     * Sum of all noteCount slots, which is the number of pieces entered. Each afterTextChanged
     * branch recomputes it.
     */
    long notesTotal = 0;

    /**
     * Value of each denomination; index 1 holds 200, for the edtwohundred field. afterTextChanged
     * multiplies by it and the share text reads it.
     */
    long[] notevalue = {2000, 200, 500, 100, 50, 20, 10, 5, 2, 1};
    /**
     * Last parsed count for each field. A 0 means the field is empty or zero, and the share action
     * skips such slots.
     */
    long[] noteCount = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * noteCount times notevalue at the same index. For example, a count of 3 in the first field
     * gives 6000 at index 0.
     */
    long[] noteAmount = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above makes this toolbar the action bar, so these calls have a
        // bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);

        // Assigned before initAdmobCode and before any Toast, because both read it.
        context = getApplicationContext();
        edtwothousands = findViewById(R.id.edtwothousands);
        // The 200 slot (index 1) is bound to the edthousand and tvthousand ids. The arrays follow
        // the field order, not the id names.
        edtwohundred = findViewById(R.id.edthousand);
        edfivehundred = findViewById(R.id.edfivehundred);
        edhundred = findViewById(R.id.edhundred);
        edfifty = findViewById(R.id.edfifty);
        edtwenty = findViewById(R.id.edtwenty);
        edten = findViewById(R.id.edten);
        edfive = findViewById(R.id.edfive);
        edtwo = findViewById(R.id.edtwo);
        edone = findViewById(R.id.edone);

        totalAmount = findViewById(R.id.totalAmount);

        tvtwothousands = findViewById(R.id.tvtwothousands);
        tvtwohundred = findViewById(R.id.tvthousand);
        tvfivehundred = findViewById(R.id.tvfivehundred);
        tvhundred = findViewById(R.id.tvhundred);
        tvfifty = findViewById(R.id.tvfifty);
        tvtwenty = findViewById(R.id.tvtwenty);
        tvten = findViewById(R.id.tvten);
        tvfive = findViewById(R.id.tvfive);
        tvtwo = findViewById(R.id.tvtwo);
        tvone = findViewById(R.id.tvone);

        // Listeners are attached only after every field and label has been found, because
        // afterTextChanged compares s against each field and writes to labels.
        edtwothousands.addTextChangedListener(this);
        edtwohundred.addTextChangedListener(this);
        edfivehundred.addTextChangedListener(this);
        edhundred.addTextChangedListener(this);
        edfifty.addTextChangedListener(this);
        edtwenty.addTextChangedListener(this);
        edten.addTextChangedListener(this);
        edfive.addTextChangedListener(this);
        edtwo.addTextChangedListener(this);
        edone.addTextChangedListener(this);

        initAdmobCode();
    }

    public void initAdmobCode() {
        // Reads the app id through context, so context must already be set when this runs.
        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each setText("") fires afterTextChanged through its empty branch, which zeroes that
            // slot and recomputes the totals and words. After all ten calls, every array slot is
            // 0.
            case R.id.action_clear:
                edtwothousands.setText("");
                edtwohundred.setText("");
                edfivehundred.setText("");
                edhundred.setText("");
                edfifty.setText("");
                edtwenty.setText("");
                edten.setText("");
                edfive.setText("");
                edtwo.setText("");
                edone.setText("");
                Toast.makeText(context, "Cleared", Toast.LENGTH_SHORT).show();
                break;
            // On a device with no app for market: links, startActivity throws
            // ActivityNotFoundException, which is caught and shown as a toast.
            case R.id.action_our_apps:
                Uri uri = Uri.parse("market://search?q=pub:Sample Studio");
                Intent anotherApp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(anotherApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No store app found", Toast.LENGTH_SHORT).show();
                }
                break;
            // Built from the arrays and totals left by the last afterTextChanged, not from the
            // current field text.
            case R.id.action_share:
                String shareText = "";
                int j = 1;
                // Only nonzero counts are listed, and j numbers them without gaps. For example,
                // counts of 3 at 2000 and 4 at 10 give "[1] 2000*3=6000₹" and "[2] 10*4=40₹".
                for (int i = 0; i < noteCount.length; i++) {
                    if (noteCount[i] > 0) {
                        shareText += "\n\n[" + j + "] " + notevalue[i] + "*" + noteCount[i] + "=" + noteAmount[i] + "₹";
                        j++;
                    }
                }
                // Empty text means every count was 0. The total lines are then dropped in favour
                // of a fixed message.
                if (shareText.length() > 0) {

                    shareText += "\n\n[Total Amount] = " + total + "₹";
                    shareText += "\n\n[Total Notes Qty] = " + notesTotal + "₹";
                } else {
                    shareText = "No Data to Share";
                }
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                // Returns true directly, unlike the break cases, which fall through to the super
                // call at the end.
                return true;
            case R.id.action_share_app:
                String shareApp = getResources().getString(R.string.app_name) + " App"
                        + "\nDownload App\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, shareApp);
                startActivity(Intent.createChooser(share, "Share via"));
                return true;
            case R.id.action_disclaimer:
                AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                alert.setTitle("Disclaimer");
                alert.setMessage(getResources().getString(R.string.discl));
                alert.setPositiveButton("Ok", null);
                alert.setIcon(R.mipmap.ic_launcher);
                alert.show();
                break;
            case R.id.action_rate_it:
                Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No store app found", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached by the clear, store, disclaimer and rate cases after their own work.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reset before either branch so each call rebuilds total from the arrays instead of adding
        // onto the previous sum.
        total = 0;

        if (s.toString().length() > 0) {
            // The text must be digits only and within long range; otherwise Long.parseLong throws
            // NumberFormatException.
            long cnt = Long.parseLong(s.toString());
            // s is the Editable of whichever field changed, so comparing it by reference with each
            // field's getEditableText picks the matching slot.
            if (edtwothousands.getEditableText() == s) {
                noteAmount[0] = notevalue[0] * cnt;
                noteCount[0] = cnt;
                // The label shows the slot's amount, so a count of 3 here displays " = 6000 ₹".
                tvtwothousands.setText(" = " + noteAmount[0] + " ₹");
            } else if (edtwohundred.getEditableText() == s) {
                noteAmount[1] = notevalue[1] * cnt;
                noteCount[1] = cnt;
                tvtwohundred.setText(" = " + noteAmount[1] + " ₹");
            } else if (edfivehundred.getEditableText() == s) {
                noteAmount[2] = notevalue[2] * cnt;
                noteCount[2] = cnt;
                tvfivehundred.setText(" = " + noteAmount[2] + " ₹");
            } else if (edhundred.getEditableText() == s) {
                noteAmount[3] = notevalue[3] * cnt;
                noteCount[3] = cnt;
                tvhundred.setText(" = " + noteAmount[3] + " ₹");
            } else if (edfifty.getEditableText() == s) {
                noteAmount[4] = notevalue[4] * cnt;
                noteCount[4] = cnt;
                tvfifty.setText(" = " + noteAmount[4] + " ₹");
            } else if (edtwenty.getEditableText() == s) {
                noteAmount[5] = notevalue[5] * cnt;
                noteCount[5] = cnt;
                tvtwenty.setText(" = " + noteAmount[5] + " ₹");
            } else if (edten.getEditableText() == s) {
                noteAmount[6] = notevalue[6] * cnt;
                noteCount[6] = cnt;
                tvten.setText(" = " + noteAmount[6] + " ₹");
            } else if (edfive.getEditableText() == s) {
                noteAmount[7] = notevalue[7] * cnt;
                noteCount[7] = cnt;
                tvfive.setText(" = " + noteAmount[7] + " ₹");
            } else if (edtwo.getEditableText() == s) {
                noteAmount[8] = notevalue[8] * cnt;
                noteCount[8] = cnt;
                tvtwo.setText(" = " + noteAmount[8] + " ₹");
            } else if (edone.getEditableText() == s) {
                noteAmount[9] = notevalue[9] * cnt;
                noteCount[9] = cnt;
                tvone.setText(" = " + noteAmount[9] + " ₹");
            }

            // Summing every slot, not just the changed one, keeps total correct when a field is
            // edited again. The new count overwrites its slot instead of adding to the old one.
            for (long v : noteAmount) total += v;

            notesTotal = 0;
            for (long value : noteCount) {
                notesTotal += value;
            }
            String words = "";
            // Splits total into Indian groups: the part above 99 crore, then crore, lakh,
            // thousand, hundred and the last two digits. For 12345678 the groups are 0, 1, 23, 45,
            // 6 and 78, which give One Crore Twenty Three Lakh Forty Five Thousand Six Hundred
            // Seventy Eight. The top group gets "Hundred Crore" only when the crore group is 0. So
            // 1000000000 reads One Hundred Crore, while 1500000000 (crore group 50) reads One
            // Hundred Fifty Crore.
            words += toWords(total / 1000000000, total / 10000000 % 100 == 0 ? " Hundred Crore" : " Hundred");
            words += toWords(total / 10000000 % 100, " Crore");
            words += toWords(total / 100000 % 100, " Lakh");
            words += toWords(total / 1000 % 100, " Thousand");
            words += toWords(total / 100 % 10, " Hundred");
            words += toWords(total % 100, " ");
            // toWords joins the tens word, a space and the units word, and every word carries a
            // leading space. This collapses the resulting double spaces.
            words = words.replaceAll("  ", " ");
            // Two summary lines followed by the spelled total. Any trailing space left by the last
            // group stays in the text.
            totalAmount.setText(" Total Amount  " + total + " ₹\n Total Notes Qty " + notesTotal + "\n" + words);
        } else {
            // An emptied field counts as zero. Its slot is cleared rather than parsed, because
            // parseLong would reject the empty text.
            notesTotal = 0;
            if (edtwothousands.getEditableText() == s) {
                noteAmount[0] = 0;
                noteCount[0] = 0;
                tvtwothousands.setText(" = " + noteAmount[0] + " ₹");
            } else if (edtwohundred.getEditableText() == s) {
                noteAmount[1] = 0;
                noteCount[1] = 0;
                tvtwohundred.setText(" = " + noteAmount[1] + " ₹");
            } else if (edfivehundred.getEditableText() == s) {
                noteAmount[2] = 0;
                noteCount[2] = 0;
                tvfivehundred.setText(" = " + noteAmount[2] + " ₹");
            } else if (edhundred.getEditableText() == s) {
                noteAmount[3] = 0;
                noteCount[3] = 0;
                tvhundred.setText(" = " + noteAmount[3] + " ₹");
            } else if (edfifty.getEditableText() == s) {
                noteAmount[4] = 0;
                noteCount[4] = 0;
                tvfifty.setText(" = " + noteAmount[4] + " ₹");
            } else if (edtwenty.getEditableText() == s) {
                noteAmount[5] = 0;
                noteCount[5] = 0;
                tvtwenty.setText(" = " + noteAmount[5] + " ₹");
            } else if (edten.getEditableText() == s) {
                noteAmount[6] = 0;
                noteCount[6] = 0;
                tvten.setText(" = " + noteAmount[6] + " ₹");
            } else if (edfive.getEditableText() == s) {
                noteAmount[7] = 0;
                noteCount[7] = 0;
                tvfive.setText(" = " + noteAmount[7] + " ₹");
            } else if (edtwo.getEditableText() == s) {
                noteAmount[8] = 0;
                noteCount[8] = 0;
                tvtwo.setText(" = " + noteAmount[8] + " ₹");
            } else if (edone.getEditableText() == s) {
                noteAmount[9] = 0;
                noteCount[9] = 0;
                tvone.setText(" = " + noteAmount[9] + " ₹");
            }
            // total was already reset at the top of the method, so this sums from scratch. The
            // word building below repeats the non-empty branch.
            for (long l : noteAmount) total += l;

            for (long value : noteCount) {
                notesTotal += value;
            }
            String words = "";
            words += toWords(total / 1000000000, total / 10000000 % 100 == 0 ? " Hundred Crore" : " Hundred");
            words += toWords(total / 10000000 % 100, " Crore");
            words += toWords(total / 100000 % 100, " Lakh");
            words += toWords(total / 1000 % 100, " Thousand");
            words += toWords(total / 100 % 10, " Hundred");
            words += toWords(total % 100, " ");
            words = words.replaceAll("  ", " ");
            totalAmount.setText(" Total Amount  " + total + " ₹\n Total Notes Qty " + notesTotal + "\n" + words);
        }
    }

    /**
     * Entry 0 is a blank, so zero groups add only whitespace. Entries up to 19 cover the irregular
     * words that toWords uses directly for values at or below 19.
     */
    String one[] = {" ", " One", " Two", " Three", " Four", " Five", " Six", " Seven", " Eight", " Nine",
            " Ten", " Eleven", " Twelve", " Thirteen", " Fourteen", " Fifteen", " Sixteen", " Seventeen",
            " Eighteen", " Nineteen"};
    /**
     * Indexed by the tens digit only for values from 20 to 99, so entries 0 and 1 are blanks that
     * toWords never reaches.
     */
    String ten[] = {" ", " ", " Twenty", " Thirty", " Forty", " Fifty", " Sixty",
            " Seventy", " Eighty", " Ninety"};

    /**
     * Spells one group from 0 to 99 and appends its scale word. The double is cast to int, which
     * drops any fraction. Above 19 it joins the tens word and the units word with a space, so 45
     * gives " Forty  Five" until the caller collapses double spaces. A value of 100 or more would
     * index past the end of ten, so every group passed in must stay under 100.
     */
    public String toWords(double number, String text) {
        int value = (int) number;
        String str = "";
        if (value > 19)
            str += ten[value / 10] + " " + one[value % 10];
        else
            str += one[value];
        // A zero group yields only the blank from one[0] and no scale word, so a group of 0 lakh
        // adds no Lakh.
        if (value > 0) {
            str += text;
        }
        return str;
    }

}
