/*
 * Shows football matches in a sticky-header list, one row per match, with one header for each run
 * of matches on the same day. getHeaderId turns the match date into a number that the list
 * compares between neighbouring rows. getHeaderView formats that day with Arabic names. getView
 * fills a row by first resetting it and then showing only the parts the match's status needs. The
 * caller's list is kept as given, not copied.
 */
package com.dorvimex.android.adapter.football;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.MatchDateItemBinding;
import com.dorvimex.android.databinding.MatchItemBinding;
import com.dorvimex.android.model.football.Match;
import com.dorvimex.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A season's matches, one row each, under a sticky header for each day (in the device's zone, as
 * Match.getMatchDate gives it). The matches come in date order, so each day's rows follow one
 * another.
 */
public class MatchesAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Match> mObjects;
    /**
     * One formatter is built in the constructor and reused for every header.
     */
    private SimpleDateFormat mHeaderFormat;

    public MatchesAdapter(Context context, List<Match> matches) {
        mContext = context;
        mObjects = matches;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // e.g. "السبت 12 أكتوبر 2024"
        mHeaderFormat = new SimpleDateFormat("EEEE d MMMM yyyy", DateUtils.getArabicDateFormatSymbols());
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Match getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The day as a number, 2024-10-12 giving 20241012, so that matches of one day share a header.
     */
    @Override
    public long getHeaderId(int position) {
        // getMatchDate must be digits separated by dashes. Any other form makes parseLong throw a
        // NumberFormatException.
        return Long.parseLong(getItem(position).getMatchDate().replace("-", ""));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        MatchDateItemBinding binding = convertView == null
                ? MatchDateItemBinding.inflate(mInflater, parent, false)
                : MatchDateItemBinding.bind(convertView);
        // The header text comes from getDate, while its id comes from getMatchDate. Both have to
        // give the same day for the header to match its rows.
        binding.dateText.setText(mHeaderFormat.format(getItem(position).getDate()));
        return binding.getRoot();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchItemBinding binding;
        if (convertView == null) {
            binding = MatchItemBinding.inflate(mInflater, parent, false);
            // The binding is kept as the row's tag, so a recycled row is rebound through that tag
            // instead of binding its views again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (MatchItemBinding) convertView.getTag();
        }
        Match m = getItem(position);

        binding.matchTeamAName.setText(m.getTeamA().getName());
        binding.matchTeamBName.setText(m.getTeamB().getName());
        Glide.with(mContext).load(m.getTeamA().getImageUrl())
                .placeholder(R.drawable.team_image_placeholder)
                .into(binding.matchTeamAFlag);
        Glide.with(mContext).load(m.getTeamB().getImageUrl())
                .placeholder(R.drawable.team_image_placeholder)
                .into(binding.matchTeamBFlag);

        // Everything is hidden and reset first, so a reused row shows only what this match's
        // status turns back on.
        binding.matchTime.setVisibility(View.GONE);
        binding.matchLiveTime.setVisibility(View.GONE);
        binding.matchScore.setVisibility(View.GONE);
        binding.matchPenaltyScore.setVisibility(View.GONE);
        binding.matchTime.setTextColor(Color.BLACK);
        binding.matchTeamAScore.setTextColor(Color.BLACK);
        binding.matchTeamBScore.setTextColor(Color.BLACK);

        // A fixture shows only its kick-off time and no score.
        if (m.getStatus() == Match.Status.FIXTURE) {
            binding.matchTime.setVisibility(View.VISIBLE);
            binding.matchTime.setText(m.getMatchTime());
        } else if (m.getStatus() == Match.Status.PLAYED || m.getStatus() == Match.Status.PLAYING) {
            binding.matchScore.setVisibility(View.VISIBLE);
            binding.matchTeamAScore.setText(m.getAScore());
            binding.matchTeamBScore.setText(m.getBScore());
            if (m.getStatus() == Match.Status.PLAYING) {
                binding.matchLiveTime.setVisibility(View.VISIBLE);
                binding.matchLiveTime.setText(m.getLiveTime());
            } else if (m.isTeamAWinner()) {
                binding.matchTeamAScore.setTextColor(Color.parseColor("#3FB149"));
            } else if (m.isTeamBWinner()) {
                binding.matchTeamBScore.setTextColor(Color.parseColor("#3FB149"));
            }
            // Penalties show when team A's penalty score is non-null. Team B's value is not
            // checked and is set as it is.
            if (m.getAPenaltyShotScore() != null) {
                binding.matchPenaltyScore.setVisibility(View.VISIBLE);
                binding.matchTeamAPenaltyScore.setText(m.getAPenaltyShotScore());
                binding.matchTeamBPenaltyScore.setText(m.getBPenaltyShotScore());
            }
        } else if (m.getStatus() == Match.Status.POSTPONED) {
            // Postponed, cancelled and suspended matches use the time slot for a fixed Arabic
            // label in red.
            showRedTime(binding, "أجلت");
        } else if (m.getStatus() == Match.Status.CANCELLED) {
            showRedTime(binding, "ألغيت");
        } else if (m.getStatus() == Match.Status.SUSPENDED) {
            showRedTime(binding, "معلقة");
        } else {
            binding.matchTime.setVisibility(View.VISIBLE);
            binding.matchTime.setText("- : -");
        }

        return binding.getRoot();
    }

    /**
     * Sets the colour, visibility and text together. The reset in getView turns the red back to
     * black for the next match that reuses this row.
     */
    private static void showRedTime(MatchItemBinding binding, String text) {
        binding.matchTime.setTextColor(Color.RED);
        binding.matchTime.setVisibility(View.VISIBLE);
        binding.matchTime.setText(text);
    }
}
