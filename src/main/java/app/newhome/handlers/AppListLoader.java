/*
 * Turns the sections of a parsed live list into classify entries and live programs. There is one
 * classify per section after a fixed collection entry, and one program per non-null item, with its
 * url array split into key/value models. Each item's id is appended to historyUrls. The three
 * lists belong to the caller. After filling them, run sets MyApplication's live flags, hands the
 * lists over and calls onLoaded. Nothing here switches threads, so the caller chooses run's
 * thread; the activity constructor's onLoaded posts the player launch to the UI thread.
 */
package app.newhome.handlers;

import android.content.Context;

import com.veldavia.http.model.EncryptUrlModel;
import com.veldavia.http.model.HomeDataBean;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.NewHomeStarActivity;
import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the classify and program lists from a live list's sections and shares them with
 * MyApplication, then runs onLoaded. The lists are appended to and never cleared here.
 */
public class AppListLoader implements Runnable {
    public final Context context;
    public final List<HomeDataBean> sections;
    public final List<Model_Classify> classifyList;
    public final List<Model_LiveProgram> programList;
    /**
     * Receives item ids, one per program, in program order.
     */
    public final ArrayList<String> historyUrls;
    public final Runnable onLoaded;

    public AppListLoader(Context context, List<HomeDataBean> sections, List<Model_Classify> classifyList,
                         List<Model_LiveProgram> programList, ArrayList<String> historyUrls, Runnable onLoaded) {
        this.context = context;
        this.sections = sections;
        this.classifyList = classifyList;
        this.programList = programList;
        this.historyUrls = historyUrls;
        this.onLoaded = onLoaded;
    }

    /**
     * The home's live tab: its parsed list into its own lists, then the player opens on the given
     * classify and channel.
     */
    public AppListLoader(NewHomeStarActivity activity, int indexPage, int indexChannel) {
        // The activity's own lists are filled in place, so anything they already hold stays ahead
        // of the new entries.
        this(activity, activity.appListData.getData(), activity.classifyList, activity.liveProgramList, activity.channelIds,
                () -> activity.runOnUiThread(() -> activity.launchPlayer(indexPage, indexChannel)));
    }

    @Override
    public void run() {
        try {
            // Entry 0 is the collection entry, so section i gets classify id i + 1 and ids match
            // list positions.
            classifyList.add(new Model_Classify(0, context.getResources().getString(R.string.mycoll), ""));
            for (int i = 0; i < sections.size(); i++) {
                Model_Classify entity = new Model_Classify();
                entity.setClassifyId(i + 1);
                entity.setClassify(sections.get(i).getClassify());
                entity.setIcon(sections.get(i).getIcon());
                classifyList.add(entity);
                List<HomeDataBean.ListBean> list = sections.get(i).getList();
                // A section with a null or empty list still gets its classify entry, just with no
                // programs.
                if (list != null && list.size() > 0) {
                    for (HomeDataBean.ListBean item : list) {
                        if (item != null) {
                            ArrayList<EncryptUrlModel> urls_new = new ArrayList<>();
                            // getUrl holds a JSON array of objects, and each key/value pair
                            // becomes one EncryptUrlModel. For example, [{"a":"x","b":"y"}] gives
                            // two.
                            JSONArray arrUrl = new JSONArray(item.getUrl());
                            for (int j = 0; j < arrUrl.length(); j++) {
                                // An array entry that is not a JSON object makes this cast throw,
                                // which ends the whole run.
                                JSONObject jsonObject = (JSONObject) arrUrl.get(j);
                                Iterator<?> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String keyStr = String.valueOf(iterator.next());
                                    String val = jsonObject.optString(keyStr);
                                    EncryptUrlModel urlModel = new EncryptUrlModel(keyStr, val);
                                    urls_new.add(urlModel);
                                }
                            }
                            // i + 1 ties each program to its section's classify id, and the first
                            // pair's path is the default url, empty when the url array is.
                            programList.add(
                                    new Model_LiveProgram(i + 1, item.getDname(), item.getHd(), item.getIcon(),
                                            item.getId(), item.getIsrecord(), item.getRecordid(), item.getNote(),
                                            item.getOrder(), item.getTimeshift(), item.getIsmultitrack(), item.getTimeshifturl(),
                                            urls_new.isEmpty() ? "" : urls_new.get(0).getPath(), urls_new,item.getType()));
                            // An id is appended again if it appears in several sections; nothing
                            // here removes duplicates.
                            historyUrls.add(item.getId());
                        }
                    }
                }
            }
            MyApplication.isMulticast = true;
            MyApplication.isLive = true;
            // Both flags were set to true just above, so this branch always runs.
            if (MyApplication.isMulticast && MyApplication.isLive) {
                // The caller's own list instances are handed over, not copies, so later changes
                // show in both places.
                MyApplication.getInstance().classifyList = classifyList;
                MyApplication.getInstance().liveProgramList = programList;
                MyApplication.getInstance().historyUrls = historyUrls;
            }
            // Reached only when every item parsed without an exception.
            onLoaded.run();
        } catch (Exception e) {
            // A failure while parsing leaves the lists with whatever was added before it;
            // MyApplication's lists are not assigned and onLoaded does not run.
            e.printStackTrace();
        }
    }
}
