/*
 * Runs a playback browser: a main list of channel groups, a left list of that group's channels, a
 * grid of dates and a list of programs for the chosen channel and date, with a chosen program
 * opening a player activity. onCreate wires the views, shows a decrypted cached channel list at
 * once if one exists, then always asks the network for the list through loadChannelList. Picking a
 * channel or date sets currentRid and currentDate, which together key contentCache, so a pair
 * already fetched is shown from memory instead of being requested again. The listener, callback
 * and runnable objects all receive this activity and share its public fields.
 */
package com.jalderen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvemex.android.model.TvListBean;
import com.jalderen.model.DateModel;
import com.jalderen.model.ItemModel;
import com.ev.player.model.VodVideo;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v10.rh.tv.R;

import app.auth.AesDecryptor;
import app.core.AppConstants;
import app.remote.AppConfig;
import app.remote.ParamBuilder;
import app.remote.Requests;

import app.playback.LeftMenuSelectListener;
import app.playback.adapter.ChannelMenuAdapter;
import app.playback.adapter.ContentAdapter;
import app.playback.adapter.DateAdapter;
import app.playback.adapter.LeftMenuAdapter;
import app.playback.ChannelDataCallback;
import app.playback.ContentClickListener;
import app.playback.ContentRequestCallback;
import app.playback.ContentSelectListener;
import app.playback.DateClickListener;
import app.playback.DateDataCallback;
import app.playback.DateListTypeToken;
import app.playback.LeftMenuClickListener;
import app.playback.MainMenuClickListener;
import app.playback.MainMenuFocusListener;
import app.playback.MainMenuSelectListener;
import app.playback.RefreshContentRunnable;
import app.playback.ScrollToIndexRunnable;
import app.playback.UiHandler;
import app.playback.ChannelListTypeToken;
import app.util2.PrefStore;
import com.google.gson.Gson;
import app.device.DeviceCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayBackActivity extends Activity {
    public ListView mainMenuList;
    public GridView dateGrid;
    public ListView leftMenuList;
    public ListView contentList;

    public TextView allChannelText;
    /**
     * Groups parsed from JSON; each has a name and a tvlist of channels.
     */
    public List<TvListBean> channelGroups;
    public List<DateModel> dateList;
    /**
     * The tvlist of the group now shown, backing leftMenuList and adapter.
     */
    public List<TvListBean.Tvlist> currentChannels;
    public ChannelMenuAdapter mainMenuAdapter;
    public LeftMenuAdapter leftMenuAdapter;
    public ContentAdapter contentAdapter;
    public DateAdapter dateAdapter;
    public String countryCode;
    public String adJson = null;
    public String currentRid = null;
    /**
     * currentRid and currentDate are concatenated into the contentCache key, so both must be set
     * before buildCacheKey is called.
     */
    public String currentDate = null;
    /**
     * Stays -1 until selectDateIndex first runs, even if that call then fails.
     */
    public int selectedDateIndex = -1;
    /**
     * Programs now shown and handed to the player; a new request replaces the list rather than
     * clearing it, so lists already in contentCache stay intact.
     */
    public List<ItemModel.Data> contentItems = new ArrayList<ItemModel.Data>();
    public HashMap<String, List<ItemModel.Data>> contentCache = new HashMap<String, List<ItemModel.Data>>();
    /**
     * False only when a non-empty decrypted channel list was read from the local store in
     * onCreate.
     */
    public boolean needsNetworkLoad = true;
    /**
     * Index into channelGroups of the chosen group; the left arrow restores the main menu to it.
     */
    public int selectedChannelIndex = 0;
    /**
     * Index into currentChannels of the channel named by the channelName extra; stays 0 when no
     * channel matches.
     */
    public int selectedItemIndex = 0;
    public String className;
    public String targetChannel;
    public PrefStore localCache;
    public ImageView loadingAnim;

    public final int codeFirst = 100;
    public final int msgContentFailed = 101;
    public final int codeThird = 102;
    public final int codeFourth = 103;
    public int defaultImageRes = R.drawable.local_qrcode;
    /**
     * Built with this activity so the handler can reach its fields.
     */
    public Handler mHandler = new UiHandler(this);

    /**
     * Builds both menu adapters from channelGroups and fetches dates. With a className extra, the
     * first group whose name equals it becomes current; with no match, currentChannels keeps its
     * earlier value. Without the extra, group 0 is used, so channelGroups must then be non-empty.
     */
    public final void populateChannelLists() {
        this.mainMenuAdapter = new ChannelMenuAdapter(this, this.channelGroups);
        this.mainMenuList.setAdapter(this.mainMenuAdapter);

        if (this.className != null && !"".equals(this.className)) {
            for (int i = 0; i < this.channelGroups.size(); i++) {
                if (this.className.equals(this.channelGroups.get(i).getName())) {
                    this.currentChannels = this.channelGroups.get(i).getTvlist();
                    this.selectedChannelIndex = i;
                    this.mainMenuAdapter.setSelectedIndex(this.selectedChannelIndex);
                    break;
                }
            }
        } else {
            this.currentChannels = this.channelGroups.get(0).getTvlist();
        }

        this.leftMenuAdapter = new LeftMenuAdapter(this, this.currentChannels);
        this.leftMenuList.setAdapter(this.leftMenuAdapter);
        if (this.currentChannels != null && this.currentChannels.size() > 0) {
            this.leftMenuList.requestFocus();
            // With no target channel the first row is selected; otherwise the first channel whose
            // name matches, e.g. target "B" in [A, B, C] selects row 1.
            if (this.targetChannel == null || "".equals(this.targetChannel)) {
                this.leftMenuList.setSelection(0);
            } else {
                for (int i = 0; i < this.currentChannels.size(); i++) {
                    if (this.targetChannel.equals(this.currentChannels.get(i).getName())) {
                        this.selectedItemIndex = i;
                        break;
                    }
                }
                this.leftMenuList.setSelection(this.selectedItemIndex);
            }
        }
        // Dates are asked for only once both menus have adapters, since their handling reads the
        // channel list.
        this.requestDates();
    }


    public AdapterView.OnItemSelectedListener mainMenuSelectListener = new MainMenuSelectListener(this);

    /**
     * Posts the refresh to the UI thread, so it can be called from request callbacks on other
     * threads.
     */
    public final void refreshContentOnUi() {
        runOnUiThread(new RefreshContentRunnable(this));
    }

    public AdapterView.OnItemSelectedListener leftMenuSelectListener = new LeftMenuSelectListener(this);

    /**
     * Highlights and scrolls to the channel, posting the scroll so it runs after pending layout.
     * Content is reloaded only when the rid changes, starting at date 0; choosing the channel that
     * is already current keeps its date and programs.
     */
    public final void selectChannel(int index) {
        if (this.currentChannels != null && this.currentChannels.size() > 0) {
            this.leftMenuList.postDelayed(new ScrollToIndexRunnable(this, index), 0L);
            this.leftMenuAdapter.setSelectedIndex(index);
            TvListBean.Tvlist tvlist = this.currentChannels.get(index);
            if (!tvlist.getRid().equals(this.currentRid)) {
                this.currentRid = tvlist.getRid();
                this.selectDateIndex(this.currentRid, 0);
            }
        }
    }

    public AdapterView.OnItemClickListener contentClickListener = new ContentClickListener(this);

    /**
     * Turns every program into a VodVideo and starts the player at the chosen one with the whole
     * list.
     */
    public final void startPlayer(int index) {
        ArrayList<VodVideo> videoList = new ArrayList<VodVideo>();
        for (ItemModel.Data itemData : this.contentItems) {
            String srcStr = itemData.getUrl();
            VodVideo video = new VodVideo();
            // url layout: scheme://streamip/channelId/...
            String[] arrayStr = srcStr.split("/");
            video.setChannelId(arrayStr[3]);
            video.setLink("11");
            video.setName(itemData.getName());
            video.setStreamip(arrayStr[2]);
            video.setType("mp4");
            video.setUrl(srcStr);
            videoList.add(video);
        }
        ComponentName componentName = new ComponentName(this, PBMyPlayerActivity.class);
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // index must lie within contentItems; an out-of-range index throws here and is caught
            // and logged below, so no player starts.
            intent.putExtra("programName", this.contentItems.get(index).getName());
            intent.putExtra("videolist", videoList);
            intent.putExtra("index", index);
            intent.putExtra("tvOrPad", AppConstants.lineSelection);
            intent.putExtra("Adjson", this.adJson);
            intent.putExtra("now_rid", this.currentRid);
            // Dates and programs are passed as JSON strings, so the player gets plain string
            // extras.
            intent.putExtra("mDate", new Gson().toJson(this.dateList));
            intent.putExtra("listContent", new Gson().toJson(this.contentItems));
            intent.setComponent(componentName);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdapterView.OnItemSelectedListener contentSelectListener = new ContentSelectListener(this);
    public AdapterView.OnItemClickListener dateClickListener = new DateClickListener(this);

    public AdapterView.OnItemClickListener leftMenuClickListener = new LeftMenuClickListener(this);

    public AdapterView.OnItemClickListener mainMenuClickListener = new MainMenuClickListener(this);

    /**
     * The suffix is "_" plus the country code, e.g. "US" gives "_US"; a null or empty code gives
     * "". loadChannelList builds it the same way.
     */
    public final void requestDates() {
        String suffix = "";
        if (!TextUtils.isEmpty(this.countryCode)) {
            suffix = "_" + this.countryCode;
        }
        Requests.loadPbData(suffix, false, new DateDataCallback(this));
    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout. The
     * extras are read first because populateChannelLists uses them.
     */
    public final void initView() {
        Intent intent = this.getIntent();
        this.className = intent.getStringExtra("className");
        this.targetChannel = intent.getStringExtra("channelName");

        this.loadingAnim = findViewById(R.id.loading_anim);
        // The view's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable animDrawable = (AnimationDrawable) this.loadingAnim.getBackground();
        animDrawable.start();
        this.localCache = new PrefStore(this);

        // The returned view is not kept.
        this.findViewById(R.id.layout);
        this.mainMenuList = findViewById(R.id.main_listmenu);
        this.mainMenuList.setOnItemClickListener(this.mainMenuClickListener);
        this.mainMenuList.setOnItemSelectedListener(this.mainMenuSelectListener);
        this.mainMenuList.setOnFocusChangeListener(new MainMenuFocusListener(this));
        this.dateGrid = findViewById(R.id.main_date);
        this.leftMenuList = findViewById(R.id.main_leftmenu);
        this.contentList = findViewById(R.id.main_list_content);
        this.contentList.setOnItemClickListener(this.contentClickListener);
        this.leftMenuList.setOnItemClickListener(this.leftMenuClickListener);
        this.leftMenuList.setOnItemSelectedListener(this.leftMenuSelectListener);
        this.dateGrid.setOnItemClickListener(this.dateClickListener);
        this.contentList.setOnItemSelectedListener(this.contentSelectListener);
        // Up from the programs goes to the dates and left to the channels. The main menu points
        // up, down and left at itself, so only right moves focus out, to the channel list.
        this.contentList.setNextFocusUpId(R.id.main_date);
        this.contentList.setNextFocusLeftId(R.id.main_leftmenu);
        this.allChannelText = findViewById(R.id.main_txt_allchannel);
        this.mainMenuList.setNextFocusUpId(R.id.main_listmenu);
        this.mainMenuList.setNextFocusDownId(R.id.main_listmenu);
        this.mainMenuList.setNextFocusLeftId(R.id.main_listmenu);
        this.mainMenuList.setNextFocusRightId(R.id.main_leftmenu);
        this.leftMenuList.setNextFocusUpId(R.id.main_leftmenu);
        this.leftMenuList.setNextFocusDownId(R.id.main_leftmenu);
        this.leftMenuList.setNextFocusLeftId(R.id.main_listmenu);
        // The selector drawable used by all four lists depends on the running package name.
        if (this.getPackageName().equals("com.yby.v10.rh.tv")) {
            this.leftMenuList.setSelector(R.drawable.list_selector_star);
            this.mainMenuList.setSelector(R.drawable.list_selector_star);
            this.contentList.setSelector(R.drawable.list_selector_star);
            this.dateGrid.setSelector(R.drawable.list_selector_star);
        } else {
            this.leftMenuList.setSelector(R.drawable.list_selector_shark);
            this.mainMenuList.setSelector(R.drawable.list_selector_shark);
            this.contentList.setSelector(R.drawable.list_selector_shark);
            this.dateGrid.setSelector(R.drawable.list_selector_shark);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        this.initView();
        try {
            // Stores "1" or "0" in a shared static read by startPlayer; if the check throws, the
            // earlier value stays.
            AppConstants.lineSelection = DeviceCapability.checkCapability(this) ? "1" : "0";
        } catch (Exception e) {
            e.getMessage();
        }
        this.countryCode = ParamBuilder.getCountryCode();
        try {
            // the channel list is cached encrypted; show it right away if present
            String cachedStr = localCache.getString("listKey");
            String cachedContent = AesDecryptor.decryptAes(cachedStr, AppConfig.decryptKey);
            // An empty decrypt result leaves needsNetworkLoad true and the screen empty until the
            // network list arrives.
            if (!TextUtils.isEmpty(cachedContent)) {
                this.needsNetworkLoad = false;
                // The type token supplies the generic List type that Gson needs to rebuild the
                // elements.
                this.channelGroups = new Gson().fromJson(cachedContent, new ChannelListTypeToken(this).getType());
                this.populateChannelLists();
            }
        } catch (Exception e) {
            this.needsNetworkLoad = true;
            e.printStackTrace();
        }
        // Runs whether or not the cache was used, so cached data is shown first and the network
        // result follows.
        this.loadChannelList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Android offers arrow keys to the activity after the focused view declines them, which a list
     * does at its ends, so down on the last row jumps to the first and up on the first jumps to
     * the last. The key is still passed to super afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_DOWN:
            if (this.mainMenuList != null && this.mainMenuList.isFocused()) {
                if (this.mainMenuList.getCount() > 0) {
                    this.mainMenuList.setSelection(0);
                    break;
                }
            }
            if (this.leftMenuList != null && this.leftMenuList.isFocused()) {
                if (this.leftMenuList.getCount() > 0) {
                    this.leftMenuList.setSelection(0);
                    break;
                }
            }
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            if (this.mainMenuList != null && this.mainMenuList.isFocused()) {
                if (this.mainMenuList.getCount() > 0) {
                    this.mainMenuList.setSelection(this.mainMenuList.getCount() - 1);
                    break;
                }
            }
            if (this.leftMenuList != null && this.leftMenuList.isFocused()) {
                if (this.leftMenuList.getCount() > 0) {
                    this.leftMenuList.setSelection(this.leftMenuList.getCount() - 1);
                    break;
                }
            }
            break;
        // Left from the channel list returns to the groups with the current group selected and
        // consumes the key, so super never moves focus as well.
        case KeyEvent.KEYCODE_DPAD_LEFT:
            if (this.leftMenuList.isFocused()) {
                this.mainMenuList.setSelection(this.selectedChannelIndex);
                this.mainMenuList.requestFocus();
                return true;
            }
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the list object itself under rid+date, e.g. "r7" + "d3" gives "r7d3".
     */
    public final void saveContentToCache() {
        this.contentCache.put(this.currentRid + this.currentDate, this.contentItems);
    }

    /**
     * Must match the key formula in saveContentToCache, or cached lists would never be found.
     */
    public final String buildCacheKey() {
        return this.currentRid + this.currentDate;
    }

    /**
     * For current 3 and total 40 it shows the label followed by "(3/40)".
     */
    public final void updateChannelCountText(final int current, final int total) {
        if (this.allChannelText != null) {
            this.allChannelText.setText(this.getResources().getString(R.string.main_list_txt_allchannel) + "(" + current + "/" + total + ")");
        }
    }

    public final void loadChannelList() {
        String suffix = "";
        if (!TextUtils.isEmpty(this.countryCode)) {
            suffix = "_" + this.countryCode;
        }
        Requests.loadPbLeft(suffix, false, new ChannelDataCallback(this));
    }

    /**
     * Reads dates from the local store in the same encrypted form as the channel list. Columns
     * equal the date count, so all dates sit in one row, and selectChannel(0) then loads the first
     * channel's programs. Any decrypt or parse failure is logged and the grid is left as it was.
     */
    public final void loadDateList() {
        try {
            String enc = this.localCache.getString("date_list_key");
            String dec = AesDecryptor.decryptAes(enc, AppConfig.decryptKey);
            if (!TextUtils.isEmpty(dec)) {
                List<DateModel> list = new Gson().fromJson(dec, new DateListTypeToken(this).getType());
                if (list != null && list.size() > 0) {
                    this.dateList = list;
                    if (this.dateList != null && this.dateList.size() > 0) {
                        this.dateGrid.setNumColumns(this.dateList.size());
                        this.dateAdapter = new DateAdapter(this, this.dateList);
                        this.dateGrid.setAdapter(this.dateAdapter);
                        this.selectChannel(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * date is an index into dateList, not a date string; the fresh empty list means a late
     * response cannot land in a cached list, and the loading animation is shown until the callback
     * handles the result.
     */
    public final void requestContentForDate(int date, String rid) {
        this.contentItems = new ArrayList<ItemModel.Data>();
        this.loadingAnim.setVisibility(View.VISIBLE);
        Requests.loadPbContent(false, new ContentRequestCallback(this), this.dateList.get(date).getDate(), rid);
    }

    /**
     * currentDate is set before the key is built, since buildCacheKey reads it. A cached list is
     * shown at once; otherwise a request is sent. A missing dateList or an index out of range is
     * caught and logged, leaving currentDate unchanged.
     */
    public final void selectDateIndex(String rid, int date) {
        this.selectedDateIndex = date;
        try {
            this.currentDate = this.dateList.get(date).getDate();
            if (this.contentCache.get(this.buildCacheKey()) == null) {
                this.requestContentForDate(date, rid);
            } else {
                this.contentItems = this.contentCache.get(this.buildCacheKey());
                this.refreshContentOnUi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
