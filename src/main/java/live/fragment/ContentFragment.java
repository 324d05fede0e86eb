/*
 * Builds a TV page of rows from one of three sources and shows the loading and error states around
 * it. onCreateView wires the grid to an ArrayObjectAdapter over HomeDelegateAdapter and starts
 * ItemSelectLoader on TaskExecutor. Replies come back either through ContentHandler on the main
 * thread or through request callbacks, and both call the show methods. showVodRows replaces all
 * rows, while showLiveRows and showPlaybackRows append, so rows from separate replies stack in the
 * order they arrive. handleLiveJson keeps the parsed live list in homeData and has AppListLoader
 * fill classifyList, programList and historyUrls off the UI thread.
 */
package live.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import app.common.task.util.TaskExecutor;
import app.home.widget.CardHolder;
import app.home.widget.ClassifyHolder;
import app.home.widget.ColumnHolder;
import app.home.widget.FeatureHolder;
import app.home.widget.SectionHolder;
import app.home.widget.LeftRankHolder;
import app.home.widget.LiveHolder;
import app.home.widget.NewsItemHolder;
import app.home.widget.PosterHolder;
import app.home.widget.PressStateGridView;
import app.home.widget.RankHolder;
import app.home.widget.RightRankHolder;
import app.home.widget.SlideItemHolder;
import app.home.widget.SlideTitleHolder;
import app.home.widget.TabHolder;
import app.home.widget.TypeVod5Presenter;
import app.home.widget.WideCardHolder;
import app.newhome.handlers.AppListLoader;
import app.remote.AppConfig;
import app.remote.ParamBuilder;
import app.remote.Requests;

import com.calvemex.android.model.LiveBackContent;
import com.calvemex.android.model.LiveContent;
import com.calvemex.android.model.TvListBean;
import com.calvemex.android.model.Vod1Content;
import com.calvemex.android.newhome.model.Footer;
import com.calvemex.android.newhome.model.TypeSeven;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.veldavia.http.model.AppListData;
import com.yby.v10.rh.tv.R;

import home.adapter.HomeDelegateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A leanback page of rows for one type id: "1111" shows the live channel groups and the catch-up
 * channel groups, "2222" the live channel groups (the saved copy first), and any other id its VOD
 * page (home_item_content + id + "_zh_CN.json"; the 8888 page is kept once loaded). A tile opens
 * its screen through its row presenter (HomeDelegateAdapter). The host hears through
 * onFragmentInteraction when the page wants the title shown ("uriShowTitle") or hidden
 * ("uriHideTitle").
 */
public class ContentFragment extends Fragment {
    /**
     * Key that newInstance writes into the arguments and onCreate reads back.
     */
    public static final String ARG_TYPE_ID = "typeId";

