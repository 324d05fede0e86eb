/*
 * Builds the option lists that a player menu shows: main menu entries, episode groups, playback
 * speeds, subtitle languages and zoom modes. Each static method creates a fresh list from the
 * given Context's string resources plus fixed values, so the caller owns the result and may change
 * it. The menu builder reads the DataSource to decide which entries appear. splitEpisodes cuts a
 * CliList list into labelled EpisodesBean ranges.
 */
package com.calvemex.android.model;

import android.content.Context;

import com.ev.player.model.MenuBean;
import com.ev.player.model.SpeedBean;
import com.ev.player.model.SubtitleBean;
import com.ev.player.model.ZoomBean;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.yby.v10.rh.tv.R;

import app.json.GsonProvider;
import common.player.core.view.menu.MenuTypes;
import com.kk.taurus.playerbase.render.AspectRatio;
import app.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemDatas {
    /**
     * 初始化菜单列表
     */
    public static List<MenuBean> buildMenuList(Context context, DataSource dataSource, boolean isSwitchFullForRight) {
        // Entries are added in a fixed order: anthology, subtitle, audio track, zoom. Only zoom is
        // always present, so the list holds between one and four items.
        List<MenuBean> menuList = new ArrayList<>();

        List<ContentInfo.CliList> list = dataSource.getCliListList();
        // The anthology entry needs at least two episodes; a null list or a single episode adds
        // nothing.
        if (list != null && !list.isEmpty() && list.size() > 1) {
            menuList.add(new MenuBean(R.drawable.selector_item_icon_anthology, context.getResources().getString(R.string.action_anthology), MenuTypes.MenuType_Anthology));
        }
        // The subtitle entry appears only when StrUtils.isEmpty does not reject the source's
        // publish id.
        if (!StrUtils.isEmpty(dataSource.getPublishid())) {
            menuList.add(new MenuBean(R.drawable.selector_item_icon_subtitle, context.getResources().getString(R.string.action_subtitle), MenuTypes.MenuType_Subtitle));
        }
        // The audio track entry is left out when isSwitchFullForRight is true.
        if (!isSwitchFullForRight) {
            menuList.add(new MenuBean(R.drawable.selector_item_icon_audio_track, context.getResources().getString(R.string.action_audiotrack), MenuTypes.MenuType_AudioTrack));
        }
        menuList.add(new MenuBean(R.drawable.selector_item_icon_zoom, context.getResources().getString(R.string.action_zoom), MenuTypes.MenuType_Zoom));

        String currentPos = dataSource.getPlayingPos();
        if (StrUtils.isEmpty(currentPos) || list == null || list.isEmpty()) {
            return menuList;
        }
        ContentInfo.CliList cliList = null;
        for (ContentInfo.CliList l : list) {
            if (l.getTitle().equals(currentPos)) {
                cliList = l;
                break;
            }
        }
        if (cliList == null) {
            return menuList;
        }
        try {
            String otherurl = cliList.getOtherurl();
            String otherUrl = StrUtils.strip(otherurl, "\\\"");
            List<ContentInfo.OtherUrl> otherUrls = null;
            if (!StrUtils.isEmpty(otherUrl)) {
                otherUrls = GsonProvider.getGson().fromJson(otherUrl, new com.google.gson.reflect.TypeToken<List<ContentInfo.OtherUrl>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuList;
    }

    /**
     * 按每组最多 maxItemCount 集拆分剧集，标题为首尾集名
     */
    public static List<EpisodesBean> splitEpisodes(List<ContentInfo.CliList> data, int maxItemCount) {
        // This is ceiling division. With 25 items and maxItemCount 10, 25 % 10 = 5 adds one
        // partial segment to 25 / 10 = 2, giving 3 segments. An empty list gives 0 segments and an
        // empty result, and a maxItemCount of 0 throws ArithmeticException.
        int itemCount = data.size();
        int segmentCount = (itemCount % maxItemCount == 0 ? 0 : 1) +
                itemCount / maxItemCount;
        List<EpisodesBean> episodes = new ArrayList<>(segmentCount);
        int headSize = 0;
        for (int index = 0; index < segmentCount; index++) {
            // Each segment starts at index * maxItemCount. For the third segment of the example
            // above, headSize is 20.
            headSize = index * maxItemCount;
            int endSize = headSize + maxItemCount;
            // Clamps the last segment to the end of the list, so the example's third segment
            // covers indexes 20 to 25 rather than 20 to 30.
            if (endSize >= itemCount) {
                endSize = itemCount;
            }
            // The label uses the names of the first and last items in the range. A name that
            // StrUtils.isEmpty rejects becomes the placeholder 未知.
            String title1 = data.get(headSize).getName();
            String title2 = data.get(endSize - 1).getName();
            if (StrUtils.isEmpty(title1)) {
                title1 = "未知";
            }
            if (StrUtils.isEmpty(title2)) {
                title2 = "未知";
            }
            String title;
            // A one-item segment, or a range whose two end names are equal, gets a single name
            // instead of "a-a".
            if (title1.equals(title2)) {
                title = title1;
            } else {
                title = title1 + "-" + title2;
            }

            // subList returns a view backed by data, not a copy. data must not be structurally
            // changed while the returned groups are in use.
            EpisodesBean episodesBean = new EpisodesBean(title, data.subList(headSize, endSize));
            episodes.add(episodesBean);
        }
        return episodes;
    }

    /**
     * 初始化倍速列表
     */
    public static List<SpeedBean> buildSpeedList(Context context) {
        // Yields exactly four entries: 1.0, 1.25, 1.5 and 2.0 times, each labelled from a string
        // resource. The loop bound of 4 sets the count.
        List<SpeedBean> speedList = new ArrayList<>();
        for (int index = 0; index < 4; index++) {
            SpeedBean speedBean = null;
            switch (index) {
                case 0:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_1X), 1.0f);
                    break;
                case 1:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_1_25X), 1.25f);
                    break;
                case 2:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_1_5X), 1.5f);
                    break;
                case 3:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_2X), 2.0f);
                    break;
                case 4:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_2_5X), 2.5f);
                    break;
                case 5:
                    speedBean = new SpeedBean(context.getResources().getString(R.string.speed_3X), 3.0f);
                    break;
            }
            speedList.add(speedBean);
        }
        return speedList;
    }

    /**
     * 初始化字幕列表
     */
    public static List<SubtitleBean> buildSubtitleList(Context context) {
        // The list starts with a settings entry whose code is "setting", followed by fifteen
        // language entries with fixed display names and codes, sixteen entries in all.
        List<SubtitleBean> subtitleList = new ArrayList<>();
        SubtitleBean subtitleBean = new SubtitleBean(context.getResources().getString(R.string.action_settings), "setting");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("中文简体", "zh_CN");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("香港繁體", "zh_HK");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("臺灣繁體", "zh_TW");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("English", "en");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("日文", "ja_JP");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("한국어", "ko_KR");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("bahasa Indonesia", "in_ID");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("Bahasa Melayu", "ms_MY");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("Tiếng Việt", "vi_VN");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("Pilipino", "fil_PH");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("ไทย", "th_TH");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("भारतीय", "hi_IN");
        subtitleList.add(subtitleBean);
        // These two codes are written as ta-rIN and te-rIN, while the other codes use an
        // underscore, so any lookup keyed on the code must use them exactly as written.
        subtitleBean = new SubtitleBean("தமிழ்", "ta-rIN");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("తెలుగు", "te-rIN");
        subtitleList.add(subtitleBean);
        subtitleBean = new SubtitleBean("العرب", "ar_AE");
        subtitleList.add(subtitleBean);
        return subtitleList;
    }

    /**
     * 初始化比例列表
     */
    public static List<ZoomBean> buildZoomList(Context context) {
        // Produces eight entries, one per switch case, pairing labels with AspectRatio values in
        // this order: origin, 16:9, 4:3, match parent, fill parent, fit parent, fill width and
        // fill height. A list position therefore equals its case index.
        List<ZoomBean> zoomList = new ArrayList<>();
        for (int index = 0; index < 8; index++) {
            ZoomBean zoomBean = null;
            switch (index) {
                case 0:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_DEFAULT), AspectRatio.AspectRatio_ORIGIN);
                    break;
                case 1:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_16_9), AspectRatio.AspectRatio_16_9);
                    break;
                case 2:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_4_3), AspectRatio.AspectRatio_4_3);
                    break;
                case 3:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_TYPE_FULL), AspectRatio.AspectRatio_MATCH_PARENT);
                    break;
                case 4:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.SCREEN_MATCH_FULL), AspectRatio.AspectRatio_FILL_PARENT);
                    break;

                case 5:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.long_side_adaptation), AspectRatio.AspectRatio_FIT_PARENT);
                    break;

                case 6:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.width_padding), AspectRatio.AspectRatio_FILL_WIDTH);
                    break;

                case 7:
                    zoomBean = new ZoomBean(context.getResources().getString(R.string.highly_filled), AspectRatio.AspectRatio_FILL_HEIGHT);
                    break;
            }
            zoomList.add(zoomBean);
        }
        return zoomList;
    }
}
