/*
 * play and updateDataSource both lead into handleSourceData, which resolves the episode, fills the
 * DataSource and then reports to the player through onProviderMediaDataSuccess or onProviderError.
 * handleBack sets the released flag; while it is true, later calls do nothing. findItem,
 * firstOtherUrl and streamUrl are stateless helpers that use no provider state.
 */
package app.player.detail.control;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.provider.BaseDataProvider;

import app.remote.AppConfig;
import app.util.StrUtils;
import cn.dolit.utils.common.DLString;

import java.util.List;

/**
 * The detail page's data provider: it finds the episode named by DataSource.playingPos in the
 * detail and gives the video view its playable address on the chosen line. The fast line plays the
 * first address of the episode's otherurl list. The routine line (MyApplication.isDlUrl) plays the
 * download address: as it is when the title is served over http (AppConfig.useHttp), otherwise
 * through the local P2P kernel, which lists the stream under its local address (the stream id).
 * An episode without an address on the line is reported as "resource updating" (int_data -2).
 */
public class PlayInfoProvider extends BaseDataProvider {

    /**
     * Holds the whole detail; its episode list is attached to every DataSource so that the covers
     * can step through episodes.
     */
    public final ContentInfo contentInfo;
    public final Context context;
    /**
     * While true, handleSourceData returns at once and sends nothing to the player; only
     * handleBack changes it.
     */
    public boolean released;

    public PlayInfoProvider(ContentInfo contentInfo, Context context) {
        this.contentInfo = contentInfo;
        this.context = context;
    }

    @Override
    public void handleSourceData(DataSource dataSource) {
        if (released) {
            return;
        }
        List<ContentInfo.CliList> list = contentInfo.getData().getList();
        // The list is attached before the lookup, so CompleteCover and KeyEventCover can move
        // between episodes with nothing but the DataSource.
        dataSource.setCliListList(list);
        // playingPos holds an episode title, not an index; an unknown title falls back to the
        // first episode.
        ContentInfo.CliList item = findItem(list, dataSource.getPlayingPos());
        String url = null;
        // Cleared up front so that a stream id from the previous episode never carries over into a
        // fast-line or http source, which ReleaseTask relies on.
        dataSource.setStreamId(null);
        if (item != null) {
            // Writing the found title back turns a fallback into the real first title, so later
            // next-episode and menu comparisons match.
            dataSource.setPlayingPos(item.getTitle());
            dataSource.setPublishid(item.getPublishid());
            if (MyApplication.isDlUrl) {
                dataSource.setPlayType("dl");
                url = item.getDlurl();
                // An empty download address is left as it is and ends in the -2 error below.
                if (!StrUtils.isEmpty(url) && !AppConfig.useHttp) {
                    url = streamUrl(DLString.serverPort, url);
                    dataSource.setStreamId(url);
                }
            } else {
                dataSource.setPlayType("http");
                url = firstOtherUrl(item.getOtherurl());
            }
        }
        // A missing episode, an empty list and an empty address on the chosen line all end here,
        // with both the error code and int_data set to -2.
        if (StrUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", -2);
            onProviderError(-2, bundle);
            return;
        }
        dataSource.setData(url);
        onProviderMediaDataSuccess(dataSource);
    }

    public void play(DataSource dataSource) {
        handleSourceData(dataSource);
    }

    public void updateDataSource(DataSource dataSource) {
        handleSourceData(dataSource);
    }

    /**
     * Only stores the flag; passing false makes handleSourceData work again.
     */
    public void handleBack(boolean back) {
        released = back;
    }

    /**
     * Matching is by exact, non-null title, and a null title argument matches nothing. The result
     * is null only for a null or empty list.
     */
    public static ContentInfo.CliList findItem(List<ContentInfo.CliList> list, String title) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (ContentInfo.CliList item : list) {
            if (item.getTitle() != null && item.getTitle().equals(title)) {
                return item;
            }
        }
        // For example, titles ["01","02"] looked up with "05" give the "01" item.
        return list.get(0);
    }

    /**
     * After StrUtils.strip, the text is parsed as a JSON array of OtherUrl, and the first entry
     * with a non-empty url wins; for example, [{"url":""},{"url":"u2"}] gives "u2".
     */
    public static String firstOtherUrl(String otherurl) {
        String json = StrUtils.strip(otherurl, "\\\"");
        if (StrUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<ContentInfo.OtherUrl> urls = new Gson().fromJson(json, new TypeToken<List<ContentInfo.OtherUrl>>() {
            }.getType());
            if (urls != null) {
                for (ContentInfo.OtherUrl otherUrl : urls) {
                    if (!StrUtils.isEmpty(otherUrl.getUrl())) {
                        return otherUrl.getUrl();
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged and gives null, which handleSourceData reports as
            // error -2.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The local P2P kernel's address for a source (the form the page's debug key 7 opens).
     */
    public static String streamUrl(int port, String source) {
        return "http://127.0.0.1:" + port + "/bt/stream?priv=1&type=tfile&enc=true&uri=" + Uri.encode(source);
    }
}
