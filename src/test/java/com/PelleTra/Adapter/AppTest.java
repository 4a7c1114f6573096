/*
 * Drives the real app under Robolectric. Each test starts MainActivity on its bundled rows, then
 * either reads those rows or replaces a list through its adapter's set_list, and checks texts,
 * visibility, colours, drawables and the Intents that taps start. Market windows are built
 * relative to the current clock by hhmm. shiftClock moves that clock by swapping the default time
 * zone, and restoreClock undoes this after every test. Rows must be fetched through row, because
 * views exist only after the main looper has run a layout pass.
 */
package com.PelleTra.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.Chart;
import com.PelleTra.GameFinal;
import com.PelleTra.MainActivity;
import com.PelleTra.R;
import com.PelleTra.model.DashboardGame;
import com.PelleTra.model.DashboardGameResult;
import com.PelleTra.model.PaymentResponseData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** What the app does, through MainActivity's lists and the adapters in them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Captured when JUnit creates the instance for a test, before start can shift the clock, so
     * restoreClock returns to the machine's own zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity activity;

    @Before
    public void start() {
        // The app shows every market closed in minute 00:00; within a minute of it, move the clock on.
        if (hhmm(1).compareTo("00:02") < 0) shiftClock(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restoreClock() {
        // TimeZone.setDefault is process-wide, so without this a shifted zone would leak into
        // later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    private static String hhmm(int minutesFromNow) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, minutesFromNow);
        // Gives the local hour and minute, zero-padded and read in the default zone, so shiftClock
        // moves it too. At 13:30, hhmm(-60) is "12:30" and hhmm(60) is "14:30"; at 23:30, hhmm(60)
        // wraps to "00:30".
        return new SimpleDateFormat("HH:mm").format(now.getTime());
    }

    private static void shiftClock(int hours) {
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Builds a fixed-offset zone some hours ahead of the current offset, with no daylight
        // rules. At UTC+1 (3600000 ms), shiftClock(2) gives 10800000 ms, so local clocks read two
        // hours later.
        TimeZone.setDefault(new SimpleTimeZone(offset + hours * 3600000, "shifted"));
    }

    private static <T> T json(String json, Class<T> type) {
        // The tests write JSON with unquoted names and single-quoted strings, which Gson's
        // fromJson accepts.
        return new Gson().fromJson(json, type);
    }

    /** A market open from openFromNow to closeFromNow minutes from now. */
    private static DashboardGame market(String name, int openFromNow, int closeFromNow, String result) {
        // Every field except the name, times and result is fixed, so assertions can expect "t1",
        // "t2", "max", "6" and a one-entry chart. At 13:30, market("Open", -60, 60, "1") opens at
        // "12:30" and closes at "14:30".
        return json("{game_name:'" + name + "', game_name_hindi:'" + name + " hi', open_time:'" + hhmm(openFromNow)
                + "', close_time:'" + hhmm(closeFromNow) + "', max_time:'max', time1:'t1', time2:'t2', result:'"
                + result + "', result2:'6', chart:[{date:'14-12-2026', one:'4', two:'7'}]}", DashboardGame.class);
    }

    private RecyclerView.Adapter<?> adapter(int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    private View row(int listId, int position) {
        // Adapter updates and layout are posted to the main looper. Idling it for a second lets
        // the list bind its rows; before that, findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private List<String> texts(int listId, int viewId) {
        List<String> texts = new ArrayList<>();
        // Every position must be laid out, since row reads view holders rather than the data.
        for (int i = 0; i < adapter(listId).getItemCount(); i++) texts.add(text(row(listId, i), viewId));
        return texts;
    }

    private Intent tap(View row, int id) {
        row.findViewById(id).performClick();
        // Returns the next Intent started from the activity, or null when the click started
        // nothing, which the time-up tests rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheShippedRowsInAllFourLists() {
        assertEquals(Arrays.asList("Morning", "Night", "Evening"), texts(R.id.markets, R.id.gamename1));
        assertEquals(Arrays.asList("Noon", "Late"), texts(R.id.second_markets, R.id.gamename1));
        assertEquals(Arrays.asList("Night result is out", "Deposit received"), texts(R.id.notifications, R.id.remark));
        assertEquals(Arrays.asList("Withdrawal", "Deposit", "Win on Morning"), texts(R.id.wallet_history, R.id.remark));
    }

    @Test
    public void marketsShowTheirTextsAndAreOpenOnlyInsideTheirWindow() {
        ((Referal) adapter(R.id.markets)).set_list(Arrays.asList(market("Open", -60, 60, "123"),
                market("Later", 60, 120, "1"), market("Night, evening side", -60, -120, "1"),
                market("Night, morning side", 120, 60, "1"), market("Night, closed", 60, -60, "1")));
        View first = row(R.id.markets, 0);
        assertEquals(Arrays.asList("Open", "t1", "t2", "123", "6"), Arrays.asList(text(first, R.id.gamename1),
                text(first, R.id.time1), text(first, R.id.time2), text(first, R.id.result1), text(first, R.id.result2)));
        // Rows 2 to 4 open after they close, a window across midnight. Row 2 opened an hour ago
        // and row 3 closes in an hour, so both are open. Row 4 is past its close and before its
        // open, so it is closed, and row 1 has not opened yet.
        boolean[] open = {true, false, true, true, false};
        for (int i = 0; i < open.length; i++) {
            assertEquals("row " + i, open[i], shown(row(R.id.markets, i), R.id.play));
            assertEquals("row " + i, !open[i], shown(row(R.id.markets, i), R.id.pause));
        }
        // A recycled row for a market with no result yet shows none.
        ((Referal) adapter(R.id.markets)).set_list(Arrays.asList(market("No result", -60, 60, "")));
        assertEquals("", text(row(R.id.markets, 0), R.id.result1));
    }

    @Test
    public void playOnAnOpenMarketOpensGameFinalAsGame1() {
        DashboardGame open = market("Open", -60, 60, "1");
        ((Referal) adapter(R.id.markets)).set_list(Arrays.asList(open));
        Intent intent = tap(row(R.id.markets, 0), R.id.play);
        assertEquals(GameFinal.class.getName(), intent.getComponent().getClassName());
        // Both times come from the built market, so they match whatever clock the test ran under;
        // "1" marks the first list, and "disabled" carries "enable" for an open market.
        assertEquals(Arrays.asList("1", "Open", "Open hi", open.getOpen_time(), open.getClose_time(), "max", "enable"),
                Arrays.asList(intent.getStringExtra("game"), intent.getStringExtra("gamename"),
                        intent.getStringExtra("gamenamehindi"), intent.getStringExtra("opentime"),
                        intent.getStringExtra("closetime"), intent.getStringExtra("maxtime"),
                        intent.getStringExtra("disabled")));
    }

    @Test
    public void playAfterTheClockLeftTheRowsWindowSaysTimeUp() {
        ((Referal) adapter(R.id.markets)).set_list(Arrays.asList(market("Open", -60, 60, "1"), market("Later", -60, 240, "1")));
        View open = row(R.id.markets, 0);
        // The row was bound while open; two hours on, the time is past its close. The second
        // market closes in four hours and is still open, so the refusal comes from the tapped
        // row's own window, checked at click time.
        shiftClock(2);
        assertNull(tap(open, R.id.play));
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartOpensChartWithTheRowsResults() {
        Intent intent = tap(row(R.id.markets, 0), R.id.chart);
        assertEquals(Chart.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("ins"));
        Chart chart = Robolectric.buildActivity(Chart.class, intent).setup().get();
        assertEquals("Morning", chart.getTitle());
        // Chart's content view is the RecyclerView itself, the only child of android.R.id.content.
        RecyclerView results = (RecyclerView) ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
        // The digit view shows the entry's two parts joined, here "47".
        assertEquals("14-12-2026 47", text(results.getChildAt(0), R.id.date) + " " + text(results.getChildAt(0), R.id.digit));
        ((GameResult) results.getAdapter()).set_list(Arrays.asList(json("{date:'16-12-2026', one:'5', two:''}", DashboardGameResult.class)));
        // Runs the redraw that set_list posts, before the child is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With the second part empty, the digit stays empty rather than showing the first part
        // alone.
        assertEquals("", text(results.getChildAt(0), R.id.digit));
    }

    @Test
    public void secondMarketsShowResultOrStarsAndABettingStatus() {
        ((GReferal) adapter(R.id.second_markets)).set_list(Arrays.asList(market("Open", -60, 60, "5"), market("Later", 60, 120, "")));
        View open = row(R.id.second_markets, 0), closed = row(R.id.second_markets, 1);
        // An empty result shows "**" in its place.
        assertEquals(Arrays.asList("Open", "t2", "5", "**"), Arrays.asList(text(open, R.id.gamename1),
                text(open, R.id.time2), text(open, R.id.market_winning_number), text(closed, R.id.market_winning_number)));
        assertEquals(Arrays.asList(true, false, false, true), Arrays.asList(shown(open, R.id.play),
                shown(open, R.id.pause), shown(closed, R.id.play), shown(closed, R.id.pause)));
        TextView running = open.findViewById(R.id.market_betting_status_title), stopped = closed.findViewById(R.id.market_betting_status_title);
        // Open and closed rows differ in status text and colour, compared as the int that
        // getCurrentTextColor returns.
        assertEquals("Betting is Running Now.. " + 0xFF00FF00, running.getText() + " " + running.getCurrentTextColor());
        assertEquals("Betting is Closed Now.. " + 0xFFFF0000, stopped.getText() + " " + stopped.getCurrentTextColor());
        // The clock image is checked by the resource it was created from, which Robolectric's
        // shadow records.
        assertEquals(R.drawable.clock_activemarket, shadowOf(((ImageView) open.findViewById(R.id.img_graph)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.clock_closemarket, shadowOf(((ImageView) closed.findViewById(R.id.img_graph)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playOnAnOpenSecondMarketOpensGameFinalAsGame2() {
        ((GReferal) adapter(R.id.second_markets)).set_list(Arrays.asList(market("Open", -60, 60, "5"), market("Later", -60, 240, "5")));
        View open = row(R.id.second_markets, 0);
        Intent intent = tap(open, R.id.play);
        assertEquals(GameFinal.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("2", "Open", "max", "enable"), Arrays.asList(intent.getStringExtra("game"),
                intent.getStringExtra("gamename"), intent.getStringExtra("maxtime"), intent.getStringExtra("disabled")));
        // As in the first list, a row bound while open refuses play once the clock passes its
        // close, while the later market keeps its window open.
        shiftClock(2);
        assertNull(tap(open, R.id.play));
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameFinalShowsTheMarketThatPlayOpened() {
        DashboardGame open = market("Open", -60, 60, "1");
        ((Referal) adapter(R.id.markets)).set_list(Arrays.asList(open));
        View screen = Robolectric.buildActivity(GameFinal.class, tap(row(R.id.markets, 0), R.id.play)).setup().get()
                .getWindow().getDecorView();
        // The two format strings put "Opens " and "Closes " before the times passed on by play.
        assertEquals(Arrays.asList("Open", "Opens " + open.getOpen_time(), "Closes " + open.getClose_time()), Arrays.asList(
                text(screen, R.id.gamename1), text(screen, R.id.time1), text(screen, R.id.time2)));
    }

    @Test
    public void notificationsShowRemarkAndDate() {
        View first = row(R.id.notifications, 0);
        assertEquals("Night result is out 15-12-2026", text(first, R.id.remark) + " " + text(first, R.id.date));
    }

    @Test
    public void walletTintsWithdrawAndDepositAndMarksWins() {
        ((WalletHistoryAdapter) adapter(R.id.wallet_history)).set_list(Arrays.asList(
                json("{remark:'Out', date:'15-12-2026', time:'10:20', mode:'withdraw', amount:'500'}", PaymentResponseData.class),
                json("{remark:'In', date:'14-12-2026', time:'18:05', mode:'deposit', amount:'900'}", PaymentResponseData.class),
                json("{remark:'Won', date:'1', time:'12:01', mode:'win', amount:'90'}", PaymentResponseData.class)));
        View out = row(R.id.wallet_history, 0), in = row(R.id.wallet_history, 1), won = row(R.id.wallet_history, 2);
        // The amount gets a rupee sign and a space, and the date and time are joined by two
        // spaces.
        assertEquals(Arrays.asList("Out", "₹ 500", "15-12-2026  10:20"),
                Arrays.asList(text(out, R.id.remark), text(out, R.id.amount), text(out, R.id.date)));
        // The divider's background tint depends on the mode, so withdraw and deposit rows get
        // different colours.
        assertEquals(0x23F33B3B, ((ColorDrawable) out.findViewById(R.id.div).getBackground()).getColor());
        assertEquals(0x224CAF50, ((ColorDrawable) in.findViewById(R.id.div).getBackground()).getColor());
        // Index 0 of getCompoundDrawables is the left drawable: the "Won" row gets winner_new
        // there and hides its date, and the other rows get none.
        assertNull(((TextView) out.findViewById(R.id.remark)).getCompoundDrawables()[0]);
        assertEquals(R.drawable.winner_new, shadowOf(((TextView) won.findViewById(R.id.remark)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(Arrays.asList(true, false), Arrays.asList(shown(out, R.id.date), shown(won, R.id.date)));
        // Recycled rows with other dates drop the win mark and show the date.
        PaymentResponseData other = json("{remark:'Bonus', date:'16-12-2026', time:'9:00', mode:'withdraw', amount:'5'}", PaymentResponseData.class);
        ((WalletHistoryAdapter) adapter(R.id.wallet_history)).set_list(Arrays.asList(other, other, other));
        for (int i = 0; i < 3; i++) {
            assertNull(((TextView) row(R.id.wallet_history, i).findViewById(R.id.remark)).getCompoundDrawables()[0]);
            assertEquals(true, shown(row(R.id.wallet_history, i), R.id.date));
        }
    }

    @Test
    public void setListReplacesTheRowsAndRedrawsThem() {
        // Two rows and then one: since texts counts the adapter's items, any leftover "First" or
        // "Second" row would fail the second check.
        NotificationsAdapter notifications = (NotificationsAdapter) adapter(R.id.notifications);
        notifications.set_list(Arrays.asList(json("{remark:'First', date:'1-1'}", PaymentResponseData.class),
                json("{remark:'Second', date:'1-1'}", PaymentResponseData.class)));
        assertEquals(Arrays.asList("First", "Second"), texts(R.id.notifications, R.id.remark));
        notifications.set_list(Arrays.asList(json("{remark:'Third', date:'1-1'}", PaymentResponseData.class)));
        assertEquals(Arrays.asList("Third"), texts(R.id.notifications, R.id.remark));
    }
}
