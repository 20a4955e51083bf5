/*
 * Shows the home media feed as a two-column RecyclerView that mixes media items, server-defined
 * cards and inline ad cards. It supplies the loading base class with a path, a preview parameter,
 * geo parameters and a segmentation-token header, and receives MediaData in onDataAvailable. That
 * data is flattened into mObjectsList, and a cards request with the same token follows.
 * populateInlineCards inserts the cards at their inline positions, interleaves ads once ad data is
 * present, and rebuilds the merge adapter with the first three media items grouped at adapter
 * index mediaPos. Ad data arriving later through setAdData triggers a rebuild with no new cards,
 * and while resumed the fragment plays clicked videos from videoList.
 */
package com.belravel.nba.mobile.home.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.VideoClickedEvent;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.media.list.TriplicateMediaRecyclerViewAdapter;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * It acts as an inline-ads consumer only between onResume and onPause. setAdData may come before
 * or after the cards load, and either order leads to the ads being inserted once per list build.
 */
public class TriplicateMixedMediaListFragment extends RxLoadingFragment<MediaData> implements InlineAdConsumer {

    /**
     * Bundle keys for the two paths. A null path given to newInstance leaves its key out, so the
     * matching field keeps its empty default.
     */
    private static final String MEDIA_PATH_ARG = "home media list media path argument";
    private static final String CARDS_PATH_ARG = "home media list cards path argument";
    /** A cards response with no cards: the list is rebuilt from what it already holds. */
    private static final String NO_CARDS = "<Response><Cards/></Response>";

    /**
     * An empty media path makes getLoadingPathObservable fall back to the LOADING_PATH_MEDIA_SHORT
     * string resource. An empty cards path requests the cards_url resource with nothing appended.
     */
    private String mMediaPath = "";
    private String mCardsPath = "";

    /**
     * Null until setAdData is called; while it is null, populateCardsInlineAds leaves the list
     * without ads.
     */
    private AdsData.InlineAds mInlineAds;

    // False only while the list holds its cards and no ads yet: before the cards, the ads wait for
    // populateInlineCards, which inserts them over the media and cards together.
    private boolean mPopulatedCardsAds = true;

    /**
     * Rebuilt from scratch on each populateInlineCards. It is cleared, then refilled with one
     * adapter per card or late media item and one grouped adapter for the first three media items.
     */
    private RecyclerViewMergeAdapter mMergeAdapter;

    /**
     * The flat feed in display order: media items from onDataAvailable, then cards inserted at
     * their inline positions, then ad cards interleaved. Each data load and each ad pass replaces
     * it with a new list.
     */
    private List<Object> mObjectsList = new ArrayList<>();

    /**
     * Adapter index of the grouped media adapter, which the span lookup also reads. For example,
     * cards at inline positions 0 and 1 give 2, so both cards come before the media group.
     */
    private int mediaPos;

    RecyclerView mRecyclerView;

    /**
     * Holds video items only, in feed order. A clicked item's index in this list is the start
     * position handed to the player along with the whole queue.
     */
    private List<MediaItem> videoList = new ArrayList<>();

