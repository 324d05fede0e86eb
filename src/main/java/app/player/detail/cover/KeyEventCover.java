/*
 * Handles the remote keys in full screen and runs the in-player menu. Keys reach handleKey from
 * the cover view's own key listener or through handleKeyEvent. The return value is the contract: 0
 * leaves the key to normal Android handling, any other value consumes it, and -100 and -104 are
 * also raised as receiver events for PlayerEventListener. Full screen is judged only by the shared
 * "full_screen" group value. The menu runs showMenu, then showOptions(type), then
 * chooseOption(position), each list's click listener driving the next step.
 */
package app.player.detail.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.model.ItemDatas;
import com.ev.player.callback.SubtitleSettingCallBack;
import com.ev.player.model.MenuBean;
import com.ev.player.model.SubtitleBean;
import com.ev.player.model.ZoomBean;
import com.ev.player.view.SetUpSubTitleView;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.player.detail.control.PlayInfoProvider;
import common.player.core.view.menu.MenuTypes;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The remote keys of the detail player. In the preview only KEYCODE_0 counts: it asks for full
 * screen (-104). In full screen: BACK closes the menu or leaves full screen (-100), KEYCODE_0 leaves
 * full screen, OK pauses and resumes, LEFT/RIGHT seek ten seconds, MENU or DOWN open the menu
 * (episodes, subtitles, zoom), BOOKMARK toggles the favourite; other arrow keys stay in the cover
 * while the menu is closed.
 */
public class KeyEventCover extends BaseCover implements SubtitleSettingCallBack {

    public interface Callback {
        void onFavoriteKey();
    }

    /**
     * These values must match the cases in PlayerEventListener.onAssistHandle; -105 carries an
     * AspectRatio in its bundle.
     */
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    public static final int EVENT_CODE_REQUEST_ZOOM = -105;
    /**
     * In milliseconds, the unit that formatTime assumes.
     */
    public static final int SEEK_STEP = 10000;

    public final Callback callback;
    public final View menuPanel;
    public final TvRecyclerView menuList;
    public final TvRecyclerView optionList;
    public final SetUpSubTitleView subtitleView;
    public final TextView stateText;
    /**
     * Kept as a single instance so that removeCallbacks in showState can cancel a pending hide.
     */
    public final Runnable hideState;
    public PlayInfoProvider controller;
    /**
     * Rebuilt on every showMenu; menuList click positions index into it, so it must stay in step
     * with that adapter's names.
     */
    public List<MenuBean> menus = new ArrayList<>();
    public List<SubtitleBean> subtitles = new ArrayList<>();
    public List<ZoomBean> zooms = new ArrayList<>();
    /**
     * The menu type of the options now shown; chooseOption branches on it.
     */
    public int optionType;
    public long subtitleDelay;
    public int subtitleOffset;

