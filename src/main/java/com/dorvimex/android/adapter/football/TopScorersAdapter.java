/*
 * Shows top scorers, one row per entry, in the order of the given list. getView inflates a row
 * layout when no recycled view is passed in and caches its child views in a ViewHolder tag. It
 * then fills the rank, names and counts, and loads the team flag and player photo asynchronously
 * with Glide.
 */
package com.dorvimex.android.adapter.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.model.football.Match;
import com.dorvimex.android.model.football.TopScorer;

import java.util.List;

public class TopScorersAdapter extends BaseAdapter {

	/**
	 * Holds either a match or a date text; each constructor sets one of them, and isDate or
	 * isMatch tells which.
	 */
	public static class Item {
		private Match mMatch;
		private String mDate;

		public Item(Match m) {
			mMatch = m;
		}

		public Item(String date) {
			mDate = date;
		}

		public String getDate() {
			return mDate;
		}

		public Match getMatch() {
			return mMatch;
		}

		public boolean isDate() {
			return mDate != null;
		}

		public boolean isMatch() {
			return mMatch != null;
		}
	}

	/**
	 * Child views of one scorer row, looked up once per inflated view and stored as its tag.
	 */
	public static class ViewHolder {
		public TextView rank;
		public ImageView teamFlag;
		public TextView name, teamName;
		public TextView goals, assists;
		public ImageView playerPicture;
	}

	private List<TopScorer> mObjects;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Keeps the given list itself as the backing data; getCount and getItem read it at call time.
	 */
	public TopScorersAdapter(Context context, List<TopScorer> scorers) {
		mContext = context;
		mObjects = scorers;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public TopScorer getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		TopScorer scorer = getItem(position);
		ViewHolder holder;
		// Only a newly inflated row looks up its children; a recycled row takes the holder from
		// its tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.topscorere_item, null);
			
			holder = new ViewHolder();
			holder.rank = view.findViewById(R.id.rank);
			holder.teamFlag = view.findViewById(R.id.team_flag);
			holder.playerPicture = view.findViewById(R.id.player_picture);
			holder.name = view.findViewById(R.id.player_name);
			holder.teamName = view.findViewById(R.id.team_name);
			holder.goals = view.findViewById(R.id.goals_count);
			holder.assists = view.findViewById(R.id.assists_count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Rank 3, for example, shows as "3.".
		holder.rank.setText(String.valueOf(scorer.getRank()) + ".");
		holder.name.setText(scorer.getName());
		holder.teamName.setText(scorer.getTeamName());
		holder.goals.setText(scorer.getGoals());
		holder.assists.setText(scorer.getAssists());
		Glide.with(mContext).load(scorer.getTeamImageUrl())
		.placeholder(R.drawable.team_image_placeholder)
		.into(holder.teamFlag);
		
		// The photo address is built from the scorer id at a larger size than the lineup photos;
		// fitCenter scales the image to fit inside the view while keeping its aspect ratio.
		String url = "http://cache.images.core.optasports.com/soccer/players/150x150/" + scorer.getId() + ".png";
		Glide.with(mContext).load(url)
		.placeholder(R.drawable.player_placeholder)
		.fitCenter()
		.into(holder.playerPicture);
		
		return view;
	}
}
