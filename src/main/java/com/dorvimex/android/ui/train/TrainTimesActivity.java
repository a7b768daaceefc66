/*
 * Lets the user choose an origin station, a destination station and a date, then fetches and lists
 * the train rides between them from the app's API through Volley. At startup the station list is
 * loaded into one autocomplete adapter that both fields share, while the top bar switches between
 * progress, content and a reload message. A station counts as chosen only when it is picked from
 * the dropdown, and searchRides does nothing until both stations are chosen. Ride results fill the
 * list view, which has its own progress, content and reload states. The chosen date is kept in
 * three int fields that start at today.
 */
package com.dorvimex.android.ui.train;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.train.RidesAdapter;
import com.dorvimex.android.adapter.train.StationAdapter;
import com.dorvimex.android.model.Train.Rides;
import com.dorvimex.android.model.Train.Station;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the Volley listener only for the station request. The rides request in
 * searchRides uses its own anonymous listeners, so onResponse and onErrorResponse here deal only
 * with stations.
 */
public class TrainTimesActivity extends ProgressActivity
        implements Response.Listener<JSONObject>, Response.ErrorListener,
        DatePickerDialog.OnDateSetListener {

    private RequestQueue mRequestQueue;
    private AutoCompleteTextView mFromStationTextView;
    private ImageButton mFromStationClear;
    private AutoCompleteTextView mToStationTextView;
    private ImageButton mToStationClear;
    private ListView mListView;
    private View mSimpleView;
    /**
     * Set only from a dropdown pick, a swap or a restored state. The text watcher resets it to
     * null once the field text no longer equals its name.
     */
    private Station mFromStation;
    private Station mToStation;
    /**
     * Date fields for the rides search. Months are zero-based, as in Calendar and DatePicker. They
     * are set to today in onCreate and are not saved in the instance state.
     */
    private int mYear, mMonth, mDay;
    /**
     * The station bar's three states; exactly one of them is visible after each showBar* call.
     */
    private View mBarContent, mBarProgress, mBarReload;
    private View mListContent, mListEmpty, mListProgress, mListReload;
    private TextView mListReloadText, mBarReloadText;

    private void loadStations() {
        showBarProgress();

        // Passing null as the body makes JsonObjectRequest issue a GET. The activity receives both
        // success and failure.
        JsonObjectRequest request = new JsonObjectRequest(
                DorvimexApp.getConfig().getApiBaseUrl() + "data/train/stations", null,
                TrainTimesActivity.this, TrainTimesActivity.this
        );
        // The timeout is 15 seconds with zero retries, so a slow server ends in TimeoutError after
        // a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                2500.0F));
        mRequestQueue.add(request);
    }

    private void showBarContent() {
        mBarContent.setVisibility(View.VISIBLE);
        mBarProgress.setVisibility(View.GONE);
        mBarReload.setVisibility(View.GONE);
    }

    private void showBarProgress() {
        // INVISIBLE rather than GONE keeps the content's space in the layout, so the bar does not
        // change size while it loads.
        mBarContent.setVisibility(View.INVISIBLE);
        mBarProgress.setVisibility(View.VISIBLE);
        mBarReload.setVisibility(View.GONE);
    }

    private void showBarReload(String message) {
        mBarContent.setVisibility(View.INVISIBLE);
        mBarProgress.setVisibility(View.GONE);
        mBarReload.setVisibility(View.VISIBLE);

        mBarReloadText.setText(message);
    }

    private void showListContent() {
        // The instructions overlay opens automatically the first time results are shown. The flag
        // is saved first, so later searches and later launches skip it.
        SharedPreferences settings = getSharedPreferences("train_settings", Context.MODE_PRIVATE);
        boolean tutorial = settings.getBoolean("tutorial_showed", false);
        if (!tutorial) {
            settings.edit().putBoolean("tutorial_showed", true).apply();
            mSimpleView.setVisibility(View.VISIBLE);
        }

        // The empty view is hidden in every list state shown here. An empty result goes through
        // showListReload instead.
        mListContent.setVisibility(View.VISIBLE);
        mListEmpty.setVisibility(View.GONE);
        mListProgress.setVisibility(View.GONE);
        mListReload.setVisibility(View.GONE);
    }

    private void showListProgress() {
        mListContent.setVisibility(View.INVISIBLE);
        mListEmpty.setVisibility(View.GONE);
        mListProgress.setVisibility(View.VISIBLE);
        mListReload.setVisibility(View.GONE);
    }

    private void showListReload(String message) {
        mListContent.setVisibility(View.INVISIBLE);
        mListEmpty.setVisibility(View.GONE);
        mListProgress.setVisibility(View.GONE);
        mListReload.setVisibility(View.VISIBLE);

        mListReloadText.setText(message);
    }

    public void clearFromStation(View view) {
        mFromStation = null;
        // Clearing the text also fires the field's watcher, which hides the clear button.
        mFromStationTextView.setText("");
    }

    public void clearToStation(View view) {
        mToStation = null;
        mToStationTextView.setText("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch is checked, so drags and lifts pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // Check if touch event is in the current focused view
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, matching the global visible rect. A tap
                // anywhere outside the focused field drops its focus and closes the keyboard.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
                {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tapped view still receives the touch after the
        // keyboard closes.
        return super.dispatchTouchEvent(event);
    }

    public void hideSimple(View view) {
        mSimpleView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_times);

        setSupportActionBar(findViewById(R.id.my_toolbar));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle("مواقيت القطارات");

        // The stations are restored before the listeners are attached. When the framework later
        // restores the field text, the watchers keep each station as long as the text still equals
        // its name.
        if (savedInstanceState != null) {
            mFromStation = savedInstanceState.getParcelable("from_station");
            mToStation = savedInstanceState.getParcelable("to_station");
        }

        mBarContent = findViewById(R.id.bar_content_container);
        mBarProgress = findViewById(R.id.bar_progress_container);
        mBarReload = findViewById(R.id.bar_reload_container);
        mBarReloadText = findViewById(R.id.bar_reload_message);

        mListContent = findViewById(R.id.content_container);
        mListEmpty = findViewById(R.id.content_empty);
        mListProgress = findViewById(R.id.progress_container);
        mListReload = findViewById(R.id.reload_container);
        mListReloadText = findViewById(R.id.reload_message);

        mSimpleView = findViewById(R.id.simple_container);

        mFromStationTextView = findViewById(R.id.from_station_text_view);
        mFromStationClear = findViewById(R.id.from_station_clear);
        mToStationTextView = findViewById(R.id.to_station_text_view);
        mToStationClear = findViewById(R.id.to_station_clear);
        mListView = findViewById(R.id.rides_list);

        mFromStationTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFromStation = (Station) parent.getItemAtPosition(position);
            }
        });
        mFromStationTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A chosen station stays chosen only while the field shows its name.
                if (mFromStation != null && !mFromStation.getName().contentEquals(s)) {
                    mFromStation = null;
                }
                // The clear button is shown only while the field has text, so clearing or swapping
                // to an empty field hides it.
                if (s.length() > 0) {
                    mFromStationClear.setVisibility(View.VISIBLE);
                } else {
                    mFromStationClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mToStationTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mToStation = (Station) parent.getItemAtPosition(position);
            }
        });
        mToStationTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the origin field: any edit away from the chosen name drops the
                // destination choice.
                if (mToStation != null && !mToStation.getName().contentEquals(s)) {
                    mToStation = null;
                }
                if (s.length() > 0) {
                    mToStationClear.setVisibility(View.VISIBLE);
                } else {
                    mToStationClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mToStationTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the destination field runs the same search as the search
                // button, with the same validation.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus();
                    searchRides(null);

                    return true; // consume.
                }

                return false;
            }
        });

        mRequestQueue = DorvimexApp.getRequestQueue();

        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The rides search can only pass validation after this request succeeds, because stations
        // can only be picked from the adapter it fills.
        loadStations();

        AnalyticsManager.sendScreenView("Train Times");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_train_times, menu);
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;

        final Calendar c = Calendar.getInstance();
        Button dateButton = findViewById(R.id.date_btn);
        // A match on year, month and day against today shows the word for today instead of a
        // formatted date.
        if (c.get(Calendar.YEAR) == year &&
            c.get(Calendar.MONTH) == month &&
            c.get(Calendar.DAY_OF_MONTH) == day) {
            dateButton.setText("اليوم");
        } else {
            // This keeps the current time of day but changes the date. With Arabic symbols, a
            // picked date gives its weekday, a two-digit day and the month name.
            c.set(mYear, mMonth, mDay);
            dateButton.setText(new SimpleDateFormat("EEEE dd MMMM",
                    DateUtils.getArabicDateFormatSymbols()).format(c.getTime()));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A missing connection and a timeout have their own messages. Any other Volley error,
        // including a server error status, shows the parse error text.
        showBarReload(error instanceof NoConnectionError ?
                getString(R.string.error_no_connection) :
                (error instanceof TimeoutError ?
                        getString(R.string.error_server_not_responding) :
                        getString(R.string.error_unable_to_parse))
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray stationsJson = response.getJSONArray("stations");
            ArrayList<Station> stations = new ArrayList<>();
            // Each JSON station is added twice with the same id: once under its French name and
            // once under its Arabic name. Typing either name finds the station, and either entry
            // resolves to the same id in searchRides.
            for (int i = 0; i < stationsJson.length(); i ++) {
                JSONObject stationJson = stationsJson.getJSONObject(i);
                stations.add(new Station(stationJson.getString("id"),
                        stationJson.getString("fr_name")));
                stations.add(new Station(stationJson.getString("id"),
                        stationJson.getString("ar_name")));
            }
            StationAdapter stationAdapter = new StationAdapter(TrainTimesActivity.this, stations);
            // Both fields share one adapter, so the same two-language list backs the origin and
            // the destination.
            mFromStationTextView.setAdapter(stationAdapter);
            mToStationTextView.setAdapter(stationAdapter);

            showBarContent();
        } catch (JSONException e) {
            // A missing stations array or a missing id or name field fails the whole list, and the
            // bar offers a reload.
            e.printStackTrace();

            showBarReload(getString(R.string.error_unable_to_parse));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null is stored when a station is not chosen, which restores as no choice.
        outState.putParcelable("from_station", mFromStation);
        outState.putParcelable("to_station", mToStation);

        super.onSaveInstanceState(outState);
    }

    public void reloadStation(View view) {
        loadStations();
    }

    public void retryRides(View view) {
        searchRides(null);
    }

    public void searchRides(View view) {
        boolean valid = true;
        // Both checks run before returning, so an unchosen origin and an unchosen destination are
        // flagged together. Text typed without picking from the dropdown still counts as unchosen
        // here.
        if (mFromStation == null) {
            valid = false;
            mFromStationTextView.setError("اختر محطة");
        }
        if (mToStation == null) {
            valid = false;
            mToStationTextView.setError("اختر محطة");
        }
        if(!valid) {
            return;
        }

        showListProgress();

        // The keyboard is hidden after a search started from a button as well as from the Done
        // action.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        // Calendar and DatePicker months are zero-based, hence the +1. Parts are not zero-padded:
        // month index 0 and day 5 are sent as "-1-5". The digits are ASCII in every locale.
        String date = String.format(Locale.US, "%d-%d-%d", mYear, mMonth + 1, mDay);

        // Station ids are placed into the query string as given. The date uses the unpadded form
        // built just above.
        String url = DorvimexApp.getConfig().getApiBaseUrl() +
                "data/train/rides?from_station=" + mFromStation.getId() +
                "&to_station=" + mToStation.getId() + "&date=" + date;
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Rides parses the response itself, and any JSONException it throws
                            // lands in the catch below.
                            Rides ridesData = new Rides(response);
                            RidesAdapter ridesAdapter = new RidesAdapter(TrainTimesActivity.this,
                                            ridesData.getRides());
                            // The adapter is set even when there are no rides, so an earlier
                            // result does not stay behind the no-results message.
                            mListView.setAdapter(ridesAdapter);

                            if (ridesData.getRides().size() > 0) {
                                showListContent();
                            } else {
                                // An empty result uses the reload view with a no-results message,
                                // so the user can retry from the same screen.
                                showListReload("لا توجد نتائج");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            showListReload(getString(R.string.error_unable_to_parse));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showListReload(error instanceof NoConnectionError ?
                                getString(R.string.error_no_connection) :
                                (error instanceof TimeoutError ?
                                        getString(R.string.error_server_not_responding) :
                                        getString(R.string.error_unable_to_parse)));
                    }
                });
        // This uses the same one-attempt policy as the station request.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                2500.0F));
        mRequestQueue.add(request);

        // The event label has the form "Origin (id) - Destination (id)" and is sent once each time
        // a search passes validation, before any reply arrives.
        AnalyticsManager.sendEvent("Train Times", "Search", String.format("%s (%s) - %s (%s)",
                mFromStation.getName(), mFromStation.getId(), mToStation.getName(),
                mToStation.getId()));
    }

    public void selectDate(View v) {
        // The picker opens on the stored date, and the activity receives the chosen date in
        // onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DateDialogTheme,
                this, mYear, mMonth, mDay);
        // The minimum is set one second before the current instant, so today can still be chosen
        // but earlier days cannot.
        datePickerDialog.getDatePicker().setMinDate(
                Calendar.getInstance().getTime().getTime() - 1000);
        datePickerDialog.show();
    }

    public void showInstructions(View v) {
        mSimpleView.setVisibility(View.VISIBLE);

        AnalyticsManager.sendEvent("Train Times", "Show Instructions", null);
    }

    public void switchStation(View v) {
        // The station fields are swapped before the texts. When each setText fires its watcher,
        // the field's new station already matches the new text, so a valid choice survives the
        // swap.
        Station station = mFromStation;
        mFromStation = mToStation;
        mToStation = station;
        // The origin text is saved first because the next line overwrites it.
        String stationName = mFromStationTextView.getText().toString();
        mFromStationTextView.setText(mToStationTextView.getText().toString());
        mToStationTextView.setText(stationName);
    }
}