    public KeyEventCover(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // The views are looked up right after super(context), which relies on the cover view
        // already being inflated from layout_key_event_cover.
        View view = getView();
        menuPanel = view.findViewById(R.id.key_menu_panel);
        menuList = view.findViewById(R.id.key_menu_list);
        optionList = view.findViewById(R.id.key_option_list);
        subtitleView = view.findViewById(R.id.key_subtitle_view);
        stateText = view.findViewById(R.id.key_state_text);
        hideState = () -> stateText.setVisibility(View.GONE);
        subtitleView.setCallBack(this);
        // A non-zero result marks the key as consumed; 0 lets Android handle it, for example arrow
        // navigation inside the open menu lists.
        view.setOnKeyListener((v, keyCode, event) -> handleKey(event) != 0);
        menuList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // The position indexes menus, which showMenu filled in the same order as the
                // adapter's names.
                showOptions(menus.get(position).getType());
            }
        });
        optionList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                chooseOption(position);
            }
        });
    }

    public void bindController(PlayInfoProvider controller) {
        this.controller = controller;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_key_event_cover, null);
    }

    /**
     * Public entry with the same return contract as handleKey.
     */
    public int handleKeyEvent(KeyEvent event) {
        return handleKey(event);
    }

    public int handleKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Most actions fire on key up so that a press acts once; seeking fires on key down, so
        // holding an arrow repeats it.
        boolean up = event.getAction() == KeyEvent.ACTION_UP;
        // In the preview only KEYCODE_0 on key up is consumed; every other key returns 0 and keeps
        // normal page navigation.
        if (!isFullScreen()) {
            if (keyCode == KeyEvent.KEYCODE_0 && up) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
                return EVENT_CODE_REQUEST_TOGGLE_SCREEN;
            }
            return 0;
        }
        // Either the menu panel or the subtitle settings view counts as an open menu.
        boolean menuShown = menuPanel.getVisibility() == View.VISIBLE || subtitleView.getVisibility() == View.VISIBLE;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the up event acts, and the down event is consumed too, so Android never
                // acts on BACK in full screen.
                if (up) {
                    if (menuShown) {
                        hideMenu();
                        return 1;
                    }
                    // Leaving full screen is left to PlayerEventListener, which exits only when
                    // the activity's flag is set.
                    notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
                    return EVENT_CODE_REQUEST_BACK;
                }
                return 1;
            case KeyEvent.KEYCODE_0:
                if (up) {
                    // The menu is closed first so that it is not left open when the video returns
                    // to the preview.
                    hideMenu();
                    notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
                    return EVENT_CODE_REQUEST_TOGGLE_SCREEN;
                }
                return 1;
            case KeyEvent.KEYCODE_BOOKMARK:
                if (up && callback != null) {
                    callback.onFavoriteKey();
                }
                return 1;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // With the menu open, MENU and DOWN return 0 so the lists receive them for
                // navigation.
                if (menuShown) {
                    return 0;
                }
                if (up) {
                    showMenu();
                }
                return 1;
            case KeyEvent.KEYCODE_DPAD_UP:
                // With the menu closed, UP is swallowed so focus stays on the video; with it open,
                // the key goes to the lists.
                return menuShown ? 0 : 1;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (menuShown) {
                    return 0;
                }
                if (up) {
                    togglePause();
                }
                return 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (menuShown) {
                    return 0;
                }
                // For example, at 5 s, LEFT seeks to max(0, -5000) = 0.
                if (!up) {
                    seekBy(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -SEEK_STEP : SEEK_STEP);
                }
                return 1;
        }
        return 0;
    }

    public final boolean isFullScreen() {
        return getGroupValue().getBoolean("full_screen", false);
    }

    public final void togglePause() {
        // Only the started and paused states toggle; in any other state the key does nothing,
        // although it is still consumed.
        int state = getPlayerStateGetter().getState();
        if (state == BaseInternalPlayer.STATE_STARTED) {
            requestPause(null);
            showState(getContext().getString(R.string.vod_paused));
        } else if (state == BaseInternalPlayer.STATE_PAUSED) {
            requestResume(null);
            stateText.setVisibility(View.GONE);
        }
    }

    public final void seekBy(int delta) {
        int duration = getPlayerStateGetter().getDuration();
        // The result is always clamped at 0, and at the duration only when the duration is known
        // (>0); for example, 95 000 + 10 000 with a duration of 100 000 gives 100 000.
        int position = Math.max(0, getPlayerStateGetter().getCurrentPosition() + delta);
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        // The pool hands out a reusable bundle; the seek target goes under "int_data" in
        // milliseconds.
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", position);
        requestSeek(bundle);
        // Shows the clamped target, so 100 000 of 100 000 shows 00:01:40 / 00:01:40.
        showState(formatTime(position) + " / " + formatTime(duration));
    }

    public final void showState(String text) {
        stateText.setText(text);
        stateText.setVisibility(View.VISIBLE);
        // Cancels a hide still pending from an earlier call, so the new text gets its full 2
        // seconds.
        stateText.removeCallbacks(hideState);
        // While the player reports paused, no hide is scheduled; the text stays up until
        // togglePause resumes playback and hides it.
        if (getPlayerStateGetter().getState() != BaseInternalPlayer.STATE_PAUSED) {
            stateText.postDelayed(hideState, 2000);
        }
    }

    /**
     * Integer division drops the milliseconds, and hours are not wrapped; for example, 3 725 000
     * ms gives 3725 s, shown as 01:02:05.
     */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public final void showMenu() {
        // Without a source no menu opens, but handleKey still consumes the key.
        DataSource dataSource = getPlayerStateGetter().getDataSource();
        if (dataSource == null) {
            return;
        }
        menus = ItemDatas.buildMenuList(getContext(), dataSource, true);
        List<String> names = new ArrayList<>();
        for (MenuBean menu : menus) {
            names.add(menu.getName());
        }
        menuList.setAdapter(new MenuTextAdapter(getContext(), names));
        // The options list stays hidden until a menu entry is clicked.
        optionList.setVisibility(View.GONE);
        menuPanel.setVisibility(View.VISIBLE);
        menuList.setSelection(0);
    }

    public final void showOptions(int type) {
        optionType = type;
        List<String> names = new ArrayList<>();
        if (type == MenuTypes.MenuType_Anthology) {
            // Episode names come from the list that PlayInfoProvider attached, so option positions
            // match getCliListList indexes in chooseOption.
            for (ContentInfo.CliList item : getPlayerStateGetter().getDataSource().getCliListList()) {
                names.add(item.getTitle());
            }
        } else if (type == MenuTypes.MenuType_Subtitle) {
            // The subtitle and zoom lists are kept in fields because chooseOption reads the chosen
            // bean by position.
            subtitles = ItemDatas.buildSubtitleList(getContext());
            for (SubtitleBean subtitle : subtitles) {
                names.add(subtitle.getName());
            }
        } else if (type == MenuTypes.MenuType_Zoom) {
            zooms = ItemDatas.buildZoomList(getContext());
            for (ZoomBean zoom : zooms) {
                names.add(zoom.getName());
            }
        }
        // A type that matches none of the branches gives an empty options list.
        optionList.setAdapter(new MenuTextAdapter(getContext(), names));
        optionList.setVisibility(View.VISIBLE);
        optionList.setSelection(0);
    }

    public final void chooseOption(int position) {
        DataSource dataSource = getPlayerStateGetter().getDataSource();
        if (optionType == MenuTypes.MenuType_Anthology) {
            String title = dataSource.getCliListList().get(position).getTitle();
            // Choosing the episode already playing only closes the menu.
            if (!title.equals(dataSource.getPlayingPos()) && controller != null) {
                dataSource.setPlayingPos(title);
                dataSource.setStartPos(0);
                controller.updateDataSource(dataSource);
            }
        } else if (optionType == MenuTypes.MenuType_Subtitle) {
            // Only the "setting" entry acts: it swaps the menu for the subtitle settings view and
            // returns before hideMenu, so that view keeps focus. Other subtitle entries just close
            // the menu.
            if ("setting".equals(subtitles.get(position).getCode())) {
                menuPanel.setVisibility(View.GONE);
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.ivSubbtilTimeLeft1.requestFocus();
                return;
            }
        } else if (optionType == MenuTypes.MenuType_Zoom) {
            Bundle bundle = BundlePool.obtain();
            // The chosen AspectRatio goes to PlayerEventListener, which applies it to the video
            // view.
            bundle.putSerializable("serializable_data", zooms.get(position).getAspectRatio());
            notifyReceiverEvent(EVENT_CODE_REQUEST_ZOOM, bundle);
        }
        hideMenu();
    }

    public final void hideMenu() {
        menuPanel.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        // Focus goes back to the cover's own view so its key listener receives the next key.
        getView().requestFocus();
    }

    @Override
    public void onSubtitleDelayChanged(long delay) {
        subtitleDelay = delay;
    }

    @Override
    public void onSubtitleMove(boolean up) {
        // Each callback moves the offset by one: up subtracts 1, down adds 1.
        subtitleOffset += up ? -1 : 1;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // A new source closes any open menu, whose option lists were built from the previous
            // source.
            menuPanel.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
    }
}