    /**
     * Null when the fragment was built without arguments; ContentHandler compares it with "8888"
     * to decide whether a VOD page is also saved.
     */
    public String typeId;
    public Context mContext;
    public OnFragmentInteractionListener mListener;
    public PressStateGridView mVerticalGridView;
    public View loadingView;
    public TextView errorView;
    public ArrayObjectAdapter mAdapter;
    /**
     * Created with the fragment and bound to the main looper, so messages posted from worker
     * threads run where views may be touched.
     */
    public final ContentHandler mHandler = new ContentHandler(this);
    /**
     * Set by handleLiveJson; ContentHandler reads null here as "no live list handed over yet".
     */
    public AppListData homeData;
    /**
     * These three lists are replaced by handleLiveJson with new ones, which AppListLoader then
     * fills on a worker thread.
     */
    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> programList = new ArrayList<>();
    public ArrayList<String> historyUrls = new ArrayList<>();

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The type id travels in the arguments bundle, so it survives when the framework re-creates
     * the fragment, and onCreate reads it back.
     */
    public static ContentFragment newInstance(String typeId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Fails at attach time: the host must be the listener, because title changes are reported
        // only through it.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getString(ARG_TYPE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        mVerticalGridView = view.findViewById(R.id.content_grid);
        loadingView = view.findViewById(R.id.content_loading);
        errorView = view.findViewById(R.id.content_error);
        mAdapter = new ArrayObjectAdapter(new HomeDelegateAdapter(mContext));
        mVerticalGridView.setAdapter(new ItemBridgeAdapter(mAdapter));
        mVerticalGridView.addOnScrollListener(new ScrollImageListener(this));
        mVerticalGridView.setOnChildViewHolderSelectedListener(new ItemSelectListener(this));
        // Started last because the show methods write to mAdapter, loadingView and errorView, so
        // these must exist before any reply can arrive.
        TaskExecutor.getInstance().execute(new ItemSelectLoader(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getInteractionListener returns null, so callers must check it.
        mListener = null;
    }

    /**
     * Static accessors let the package's listener and loader classes, which hold the fragment
     * rather than being inner classes, reach its state.
     */
    public static String getTypeId(ContentFragment fragment) {
        return fragment.typeId;
    }

    public static Handler getHandler(ContentFragment fragment) {
        return fragment.mHandler;
    }

    public static PressStateGridView getPressStateView(ContentFragment fragment) {
        return fragment.mVerticalGridView;
    }

    public static OnFragmentInteractionListener getInteractionListener(ContentFragment fragment) {
        return fragment.mListener;
    }

    public static Context getFragmentContext(ContentFragment fragment) {
        return fragment.mContext;
    }

    /**
     * Needs onCreateView to have run; before that, mVerticalGridView is null and this call throws.
     */
    public static Context getViewContext(ContentFragment fragment) {
        return fragment.mVerticalGridView.getContext();
    }

    /**
     * The live list (answered through LiveListCallback) and the catch-up channel groups.
     */
    public static void loadFirstTypeContent(ContentFragment fragment) {
        // The two requests are independent, and the catch-up reply appends through
        // showPlaybackRows without clearing, so its rows follow whatever is already in mAdapter.
        Requests.loadLiveListDefault(ParamBuilder.getCountryCode(), new LiveListCallback(fragment));
        // TvListCallback is an inner class, so it is created on this fragment instance and calls
        // that instance's show methods.
        Requests.loadPbLeft("_" + ParamBuilder.getCountryCode(), false, fragment.new TvListCallback());
    }

    /**
     * With the saved copy on screen the reply is only saved.
     */
    public static void requestLiveList(ContentFragment fragment, boolean isCached) {
        Requests.loadLiveListDefault(ParamBuilder.getCountryCode(), new LiveListCacheCallback(fragment, isCached));
    }

    /**
     * Builds the live player's lists from a live list, on a worker thread; they go to
     * MyApplication for the player that a live tile opens.
     */
    public static void handleLiveJson(ContentFragment fragment, String json) {
        // homeData is set here, before the loader runs, and this is what makes ContentHandler skip
        // handing over later live replies.
        fragment.homeData = new Gson().fromJson(json, new ContentAppListTypeToken(fragment).getType());
        // New lists rather than cleared ones, so lists already given to an earlier loader are left
        // as they were.
        fragment.classifyList = new ArrayList<>();
        fragment.programList = new ArrayList<>();
        fragment.historyUrls = new ArrayList<>();
        // Runs on TaskExecutor, and its callback only logs, so nothing on screen waits for these
        // lists.
        TaskExecutor.getInstance().execute(new AppListLoader(fragment.mContext, fragment.homeData.getData(),
                fragment.classifyList, fragment.programList, fragment.historyUrls,
                () -> AppConfig.log("step: live data loaded")));
    }

    /**
     * Replaces the rows with the page's rows, each drawn by the holder of its content code, then
     * the footer.
     */
    public void showVodRows(Vod1Content content) {
        // Clears first, so a repeated VOD reply replaces the page instead of doubling it. Example:
        // content codes 1, 7, 4 give a CardHolder row, a TypeSeven item, a LiveHolder row fed from
        // getWidgets2, then the Footer.
        mAdapter.clear();
        for (Vod1Content.DataBean row : content.getData()) {
            // Code 7 becomes a single item with no row, header or presenter lookup.
            if (row.getContentCode() == 7) {
                mAdapter.add(new TypeSeven());
                continue;
            }
            ArrayObjectAdapter items = new ArrayObjectAdapter(vodHolder(row.getContentCode()));
            // Code 4 rows read getWidgets2, and every other code reads getWidgets; the items go
            // into a fresh, empty adapter.
            items.addAll(0, row.getContentCode() == 4 ? row.getWidgets2() : row.getWidgets());
            // When isShowTitle is false the row gets a null header.
            mAdapter.add(new ListRow(row.isShowTitle() ? new HeaderItem(row.getTitle()) : null, items));
        }
        mAdapter.add(new Footer());
        hideLoading();
    }

    /**
     * Maps a content code to its row presenter; 5 and any code not listed fall to
     * TypeVod5Presenter, and 7 never arrives here because showVodRows skips it.
     */
    public final Presenter vodHolder(int contentCode) {
        switch (contentCode) {
            case 1:
                return new CardHolder();
            case 2:
                return new WideCardHolder();
            case 3:
                return new ClassifyHolder();
            case 4:
                return new LiveHolder();
            case 6:
                return new SectionHolder();
            case 8:
                return new ColumnHolder();
            case 9:
                return new RankHolder();
            case 10:
                return new LeftRankHolder();
            case 11:
                return new RightRankHolder();
            case 12:
                return new PosterHolder();
            case 13:
                return new FeatureHolder();
            default:
                return new TypeVod5Presenter();
        }
    }

    /**
     * Adds one row per channel group of a live list (AppListData JSON); the first group has the
     * larger tiles.
     */
    public void showLiveRows(String json) {
        // Read as a raw JSON tree so each section's "classify" title and "list" array can be taken
        // directly.
        JsonArray sections = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data");
        Gson gson = new Gson();
        for (int i = 0; i < sections.size(); i++) {
            JsonObject section = sections.get(i).getAsJsonObject();
            // Example: three sections give a TabHolder row, then two SlideTitleHolder rows. Rows
            // are appended, and nothing is cleared.
            ArrayObjectAdapter items = new ArrayObjectAdapter(i == 0 ? new TabHolder() : new SlideTitleHolder());
            items.addAll(0, Arrays.asList(gson.fromJson(section.get("list"), LiveContent.DataBean.WidgetsBean[].class)));
            mAdapter.add(new ListRow(new HeaderItem(section.get("classify").getAsString()), items));
        }
        hideLoading();
    }

    /**
     * Adds one row per catch-up channel group; the first group has the larger tiles.
     */
    public void showPlaybackRows(List<TvListBean> groups) {
        // Appends; an empty group list adds no rows but still hides the loading view.
        for (int i = 0; i < groups.size(); i++) {
            TvListBean group = groups.get(i);
            ArrayObjectAdapter items = new ArrayObjectAdapter(i == 0 ? new SlideItemHolder() : new NewsItemHolder());
            for (TvListBean.Tvlist channel : group.getTvlist()) {
                // Each channel is copied into a catch-up widget bean holding its group name,
                // channel name and rid, which is what the tile presenters receive.
                LiveBackContent.DataBean.WidgetsBean bean = new LiveBackContent.DataBean.WidgetsBean();
                bean.className = group.getName();
                bean.name = channel.getName();
                bean.rid = channel.getRid();
                items.add(bean);
            }
            mAdapter.add(new ListRow(new HeaderItem(group.getName()), items));
        }
        hideLoading();
    }

    public void showError(String text) {
        // The error text appears over whatever rows were already added; they are not removed.
        hideLoading();
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The catch-up channel groups (List<TvListBean> JSON, already decrypted) become catch-up rows.
     */
    public class TvListCallback implements Requests.ResultCallback {
        @Override
        public void onSuccess(String body) {
            // TvListTypeToken supplies the generic List<TvListBean> type that Gson needs to build
            // the list.
            List<TvListBean> groups = new Gson().fromJson(body, new TvListTypeToken(this).getType());
            showPlaybackRows(groups);
        }

        @Override
        public void onFailure(String msg) {
            showError(msg);
        }
    }
}
