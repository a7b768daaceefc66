/*
 * Lists train rides, one row per Ride, built from train_ride_list_item and cached in a ViewHolder
 * kept as the row's tag. Each bind sets the train type icon, the times and the duration split into
 * two parts. It then rebuilds the row's inner list of changes from scratch, one inflated
 * train_ride_change_item per change. That list and its separator show only when the ride has
 * changes.
 */
package com.dorvimex.android.adapter.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.android.R;
import com.dorvimex.android.model.Train.Change;
import com.dorvimex.android.model.Train.Ride;

import java.util.List;

/**
 * One row per ride: its train type, departure and arrival times and length, then one
 * train_ride_change_item per change under a separator that shows only when there are changes.
 */
public class RidesAdapter extends BaseAdapter {

    /**
     * Holds the row's views, found once when the row is inflated, so rebinding a recycled row does
     * not search for them again.
     */
    public static class ViewHolder {
        public ImageView trainTypeIcon;
        public TextView fromTime, toTime, duration;
        public View trainChangesSeparator;
        public LinearLayout trainChanges;
    }

    private List<Ride> mObjects;
    private Context mContext;
    private LayoutInflater mInflater;

    public RidesAdapter(Context context, List<Ride> rides) {
        mContext = context;
        mObjects = rides;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The icon of a train type: "boraq" (high speed), "tnr" (shuttle); any other is a main line
     * train ("atlas").
     */
    private static int getTrainTypeIcon(String type) {
        // The literal is compared first, so a null type causes no error and gets the atlas icon.
        if ("boraq".equals(type)) {
            return R.drawable.ic_train_type_boraq;
        } else if ("tnr".equals(type)) {
            return R.drawable.ic_train_type_tnr;
        }
        return R.drawable.ic_train_type_atlas;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Ride getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Ride ride = getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.train_ride_list_item, parent, false);

            holder = new ViewHolder();
            holder.trainTypeIcon = view.findViewById(R.id.train_type_icon);
            holder.fromTime = view.findViewById(R.id.from_time);
            holder.toTime = view.findViewById(R.id.to_time);
            holder.duration = view.findViewById(R.id.duration);
            holder.trainChangesSeparator = view.findViewById(R.id.train_changes_separator);
            holder.trainChanges = view.findViewById(R.id.train_changes);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.trainTypeIcon.setImageResource(getTrainTypeIcon(ride.getTrainType()));
        holder.fromTime.setText(ride.getDepartureTime());
        holder.toTime.setText(ride.getArrivalTime());
        // The duration is split by 60 into a whole part and a remainder; for example, 135 gives 2
        // and 15 as the format's two arguments.
        holder.duration.setText(mContext.getString(R.string.train_duration,
                ride.getDuration() / 60, ride.getDuration() % 60));

        // A recycled row still holds the change rows of its former ride.
        holder.trainChanges.removeAllViews();
        for (Change change : ride.getChanges()) {
            // Each change row is inflated against the container for its layout params but not
            // attached, and is then added below. Change rows are created anew on every bind and
            // never recycled.
            View changeView = mInflater.inflate(R.layout.train_ride_change_item,
                    holder.trainChanges, false);
            ((TextView) changeView.findViewById(R.id.station_name)).setText(change.getStationName());
            ((ImageView) changeView.findViewById(R.id.in_train_type_icon)).setImageResource(
                    getTrainTypeIcon(change.getArrivalTrainType()));
            ((TextView) changeView.findViewById(R.id.in_time)).setText(change.getArrivalTime());
            ((TextView) changeView.findViewById(R.id.change_duration)).setText(
                    mContext.getString(R.string.train_change_duration, change.getDuration()));
            ((TextView) changeView.findViewById(R.id.out_time)).setText(change.getDepartureTime());
            ((ImageView) changeView.findViewById(R.id.out_train_type_icon)).setImageResource(
                    getTrainTypeIcon(change.getDepartureTrainType()));
            holder.trainChanges.addView(changeView);
        }
        // With no changes, both the separator and the container are GONE and take no space. The
        // container has already been emptied above.
        int changesVisibility = ride.getChanges().isEmpty() ? View.GONE : View.VISIBLE;
        holder.trainChangesSeparator.setVisibility(changesVisibility);
        holder.trainChanges.setVisibility(changesVisibility);

        return view;
    }
}
