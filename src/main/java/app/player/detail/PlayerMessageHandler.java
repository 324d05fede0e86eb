/*
 * Handles messages for the player activity, choosing the work by msg.what. Code 2000 passes the
 * detail JSON from SearchCallback.onSuccess to handleSearchResult, and the failure codes from
 * SearchCallback.onFailure show fixed toasts. Code 3145730 fills the detail views from the
 * activity's detail info and hides the loading view. It then posts two chained 100 ms steps on the
 * player handler: the first builds the episode list and picks the fast or routine source, and the
 * second gives the data source to the video view, starts it and fills the recommendations. Code
 * 3000 swaps the shown episodes while seeking. The global flags MyApplication.isDlUrl and
 * AppConfig.useHttp are written here.
 */
package app.player.detail;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.ItemDatas;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import app.model.PlayItem;
import app.player.detail.control.PlayInfoProvider;
import app.remote.AppConfig;
import app.util.StrUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * Built with the implicit no-argument Handler constructor, so it handles messages on the looper of
 * the thread that creates it.
 */
public class PlayerMessageHandler extends Handler {
    
    public final BaseVideoViewActivity playerActivity;
    
    public PlayerMessageHandler(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
    
    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 2000:

                String detailJson = "";

                try {
                    // An obj that is not a String throws ClassCastException. That exception, like
                    // any failure inside handleSearchResult, is caught and printed.
                    detailJson = (String) msg.obj;
                    BaseVideoViewActivity.handleSearchResult(playerActivity, detailJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3145728:
                // Hides the loading view and shows msg.obj as text. String.valueOf turns a null
                // obj into the text null.
                BaseVideoViewActivity.getLoadingView(playerActivity).setVisibility(View.GONE);
                Toast.makeText(playerActivity.getBaseContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            // Cases 5 to 10 only show fixed long toasts. SearchCallback.onFailure sends 5, 6, 9
            // and 10.
            case 5:
                Toast.makeText(playerActivity, "Err: 501", Toast.LENGTH_LONG).show();
                break;

            case 6:
                Toast.makeText(playerActivity, "Code:3000", Toast.LENGTH_LONG).show();
                break;
            case 7:
                Toast.makeText(playerActivity, "Code:3003", Toast.LENGTH_LONG).show();
                break;
            case 8:
                Toast.makeText(playerActivity, "Code:3005", Toast.LENGTH_LONG).show();
                break;
            case 9:
                Toast.makeText(playerActivity, "Code:3004", Toast.LENGTH_LONG).show();
                break;
            case 10:
                Toast.makeText(playerActivity, "Code:3002", Toast.LENGTH_LONG).show();
                break;
            case 3145730:
                // Returns without hiding the loading view once the activity is destroyed or while no
                // detail exists. A null Data below does hide it.
                if (BaseVideoViewActivity.isActivityDestroyed(playerActivity) || BaseVideoViewActivity.getDetailInfo(playerActivity) == null) {
                    return;
                }

                // The same Data object is captured by both delayed steps below. The inner step
                // reads getDetailInfo again when it builds PlayInfoProvider.
                ContentInfo.Data data = BaseVideoViewActivity.getDetailInfo(playerActivity).getData();

                if (data == null) {
                    BaseVideoViewActivity.getLoadingView(playerActivity).setVisibility(View.GONE);
                    break;
                }

                // useHttp is true only when ishttp is exactly 1. A value of 0, 2 or anything else
                // makes it false.
                AppConfig.useHttp = data.getIshttp() == 1;

                // Each formatted string resource receives its detail field as its only format
                // argument.
                BaseVideoViewActivity.getProtagonistView(playerActivity).setText(playerActivity.getString(R.string.drama_leading_actor_prompt_new, data.getProtagonist()));

                BaseVideoViewActivity.getVideoIntroduction(playerActivity).setText( playerActivity.getString(R.string.drama_detail_info_new, data.getDrama()));

                // Called only after setText on the introduction, so it receives the view already
                // holding the drama text.
                playerActivity.postTextView(BaseVideoViewActivity.getVideoIntroduction(playerActivity));

                BaseVideoViewActivity.setIntroductionText(playerActivity, data.getDrama());
                BaseVideoViewActivity.setShowName(playerActivity, data.getShowname());

                BaseVideoViewActivity.getVideoTypeView(playerActivity).setText(playerActivity.getString(R.string.drama_regisseur_prompt_new, data.getRegisseur()));

                // The tag row is hidden only when all four fields equal the empty string.
                // "".equals(null) is false, so a null field counts as present and takes the
                // set-text branch of its own check below.
                if ("".equals(data.getGrade()) && "".equals(data.getYear()) && "".equals(data.getRegion()) && "".equals(data.getGenres())) {
                    BaseVideoViewActivity.getTagLayout(playerActivity).setVisibility(View.GONE);
                }
                if (!"".equals(data.getGrade())) {
                    BaseVideoViewActivity.getRatingView(playerActivity).setText(String.valueOf(data.getGrade()));
                    BaseVideoViewActivity.getRatingView(playerActivity).setPadding(10, 0, 10, 0);
                } else {
                    BaseVideoViewActivity.getRatingView(playerActivity).setVisibility(View.GONE);
                }

                // Any exception here, such as a year shorter than six characters, hides the time
                // view.
                try {
                    if (!"".equals(data.getYear())) {
                        // yyyyMMdd -> yyyy-MM-dd
                        StringBuffer sb = new StringBuffer(data.getYear());
                        // Inserting at 6 before 4 keeps index 6 pointing into the original digits:
                        // 12345678 becomes 123456-78, then 1234-56-78. A six-character value such
                        // as 123456 gives 1234-56-, because inserting at the length appends.
                        sb.insert(6, "-");
                        sb.insert(4, "-");
                        BaseVideoViewActivity.getTimeView(playerActivity).setText(sb);
                        BaseVideoViewActivity.getTimeView(playerActivity).setPadding(10, 0, 10, 0);
                    } else {
                        BaseVideoViewActivity.getTimeView(playerActivity).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    BaseVideoViewActivity.getTimeView(playerActivity).setVisibility(View.GONE);
                }

                if (!"".equals(data.getRegion())) {
                    BaseVideoViewActivity.getAreaView(playerActivity).setText(data.getRegion());
                    BaseVideoViewActivity.getAreaView(playerActivity).setPadding(10, 0, 10, 0);
                } else {
                    BaseVideoViewActivity.getAreaView(playerActivity).setVisibility(View.GONE);
                }

                if (!"".equals(data.getGenres())) {

                    BaseVideoViewActivity.getTypeView(playerActivity).setText(data.getGenres());
                    BaseVideoViewActivity.getTypeView(playerActivity).setPadding(10, 0, 10, 0);
                } else {
                    BaseVideoViewActivity.getTypeView(playerActivity).setVisibility(View.GONE);
                }

                // The program's logo is overwritten only when the new logo is non-empty, so an
                // empty logo leaves the earlier one in place.
                BaseVideoViewActivity.setLogoUrl(playerActivity, data.getLogo());
                if (!TextUtils.isEmpty(BaseVideoViewActivity.getLogoUrl(playerActivity))) {
                    BaseVideoViewActivity.getVodProgram(playerActivity).setLogo(BaseVideoViewActivity.getLogoUrl(playerActivity));
                }
                // Runs 100 ms later on the player handler. By then the loading view below has
                // already been hidden.
                BaseVideoViewActivity.getPlayerHandler(playerActivity).postDelayed(() -> {

                    // The JSON snapshot is taken here, after the logo above was copied into the
                    // program.
                    BaseVideoViewActivity.getDataSource(playerActivity).setJson(new Gson().toJson(BaseVideoViewActivity.getVodProgram(playerActivity)));

                    final List<ContentInfo.CliList> entries = data.getList();

                    // True exactly when there are two or more entries, since a size above 1
                    // already means non-empty. Such a list is treated as a series.
                    if (entries != null && !entries.isEmpty() && entries.size() > 1) {
                        BaseVideoViewActivity.setMovie(playerActivity, false);
                        // The playing name comes from the data source's playing position. When
                        // that is empty, the first entry's title is used and written back.
                        BaseVideoViewActivity.setPlayingName(playerActivity, BaseVideoViewActivity.getDataSource(playerActivity).getPlayingPos());

                        //如果mDataSource 地址为空，使用默认第一个
                        if (StrUtils.isEmpty(BaseVideoViewActivity.getPlayingName(playerActivity))) {
                            BaseVideoViewActivity.setPlayingName(playerActivity, entries.get(0).getTitle());
                            BaseVideoViewActivity.getDataSource(playerActivity).setPlayingPos(BaseVideoViewActivity.getPlayingName(playerActivity));
                        }
                        try {
                                // Each entry with an otherurl joins the fast list and each with a
                                // dlurl joins the routine list, so one entry may land in both
                                // lists or neither. The lists are appended to here and not
                                // cleared.
                                for (int i = 0; i < entries.size(); i++) {
                                    if (!TextUtils.isEmpty(entries.get(i).getOtherurl())) {
                                        BaseVideoViewActivity.getFastSourceList(playerActivity).add(entries.get(i));
                                    }
                                    if (!TextUtils.isEmpty(entries.get(i).getDlurl())) {
                                        BaseVideoViewActivity.getRoutineSourceList(playerActivity).add(entries.get(i));
                                    }
                                }
                            // Both lists non-empty: show both source buttons and choose by
                            // history. Exactly one non-empty: hide the buttons and use that list.
                            // Both empty: hide the buttons, use every entry and set isDlUrl true.
                            if (BaseVideoViewActivity.getFastSourceList(playerActivity).size() > 0 && BaseVideoViewActivity.getRoutineSourceList(playerActivity).size() > 0) {
                                BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.VISIBLE);
                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.VISIBLE);

                                if (BaseVideoViewActivity.getHistoryModel(playerActivity) != null) {
                                    {
                                        // With history, a play type equal to http (case-sensitive)
                                        // selects fast, and null or any other type selects
                                        // routine. Without history, fast is chosen.
                                        if (BaseVideoViewActivity.getDataSource(playerActivity).getPlayType() != null && BaseVideoViewActivity.getDataSource(playerActivity).getPlayType().equals("http")) {
                                            BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source_sel);
                                            BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source);
                                            BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(BaseVideoViewActivity.getFastSourceList(playerActivity), 10));
                                            MyApplication.isDlUrl = false;
                                        } else {
                                            BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source);
                                            BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source_sel);
                                            BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(BaseVideoViewActivity.getRoutineSourceList(playerActivity), 10));
                                            MyApplication.isDlUrl = true;
                                        }
                                    }
                                } else {
                                    BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source_sel);
                                    BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source);
                                    MyApplication.isDlUrl = false;
                                    BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(BaseVideoViewActivity.getFastSourceList(playerActivity), 10));
                                }
                            } else if (BaseVideoViewActivity.getFastSourceList(playerActivity).size() > 0 && BaseVideoViewActivity.getRoutineSourceList(playerActivity).size() == 0) {
                                BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(BaseVideoViewActivity.getFastSourceList(playerActivity), 10));
                                MyApplication.isDlUrl = false;
                            } else if (BaseVideoViewActivity.getRoutineSourceList(playerActivity).size() > 0 && BaseVideoViewActivity.getFastSourceList(playerActivity).size() == 0) {
                                BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(BaseVideoViewActivity.getRoutineSourceList(playerActivity), 10));
                                MyApplication.isDlUrl = true;
                            } else {
                                BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.GONE);
                                BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(entries, 10));
                                MyApplication.isDlUrl = true;
                            }
                        } catch (Exception e) {
                            // Any exception in the source choice falls back to the full entry list
                            // with isDlUrl true. Button visibility may already have been changed
                            // by then.
                            e.getMessage();
                            BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(entries, 10));
                            MyApplication.isDlUrl = true;
                        }

                        // The menu adapter gets the whole episode list, while the episodes adapter
                        // shows the first element's action, so the list must hold at least one
                        // element.
                        BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).setDatas(BaseVideoViewActivity.getEpisodeList(playerActivity));
                        BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).notifyDataSetChanged();
                        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setDatas(BaseVideoViewActivity.getEpisodeList(playerActivity).get(0).getAction());

                        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setSelectedTitle(BaseVideoViewActivity.getPlayingName(playerActivity));
                        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).notifyDataSetChanged();
                        BaseVideoViewActivity.getEpisodesLayout(playerActivity).setVisibility(View.VISIBLE);
                        // playSeries runs last, after both adapters and the episodes layout
                        // reflect the chosen name.
                        BaseVideoViewActivity.playSeries(playerActivity, BaseVideoViewActivity.getPlayingName(playerActivity));
                    } else {
                        try {

                            // Single or no entry: the movie flag is set to true. isDlUrl is
                            // decided only by the checks below and stays unchanged when the list
                            // is empty.
                            BaseVideoViewActivity.setMovie(playerActivity, true);

                            //如果只有一个源，也根据mDataSource | 历史记录显示正确的源名称
                            if (entries != null) {
                                if (!entries.isEmpty()) {
                                    // The single entry's title becomes the playing position,
                                    // replacing any earlier value.
                                    String pos = entries.get(0).getTitle();
                                    BaseVideoViewActivity.getDataSource(playerActivity).setPlayingPos(pos);
                                    // Both source buttons appear only when this entry has both
                                    // urls. The choice then follows the same history and http rule
                                    // as the series path.
                                    if (!TextUtils.isEmpty(entries.get(0).getOtherurl()) && !TextUtils.isEmpty(entries.get(0).getDlurl())) {
                                        BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.VISIBLE);
                                        BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.VISIBLE);
                                        if (BaseVideoViewActivity.getHistoryModel(playerActivity) != null) {
                                            if (BaseVideoViewActivity.getDataSource(playerActivity).getPlayType() != null && BaseVideoViewActivity.getDataSource(playerActivity).getPlayType().equals("http")) {
                                                BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source_sel);
                                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source);
                                                MyApplication.isDlUrl = false;
                                            } else {
                                                BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source);
                                                BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source_sel);
                                                MyApplication.isDlUrl = true;
                                            }
                                        } else {
                                            MyApplication.isDlUrl = false;
                                            BaseVideoViewActivity.getFastSourceView(playerActivity).setImageResource(R.drawable.fast_source_sel);
                                            BaseVideoViewActivity.getRoutineSourceView(playerActivity).setImageResource(R.drawable.routine_source);
                                        }
                                    } else {
                                        BaseVideoViewActivity.getFastSourceView(playerActivity).setVisibility(View.GONE);
                                        BaseVideoViewActivity.getRoutineSourceView(playerActivity).setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The series title and the episode layout are hidden on this path,
                            // even when entries is null.
                            BaseVideoViewActivity.getSeriesTitleView(playerActivity).setVisibility(View.GONE);
                            BaseVideoViewActivity.getEpisodesLayout(playerActivity).setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // Posted another 100 ms later, so playback starts about 200 ms after the
                        // message. The controller becomes the data provider and the data source is
                        // assigned before start; the three covers are bound afterwards.
                        BaseVideoViewActivity.getPlayerHandler(playerActivity).postDelayed(() -> {
                            BaseVideoViewActivity.setPlayInfoProvider(playerActivity, new PlayInfoProvider(BaseVideoViewActivity.getDetailInfo(playerActivity), playerActivity.getBaseContext()));
                            BaseVideoViewActivity.getVideoView(playerActivity).setDataProvider(BaseVideoViewActivity.getPlayController(playerActivity));
                            BaseVideoViewActivity.getVideoView(playerActivity).setDataSource(BaseVideoViewActivity.getDataSource(playerActivity));
                            BaseVideoViewActivity.getVideoView(playerActivity).start();
                            BaseVideoViewActivity.getKeyEventCover(playerActivity).bindController(BaseVideoViewActivity.getPlayController(playerActivity));
                            BaseVideoViewActivity.getCompleteCover(playerActivity).bindController(BaseVideoViewActivity.getPlayController(playerActivity));
                            BaseVideoViewActivity.getLoadingCover(playerActivity).bindController(BaseVideoViewActivity.getPlayController(playerActivity));

                            // Recommendations are appended to the existing recommend data with
                            // addAll, not swapped in.
                            List<VodBean.DataBean> recommendList = data.getRecommend();
                            if (recommendList != null && !recommendList.isEmpty()) {
                                BaseVideoViewActivity.getRecommendData(playerActivity).addAll(recommendList);
                                BaseVideoViewActivity.getRecommendAdapter(playerActivity).notifyDataSetChanged();
                                BaseVideoViewActivity.getRecommendLayout(playerActivity).setVisibility(View.VISIBLE);
                            } else {
                                BaseVideoViewActivity.getRecommendLayout(playerActivity).setVisibility(View.GONE);
                            }
                        }, 100);
                    } catch (Exception e) {
                        // This catch covers only the posting of the runnable. Exceptions thrown
                        // inside it later are not caught here.
                        e.getMessage();
                    }
                }, 100);

                // Runs at once, before either delayed step, so the loading view disappears while
                // episode setup and playback start are still pending.
                BaseVideoViewActivity.getLoadingView(playerActivity).setVisibility(View.GONE);
                break;
            case 3145731:
                Toast.makeText(playerActivity.getBaseContext(), "Code:2000", Toast.LENGTH_SHORT).show();
                break;
            case 3000:
                try {
                    // obj must be an Integer. Anything else throws and is caught below.
                    int position = (int) (msg.obj);
                    // Acts only while the seeking flag is set, then clears it, so a repeated 3000
                    // message with no new seek is ignored. The menu page at this position supplies
                    // the episodes shown.
                    if (BaseVideoViewActivity.isSeeking(playerActivity)) {
                        PlayItem vodDetail = BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).getItem(position);
                        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setDatas(vodDetail.getAction());
                        BaseVideoViewActivity.getEpisodesMenuList(playerActivity).setSelection(position);
                        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).notifyDataSetChanged();
                        BaseVideoViewActivity.setSeeking(playerActivity, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                // Unknown codes are ignored.
                break;
        }
    }
}
