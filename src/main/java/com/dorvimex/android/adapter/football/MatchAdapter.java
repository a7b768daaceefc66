/*
 * Turns one Match into a flat list of rows for a ListView: the match summary comes first, then an
 * events header with one row per event, then each team that has a lineup, as a team row followed
 * by one row per player. The constructor builds this list once. getItemViewType maps each row kind
 * to its own type, so the list only hands getView a recycled view built from the same layout.
 * getView then inflates or reuses that layout and fills it, caching child views in a MatchHolder
 * or EventHolder stored as the view's tag. The match is also kept for event rows, which compare
 * each event's team id with team A to pick a side.
 */
package com.dorvimex.android.adapter.football;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.model.football.Event;
import com.dorvimex.android.model.football.Match;
import com.dorvimex.android.model.football.Match.Status;
import com.dorvimex.android.model.football.Team;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MatchAdapter extends BaseAdapter {
	/**
	 * Match whose team A id decides whether each event row is drawn on the left or the right side.
	 */
	private Match mMatch;
	/**
	 * Rows in display order, filled only by the constructor; positions given to getItem index
	 * straight into this list.
	 */
	private List<Item> mObjects;
	
	private Context mContext;
	private LayoutInflater mInflater;
	private final Object mLock = new Object();
	
	/**
	 * One row of the list. Each constructor sets a single field, so exactly one is* check names
	 * the row kind; a header sets none of the match, event, team or player fields.
	 */
	public static class Item {

		private Event mEvent;
		private Event mPlayer;
		private String mHeaderName;
		private Team mTeam;
		private Match mMatch;
		
		public Item(Event event) {
			mEvent = event;
		}

		public Item(Match m) {
			mMatch = m;
		}
		
		/**
		 * Lineup player row; the boolean is not stored and only selects this overload over
		 * Item(Event).
		 */
		public Item(Event player, boolean lineup) {
			mPlayer = player;
		}

		public Event getEvent() {
			return mEvent;
		}

		public String getHeaderName() {
			return mHeaderName;
		}

		public Match getMatch() {
			return mMatch;
		}

		public Event getPlayer() {
			return mPlayer;
		}

		public Team getTeam() {
			return mTeam;
		}

		public boolean isEvent() {
			return mEvent != null;
		}

		public boolean isHeader() {
			return mHeaderName != null;
		}

		public boolean isMatch() {
			return mMatch != null;
		}

		public boolean isPlayer() {
			return mPlayer != null;
		}

		public boolean isTeam() {
			return mTeam != null;
		}
		
		public Item(String headerName) {
			mHeaderName = headerName;
		}

		public Item(Team team) {
			mTeam = team;
		}
	}
	
	/**
	 * Sections are added in fixed order, and one is skipped only when its list is null, so an
	 * empty events list still adds the header with no rows under it. For example, two events, an
	 * 11-player team A lineup and a null team B lineup give 1 + 1 + 2 + 1 + 11 = 16 rows.
	 */
	public MatchAdapter(Context context, Match m) {
		mContext = context;
		mMatch = m;
		mObjects = new ArrayList<MatchAdapter.Item>();
		mObjects.add(new Item(m));

		/* EVENTS */
		if (mMatch.getEvents() != null) {
			mObjects.add(new Item("أحداث"));
			for (Event e : mMatch.getEvents()) {
				mObjects.add(new Item(e));
			}
		}

		/* Team A */
		if (mMatch.getTeamALineup() != null) {
			mObjects.add(new Item(mMatch.getTeamA()));
			for (Event e : mMatch.getTeamALineup()) {
				mObjects.add(new Item(e, true));
			}
		}
		
		/* Team B */
		if (mMatch.getTeamBLineup() != null) {
			mObjects.add(new Item(mMatch.getTeamB()));
			for (Event e : mMatch.getTeamBLineup()) {
				mObjects.add(new Item(e, true));
			}
		}

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Item getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, which stays stable because rows never change after
		// construction.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Checks run in order: match 0, event 1, team 2, player 3. Header rows pass none of these
		// and fall to 4, so the five values match getViewTypeCount and each layout gets its own
		// recycle pool.
		return getItem(position).isMatch() ? 0 : getItem(position).isEvent() ? 1
				: getItem(position).isTeam() ? 2 : getItem(position)
						.isPlayer() ? 3 : 4;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public boolean isEnabled(int position) {
		// No row responds to taps or shows a selected state.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Item item = getItem(position);
		// Each branch can reuse convertView as-is only because the view type groups rows by
		// layout; the header is tested first here.
		if (item.isHeader()) {
			if (view == null) {
				view = mInflater.inflate(R.layout.match_date_item, null);
			}
			TextView date = view.findViewById(R.id.date_text);
			date.setText(item.getHeaderName());
		} else if (item.isMatch()) {
			Match m = item.getMatch();
			MatchHolder holder;

			if (view == null) {
				view = mInflater.inflate(R.layout.match_info_header, null);

				holder = new MatchHolder();
				holder.teamAFlag = view
						.findViewById(R.id.match_team_a_flag);
				holder.teamBFlag = view
						.findViewById(R.id.match_team_b_flag);
				holder.teamAName = view
						.findViewById(R.id.match_team_a_name);
				holder.teamAScore = view
						.findViewById(R.id.match_team_a_score);
				holder.teamBName = view
						.findViewById(R.id.match_team_b_name);
				holder.teamBScore = view
						.findViewById(R.id.match_team_b_score);
				holder.score = view.findViewById(R.id.match_score);
				holder.time = view.findViewById(R.id.match_time);
				holder.liveTime = view
						.findViewById(R.id.match_live_time);
				// Pulses the live-time background between two fixed colors, 500 ms each way,
				// reversing forever. It starts once when the header is inflated, not on each bind,
				// so it keeps running on a reused view even while the live time is hidden.
				ValueAnimator colorAnim = ObjectAnimator.ofInt(
						holder.liveTime, "backgroundColor", 0xFF308637,
						0xFF46C652);
				colorAnim.setDuration(500);
				colorAnim.setEvaluator(new ArgbEvaluator());
				colorAnim.setRepeatCount(ValueAnimator.INFINITE);
				colorAnim.setRepeatMode(ValueAnimator.REVERSE);
				colorAnim.start();

				view.setTag(holder);
			} else {
				holder = (MatchHolder) view.getTag();
			}

			holder.teamAName.setText(m.getTeamA().getName());
			holder.teamBName.setText(m.getTeamB().getName());

			Glide.with(mContext).load(m.getTeamA().getImageUrl())
			.placeholder(R.drawable.team_image_placeholder)
			.into(holder.teamAFlag);
			
			Glide.with(mContext).load(m.getTeamB().getImageUrl())
			.placeholder(R.drawable.team_image_placeholder)
			.into(holder.teamBFlag);

			// Hide all three status views first so a reused view keeps none from its last bind;
			// each status branch then shows only what it needs.
			holder.liveTime.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
			holder.score.setVisibility(View.GONE);

			if (m.getStatus() == Status.FIXTURE) {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText(m.getMatchTime());
			} else if (m.getStatus() == Status.PLAYED) {
				holder.score.setVisibility(View.VISIBLE);
				holder.teamAScore.setText(m.getAScore());
				holder.teamBScore.setText(m.getBScore());
				// The winner's score gets the highlight color and the other score gets black; when
				// neither winner check is true, the colors stay as they were.
				if (m.isTeamAWinner()) {
					holder.teamAScore.setTextColor(Color.parseColor("#3FB149"));
					holder.teamBScore.setTextColor(Color.BLACK);
				} else if (m.isTeamBWinner()) {
					holder.teamAScore.setTextColor(Color.BLACK);
					holder.teamBScore.setTextColor(Color.parseColor("#3FB149"));
				}
			} else if (m.getStatus() == Status.PLAYING) {
				holder.score.setVisibility(View.VISIBLE);
				holder.teamAScore.setText(m.getAScore());
				holder.teamBScore.setText(m.getBScore());
				holder.liveTime.setVisibility(View.VISIBLE);
				holder.liveTime.setText(m.getLiveTime());
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.time.setText("- : -");
			}
		} else if (item.isTeam()) {
			Team team = item.getTeam();
			if (view == null) {
				view = mInflater.inflate(R.layout.match_team_header, null);
			}
			TextView teamName = view.findViewById(R.id.team_name);
			ImageView teamFlag = view
					.findViewById(R.id.match_team_flag);
			
			teamName.setText(team.getName());
			Glide.with(mContext).load(team.getImageUrl())
			.placeholder(R.drawable.team_image_placeholder)
			.into(teamFlag);
		} else if (item.isPlayer()) {
			Event player = item.getPlayer();
			if (view == null) {
				view = mInflater.inflate(R.layout.match_team_player, null);
			}
			ImageView pPic = view
					.findViewById(R.id.player_a_picture);
			TextView pName = view.findViewById(R.id.player_a_name);
			TextView pNumber = view
					.findViewById(R.id.player_a_shirt_number);

			// The photo address is built from the event's person id; the placeholder stays in the
			// view while the image loads.
			String url = "http://cache.images.core.optasports.com/soccer/players/50x50/" + player.getPersonId() + ".png";
			Glide.with(mContext).load(url).placeholder(R.drawable.player_placeholder)
			.into(pPic);
			pName.setText(player.getPersonName());
			pNumber.setText(player.getShirtNumber());
		} else {
			Event event = item.getEvent();
			EventHolder holder;

			if (view == null) {
				view = mInflater.inflate(R.layout.match_event_item, null);

				holder = new EventHolder();
				holder.icon = view.findViewById(R.id.match_event_icon);
				holder.leftName = view.findViewById(R.id.match_event_left_name);
				holder.leftSubName = view.findViewById(R.id.match_event_left_sub_name);
				holder.leftTime = view.findViewById(R.id.match_event_left_time);
				holder.rightName = view.findViewById(R.id.match_event_right_name);
				holder.rightSubName = view.findViewById(R.id.match_event_right_sub_name);
				holder.rightTime = view.findViewById(R.id.match_event_right_time);

				view.setTag(holder);
			} else {
				holder = (EventHolder) view.getTag();
			}
			
			// Every listed type sets its own icon, and the default clears it, so a reused
			// ImageView is always overwritten.
			switch (event.getType()) {
			case GOAL:
				holder.icon.setImageResource(R.drawable.ic_matchevents_goal);
				break;
			case OWN_GOAL:
				holder.icon.setImageResource(R.drawable.ic_matchevents_goal_own);
				break;
			case PENALTY_GOAL:
				holder.icon.setImageResource(R.drawable.ic_matchevents_penalty_goal);
				break;
			case PENALTY_MISSED:
				holder.icon.setImageResource(R.drawable.ic_matchevents_penalty_missed);
				break;
			case RED_CARD:
				holder.icon.setImageResource(R.drawable.ic_matchevents_red);
				break;
			case YELLOW_CARD:
				holder.icon.setImageResource(R.drawable.ic_matchevents_yellow);
				break;
			case YELLOW_RED_CARD:
				holder.icon.setImageResource(R.drawable.ic_matchevents_yellow_red);
				break;
			case SUBSTITUTE_IN:
				holder.icon.setImageResource(R.drawable.ic_matchevents_sub);
				break;
			default:
				// No icon, not the one a reused row showed.
				holder.icon.setImageDrawable(null);
				break;
			}
			// Sub-names start hidden and become visible only when a sub-event exists.
			holder.leftSubName.setVisibility(View.GONE);
			holder.rightSubName.setVisibility(View.GONE);

			// Events whose team id equals team A's go on the left and all others on the right. The
			// unused side is cleared because a reused row may have shown the other team's event.
			if (event.getTeamId().equals(mMatch.getTeamA().getId())) {
				holder.leftName.setText(event.getPersonName());
				holder.leftTime.setText(event.getMinuteString());
				holder.rightName.setText(null);
				holder.rightTime.setText(null);
				if (event.getSubEvent() != null) {
					holder.leftSubName.setVisibility(View.VISIBLE);
					holder.leftSubName.setText(event.getSubEvent().getPersonName());
				}
			} else {
				holder.leftName.setText(null);
				holder.leftTime.setText(null);
				holder.rightName.setText(event.getPersonName());
				holder.rightTime.setText(event.getMinuteString());
				if (event.getSubEvent() != null) {
					holder.rightSubName.setVisibility(View.VISIBLE);
					holder.rightSubName.setText(event.getSubEvent().getPersonName());
				}
			}
		}

		return view;
	}
	
	/**
	 * Child views of the match header, looked up once at inflation and kept as the view's tag so
	 * rebinding skips findViewById; score is the container shown for played and live matches.
	 */
	public static class MatchHolder {
		public ImageView teamAFlag, teamBFlag;
		public TextView teamAName, teamBName;
		public TextView teamAScore, teamBScore;
		public View score;
		public TextView time, liveTime;
	}
	
	/**
	 * Child views of an event row, cached the same way; each side has its own name, sub-name and
	 * minute fields.
	 */
	public static class EventHolder {
		public TextView leftName, leftSubName, leftTime;
		public ImageView icon;
		public TextView rightName;
		public TextView rightSubName;
		public TextView rightTime;
	}
}
