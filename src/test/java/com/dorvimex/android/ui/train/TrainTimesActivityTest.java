/*
 * Robolectric tests that drive the train times screen as a user would: the station list loads into
 * a bar at start, the from and to fields suggest stations by Latin or Arabic name, a date dialog
 * sets the day and the search fills rides_list with rides and their changes. mActivity is set by
 * start(), which every test calls first, and all the helpers read it. type waits for a field's
 * suggestions, pick taps the first one, pickDate commits a future weekday and searchRides clicks
 * search and waits for the progress panel to hide. A station counts as chosen only when picked
 * from the suggestions, so tests pick rather than type before searching.
 */
package com.dorvimex.android.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvimex.android.R;
import com.dorvimex.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The train times screen against the stub server's test stations (1 Casa Voyageurs, 2 Rabat
 * Ville, 3 Tanger Ville) and trains, which run Monday to Saturday.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTimesActivityTest {
    /**
     * Set only by start(); any helper used before it throws NullPointerException.
     */
    private TrainTimesActivity mActivity;

    private void start() {
        // windowFocusChanged(true) is needed as well: an AutoCompleteTextView shows its suggestion
        // popup only while its window has focus.
        mActivity = Robolectric.buildActivity(TrainTimesActivity.class).setup().windowFocusChanged(true).get();
        // As on a device, the window is visible, so the fields open their suggestions by themselves.
        mActivity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Ends once the bar's progress panel is no longer VISIBLE, whether the stations loaded or
        // failed, so the failure test can then see the bar's reload panel.
        TestApp.waitFor(() -> !shown(R.id.bar_progress_container));
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private boolean shown(int id) {
        return mActivity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private AutoCompleteTextView field(int id) {
        return mActivity.findViewById(id);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
    }

    /**
     * Clicks the view with that content description (the bar's buttons without an id).
     */
    private void clickDescribed(int stringId) {
        // Collects every view in the window whose content description contains the string, and
        // clicks the first; with no match views.get(0) throws IndexOutOfBoundsException.
        ArrayList<View> views = new ArrayList<>();
        mActivity.getWindow().getDecorView().findViewsWithText(views,
                mActivity.getString(stringId), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.get(0).performClick();
    }

    /**
     * Types into the field and waits for its suggestions.
     */
    private void type(AutoCompleteTextView field, String text) {
        // Focus comes before the text, since the popup opens only on a focused field once its
        // filter returns.
        field.requestFocus();
        field.setText(text);
        TestApp.waitFor(field::isPopupShowing);
    }

    /**
     * Types into the field and taps the first suggestion.
     */
    private void pick(int id, String text) {
        type(field(id), text);
        // Runs the main thread's pending work so the popup's list has laid out its rows before the
        // first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup Robolectric recorded is this field's, because type has just opened it.
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Tapping a suggestion is what makes a station chosen; text set afterwards undoes the
        // choice, as the error test shows.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, suggestions.getItemIdAtPosition(0));
    }

    /**
     * Picks the next such weekday in the date dialog.
     */
    private void pickDate(int dayOfWeek) {
        // Starts from today and adds at least one day, so the date is always 1 to 7 days ahead: on
        // a Monday, pickDate(Calendar.MONDAY) gives the following Monday, 7 days on; add() carries
        // over into the next month or year.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
        click(R.id.date_btn);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's months and updateDate's months both count from 0, so the month passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        // The positive button is what hands the dialog's date to the screen; only updating the
        // picker would leave the old date.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the date over through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView searchRides() {
        click(R.id.search_button);
        // Waits for the rides' progress panel to hide, which happens both when rides come and when
        // the reload panel shows.
        TestApp.waitFor(() -> !shown(R.id.progress_container));
        return mActivity.findViewById(R.id.rides_list);
    }

    @Test
    public void stationsLoadAndBothFieldsSuggestThem() {
        // Taken before start(), to compare with the count after the stations load and both fields
        // filter.
        long threads = TestApp.volleyThreads();
        start();
        assertTrue(shown(R.id.bar_content_container));
        AutoCompleteTextView from = field(R.id.from_station_text_view);
        type(from, "Ra");
        // Of the three test stations only Rabat Ville begins with "Ra".
        assertEquals(1, from.getAdapter().getCount());
        assertEquals("Rabat Ville", from.getAdapter().getItem(0).toString());
        AutoCompleteTextView to = field(R.id.to_station_text_view);
        type(to, "طنجة");
        assertEquals(1, to.getAdapter().getCount());
        // A suggestion shows the name in the script that was typed: Latin for "Ra" above, Arabic
        // for this Arabic query.
        assertEquals("طنجة المدينة", to.getAdapter().getItem(0).toString());
        assertEquals(threads, TestApp.volleyThreads());
    }

    @Test
    public void searchShowsTheRidesWithTheirChanges() {
        // On a device set to Arabic, as most users' are.
        Locale.setDefault(new Locale("ar"));
        start();
        pick(R.id.from_station_text_view, "Casa");
        assertEquals("Casa Voyageurs", field(R.id.from_station_text_view).getText().toString());
        pick(R.id.to_station_text_view, "طنجة");
        // Monday is a day the test trains run, so the search has rides.
        pickDate(Calendar.MONDAY);
        ListView list = searchRides();
        assertTrue(shown(R.id.content_container));
        // Two rides from Casa to Tanger: the first with a change, the second direct.
        assertEquals(2, list.getAdapter().getCount());

        View change = list.getAdapter().getView(0, null, list);
        assertEquals("08:00", TestApp.text(change, R.id.from_time));
        assertEquals("10:30", TestApp.text(change, R.id.to_time));
        // 08:00 to 10:30 is 2 h 30 min, written with the Arabic hour and minute letters under the
        // Arabic locale set above.
        assertEquals("2 س 30 د", TestApp.text(change, R.id.duration));
        LinearLayout changes = change.findViewById(R.id.train_changes);
        assertEquals(1, changes.getChildCount());
        assertEquals("الرباط المدينة", TestApp.text(changes, R.id.station_name));
        assertEquals("09:00", TestApp.text(changes, R.id.in_time));
        // Arriving at 09:00 and leaving at 09:20 gives the 20 minute wait.
        assertEquals("انتظار 20 د", TestApp.text(changes, R.id.change_duration));
        assertEquals("09:20", TestApp.text(changes, R.id.out_time));
        assertEquals(View.VISIBLE, change.findViewById(R.id.train_changes_separator).getVisibility());

        // The first row's view recycled for the direct ride drops the change.
        View direct = list.getAdapter().getView(1, change, list);
        assertEquals("12:00", TestApp.text(direct, R.id.from_time));
        // Checks the first view's own changes container: since direct reuses that view, the same
        // container must now be empty.
        assertEquals(0, changes.getChildCount());
        assertEquals(View.GONE, direct.findViewById(R.id.train_changes_separator).getVisibility());
    }

    @Test
    public void instructionsShowByThemselvesOnlyAtTheFirstRidesThenFromTheirButton() {
        start();
        pick(R.id.from_station_text_view, "Casa");
        pick(R.id.to_station_text_view, "Tanger");
        pickDate(Calendar.MONDAY);
        searchRides();
        // The instructions panel opens by itself after the first search; tapped, it hides, and a
        // second search must not bring it back.
        assertTrue(shown(R.id.simple_container));
        click(R.id.simple_container);
        assertFalse(shown(R.id.simple_container));
        searchRides();
        assertFalse(shown(R.id.simple_container));
        clickDescribed(R.string.train_instructions);
        assertTrue(shown(R.id.simple_container));
    }

    @Test
    public void switchingSwapsTheStations() {
        start();
        pick(R.id.from_station_text_view, "Casa");
        pick(R.id.to_station_text_view, "Tanger");
        clickDescribed(R.string.train_switch_stations);
        assertEquals("Tanger Ville", field(R.id.from_station_text_view).getText().toString());
        assertEquals("Casa Voyageurs", field(R.id.to_station_text_view).getText().toString());
        // The chosen stations are swapped too: the search goes from Tanger to Casa.
        pickDate(Calendar.MONDAY);
        ListView list = searchRides();
        // One ride leaving at 18:00, unlike the two morning rides from Casa to Tanger.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("18:00", TestApp.text(list.getAdapter().getView(0, null, list), R.id.from_time));
    }

    @Test
    public void searchWithoutAChosenStationShowsTheErrorOnItsField() {
        start();
        pick(R.id.from_station_text_view, "Casa");
        // Typed text alone is no choice.
        field(R.id.to_station_text_view).setText("Tanger Ville");
        // No date has been picked; the missing station is caught before any request.
        click(R.id.search_button);
        assertNull(field(R.id.from_station_text_view).getError());
        assertEquals("اختر محطة", field(R.id.to_station_text_view).getError().toString());
        // The progress panel never shows and the empty panel stays, so no search was sent.
        assertFalse(shown(R.id.progress_container));
        assertTrue(shown(R.id.content_empty));

        // A chosen station whose name is then edited is no choice either.
        pick(R.id.to_station_text_view, "Tanger");
        // The from field was picked, but editing its text afterwards drops that choice, so its
        // error now shows.
        field(R.id.from_station_text_view).setText("Casa");
        click(R.id.search_button);
        assertEquals("اختر محطة", field(R.id.from_station_text_view).getError().toString());
    }

    @Test
    public void dayWithoutRidesShowsTheEmptyMessageAndRetrySearchesAgain() {
        start();
        pick(R.id.from_station_text_view, "Casa");
        pick(R.id.to_station_text_view, "Tanger");
        // Sunday has no test trains, so the search ends in the reload panel with the no-results
        // message instead of a list.
        pickDate(Calendar.SUNDAY);
        searchRides();
        assertTrue(shown(R.id.reload_container));
        assertEquals("لا توجد نتائج", TestApp.text(mActivity.findViewById(R.id.reload_container), R.id.reload_message));
        // The date is changed before retrying: the retry searches with the date chosen now, which
        // gives Monday's 2 rides.
        pickDate(Calendar.MONDAY);
        click(R.id.retry_button);
        // Retry does not go through searchRides, so the test waits for the content panel itself.
        TestApp.waitFor(() -> shown(R.id.content_container));
        assertEquals(2, ((ListView) mActivity.findViewById(R.id.rides_list)).getAdapter().getCount());
    }

    @Test
    public void failedStationsLoadShowsItsRetryAndRetryRecovers() {
        // Set before start(), so the station load at start fails.
        TestApp.restartWithApiPath("missing/");
        start();
        assertTrue(shown(R.id.bar_reload_container));
        assertEquals(mActivity.getString(R.string.error_unable_to_parse), TestApp.text(mActivity.findViewById(R.id.bar_reload_container), R.id.bar_reload_message));

        TestApp.restartWithApiPath("");
        click(R.id.bar_retry_button);
        TestApp.waitFor(() -> shown(R.id.bar_content_container));
        // Nothing is asserted after this: type only returns once "Casa" opens suggestions, which
        // needs the stations to have loaded after the retry.
        type(field(R.id.from_station_text_view), "Casa");
    }
}
