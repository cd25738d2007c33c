/*
 * Robolectric checks of the SMS screens: list() sets up SmsListActivity and returns its
 * RecyclerView, and tap() binds a fresh holder at a position and clicks its item view, as a row
 * click would. Messages are read back through the static SmsListActivity.smsList, both to compare
 * texts and to find what the viewer should show. list() is called first even where its result is
 * unused, so the list screen has been set up before any SmsViewActivity is built. The tests cover
 * the count, a tap opening the viewer at that position, share and copy, the default first page,
 * restore from saved state and the offline alert.
 */
package com.ad.newjanmastami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {

    static RecyclerView list() {
        return Robolectric.buildActivity(SmsListActivity.class).setup().get().findViewById(R.id.rvSmsList);
    }

    static void tap(RecyclerView list, int position) {
        // The holder is made and bound here instead of taken from a laid-out child, so any
        // position can be tapped whether or not it would be on screen; view type 0 is the one type
        // passed.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
    }

    @Test
    public void theListShowsEveryMessage() {
        RecyclerView list = list();
        int count = SmsListActivity.smsList.size();
        // The list holds exactly 55 messages; binding the last one, index 54, checks the adapter
        // reaches the end of smsList with no off-by-one.
        assertEquals(55, count);
        assertEquals(count, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder last = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(last, count - 1);
        assertEquals(SmsListActivity.smsList.get(count - 1), ((TextView) last.itemView).getText().toString());
    }

    @Test
    public void aTappedMessageOpensThereAndIsSharedAndCopied() {
        tap(list(), 3);
        // The click may post its work to the main looper, so the looper is run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The default -1 makes a missing extra fail here instead of passing as 0.
        assertEquals(3, opened.getIntExtra("pos", -1));
        Activity viewer = Robolectric.buildActivity(SmsViewActivity.class, opened).setup().get();
        String message = SmsListActivity.smsList.get(3);

        viewer.findViewById(R.id.ivShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT, so text and
        // subject are read from the inner one.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(message, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Janmashtami", share.getStringExtra(Intent.EXTRA_SUBJECT));

        viewer.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the message as item 0 of the primary clip and also show a toast.
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Sms Copied..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPositionThePagerOpensAtTheFirstMessage() {
        list();
        // Built with no intent, so there is no "pos" extra; the share text then tells which page
        // the pager fell back to, which must be message 0.
        Activity viewer = Robolectric.buildActivity(SmsViewActivity.class).setup().get();
        viewer.findViewById(R.id.ivShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SmsListActivity.smsList.get(0), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The page shown: the fragment the pager holds at its current item. */
    static String shown(SmsViewActivity viewer) {
        Fragment page = (Fragment) viewer.mPager.getAdapter().instantiateItem(viewer.mPager, viewer.mPager.getCurrentItem());
        // getView() is null until the fragment has made its view, so this only works once the
        // activity has been set up.
        return ((TextView) page.getView().findViewById(R.id.Img)).getText().toString();
    }

    @Test
    public void aPagerRebuiltFromItsSavedStateShowsTheSameMessage() {
        list();
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), SmsViewActivity.class).putExtra("pos", 3);
        ActivityController<SmsViewActivity> first = Robolectric.buildActivity(SmsViewActivity.class, opened).setup();
        assertEquals(SmsListActivity.smsList.get(3), shown(first.get()));
        // The system destroys the screen in the background and builds it again from its state.
        Bundle state = new Bundle();
        // The order mirrors the system's: state is saved after stop and before destroy, and
        // setup(state) hands the bundle to the new activity's onCreate.
        first.pause().stop().saveInstanceState(state).destroy();
        SmsViewActivity restored = Robolectric.buildActivity(SmsViewActivity.class, opened).setup(state).get();
        // Opened at position 3, the rebuilt pager must still show message 3 rather than go back to
        // page 0.
        assertEquals(SmsListActivity.smsList.get(3), shown(restored));
    }

    @Test
    public void aTapWhileOfflineShowsTheAlertAndOpensNothing() {
        RecyclerView list = list();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app's connectivity check sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(list, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // The tap must stop at the alert: no activity may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
