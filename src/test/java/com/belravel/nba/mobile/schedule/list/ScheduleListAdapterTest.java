/*
 * Binds a fixed list of schedule rows to a real ListView through ScheduleListAdapter and reads the
 * inflated row views. setUp builds one section header, three games and a bye week, each built to
 * hit a different branch. pit is an upcoming home game with tickets, cin a final away game with a
 * highlights link, and cle an upcoming game with an explicit button and a ticket flag. rowView()
 * scrolls each position into view before reading it, and click() returns the Intent a tap started.
 * The adapter's own team, set through setTeam, fills the side of any game that has no team of its
 * own.
 */
package com.belravel.nba.mobile.schedule.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.util.YCUrl;
import com.squareup.picasso.PicassoProvider;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** A caller lists schedule rows in a ListView through ScheduleListAdapter. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListAdapterTest {
	private Activity activity;
	private ListView list;
	private ScheduleListAdapter adapter;

	/**
	 * Teams are parsed from small XML snippets, so a missing attribute such as record stays
	 * missing.
	 */
	private static Team team(String xml) {
		return new Team(NodeFactory.nodeFromString(xml));
	}

	private static ScheduleRow row(ScheduleRow.Type type, ScheduleGame game) {
		ScheduleRow row = new ScheduleRow();
		row.type = type;
		row.game = game;
		return row;
	}

	/**
	 * Fills the fields every game row needs. weekLabel and date_formatted are derived from the id,
	 * e.g. id "1" gives date "Sun 9/1".
	 */
	private static ScheduleGame game(String id, ScheduleGame.Type type, boolean home, Team opponent) {
		ScheduleGame game = new ScheduleGame();
		game.id = id;
		game.type = type;
		game.home = home;
		game.opponent = opponent;
		game.weekLabel = "Week " + id;
		game.date_formatted = "Sun 9/" + id;
		return game;
	}

	@Before
	public void setUp() {
		YCUrlResolver.init(Activity.class, Activity.class);
		Robolectric.setupContentProvider(PicassoProvider.class);
		ScheduleRow section = new ScheduleRow();
		section.type = ScheduleRow.Type.SECTION;
		section.section = new ScheduleRow.Section();
		section.section.heading = "Regular Season";
		// home is true, so the own team is expected on the right and the opponent on the left.
		ScheduleGame pit = game("1", ScheduleGame.Type.SCHEDULED, true, team("<team name=\"Steelers\" record=\"9-8\"/>"));
		pit.team = team("<team name=\"Ravens\" record=\"10-7\"/>");
		pit.time_formatted = "1:00 PM";
		pit.tv = "CBS";
		pit.has_tickets_link = true;
		pit.tickets_label = "Tickets";
		pit.tickets_url = "https://tickets.example.test/1";
		// cin has no team set, so its left side must come from the adapter's team given in
		// setTeam.
		ScheduleGame cin = game("2", ScheduleGame.Type.FINAL, false, team("<team name=\"Bengals\" record=\"4-13\" tricode=\"CIN\"/>"));
		cin.state = "FINAL";
		cin.home_score = "24";
		cin.away_score = "17";
		// An empty tv string is expected to hide the tv view for this row.
		cin.tv = "";
		cin.hasHighlightsLink = true;
		cin.highlightsLabel = "Highlights";
		cin.highlightsUrl = new YCUrl("yc://feature/WEB?url=https://example.test/highlights");
		ScheduleGame cle = game("3", ScheduleGame.Type.SCHEDULED, false, team("<team name=\"Browns\"/>"));
		cle.team = team("<team name=\"Ravens\"/>");
		// An explicit button is expected to win over has_tickets_link, which is also set on this
		// game without a label or URL.
		ScheduleGame.Button watch = new ScheduleGame.Button();
		watch.Title = "Watch";
		watch.ycUrl = new YCUrl("yc://feature/WEBSITE?url=https://example.test/watch");
		cle.buttons.add(watch);
		cle.has_tickets_link = true;
		// A bye row only needs its week number, and the other fields are left at their defaults.
		ScheduleGame bye = new ScheduleGame();
		bye.week = "7";

		activity = Robolectric.setupActivity(Activity.class);
		adapter = new ScheduleListAdapter(activity, new ArrayList<>(Arrays.asList(section,
				row(ScheduleRow.Type.GAME, pit), row(ScheduleRow.Type.GAME, cin), row(ScheduleRow.Type.GAME, cle), row(ScheduleRow.Type.BYE, bye))),
				new Handler(), "SCHEDULE");
		adapter.setTeam(team("<team name=\"Ravens\" record=\"10-7\" tricode=\"BAL\"/>"));
		list = new ListView(activity);
		list.setAdapter(adapter);
		activity.setContentView(list);
		// Idling lets the ListView lay out its first rows before any test reads them.
		ShadowLooper.idleMainLooper();
	}

	private View rowView(int position) {
		// Scrolls the position into view and lays it out, since a ListView only holds views for
		// visible rows.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		// Children are indexed from the first visible position, so the absolute position is made
		// relative first.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int shown(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	private Intent click(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsShowSectionGamesAndByeAndTicketsButtonOpensItsLink() {
		assertEquals("Regular Season", text(rowView(0), R.id.header_in_page_text));

		View pit = rowView(1);
		assertEquals("Ravens", text(pit, R.id.schedule_item_right_team));
		assertEquals("Steelers", text(pit, R.id.schedule_item_left_team));
		assertEquals("10-7", text(pit, R.id.schedule_item_right_team_record));
		assertEquals("9-8", text(pit, R.id.schedule_item_left_team_record));
		assertEquals("1:00 PM", text(pit, R.id.schedule_item_right_time));
		assertEquals("Sun 9/1", text(pit, R.id.schedule_item_left_time));
		assertEquals("CBS", text(pit, R.id.schedule_item_left_tv));
		// A scheduled game has no score, so the score view stays hidden.
		assertEquals(View.GONE, shown(pit, R.id.schedule_item_right_team_score));
		assertEquals("Tickets", text(pit, R.id.tickets_button));
		Intent tickets = click(pit.findViewById(R.id.tickets_button));
		assertEquals(WebActivity.class.getName(), tickets.getComponent().getClassName());
		// The tickets button opens WebActivity titled TICKETS, with GAME_TKT as major and the game
		// id "1" as minor.
		assertEquals("TICKETS", tickets.getStringExtra("YinzMenuActivity title param"));
		assertEquals("https://tickets.example.test/1", tickets.getStringExtra("YinzMenuActivity url param"));
		assertEquals("GAME_TKT", tickets.getStringExtra("YinzMenuActivity major res param"));
		assertEquals("1", tickets.getStringExtra("YinzMenuActivity minor res param"));

		View cin = rowView(2);
		assertEquals("Bengals", text(cin, R.id.schedule_item_right_team));
		// For an away game the opponent is on the right. Right appears to be the home side, since
		// home_score 24 shows there and away_score 17 shows on the left.
		assertEquals("Ravens", text(cin, R.id.schedule_item_left_team));
		assertEquals("FINAL", text(cin, R.id.schedule_item_right_time));
		assertEquals("24", text(cin, R.id.schedule_item_right_team_score));
		assertEquals("17", text(cin, R.id.schedule_item_left_team_score));
		// Records are hidden for a final game even when the team has one.
		assertEquals(View.GONE, shown(cin, R.id.schedule_item_right_team_record));
		assertEquals(View.GONE, shown(cin, R.id.schedule_item_left_tv));
		assertEquals("Highlights", text(cin, R.id.tickets_button));
		assertEquals("https://example.test/highlights", click(cin.findViewById(R.id.tickets_button)).getStringExtra("YinzMenuActivity url param"));

		View cle = rowView(3);
		// The button title "Watch" is expected upper-cased as WATCH.
		assertEquals("WATCH", text(cle, R.id.tickets_button));
		assertEquals("https://example.test/watch", click(cle.findViewById(R.id.tickets_button)).getStringExtra("YinzMenuActivity url param"));

		// The bye row shows "Week " plus the game's week field.
		assertEquals("Week 7", text(rowView(4), R.id.schedule_item_week));
	}

	@Test
	public void onlyGameRowsAreEnabledAndATicketedRowOpensBuyTickets() {
		// Section (0) and bye (4) rows are not enabled, so only game rows react to taps.
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(1));
		assertFalse(adapter.isEnabled(4));
		// Tapping the whole ticketed row opens its tickets_url titled "Buy Tickets" with major
		// TICKETS. These extras differ from the ones the row's own tickets button sends.
		Intent tickets = click(rowView(1));
		assertEquals("Buy Tickets", tickets.getStringExtra("YinzMenuActivity title param"));
		assertEquals("https://tickets.example.test/1", tickets.getStringExtra("YinzMenuActivity url param"));
		assertEquals("TICKETS", tickets.getStringExtra("YinzMenuActivity major res param"));
		ScheduleGame plain = game("8", ScheduleGame.Type.SCHEDULED, true, team("<team name=\"Titans\"/>"));
		// Setting the team to the opponent fills both sides without any link or button.
		plain.team = plain.opponent;
		// setItems replaces the whole list, so position 0 is now this plain game.
		adapter.setItems(new ArrayList<>(Arrays.asList(row(ScheduleRow.Type.GAME, plain))));
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, shown(rowView(0), R.id.tickets_button_wrapper));
		rowView(0).performClick();
		// A game row with no link is still enabled but starts nothing when tapped.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