    /**
     * Creates a home page media fragment from a media path and a cards path, @NonNull and @Nullable values respectively
     */
    public static TriplicateMixedMediaListFragment newInstance(@NonNull String path, @Nullable String cardsPath) {
        TriplicateMixedMediaListFragment fragment = new TriplicateMixedMediaListFragment();
        Bundle args = new Bundle();

        if (path != null) {
            args.putString(MEDIA_PATH_ARG, path);
        }

        if (cardsPath != null) {
            args.putString(CARDS_PATH_ARG, cardsPath);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(MEDIA_PATH_ARG)) {
            mMediaPath = getArguments().getString(MEDIA_PATH_ARG);
        }

        if (getArguments() != null && getArguments().containsKey(CARDS_PATH_ARG)) {
            mCardsPath = getArguments().getString(CARDS_PATH_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_media_fragment, container, false);
        view.setBackground(new ColorDrawable(ContextCompat.getColor(container.getContext(), android.R.color.white)));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.home_media_fragment_list);

        mMergeAdapter = new RecyclerViewMergeAdapter();

        // Two columns; the lookup below decides which positions take only one of them.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Only the two positions right after mediaPos take one column each, so those two
                // share a row. Every other position, mediaPos included, fills the full width. With
                // mediaPos 1, for example, positions 2 and 3 sit side by side.
                if (i == mediaPos + 1 || i == mediaPos + 2) return 1;
                else return 2;
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMergeAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ad data may come from the parent fragment, the activity, or both. Each one that
        // implements InlineAdsProvider gets this fragment as a consumer, and onPause undoes this.
        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getParentFragment()).registerInlineAdsConsumer(this);
        }

        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getActivity()).registerInlineAdsConsumer(this);
        }

        // Video clicks arrive on the named bus while the fragment is resumed. The subscription is
        // kept so onPause can drop it, and clicks are not handled while paused.
        videoPlaybackSubscription = RxBus.getNamedInstance("VIDEO_Q_BUS")
                .register(VideoClickedEvent.class, new Action1<VideoClickedEvent>() {
                    @Override
                    public void call(VideoClickedEvent videoClickedEvent) {
                        //Remove sticky event
                        RxBus.getNamedInstance("VIDEO_Q_BUS").removeLastStickyEvent();
                        if (getActivity() != null) {
                            // indexOf matches by equals, so the event must carry an item equal to
                            // one in videoList. A click that comes before onDataAvailable has
                            // filled the list finds nothing and is only logged.
                            int index = videoList.indexOf(videoClickedEvent.item);
                            if (index >= 0) {
                                MediaActivity.playVideo(getActivity(), videoClickedEvent.item, index, videoList, leagueParam);
                            } else {
                                DLog.v("Triplicate", "Item not found! videoList might not have been populated?");
                            }
                        }

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getParentFragment() != null && getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getParentFragment()).unregisterInlineAdsConsumer(this);
        }

        if (getActivity() != null && getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) getActivity()).unregisterInlineAdsConsumer(this);
        }

        if (videoPlaybackSubscription != null) {
            videoPlaybackSubscription.unsubscribe();
        }
    }

    private Subscription videoPlaybackSubscription;

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // Adds preview=true only while preview mode is on; otherwise the map stays empty.
                if (HiddenSettingsActivity.isInPreviewMode) {
                    hashMap.put("preview", "true");
                }
                return hashMap;
            }
        });
    }

    @Override
    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return true;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        // Each emitted token becomes a one-entry header map, and the token lookup runs on the io
        // scheduler.
        return BelravelAccountManager.getSegmentationTokenStringObservable().map(new Func1<String, Map<String, String>>() {
            @Override
            public Map<String, String> call(String token) {
                HashMap<String, String> additionalHeaders = new HashMap<>(1);
                additionalHeaders.put("X-BelraVel-Segmentation-Token", token);

                return additionalHeaders;
            }
        })
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected void onDataAvailable(MediaData mediaData) {

        // Each load replaces the whole list, so cards and ads from an earlier load are dropped
        // before the cards are fetched again.
        ArrayList<MediaItem> items = new ArrayList<>();
        videoList.clear();
        int i = 0;
        for (MediaGroup mediaGroup : mediaData) {
            for (MediaItem item : mediaGroup) {
                // Analytics tags use a running count across all groups as the minor value. The
                // first item of the second group, after a three-item first group, gets "3".
                item.setResourceMajor("Home");
                item.setResourceMinor(Integer.toString(i));

                items.add(item);
                i++;

                if (item.type == MediaItem.Type.VIDEO) {
                    videoList.add(item);
                }
            }
        }

        MediaItem[] mediaItemsArray = items.toArray(new MediaItem[items.size()]);
        mObjectsList = new ArrayList<>();
        mObjectsList.addAll(Arrays.asList(mediaItemsArray));
        // Set so that a setAdData call made before the cards arrive only stores the ads and
        // rebuilds nothing. populateInlineCards clears the flag again and inserts the ads itself.
        mPopulatedCardsAds = true;

        loadInlineCards();
    }

    @Override
    protected Class<MediaData> getClazz() {
        return MediaData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return TextUtils.isEmpty(mMediaPath) ? getString(R.string.LOADING_PATH_MEDIA_SHORT) : mMediaPath;
            }
        });
    }

    /**
     * Fetches the cards XML for the same segmentation token as the media and hands it to
     * populateInlineCards on the main thread. A failed request or an HTTP error still rebuilds the
     * list with no cards, so the media shows either way.
     */
    private void loadInlineCards() {
        Uri.Builder uriBuilder = Uri.parse(ConnectionFactory.buildUrl(getString(R.string.cards_url) + mCardsPath, null)).buildUpon();
        uriBuilder.appendPath((HiddenSettingsActivity.isInPreviewMode) ? "preview" : "");

        for (String key : ConnectionFactory.DEFAULT_PARAMETERS.keySet()) {
            uriBuilder.appendQueryParameter(key, ConnectionFactory.DEFAULT_PARAMETERS.get(key));
        }

        BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Request>() {
                    @Override
                    public Request call(String segmentationToken) {
                        return new Request.Builder()
                                .url(uriBuilder.build().toString())
                                .addHeader("X-BelraVel-Segmentation-Token", segmentationToken)
                                .build();
                    }
                }).map(new Func1<Request, Response>() {
            @Override
            public Response call(Request request) {
                try {
                    // A blocking call, run on the io scheduler chosen by subscribeOn below. An
                    // IOException becomes null, which the next step turns into an error.
                    return OkConnectionFactory.getCachedClient().newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).map(new Func1<Response, Node>() {
            @Override
            public Node call(Response response) {
                // A failed request or unsuccessful response (closed here) throws, so the
                // subscriber's onError receives it. A body that fails to read yields null, which
                // onNext skips.
                if (response != null && response.isSuccessful()) {
                    try {
                        return NodeFactory.nodeFromString(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response != null) response.close();
                    throw new RuntimeException();
                }

                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without cards, the media list still shows, its group first.
                        mediaPos = 0;
                        populateInlineCards(NodeFactory.nodeFromString(NO_CARDS));
                    }

                    @Override
                    public void onNext(Node node) {
                        if (node != null) {
                            populateInlineCards(node);
                        }
                    }
                });
    }

    /**
     * Called with a real cards response or with NO_CARDS. With NO_CARDS, the list and mediaPos
     * stay as they were and only the ads and adapters are redone.
     */
    private void populateInlineCards(Node node) {
        mPopulatedCardsAds = false;

        Node cardsNode = node.getChildWithName("Cards");

        List<Card> cards = new LinkedList<>();
        Card card;
        ArrayList events = null;

        for (Node currentCardNode : cardsNode.getChildrenWithName("Card")) {
            card = new Card(currentCardNode);
            if (card.isEvent) {
                if (events == null) events = new ArrayList<>();
                events.add(card.event);
            }

            // Hidden cards are parsed but kept out of the list.
            if (!card.hideCard) {
                cards.add(card);
            }
        }

        Card[] cardArray = cards.toArray(new Card[cards.size()]);
        int[] inlineCards = new int[cardArray.length];
        int i = 0;

        for (Card currentCard : cardArray) {
            // A position past the end appends the card. Positions index the list as it grows, so
            // cards apply in response order, and cards at 0 and 1 end up first and second.
            if (currentCard.inlinePosition < mObjectsList.size()) {
                mObjectsList.add(currentCard.inlinePosition, currentCard);
            } else {
                mObjectsList.add(currentCard);
            }

            inlineCards[i] = currentCard.inlinePosition;
            i++;
        }

        // One card at 0 gives 1, and one card elsewhere gives 0. With more cards, a first card not
        // at 0 gives 0, cards at 0 and 1 give 2, and cards at 0 and any other position give 1. No
        // cards leave mediaPos unchanged.
        if (inlineCards.length == 1) {
            if (inlineCards[0] == 0) {
                mediaPos = 1;
            } else {
                mediaPos = 0;
            }
        } else {
            if (inlineCards.length > 0) {
                if (inlineCards[0] != 0) {
                    mediaPos = 0;
                } else {
                    if (inlineCards[0] + 1 == inlineCards[1]) {
                        mediaPos = inlineCards[1] + 1;
                    } else {
                        mediaPos = inlineCards[0] + 1;
                    }
                }
            }
        }

        // Ads go in after the cards, so the ad positions count the cards as items too.
        populateCardsInlineAds();


        // All adapters are dropped and re-added below, and a full refresh is posted to the UI
        // thread before and after the rebuild.
        mMergeAdapter.clearAdapters();
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMergeAdapter.notifyDataSetChanged();
                }
            });
        }

        int j = 0;
        MediaItem[] mediaItems = new MediaItem[3];
        // The first three media items (or all, when fewer) are gathered into one
        // MediaRecyclerViewAdapter, placed at adapter index mediaPos after the loop. Every later
        // media item, the fourth included, and every card each get a single-item adapter, appended
        // in list order.
        for (int k = 0; k < mObjectsList.size(); k++) {
            if (mObjectsList.get(k) instanceof MediaItem) {
                if (j < 3) {
                    mediaItems[j] = (MediaItem) mObjectsList.get(k);
                } else {
                    TriplicateMediaRecyclerViewAdapter triplicateMediaCard = new TriplicateMediaRecyclerViewAdapter();
                    triplicateMediaCard.setItems(new MediaItem[]{(MediaItem) mObjectsList.get(k)});
                    mMergeAdapter.addAdapter(triplicateMediaCard);
                    mMergeAdapter.notifyItemRangeChanged(k, mObjectsList.size());
                }
                j++;
            } else if (mObjectsList.get(k) instanceof Card) {
                CardsRecyclerViewAdapter triplicateCards = new CardsRecyclerViewAdapter(getActivity(), getActivity(), getAnalyticsMajorString());
                triplicateCards.setCards(new Card[]{(Card) mObjectsList.get(k)});
                mMergeAdapter.addAdapter(triplicateCards);
                mMergeAdapter.notifyItemRangeChanged(k, mObjectsList.size());
            }
        }
        // With no media items there is no grouped adapter. Otherwise the group is inserted at
        // adapter index mediaPos, ahead of any adapter already at that index.
        if (j > 0) {
            MediaRecyclerViewAdapter mediaRecyclerViewAdapter = new MediaRecyclerViewAdapter();
            // copyOf trims the three-slot array, so with fewer than three media items the group
            // holds no null entries.
            mediaRecyclerViewAdapter.setItems(Arrays.copyOf(mediaItems, Math.min(j, 3)));
            mMergeAdapter.addAdapter(mediaPos, mediaRecyclerViewAdapter);
            mMergeAdapter.notifyItemRangeChanged(mediaPos, mObjectsList.size());
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMergeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds a new list with an ad card before the item at starting_index and before each later
     * item whose original index is a multiple of frequency. The ads are used in turn, cycling. For
     * example, starting_index 2, frequency 5 and 12 items put ads before items 2, 5 and 10. The
     * flag is set only when ad data is present.
     */
    private void populateCardsInlineAds() {
        ArrayList<Object> ads = new ArrayList<>();

        if (mObjectsList != null && mInlineAds != null) {
            int adIndex = 0;
            for (int i = 0; i < mObjectsList.size(); i++) {
                // An empty ads array throws ArithmeticException at the modulo, and so does a zero
                // frequency once i passes starting_index.
                if (i == mInlineAds.starting_index) {
                    ads.add(new Card(mInlineAds.ads[adIndex % mInlineAds.ads.length], true));
                    adIndex++;
                } else if (i > mInlineAds.starting_index && i % mInlineAds.frequency == 0) {
                    ads.add(new Card(mInlineAds.ads[adIndex % mInlineAds.ads.length], true));
                    adIndex++;
                }
                ads.add(mObjectsList.get(i));
            }

            mObjectsList = ads;
            mPopulatedCardsAds = true;
        }
    }

    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        mInlineAds = inlineAds;
        // Ads are inserted at most once per list build, so a second call cannot shift the items
        // again. The list is rebuilt with no new cards, which inserts the ads and shows them.
        if (mObjectsList != null && !mPopulatedCardsAds) {
            populateInlineCards(NodeFactory.nodeFromString(NO_CARDS));
        }
    }

    @Override
    public boolean shouldAutoUpdate() {
        return true;
    }

    /**
     * Falls back to the hosting YinzActivity's string when the base class has none, and may still
     * return null.
     */
    @Override
    public String getAnalyticsMajorString() {
        String major_str = super.getAnalyticsMajorString();

        if (major_str == null &&
                getActivity() != null &&
                getActivity() instanceof YinzActivity) {
            major_str = ((YinzActivity) getActivity()).getAnalyticsMajorString();
        }

        return major_str;
    }

    /**
     * Uses the same fallback as the major string.
     */
    @Override
    public String getAnalyticsMinorString() {
        String minor_str = super.getAnalyticsMinorString();

        if (minor_str == null &&
                getActivity() != null &&
                getActivity() instanceof YinzActivity) {
            minor_str = ((YinzActivity) getActivity()).getAnalyticsMinorString();
        }

        return minor_str;
    }
}
