/*
 * Binds a schedule list whose rows are section headings, games or byes into recycled views, with
 * one layout per row type. Game rows get team names, records, logos, scores, time, a TV line, an
 * optional sponsor image and one action button, and which side each team takes depends on whether
 * the game is at home. A sponsor map fetched at construction is matched to rows by game id through
 * gameIdMap, which setGames rebuilds for each new list. The matching sponsor is written into its
 * row and the list is redrawn. setItems reapplies sponsors after a list swap, and
 * removeSubscriptions unsubscribes the fetch if it is still running.
 */
package com.belravel.nba.mobile.schedule.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingImageView;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ScheduleListAdapter extends ArrayListAdapter<ScheduleRow> implements View.OnClickListener {

    /**
     * Fallback team for games whose own team is null: getGameView then takes name, record and
     * tricode from here. setTeam replaces it.
     */
    private Team team = new Team(new Node());
    private Context context;
    private Handler handler;
    /**
     * Passed to the sponsor request and set as the major value on each sponsor image view.
     */
    private String resourceMajor;

    /**
     * Starts as an empty map, so addSponsorsToGames has nothing to apply until the fetch delivers
     * its map, which replaces this one.
     */
    private Map<String, AdsData.GameSponsor> idToSponsorMap;
    /**
     * Positions index the list last given to setGames, so they are only valid while that list is
     * the adapter's items.
     */
    private HashMap<String, Integer> gameIdMap;

    private final Subscription subscription;

    public ScheduleListAdapter(Context context, ArrayList<ScheduleRow> items, Handler handler, String resourceMajor) {
        super(context, items);
        this.resourceMajor = resourceMajor;
        this.context = context;
        this.handler = handler;
        this.gameIdMap = new HashMap<>();
        this.idToSponsorMap = new HashMap<>();
        // Called before the subscription starts, so that the id map is filled before any sponsor
        // map arrives.
        setGames(items);

        // The sponsor map is fetched on the io scheduler and delivered on the main thread, where
        // the rows are also set and drawn.
        subscription = AdService.getGameSponsorMapObservable(resourceMajor, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, AdsData.GameSponsor>>() {
                    @Override
                    public void call(Map<String, AdsData.GameSponsor> idToSponsorMap) {
                        ScheduleListAdapter.this.idToSponsorMap = idToSponsorMap;
                        DLog.v("inLineAds", "ID: "+ ScheduleListAdapter.this.idToSponsorMap.values().toString());
                        addSponsorsToGames();
                    }
                });
    }

    /**
     * The id map is rebuilt before super.setItems, and sponsors are applied after it, so that the
     * stored positions index into the new items list. Sponsors from the last fetch are reapplied
     * to the new rows.
     */
    public void setItems(ArrayList<ScheduleRow> items) {
        setGames(items);
        super.setItems(items);
        if (idToSponsorMap != null) {
            addSponsorsToGames();
        }
    }

    /**
     * Maps each game id to its position in the given list, with header rows counted. Every row
     * with a game is mapped, bye rows included. Example: [SECTION, GAME "a", GAME "b"] gives {"a":
     * 1, "b": 2}. A duplicate id keeps the later position. Ids of an earlier list are dropped.
     */
    public void setGames(ArrayList<ScheduleRow> gameItems) {
        gameIdMap.clear();
        for(int i = 0; i<gameItems.size(); i++) {
            ScheduleRow scheduleRow = gameItems.get(i);
            if(scheduleRow.game != null) {
                gameIdMap.put(scheduleRow.game.id, i);
            }
        }
    }

    /**
     * Writes each sponsor into the row whose game id matches. Example: sponsors {"b": s} and ids
     * {"a": 1, "b": 2} set items[2].sponsor to s, and row 1 is left as it was. Sponsor ids with no
     * row are skipped, and sponsors already set on other rows are not cleared.
     */
    private void addSponsorsToGames(){

        for(String id : idToSponsorMap.keySet()) {
            if(gameIdMap.containsKey(id)) {
                Integer position = gameIdMap.get(id);

                items.get(position).sponsor = idToSponsorMap.get(id);
                DLog.v("inLineAds", "GameID: " + id + " Sponsor: Id:" + items.get(position).sponsor.id +
                        " Url: " +items.get(position).sponsor.image_url);
            }
        }

        // The refresh is posted to the UI thread. The cast requires the context to be an Activity.
        if(context!=null){
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void removeSubscriptions() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void setTeam(Team team){
        this.team = team;
    }

    /**
     * Picks the view builder from the row type. A type with no case here gets null.
     */
    protected View getView(View v, final ScheduleRow item, int position) {
        switch(item.type) {
            case SECTION:
                return getHeaderView(v, item);
            case GAME:
                return getGameView(v, item);
            case BYE:
                return getByeView(v, item);
        }
        return null;
    }

    /**
     * Bye rows show only "Week " and the game's week, so item.game must be non-null.
     */
    private View getByeView(View v, final ScheduleRow item) {
        if (v == null) {
            v = inflate.inflate(R.layout.schedule_item_bye, null);
        }
        format.formatTextView(v, R.id.schedule_item_week, "Week " + item.game.week);
        return v;
    }


    private View getHeaderView(View v, ScheduleRow item) {
        if (v == null) {
            v = inflate.inflate(R.layout.header_in_page, null);
        }
        format.formatTextView(v, R.id.header_in_page_text, item.section.heading);
        return v;
    }

    private View getGameView(View v, final ScheduleRow row) {
        if (v == null) {
            v = inflate.inflate(R.layout.schedule_item_view, null);
        }

        // With a team of its own, the game supplies name, record and logo URL as they are.
        // Otherwise the adapter's team is used and both logos are built from tricodes with the
        // light background.
        boolean gameHasTeam;
        gameHasTeam = row.game.team != null;
        String hometeam = (gameHasTeam ? row.game.team.name : team.name);
        String hometeamRecord = (gameHasTeam ? row.game.team.record : team.record);
        String homeTeamImage = (gameHasTeam ? row.game.team.logo_url : LogoFactory.logoUrl(team.tricode, LogoFactory.BackgroundType.LIGHT));
        String awayLogoUrl = (gameHasTeam ? row.game.opponent.logo_url: LogoFactory.logoUrl(row.game.opponent.tricode, LogoFactory.BackgroundType.LIGHT));

        // AFL builds set the text between the two logos from R.string.v.
        if (Config.isAFLApp() ) {
            FontTextView schedule_divider = (FontTextView) v.findViewById(R.id.schedule_item_logo_divider);
            schedule_divider.setText(context.getResources().getString(R.string.v));
        }

        // Sides swap on row.game.home. When it is true, the own team fills the right (visitor)
        // slot and the opponent the left (home) slot. Example: home true, own team "X", opponent
        // "Y" gives right "X" and left "Y". When it is false, it gives right "Y" and left "X".
        String visiter = (row.game.home ? hometeam : row.game.opponent.name);
        String homeTeam = (row.game.home ? row.game.opponent.name : hometeam);
        String visitorTeamRecord = (row.game.home ? hometeamRecord : row.game.opponent.record);
        String homeTeamRecord = (row.game.home ? row.game.opponent.record : hometeamRecord);
        String visitorImage = (row.game.home ? homeTeamImage: awayLogoUrl) ;
        String homeImage = (row.game.home ? awayLogoUrl : homeTeamImage);
        // The right logo shows the visitor image and the left shows the home image, which matches
        // the team name slots below.
        ImageView logoRight = (ImageView) v.findViewById(R.id.schedule_item_logo_right);
        ImageView logoLeft = (ImageView) v.findViewById(R.id.schedule_item_logo_left);

        // Picasso rejects an empty path, so an empty logo URL loads null, which clears a recycled
        // view's earlier logo.
        if(!TextUtils.isEmpty(visitorImage))
            Picasso.get().load(visitorImage).into(logoRight);
        else
            Picasso.get().load((String) null).into(logoRight);

        if(!TextUtils.isEmpty(homeImage))
            Picasso.get().load(homeImage).into(logoLeft);
        else
            Picasso.get().load((String) null).into(logoLeft);


        format.formatTextView(v, R.id.schedule_item_right_team, visiter);
        format.formatTextView(v, R.id.schedule_item_left_team, homeTeam);
        format.formatTextView(v, R.id.schedule_item_week, row.game.weekLabel);

        // Scheduled games show their formatted start time. Every other type shows the state text.
        String rightTime = row.game.type == ScheduleGame.Type.SCHEDULED ? row.game.time_formatted : row.game.state;

        format.formatTextView(v, R.id.schedule_item_right_time, rightTime);
        format.formatTextView(v, R.id.schedule_item_left_time, row.game.date_formatted);
        format.formatTextView(v, R.id.schedule_item_right_team_score, row.game.home_score);
        format.formatTextView(v, R.id.schedule_item_left_team_score, row.game.away_score);


        format.formatTextView(v, R.id.schedule_item_right_team_record, visitorTeamRecord);
        format.formatTextView(v, R.id.schedule_item_left_team_record, homeTeamRecord);

        // Scheduled games show team records and hide scores, and all other types do the reverse,
        // so the two pairs of views are never visible together.
        format.setViewVisibility(v, R.id.schedule_item_right_team_score, row.game.type == ScheduleGame.Type.SCHEDULED ? View.GONE: View.VISIBLE);
        format.setViewVisibility(v, R.id.schedule_item_left_team_score, row.game.type == ScheduleGame.Type.SCHEDULED ? View.GONE: View.VISIBLE);
        format.setViewVisibility(v, R.id.schedule_item_right_team_record, row.game.type == ScheduleGame.Type.SCHEDULED ? View.VISIBLE: View.GONE);
        format.setViewVisibility(v, R.id.schedule_item_left_team_record, row.game.type == ScheduleGame.Type.SCHEDULED ? View.VISIBLE : View.GONE);

        format.formatTextView(v, R.id.schedule_item_left_tv, row.game.tv);
        // The TV line is hidden when the game has no tv text.
        format.setViewVisibility(v, R.id.schedule_item_left_tv, TextUtils.isEmpty(row.game.tv) ? View.GONE: View.VISIBLE);
        format.formatTextView(v, R.id.game_week_name, row.game.weekLabel);

        // NFL builds format the left time again with the extra flag set to true, if a date is
        // present.
        if(Config.isNFLApp() && !TextUtils.isEmpty(row.game.date_formatted)){
            format.formatTextView(v, R.id.schedule_item_left_time, row.game.date_formatted, true);
        }

        // Sponsor image stays hidden until it has loaded
        final AnalyticsReportingImageView sponsorView = (AnalyticsReportingImageView)v.findViewById(R.id.schedule_item_sponsor_image);
        // The sponsor view is reset on every bind, and an earlier row's pending load cancelled,
        // because views are recycled and may still show an earlier row's sponsor.
        sponsorView.setVisibility(View.GONE);
        Picasso.get().cancelRequest(sponsorView);
        // The analytics fields are set on the view before the load starts. If the load fails,
        // onError does nothing and the view stays hidden.
        if(row.sponsor!= null) {
            sponsorView.isGameSponsorImage =true;
            sponsorView.major = resourceMajor;
            sponsorView.typeMinor = row.sponsor.id;
            Picasso.get().load(row.sponsor.image_url).into(sponsorView, new Callback() {
                @Override
                public void onSuccess() {
                    sponsorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

        View ticketsButtonWrapper = v.findViewById(R.id.tickets_button_wrapper);

        final FontTextView ticketsButton = (FontTextView)v.findViewById(R.id.tickets_button);

        // The single action button follows a fixed order. The first entry in game.buttons wins,
        // then a tickets link, then a highlights link. With none of these the button is hidden.
        // Only button 0 is used, even when there are more.
        if(row.game.buttons.size()>0){
            ticketsButton.setText(row.game.buttons.get(0).Title.toUpperCase());
            ticketsButtonWrapper.setVisibility(View.VISIBLE);
            ticketsButton.setVisibility(View.VISIBLE);
            ticketsButton.setTag(row.game);
            ticketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves the first button's URL through YCUrlResolver, reading it from the
                    // row captured at bind time.
                    YCUrlResolver.get().resolveUrl(row.game.buttons.get(0).ycUrl,context);
                }
            });

        } else if ( row.game.has_tickets_link )
        {
            ticketsButton.setText(row.game.tickets_label);
            // Within this branch has_tickets_link is true, so both the wrapper and the button end
            // up visible.
            ticketsButtonWrapper.setVisibility(row.game.has_tickets_link ? View.VISIBLE : View.GONE);
            ticketsButton.setVisibility(!row.game.has_tickets_link ? View.GONE : View.VISIBLE);
            ticketsButton.setTag(row.game);
            ticketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game is read back from the button's tag, which was set to row.game just
                    // above.
                    final ScheduleGame game = (ScheduleGame) ticketsButton.getTag();
                    YCUrl ycUrl = new YCUrl(game.tickets_url);
                    Intent intent;
                    // App links are resolved in the app, which starts their screen. Any other URL opens in
                    // WebActivity with a title, the URL and the analytics major and minor values.
                    if(ycUrl.isYCLink()){
                        YCUrlResolver.get().resolveUrl(ycUrl, context);
                        return;
                    } else {
                        intent = new Intent(context, WebActivity.class);
                        intent.putExtra("YinzMenuActivity title param", game.tickets_label.toUpperCase());
                        intent.putExtra("YinzMenuActivity url param", game.tickets_url);
                        intent.putExtra("YinzMenuActivity major res param", "GAME_TKT");
                        intent.putExtra("YinzMenuActivity minor res param", game.id);
                    }
                    // Reached only for non-app links, because the app-link branch returns before
                    // this line.
                    context.startActivity(intent);
                }
            });

        }

        else if (row.game.hasHighlightsLink ) {
            ticketsButton.setText(row.game.highlightsLabel);
            ticketsButtonWrapper.setVisibility( View.VISIBLE);
            ticketsButton.setVisibility(  View.VISIBLE);
            ticketsButton.setTag(row.game);

            ticketsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Highlights open through YCUrlResolver with the game taken from the button
                    // tag, with no WebActivity fallback.
                    final ScheduleGame game = (ScheduleGame) ticketsButton.getTag();
                    YCUrlResolver.get().resolveUrl(game.highlightsUrl, context);

                }
            });
        } else {
            // Both the wrapper and the button are hidden. The view's text and listener are left as
            // they were.
            ticketsButtonWrapper.setVisibility(View.GONE);
            ticketsButton.setVisibility(View.GONE);
        }

        format.formatTextView(v, R.id.schedule_game_item_week, row.game.weekLabel);


        // The row view is tagged with its row; a game with a tickets link opens its tickets page (onClick).
        v.setTag(row);
        // The listener is cleared for rows without a tickets link, so a recycled view does not
        // open an earlier row's tickets.
        v.setOnClickListener(row.game.has_tickets_link ? this : null);
        return v;
    }

    /**
     * Only game rows can be enabled, and none are when APP_ID starts with "ARFL". Section and bye
     * rows are never enabled.
     */
    public boolean isEnabled(ScheduleRow item) {
        switch(item.type) {
            case GAME:
                if(Config.APP_ID.startsWith("ARFL"))
                    return false;
                else
                    return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(ScheduleRow item) {
        // The enum ordinal serves as the view type, so values run from 0 to getViewTypeCount() -
        // 1, as the recycler of the base list needs.
        return item.type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ScheduleRow.Type.values().length;
    }


    /**
     * Runs only for game rows with a tickets link, since only those get this listener. It opens
     * the game's tickets_url in WebActivity titled "Buy Tickets". The analytics major comes from a
     * string resource and the game id is the minor.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("YinzMenuActivity title param", "Buy Tickets");
        intent.putExtra("YinzMenuActivity url param", ((ScheduleRow)v.getTag()).game.tickets_url);
        intent.putExtra("YinzMenuActivity major res param", context.getResources().getString(R.string.analytics_res_major_tickets));
        intent.putExtra("YinzMenuActivity minor res param", ((ScheduleRow)v.getTag()).game.id);
        context.startActivity(intent);
    }
}
