/*
 * Shows an injury report, loaded through RxLoadingFragment as InjuryData (indexed as a list of
 * InjuryTeam), in two RecyclerViews. The first team fills the home list. When there is a second
 * team and no id argument, it fills the away list, and two buttons switch between the lists.
 * setupInjuryData flattens a team into adapter items: players are bucketed by normalised game
 * status and by each practice day's rank, and each non-empty bucket group becomes a section header
 * followed by sub-headers and their players. Views and adapters are created in onCreateView, and
 * onDataAvailable uses them directly, so data must arrive after the view exists.
 */
package com.belravel.nba.mobile.injury;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NewInjuryFragment extends RxLoadingFragment<InjuryData> {

	/**
	 * Set in onAttach and handed to both adapters in onCreateView; this relies on onAttach running
	 * before onCreateView in the fragment lifecycle.
	 */
	public Context context;
	
	private NewInjuryRecyclerViewAdapter homeAdapter;
	private RecyclerView homeRecyclerView;


    private NewInjuryRecyclerViewAdapter awayAdapter;
    private RecyclerView awayRecyclerView;

	public static final String TAG = "NewInjuryFragment";

    Button buttonOne;
    Button buttonTwo;
    LinearLayout buttonsContainer;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getArguments();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}	

	/**
	 * Stores the id under the same key the activity uses; onDataAvailable treats a missing or
	 * empty id as a request to show both teams.
	 */
	public static NewInjuryFragment createFragment(int reportType, String idParameter, boolean includeTitleImage) {
		Bundle b = new Bundle();
		b.putString("YinzMenuActivity id param", idParameter);
		NewInjuryFragment fragment = new NewInjuryFragment();
		fragment.setArguments(b);
		return fragment;
	}
	
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recyclerview_fragment, container, false);

        homeRecyclerView = (RecyclerView) view.findViewById(R.id.home_recycler_view);
        // Each list gets its own LayoutManager and adapter, because one LayoutManager instance
        // cannot serve two RecyclerViews.
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		homeAdapter = new NewInjuryRecyclerViewAdapter(context);
        homeRecyclerView.setAdapter(homeAdapter);

        awayRecyclerView = (RecyclerView) view.findViewById(R.id.away_recycler_view);
        awayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		awayAdapter = new NewInjuryRecyclerViewAdapter(context);
		awayRecyclerView.setAdapter(awayAdapter);

        view.setBackgroundColor(getResources().getColor(R.color.app_background));
		homeRecyclerView.setBackgroundColor(getResources().getColor(R.color.app_background));
		awayRecyclerView.setBackgroundColor(getResources().getColor(R.color.app_background));

        buttonsContainer = view.findViewById(R.id.buttons_container);
        buttonOne = view.findViewById(R.id.button1);
        buttonTwo = view.findViewById(R.id.button2);

		return view;
	}
	
	@Override
	protected void onDataAvailable(final InjuryData injuryData) {
        // With no teams, the home list stays empty and execution falls into the else branch, which
        // hides the buttons and the away list.
        if (injuryData.size() > 0) {
            homeAdapter.setData(setupInjuryData(homePlayerData, injuryData.get(0)));
			homeAdapter.notifyDataSetChanged();
			buttonOne.setText(injuryData.get(0).name);
			buttonOne.setSelected(true);
        }
		// The second team and the buttons appear only when there are at least two teams and no id
		// parameter was passed; the first team's button is then selected and only its list shows.
		// Otherwise both the buttons and the away list are hidden.
		if (injuryData.size() > 1 && TextUtils.isEmpty(getArguments().getString("YinzMenuActivity id param"))) {
			setupButtons();
			// setupButtons must run first so that this call has a listener to invoke. That
			// listener hides the away list and shows the home list, so the first team is what the
			// user sees initially.
			buttonOne.callOnClick();
            awayAdapter.setData(setupInjuryData(awayPlayerData, injuryData.get(1)));
			awayAdapter.notifyDataSetChanged();
			buttonTwo.setText(injuryData.get(1).name);
		} else {
            buttonsContainer.setVisibility(View.GONE);
            awayRecyclerView.setVisibility(View.GONE);
        }
	}
 	
	/**
	 * These listeners are the only way to switch lists. Each one flips the selected state of both
	 * buttons and the visibility of both lists, so only one list is visible at a time.
	 */
	public void setupButtons() {
        buttonsContainer.setVisibility(View.VISIBLE);

        buttonOne.setOnClickListener(v -> {
            buttonOne.setSelected(true);
            buttonTwo.setSelected(false);
            awayRecyclerView.setVisibility(View.GONE);
			homeRecyclerView.setVisibility(View.VISIBLE);
        });

        buttonTwo.setOnClickListener(v -> {
            buttonTwo.setSelected(true);
            buttonOne.setSelected(false);
            homeRecyclerView.setVisibility(View.GONE);
            awayRecyclerView.setVisibility(View.VISIBLE);
        });
    }

    List<NewInjuryRecyclerViewAdapter.PlayerItem> homePlayerData;

    List<NewInjuryRecyclerViewAdapter.PlayerItem> awayPlayerData;

    // Item view types: 1 is a section header, 2 is a sub-section header within it
    public List<NewInjuryRecyclerViewAdapter.PlayerItem> setupInjuryData(List<NewInjuryRecyclerViewAdapter.PlayerItem> data, InjuryTeam injuryTeam){
        // Each map is keyed by a rank or status key and holds that bucket's players in team order.
        Map<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>> fridayMap = new HashMap<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>>();
        Map<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>> thursdayMap = new HashMap<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>>();
        Map<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>> wednesdayMap = new HashMap<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>>();
        Map<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>> gameStatusMap = new HashMap<Integer, List<NewInjuryRecyclerViewAdapter.PlayerItem>>();

        // A new list is built on every call, and callers pass the returned list to the adapter.
        data = new ArrayList<>();

        String wednesdayTitle = injuryTeam.wedHeaderTitle;
        String thursdayTitle = injuryTeam.thuHeaderTitle;
        String fridayTitle = injuryTeam.friHeaderTitle;



        // One player can appear in up to four sections, with a separate PlayerItem for each
        // appearance.
        for (InjuryPlayer player :
                injuryTeam) {

            // The Integer rank is unboxed to compare against the int literal, so this is a value
            // comparison. Rank 4 keeps the player out of that day's section.
            if(player.friRank != 4){
                if(fridayMap.containsKey(player.friRank)){
                    fridayMap.get(player.friRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
                else{
                    fridayMap.put(player.friRank, new ArrayList<NewInjuryRecyclerViewAdapter.PlayerItem>());
                    fridayMap.get(player.friRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
            }

            if(player.thuRank != 4){
                if(thursdayMap.containsKey(player.thuRank)){
                    thursdayMap.get(player.thuRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
                else{
                    thursdayMap.put(player.thuRank, new ArrayList<NewInjuryRecyclerViewAdapter.PlayerItem>());
                    thursdayMap.get(player.thuRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
            }

            if(player.wedRank != 4){
                if(wednesdayMap.containsKey(player.wedRank)){
                    wednesdayMap.get(player.wedRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
                else{
                    wednesdayMap.put(player.wedRank, new ArrayList<NewInjuryRecyclerViewAdapter.PlayerItem>());
                    wednesdayMap.get(player.wedRank).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
            }
            // An empty week_status, produced from UNKNOWN or "-" statuses, keeps the player out of
            // the game status section.
            if(!TextUtils.isEmpty(player.week_status)){
                if(gameStatusMap.containsKey(getGameStatusKey(player.week_status))){
                    gameStatusMap.get(getGameStatusKey(player.week_status)).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
                else{
                    gameStatusMap.put(getGameStatusKey(player.week_status), new ArrayList<NewInjuryRecyclerViewAdapter.PlayerItem>());
                    gameStatusMap.get(getGameStatusKey(player.week_status)).add(new NewInjuryRecyclerViewAdapter.PlayerItem(player));
                }
                        
            }

        }
        // Sections are emitted in this order: game status, then Friday, Thursday and Wednesday; a
        // section appears only if at least one player landed in it. For example, a player with
        // status OUT, friRank 4, thuRank 2 and wedRank 1 appears under OUT, under Thursday's
        // "Limited Participation" and under Wednesday's "Did Not Participate", but not under
        // Friday.
        if(gameStatusMap.keySet().size() > 0) {
            data.add(new NewInjuryRecyclerViewAdapter.PlayerItem("GAME STATUS", 1));
            for (int key : gameStatusMap.keySet()) {
                // Key 5, used for unrecognised statuses, has no case in getGameStatus, so its
                // sub-header text is empty.
                data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(getGameStatus(key), 2));
                data.addAll(gameStatusMap.get(key));

            }
        }

        if(fridayMap.keySet().size() > 0) {
            data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(fridayTitle, 1));
            for (int key : fridayMap.keySet()) {
                data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(getParticipationType(key), 2));
                data.addAll(fridayMap.get(key));

            }
        }
        if(thursdayMap.keySet().size() > 0) {
            data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(thursdayTitle, 1));
            for (int key : thursdayMap.keySet()) {
                data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(getParticipationType(key), 2));
                data.addAll(thursdayMap.get(key));

            }
        }
        if(wednesdayMap.keySet().size() > 0) {
            data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(wednesdayTitle, 1));
            for (int key : wednesdayMap.keySet()) {
                data.add(new NewInjuryRecyclerViewAdapter.PlayerItem(getParticipationType(key), 2));
                data.addAll(wednesdayMap.get(key));

            }
        }

        return data;
    }
    /**
     * Reverses getGameStatus for keys 1 to 4; any other non-empty status becomes 5. The caller
     * checks for emptiness first, so only non-empty strings reach this switch.
     */
    private int getGameStatusKey(String status){
        switch(status){
            case "QUESTIONABLE":
                return 2;
            case "PROBABLE":
                return 1;
            case "OUT":
                return 4;
            case "DOUBTFUL":
                return 3;
        }
        return 5;
    }
	
    private String getGameStatus(int status){
        String gameStatus = "";
        switch(status){
            case 1:
                gameStatus = "PROBABLE";
                break;
            case 2:
                gameStatus = "QUESTIONABLE";
                break;
            case 3:
                gameStatus = "DOUBTFUL";
                break;
            case 4:
                gameStatus = "OUT";
                break;
        }
        return gameStatus;
    }

	@Override
	protected Observable<String> getLoadingPathObservable() {
		// fromCallable defers the resource lookup until the observable is subscribed, rather than
		// doing it when the observable is created.
		return Observable.fromCallable(() -> {
			return getResources().getString(R.string.LOADING_PATH_INJURY);
		});
	}

	@Override
	protected Class<InjuryData> getClazz() {
		return InjuryData.class;
	}

    /**
     * Ranks 1 to 3 map to participation labels; any other rank, including the default 0 used when
     * the Rank attribute is missing, is labelled "Unknown".
     */
    public String getParticipationType(int key){
        String participationType = "Unknown";
        switch(key){
            case 1: participationType = "Did Not Participate";
                break;
            case 2: participationType = "Limited Participation";
                break;
            case 3: participationType = "Full Participation";
                break;
        }
        return participationType;
    }
}
