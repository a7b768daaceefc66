package com.dorvimex.android.adapter.train;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorvimex.android.R;
import com.dorvimex.android.model.Train.Station;

import java.util.List;

/**
 * The suggestions of the station fields. Its filter keeps the stations whose name, or a word of
 * it, starts with the typed text, and a chosen station fills its name into the field (both through
 * Station.toString).
 */
public class StationAdapter extends ArrayAdapter<Station> {
    public StationAdapter(Context context, List<Station> stations) {
        super(context, R.layout.station_list_item, stations);
    }
}
