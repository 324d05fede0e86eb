/*
 * Runs a TV browsing screen for one category. It shows a left list of subcategories, a five-column
 * grid of videos, and up to five rows of filter chips. initData parses the category JSON held in
 * Main_model.Second_Info, fills the left list and builds the filter rows. Choosing a subcategory
 * reads the grid from the DbUtil cache, or else posts a debounced message to MainHandler. Filter
 * clicks fill filterSelections, and loadFilterFilm posts them with the matching filterKeys. The
 * fields are public because the helper listeners, runnables and callbacks are given this activity
 * and read and write its state, so initView must run before initData.
 */
package com.calvemex.android.newhome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.utils.common.DbUtil;
import cn.dolit.utils.common.Debuger;

import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.calvemex.android.newhome.model.SecondModelBean;
import com.calvemex.android.newhome.widget.ExtendRecyclerView;
import com.yby.v10.rh.tv.R;

import app.util.StrUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.json.GsonProvider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import app.device.DeviceCapability;

import app.remote.AppConfig;
import app.remote.ParamBuilder;
import app.remote.Requests;
import app.newhome.handlers.DelayedStartRunnable;
import app.newhome.handlers.FifthCategoryClickListener;
import app.newhome.handlers.FirstCategoryClickListener;
import app.newhome.handlers.GridScrollListener;
import app.newhome.handlers.LeftItemSelectedListener;
import app.newhome.handlers.ListSelectionRunnable;
import app.newhome.handlers.MainHandler;
import app.newhome.handlers.PostDataCallback;
import app.newhome.handlers.SecondCategoryClickListener;
import app.newhome.handlers.SecondDataTypeToken;
import app.newhome.handlers.SecondRightCallback;
import app.newhome.handlers.ThirdCategoryClickListener;
import app.newhome.handlers.VodListTypeToken;
import app.ui.adapter.FilterAdapter;
import app.ui.adapter.GridAdapter;
import app.ui.adapter.LeftCategoryAdapter;
import app.util.PinyinUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the focus, click, first-up, grid load-more and grid-action listener for its own views.
 * Handler messages and network callbacks are delivered on the main thread to the helper classes,
 * which reach back into these public fields.
 */
@SuppressLint("HandlerLeak")
public class NewSecondStarActivity extends Activity implements View.OnFocusChangeListener,
        ExtendRecyclerView.FirstUpListener, View.OnClickListener,GridAdapter.GridLoadMoreListener,
        GridAdapter.GridActionListener {

    /**
     * launch sets both of these alongside the intent extras. Inside this class, initData reads the
     * extras, not these statics.
     */
    public static int staticClassId;
    public static String staticLevName;

    public LinearLayout totalLayout;// 总布局

    /**
     * lev_name shows the levName extra, set in initData.
     */
    public TextView countText, emptyText, lev_name/*主标题*/;

    public ImageView downDirectIcon/*如果左侧”子目录“大于一页出现箭头*/, loadingAnim/*加载影片图标*/;

    /**
     * hideLayout is hidden once neither hideSearchLayout nor hideFilterLayout holds focus; see
     * onFocusChange.
     */
    public LinearLayout hideLayout,hideSearchLayout,hideFilterLayout, filterButtonLayout,searchLayout;

    // 分类
    public ListView leftListView;
    /**
     * Filled once in initData after removeHiddenLeftItems. An index into this list is the value
     * held in mPosition, a key of mTreeMap and the suffix of the cache key in selectCategory.
     */
    public ArrayList<ItemLeftDataBean> leftListData = new ArrayList<>();
    /**
     * Wraps leftListData itself, so the addAll in initData only shows after notifyDataSetChanged.
     */
    public LeftCategoryAdapter leftListAdapter;

    /**
     * Five fixed filter slots. A row's adapter stays null when scrList has fewer entries than its
     * slot number, which is why clearFilter and onKeyDown test each adapter for null.
     */
    public LinearLayout filterLayout;
    public RecyclerView filterRecycler1;
    public TextView filterTitle1;
    public FilterAdapter filterAdapter1;
    public RecyclerView filterRecycler2;
    public TextView filterTitle2;
    public FilterAdapter filterAdapter2;
    public RecyclerView filterRecycler3;
    public TextView filterTitle3;
    public FilterAdapter filterAdapter3;
    public RecyclerView filterRecycler4;
    public TextView filterTitle4;
    public FilterAdapter filterAdapter4;
    public RecyclerView filterRecycler5;
    public TextView filterTitle5;
    public FilterAdapter filterAdapter5;

    /**
     * Local JSON cache read by selectCategory under the key classId_position.
     */
    public DbUtil dbUtil;

    // grid list
    public ArrayList<VodBean.DataBean> lists_Paper = new ArrayList<>();
    /**
     * Uses a five-column grid layout. onKeyDown treats an adapter position divisible by 5 as the
     * leftmost column.
     */
    public ExtendRecyclerView recyclerView;
    public GridAdapter gridAdapter;

    /**
     * Parsed in initData. It supplies the left list (getLeftList) and the filter groups
     * (getScrList).
     */
    public SecondModelBean.DataBean secondData;

    /**
     * mPosition is the left-list index of the current category. selectedIndex is the index matched
     * against secondLevName on first focus; it stays 0 when nothing matches.
     */
    public int mPosition = 0,selectedIndex = 0;
    // filter
    public int[] filterSelections = new int[5];
    /**
     * A null or empty slot is left out of the filter request entirely.
     */
    public String[] filterKeys = new String[5];// 保存左边几组title表示的key
    // 每个左侧分类对应的影片列表
    public TreeMap<Integer, List<VodBean.DataBean>> mTreeMap = new TreeMap<>();

    /**
     * Set through the callback passed to Requests.postData, and cancelled in onDestroy so a filter
     * reply cannot arrive after the screen is gone.
     */
    public Call pendingCall;
    /**
     * Also used as the OkGo request tag, so the next loadSecondRightData call can cancel the
     * request still in flight for the previous category.
     */
    public String cacheFileName;
    /**
     * loadFilterFilm resets pageNum to 1 unless it is paging with pullDown=true. selectCategory
     * resets currentPage to 1.
     */
    public int pageNum = 1, currentPage = 1;// 筛选请求页码；当前页
    /**
     * Each flag blocks repeated load-more triggers in its own state until selectCategory clears
     * them. selectCategory also turns loadEnable off.
     */
    public boolean loadFirstFlag = false, loadLastFlag = false, loadEnable = true;
    public int loadState = 1;// 1:栏目内容；2:筛选内容

    public String levName;

    /**
     * Compared with the converted text of each left name, both on first focus and on the down key,
     * to pick the starting category. When it is null, the down key picks index 0 instead.
     */
    public String secondLevName;

    public int classId;

    /**
     * Stores the arguments both in the statics and in the intent extras. secondLevName is always
     * passed empty from here.
     */
    public static void launch(Context context, int classId, String levName) {
        staticClassId = classId;
        staticLevName = levName;
        System.out.println("---==staticActivity");
        Intent intent = new Intent(context, NewSecondStarActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("levName", levName);
        intent.putExtra("secondLevName", "");
        context.startActivity(intent);
    }

    /**
     * Cleared the first time the left list loses focus, so the secondLevName match in
     * onFocusChange runs only on the list's first focus gain.
     */
    public boolean firstFocus = true;//第一次进页面默认选中

    /**
     * 弹出遮罩层自动隐藏
     */
    public boolean autoHideEnabled = true;
    /**
     * Counts onDownKey calls between resets. The second call may hide the filter panel.
     */
    public int mDownKeyCount = 0;

    /**
     * Within this class only msgCodeSelect and msgCodeDelayedLoad are posted; the handler decides
     * what each code does.
     */
    public final int msgCode100 = 100, msgCode101 = 101, msgCode102 = 102,
            msgCode103 = 103, msgCode104 = 104, msgCode105 = 105;
    public final int msgCodeDelayedLoad = 108, msgCodeSelect = 109;

    /**
     * Holds this activity. onDestroy clears every pending message so none of them runs after
     * destruction.
     */
    public Handler mHandler = new MainHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which writes into lev_name, the adapters and the filter rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_second);

        // 控件显示
        initView();
        initData();
    }

    /**
     * 控件显示
     */
    public final void initView() {
        lev_name = (TextView) findViewById(R.id.lev_name);
        downDirectIcon = (ImageView) findViewById(R.id.iv_down_direct);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        loadingAnim = (ImageView) findViewById(R.id.loading_anim);
        // The cast requires the loading view's background to be an AnimationDrawable. The
        // animation runs from here on, and the code only toggles its visibility.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingAnim.getBackground();
        animationDrawable.start();
        countText = (TextView) findViewById(R.id.tv_count);

        totalLayout = (LinearLayout) findViewById(R.id.ll_total_lay);
        hideLayout = (LinearLayout) findViewById(R.id.ll_hide_lay);

        hideFilterLayout = (LinearLayout) findViewById(R.id.ll_hide_filter_lay);
        hideFilterLayout.setOnClickListener(this);
        hideFilterLayout.setOnFocusChangeListener(this);
        hideSearchLayout = (LinearLayout) findViewById(R.id.ll_hide_search_lay);
        hideSearchLayout.setOnClickListener(this);
        hideSearchLayout.setOnFocusChangeListener(this);
        // 搜索
        searchLayout = (LinearLayout) findViewById(R.id.ll_sousuo);
        searchLayout.setOnFocusChangeListener(this);
        searchLayout.setOnClickListener(this);

        // 筛选
        filterButtonLayout = (LinearLayout) findViewById(R.id.ll_shaixuan);
        filterButtonLayout.setFocusable(false);
        filterButtonLayout.setOnFocusChangeListener(this);
        filterButtonLayout.setOnClickListener(this);

        // 分类导航
        leftListView = (ListView) findViewById(R.id.left_list);
        leftListAdapter = new LeftCategoryAdapter(this, leftListData);
        leftListView.setAdapter(leftListAdapter);
        leftListView.setOnFocusChangeListener(this);
        leftListView.setOnItemSelectedListener(new LeftItemSelectedListener(this));
        // Debounces clicks on the list. A new click removes any pending msgCodeSelect and posts
        // another with arg1 set to the position, due 500 ms later. For example, clicking 2 and
        // then 3 within 500 ms delivers only 3. mPosition changes at once, so a second click on
        // the same item posts nothing.
        leftListView.setOnItemClickListener((parent, view, position, id) -> {
            leftListView.requestFocus();
            // 延时500毫秒切换分类
            if(mPosition !=position)
            {
                mHandler.removeMessages(msgCodeSelect);
                Message message = mHandler.obtainMessage();
                message.arg1 = position;
                message.what= msgCodeSelect;
                mHandler.sendMessageDelayed(message,500);
                mPosition = position;
            }
        });

        // 影片列表
        recyclerView = (ExtendRecyclerView) findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw without the
        // default change animation.
        recyclerView.setItemAnimator(null);
        // The activity is passed twice, as the load-more listener (onLoadMore) and as the action
        // listener (onFilterHide, onDownKey, onItemFocused).
        gridAdapter = new GridAdapter(this, lists_Paper, this, this);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.setFirstUpListener(this);
        recyclerView.setFocusable(true);
        recyclerView.setOnScrollListener(new GridScrollListener(this));

        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        // 筛选条件
        filterRecycler1 = (RecyclerView) findViewById(R.id.recycler_filter1);
        filterTitle1 = (TextView) findViewById(R.id.tv_filter_tv1);
        // Each filter row scrolls its chips horizontally. The adapter is attached later, in the
        // matching setupFilterLayoutN.
        filterRecycler1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        filterRecycler2 = (RecyclerView) findViewById(R.id.recycler_filter2);
        filterTitle2 = (TextView) findViewById(R.id.tv_filter_tv2);
        filterRecycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        filterRecycler3 = (RecyclerView) findViewById(R.id.recycler_filter3);
        filterTitle3 = (TextView) findViewById(R.id.tv_filter_tv3);
        filterRecycler3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        filterRecycler4 = (RecyclerView) findViewById(R.id.recycler_filter4);
        filterTitle4 = (TextView) findViewById(R.id.tv_filter_tv4);
        filterRecycler4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        filterRecycler5 = (RecyclerView) findViewById(R.id.recycler_filter5);
        filterTitle5 = (TextView) findViewById(R.id.tv_filter_tv5);
        filterRecycler5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // Picks the selector and background drawables by comparing the app's package name with one
        // specific value. An exception is printed and leaves the layout defaults in place.
        try {
            //左侧选中色
            if(this.getPackageName().equals("com.yby.v6.star"))
            {
                leftListView.setSelector(R.drawable.left_list_item_bg_selector_star);
                hideSearchLayout.setBackgroundResource(R.drawable.filter_select_bg_star_selctor);
                hideFilterLayout.setBackgroundResource(R.drawable.filter_select_bg_star_selctor);
            }
            else
            {
                leftListView.setSelector(R.drawable.leftlist_select_bg);
                hideSearchLayout.setBackgroundResource(R.drawable.filter_select_bg);
                hideFilterLayout.setBackgroundResource(R.drawable.filter_select_bg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 数据请求
     */
    public final void initData() {
        dbUtil = new DbUtil(this);
        // Falls back to 0 when the extra is missing. The same value keys Second_Info, the cache
        // and every request.
        classId = getIntent().getIntExtra("classId", 0);
        levName = getIntent().getStringExtra("levName");
        secondLevName = getIntent().getStringExtra("secondLevName");
        lev_name.setText(levName);

        // 分类标题
        String secondClassInfo = Main_model.Second_Info.get(classId);
        try {
            // Parses with a plain Gson into SecondModelBean.DataBean. A null secondData leaves the
            // left list empty.
            secondData = new Gson().fromJson(secondClassInfo, new SecondDataTypeToken(this).getType());
            if (secondData != null && secondData.getLeftList() != null)
                leftListData.addAll(removeHiddenLeftItems(secondData.getLeftList()));

            // 左侧数据较多时显示向下箭头
            if (leftListData.size() >= 9)
                downDirectIcon.setVisibility(View.VISIBLE);

            // 刷新分类适配器
            leftListAdapter.notifyDataSetChanged();

            // 保存影片列表的数据所需的集合
            for (int i = 0; i < leftListData.size(); i++)
                mTreeMap.put(i, new ArrayList<>());

            filterButtonLayout.requestFocus();

            // 延时模拟一次下键
            countText.postDelayed(() -> new Thread(() -> {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_DOWN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start(), 500);

            // 筛选条件
            List<SecondModelBean.DataBean.ScrListBean> scrList = secondData.getScrList();
            if (scrList != null) {
                if (scrList.size() == 1) {
                    setupFilterLayout1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                } else if (scrList.size() == 2) {
                    setupFilterLayout1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    setupFilterLayout2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                } else if (scrList.size() == 3) {
                    setupFilterLayout1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    setupFilterLayout2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                    setupFilterLayout3(scrList.get(2).getList(), scrList.get(2).getName(), scrList.get(2).getId());
                } else if (scrList.size() == 4) {
                    setupFilterLayout1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    setupFilterLayout2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                    setupFilterLayout3(scrList.get(2).getList(), scrList.get(2).getName(), scrList.get(2).getId());
                    setupFilterLayout4(scrList.get(3).getList(), scrList.get(3).getName(), scrList.get(3).getId());
                } else if (scrList.size() == 5) {
                    setupFilterLayout1(scrList.get(0).getList(), scrList.get(0).getName(), scrList.get(0).getId());
                    setupFilterLayout2(scrList.get(1).getList(), scrList.get(1).getName(), scrList.get(1).getId());
                    setupFilterLayout3(scrList.get(2).getList(), scrList.get(2).getName(), scrList.get(2).getId());
                    setupFilterLayout4(scrList.get(3).getList(), scrList.get(3).getName(), scrList.get(3).getId());
                    setupFilterLayout5(scrList.get(4).getList(), scrList.get(4).getName(), scrList.get(4).getId());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 延时执行启动任务
        new Handler().postDelayed(new DelayedStartRunnable(this), 1500);
    }



    @Override
    public void onItemFocused(int firstVisibleItem) {

    }

    @Override
    public void onLoadMore(int lastVisibleItem) {
        if (loadState == 1 && !loadFirstFlag && loadEnable) {
            loadFirstFlag = true;
        } else if (loadState == 2 && !loadLastFlag && loadEnable) {
            Log.e("----filter=", "get loadmore");
            loadLastFlag = true;

            // 筛选结果加载更多
            loadFilterFilm(true);
        }
    }

    @Override
    public void onFilterHide() {
        filterLayout.setVisibility(View.GONE);
    }

    // 第二次调用时隐藏筛选栏
    @Override
    public void onDownKey() {
        mDownKeyCount++;
        if (mDownKeyCount == 2 && autoHideEnabled) {
            hideFilterPanel();
        } else if (mDownKeyCount > 2) {
            mDownKeyCount = 0;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Every branch is wrapped, so an exception raised while handling focus is printed and not
        // thrown.
        try {
            if (v.getId() == R.id.ll_shaixuan) {
                if (hasFocus) {
                    // 弹出筛选布局
                    filterLayout.setVisibility(View.VISIBLE);
                    // Gaining focus in state 1 clears all chip selections. In state 2 the filter
                    // results and their selections stay.
                    if (loadState == 1)
                        clearFilter();
                }

                // totalLayout is hidden both when the filter button gains focus and when it loses
                // it.
                totalLayout.setVisibility(View.GONE);

                if (hasFocus) {
                    // getChildAt counts only the list rows that currently exist, so mPosition is
                    // used here as a child index.
                    if (leftListData.size() > mPosition)
                        leftListView.getChildAt(mPosition).setBackground(null);
                }
            } else if (v.getId() == R.id.left_list) {
                totalLayout.setVisibility(View.VISIBLE);

                if (!hasFocus) {
                    // On losing focus, the adapter keeps the current category highlighted.
                    leftListAdapter.setSelectedIndex(mPosition);
                    if(firstFocus)
                    {
                        firstFocus = false;
                    }
                } else {
                    // Looks for the first left entry whose converted name equals secondLevName or
                    // is contained in it. For example, a converted name "ab" matches a
                    // secondLevName of "abc". With no match, selectedIndex keeps its previous
                    // value, 0 at start.
                    if (secondLevName != null && firstFocus) {
                        for (int i = 0; i < leftListData.size(); i++) {
                            if (secondLevName.equals(PinyinUtils.convertText(leftListData.get(i).getName()))
                                    || secondLevName.contains(PinyinUtils.convertText(leftListData.get(i).getName()))) {
                                leftListView.setSelection(i);
                                selectedIndex=i;
                                break;
                            }
                        }
                        leftListAdapter.setSelectedIndex(selectedIndex);
                        filterLayout.setVisibility(View.GONE);
                        // Posted with zero delay, so it runs after this focus callback returns and
                        // the selection has been applied.
                        leftListView.postDelayed(new ListSelectionRunnable(this), 0);
                    } else {
                        // Passing -1 removes the highlight while the list itself holds focus.
                        leftListAdapter.setSelectedIndex(-1);
                        filterLayout.setVisibility(View.GONE);
                    }
                }
            } else if (v.getId() == R.id.ll_hide_search_lay || v.getId() == R.id.ll_hide_filter_lay) {
                // 如果筛选和搜索控件都没有焦点,则隐藏布局
                if (!hideSearchLayout.hasFocus() && !hideFilterLayout.hasFocus()) {
                    hideLayout.setVisibility(View.GONE);
                }
            }else if (v.getId() == R.id.ll_sousuo && hasFocus) {
                filterLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_sousuo) {
            searchLayout.requestFocus();
            openSearch();
        } else if (v.getId() == R.id.ll_hide_filter_lay) {
            // Focuses the first chip view of row 1. The hide layout is dismissed only if that chip
            // view exists.
            filterLayout.setVisibility(View.VISIBLE);
            View childAt = filterRecycler1.getChildAt(0);
            if (childAt != null) {
                childAt.requestFocus();
                setHideLayoutVisible(false);
            }
        } else if (v.getId() == R.id.ll_hide_search_lay) {
            openSearch();
            setHideLayoutVisible(false);
        } else if (v.getId() == R.id.ll_shaixuan) {
            // Repeats the filter button's focus-gain handling, with a null check on the list
            // child.
            filterButtonLayout.requestFocus();
            filterLayout.setVisibility(View.VISIBLE);
            if (loadState == 1)
                clearFilter();
            totalLayout.setVisibility(View.GONE);
            if (leftListData.size() > mPosition) {
                View childAt = leftListView.getChildAt(mPosition);
                if (childAt != null)
                    childAt.setBackground(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // With the panel hidden, LEFT from grid column 0 moves focus to the left list and
            // consumes the key. Position 10 gives 10 % 5 = 0 and jumps; position 12 gives 2 and
            // falls through to default handling.
            if (filterLayout.getVisibility() == View.GONE && gridAdapter.getPosition() % 5 == 0) {
                leftListView.requestFocus();
                return true;
            }

            if (filterLayout.getVisibility() == View.VISIBLE) {
                // 滚动到最左侧位置重获筛选按钮焦点
                if (filterAdapter1 != null && filterAdapter1.isFirst() && filterRecycler1.hasFocus()) {
                    filterButtonLayout.requestFocus();
                    return true;
                }
                if (filterAdapter2 != null && filterAdapter2.isFirst() && filterRecycler2.hasFocus()) {
                    filterButtonLayout.requestFocus();
                    return true;
                }
                if (filterAdapter3 != null && filterAdapter3.isFirst() && filterRecycler3.hasFocus()) {
                    filterButtonLayout.requestFocus();
                    return true;
                }
                if (filterAdapter4 != null && filterAdapter4.isFirst() && filterRecycler4.hasFocus()) {
                    filterButtonLayout.requestFocus();
                    return true;
                }
                if (filterAdapter5 != null && filterAdapter5.isFirst() && filterRecycler5.hasFocus()) {
                    filterButtonLayout.requestFocus();
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN on the filter button starts loading a category: the first entry matching
            // secondLevName, or index 0 when it is null. With no match, nothing is selected. The
            // default handler still runs so focus moves down as usual.
            if (filterButtonLayout.hasFocus()) {
                if (secondLevName != null) {
                    for (int i = 0; i < leftListData.size(); i++) {
                        if (secondLevName.equals(PinyinUtils.convertText(leftListData.get(i).getName()))
                                || secondLevName.contains(PinyinUtils.convertText(leftListData.get(i).getName()))) {
                            selectCategory(i);
                            break;
                        }
                    }
                }else{
                    selectCategory(0);
                }
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if(mHandler !=null)
        {
            // Clears all pending messages, including debounced selections and delayed loads.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Only the filter request is cancelled here. Grid requests are tracked by their OkGo tag.
        if (pendingCall != null && !pendingCall.isCanceled())
        {
            pendingCall.cancel();
            pendingCall = null;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    /*=============================辅助方法=============================*/

    public final void hideFilterPanel() {
        filterLayout.setVisibility(View.GONE);
        totalLayout.setVisibility(View.VISIBLE);
        mDownKeyCount = 0;
    }

    /**
     * Opens NewSearchActivity with the current classId under the extra "id".
     */
    public final void openSearch() {
        Intent intent = new Intent();
        intent.putExtra("id", classId);
        intent.setClass(this, NewSearchActivity.class);
        startActivity(intent);
    }

    public final void setHideLayoutVisible(boolean flag) {
        hideLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    //选择左侧列表数据
    public final void selectCategory(int position) {
        filterLayout.setVisibility(View.GONE);
        mPosition = position;

        // 重置加载状态
        loadEnable = false;
        loadLastFlag = false;
        loadFirstFlag = false;

        currentPage = 1;
        // 缓存key
        String key = classId + "_" + mPosition;
        // 查询缓存
        String oldJson = dbUtil.GetJsonTxt(key, key);
        Debuger.printfError("----key=", key);
        lists_Paper.clear();
        gridAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(oldJson)) {
            loadingAnim.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The cache is parsed with the shared GsonProvider instance into a list of grid items.
            List<VodBean.DataBean> dataBeans = GsonProvider.getGson().fromJson(oldJson,
                    new VodListTypeToken(this).getType());

            if (dataBeans != null && !dataBeans.isEmpty()) {
                lists_Paper.clear();
                // 过滤不可播放的影片
                lists_Paper.addAll(removeHiddenVods(dataBeans));
                gridAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                // Shown when the cached JSON parses to null or an empty list. The grid stays
                // empty.
                Toast.makeText(this, "202", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Guards the get(position) below. With no categories the user is told to go back and
            // retry.
            if (leftListData == null || leftListData.size() == 0) {
                Toast.makeText(NewSecondStarActivity.this, "請返回重試", Toast.LENGTH_LONG).show();
                return;
            }

            scheduleSecondLoad(leftListData.get(position).getId(), position);
        }

    }

    public final void scheduleSecondLoad(int classId, int position) {
        // A newer call replaces a pending one, so only the last selection within 500 ms is loaded.
        // msg.obj carries the left entry's id as a boxed Integer, not the activity's classId.
        mHandler.removeMessages(msgCodeDelayedLoad);
        Message msg = mHandler.obtainMessage();
        msg.what = msgCodeDelayedLoad;
        msg.obj = classId;
        msg.arg1 = position;
        mHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Maps a filter group id of 1 to 5 to its request key, for example 3 to "dateid". Any other id
     * gives "", which loadFilterFilm skips.
     */
    public final String filterKeyName(int i) {
        switch (i) {
            case 1:
                return "regionid";
            case 2:
                return "typeid";
            case 3:
                return "dateid";
            case 4:
                return "subtitleid";
            case 5:
                return "languageid";
        }
        return "";
    }

    /**
     * Clears the selected state of every chip in the rows that exist, and redraws only the chips
     * that changed. Every filterSelections slot is reset to 0, while filterKeys is left as it is.
     */
    public final void clearFilter() {
        // 全部不选中
        for (int i = 0; filterAdapter1 != null && i < filterAdapter1.getItems().size(); i++) {
            if (((SecondModelBean.DataBean.ListBean) filterAdapter1.getItems().get(i)).isSelected()) {
                ((SecondModelBean.DataBean.ListBean) filterAdapter1.getItems().get(i)).setSelected(false);
                filterAdapter1.notifyItemChanged(i);
            }
        }
        for (int i = 0; filterAdapter2 != null && i < filterAdapter2.getItems().size(); i++) {
            if (((SecondModelBean.DataBean.ListBean) filterAdapter2.getItems().get(i)).isSelected()) {
                ((SecondModelBean.DataBean.ListBean) filterAdapter2.getItems().get(i)).setSelected(false);
                filterAdapter2.notifyItemChanged(i);
            }
        }
        for (int i = 0; filterAdapter3 != null && i < filterAdapter3.getItems().size(); i++) {
            if (((SecondModelBean.DataBean.ListBean) filterAdapter3.getItems().get(i)).isSelected()) {
                ((SecondModelBean.DataBean.ListBean) filterAdapter3.getItems().get(i)).setSelected(false);
                filterAdapter3.notifyItemChanged(i);
            }
        }
        for (int i = 0; filterAdapter4 != null && i < filterAdapter4.getItems().size(); i++) {
            if (((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(i)).isSelected()) {
                ((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(i)).setSelected(false);
                filterAdapter4.notifyItemChanged(i);
            }
        }
        for (int i = 0; filterAdapter5 != null && i < filterAdapter5.getItems().size(); i++) {
            if (((SecondModelBean.DataBean.ListBean) filterAdapter5.getItems().get(i)).isSelected()) {
                ((SecondModelBean.DataBean.ListBean) filterAdapter5.getItems().get(i)).setSelected(false);
                filterAdapter5.notifyItemChanged(i);
            }
        }
        for (int i = 0; i < filterSelections.length; i++) {
            filterSelections[i] = 0;
        }
    }

    /**
     * Builds the request by parsing the base body into a JsonObject and adding the class, page,
     * page size (80) and package id. Each non-empty key is added with its selection, even 0.
     * Example: keys {"regionid","typeid"} with selections {5,0} send regionid=5 and typeid=0. The
     * reply goes to PostDataCallback.
     */
    public final void loadFilterFilm(boolean pullDown) {
        if (!pullDown)
            pageNum = 1;
        loadingAnim.setVisibility(View.VISIBLE);

        AppConfig.log("step:filter start ");
        String body = ParamBuilder.buildBaseBody();
        Gson gson = new Gson();
        JsonObject params = gson.fromJson(body, JsonObject.class);
        params.addProperty("classid", classId);
        params.addProperty("pagenum", pageNum);
        params.addProperty("pagesize", 80);
        params.addProperty("pkgid", AppConfig.pkgId);
        for (int i = 0; i < filterKeys.length; i++) {
            if (!TextUtils.isEmpty(filterKeys[i]))
                params.addProperty(filterKeys[i], filterSelections[i]);
        }
        // The last lambda receives the created call so onDestroy can cancel it.
        Requests.postData(gson.toJson(params), "E", false,new PostDataCallback(this), call -> pendingCall = call);
    }

    /**
     * Rows 1 to 5 follow one pattern: show the row container, record the group's request key in
     * slot N-1, set the title, and attach a FilterAdapter whose click handler owns that row's
     * selection.
     */
    public final void setupFilterLayout1(List<SecondModelBean.DataBean.ListBean> items,
                                    String title, int groupId) {
        findViewById(R.id.ll_filter_layout1).setVisibility(View.VISIBLE);

        filterKeys[0] = filterKeyName(groupId);

        // 筛选选项条目
        filterTitle1.setText(title);
        filterAdapter1 = new FilterAdapter(this, items, new FirstCategoryClickListener(this, items));

        filterRecycler1.setAdapter(filterAdapter1);
    }


    public final void setupFilterLayout2(List<SecondModelBean.DataBean.ListBean> items,
                                    String title,
                                    int groupId) {
        findViewById(R.id.ll_filter_layout2).setVisibility(View.VISIBLE);

        filterKeys[1] = filterKeyName(groupId);

        // 筛选条目
        filterTitle2.setText(title);
        filterAdapter2 = new FilterAdapter(this, items, new SecondCategoryClickListener(this, items));
        filterRecycler2.setAdapter(filterAdapter2);
    }

    public final void setupFilterLayout3(List<SecondModelBean.DataBean.ListBean> items,
                                    String title,
                                    int groupId) {
        findViewById(R.id.ll_filter_layout3).setVisibility(View.VISIBLE);

        filterKeys[2] = filterKeyName(groupId);

        // 筛选条目
        filterTitle3.setText(title);
        filterAdapter3 = new FilterAdapter(this, items, new ThirdCategoryClickListener(this, items));
        filterRecycler3.setAdapter(filterAdapter3);
    }

    public final void setupFilterLayout4(List<SecondModelBean.DataBean.ListBean> items,
                                    String title,
                                    int groupId) {
        findViewById(R.id.ll_filter_layout4).setVisibility(View.VISIBLE);
        // 筛选条目
        filterTitle4.setText(title);

        filterKeys[3] = filterKeyName(groupId);

        // Makes row 4 single-select. Example: with id 7 selected, clicking id 9 selects 9, finds
        // the item with id 7, clears it and stores 9. Clicking 9 again clears it and stores 0.
        // Every click reloads the results from page 1.
        filterAdapter4 = new FilterAdapter(this, items,position -> {
            boolean selected = ((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(position)).isSelected();
            ((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(position)).setSelected(!selected);
            // 仅选中时取筛选条件
            if (((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(position)).isSelected()) {
                if (filterSelections[3] != 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(i)).getId() == filterSelections[3]) {
                            ((SecondModelBean.DataBean.ListBean) filterAdapter4.getItems().get(i)).setSelected(false);
                            filterAdapter4.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                filterSelections[3] = items.get(position).getId();

            } else {
                filterSelections[3] = 0;
            }

            filterAdapter4.notifyItemChanged(position);
            loadFilterFilm(false);
        });
        filterRecycler4.setAdapter(filterAdapter4);

    }

    public final void setupFilterLayout5(List<SecondModelBean.DataBean.ListBean> items,
                                    String title,
                                    int groupId) {
        findViewById(R.id.ll_filter_layout5).setVisibility(View.VISIBLE);
        // 筛选条目
        filterTitle5.setText(title);

        filterKeys[4] = filterKeyName(groupId);

        filterAdapter5 = new FilterAdapter(this, items,
                new FifthCategoryClickListener(this, items));
        filterRecycler5.setAdapter(filterAdapter5);

    }

    /**
     * Cancels the previous grid request by its tag, then builds a cache file name from the package
     * id, classId and the left entry id. That name is appended to either the primary or the aws
     * base URL, depending on dbFlag. The URL's host is set explicitly as the "host" header, and
     * the callback receives the file name, dbFlag, pageNum and id.
     */
    public final void loadSecondRightData(int pageNum, int id, boolean dbFlag) {
        if (!StrUtils.isEmpty(cacheFileName)) {
            OkGo.getInstance().cancelTag(cacheFileName);
        }
        loadingAnim.setVisibility(View.VISIBLE);
        // Cache file name format is packageId_classId_id.txt, for example "5_12_34.txt". The
        // previous name is handed to OkGo before it is replaced.
        cacheFileName = new StringBuffer().append(AppConfig.pkgId).append("_").append(classId)
                .append("_").append(id).append(".txt").toString();
        String second_right_url = AppConfig.second_right + cacheFileName;
        if (dbFlag)
            second_right_url = AppConfig.second_right_aws + cacheFileName;
        // Anything that is not an HTTP URL is dropped before a request is built. cacheFileName has
        // already been updated at this point.
        if (!AppConfig.isHttpUrl(second_right_url)) return;
        String host = Uri.parse(second_right_url).getHost();
        AppConfig.log("step:second right " + second_right_url + ",");
        BaseRequest request = OkGo.get(second_right_url);
        request.headers("host", host);
        request.tag(cacheFileName);
        request.execute(new SecondRightCallback(this,cacheFileName,dbFlag, pageNum,id));
    }


    /**
     * 过滤 限制 列表中的 无法被播放的 影片数据
     */
    public final List<VodBean.DataBean> removeHiddenVods(List<VodBean.DataBean> list) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || DeviceCapability.checkCapability(getBaseContext())) {
            List<VodBean.DataBean> arrayList = new ArrayList<>();
            for (VodBean.DataBean bean : list) {
                if (bean.getQuality() != 3 && bean.getQuality() != 2) {
                    arrayList.add(bean);
                }
            }
            list = arrayList;
        }
        return list;
    }

    /**
     * Under the same SDK and capability test as removeHiddenVods, it drops the entries with ids
     * 491, 492, 493 and 496 and returns a new list. Otherwise the input list is returned
     * unchanged.
     */
    public final List<ItemLeftDataBean> removeHiddenLeftItems(List<ItemLeftDataBean> list) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || DeviceCapability.checkCapability(getBaseContext())) {
            List<ItemLeftDataBean> arrayList = new ArrayList<>();
            for (ItemLeftDataBean bean : list) {
                if (bean.getId() != 493 && bean.getId() != 492 && bean.getId() != 491 && bean.getId() != 496) {
                    arrayList.add(bean);
                }
            }
            list = arrayList;
        }
        return list;
    }
}
