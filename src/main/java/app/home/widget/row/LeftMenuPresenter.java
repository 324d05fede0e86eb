/*
 * Row presenter for left-menu rows: it styles each row like the other list rows and installs a
 * SecondLevelClickListener, which calls back into loadLeftMenu with a second-level class id. The
 * constructor reduces the device locale to a language tag once. requestLeftMenu combines a
 * configured prefix, the class id and that tag into a text file name and fetches it with OkGo from
 * the primary base URL. It hands the response to SecondInfoCallback, together with a one-time
 * retry against the alternate base.
 */
package app.home.widget.row;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ListRowPresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import app.remote.AppConfig;
import app.tv.core.presenter.BaseRowPresenter;
import app.download.DisplayUtils;
import app.newhome.handlers.SecondInfoCallback;

import cn.dolit.utils.common.Debuger;

import com.yby.v10.rh.tv.R;

import java.util.Locale;

public class LeftMenuPresenter extends BaseRowPresenter {
    public Context mContext;
    /**
     * After construction this holds one of the listed language_COUNTRY pairs or "en", and it
     * becomes the last part of the menu file name.
     */
    public String languageTag;
    public Locale locale;

    public LeftMenuPresenter(Context mContext) {
        this.mContext = mContext;
        // API 24 and later read the first locale of the configuration's locale list; older
        // releases read the single locale field. Both build language_COUNTRY, so Chinese in China
        // gives zh_CN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = mContext.getResources().getConfiguration().getLocales().get(0);
            languageTag = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            locale = mContext.getResources().getConfiguration().locale;
            languageTag = locale.getLanguage() + "_" + locale.getCountry();
        }

        // Only the listed pairs keep their tag; any other, such as en_US or fr_FR, falls back to
        // "en", so the file name carries one of fourteen possible tags.
        switch (languageTag) {
            case "zh_CN":
            case "ja_JP":
            case "zh_HK":
            case "ko_KR":
            case "in_ID":
            case "ms_MY":
            case "vi_VN":
            case "fil_PH":
            case "zh_TW":
            case "th_TH":
            case "hi_IN":
            case "ta_IN":
            case "te_IN":
                break;
            default:
                languageTag = "en";
        }
        Debuger.printfError("当前系统语言 ---- " + languageTag);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);

        ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) vh;

        listRowHolder.getGridView().setHorizontalSpacing(DisplayUtils.dp2px(listRowHolder.getGridView().getContext(), 24));
        listRowHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        TextView header = listRowHolder.getHeaderViewHolder().view.findViewById(R.id.row_header);
        header.setTextSize(DisplayUtils.dp2px(header.getContext(), 15));
        header.setTextColor(header.getContext().getResources().getColor(R.color.white));
        header.setPadding(0, 0, 0, 20);

        setItemClickedListener(new SecondLevelClickListener(this));

    }

    /**
     * Static entry point for the click listener.
     */
    public static void loadLeftMenu(LeftMenuPresenter presenter, int classId, String secondLevName, boolean isNewSite) {
        presenter.requestLeftMenu(classId, secondLevName, isNewSite);
    }

    public static Context getContext(LeftMenuPresenter presenter) {
        return presenter.mContext;
    }

    public final void requestLeftMenu(int classId, String secondLevName, boolean isNewSite) {
        // Example: with classId 12 and tag zh_CN the name is the configured prefix followed by
        // _12_zh_CN.txt.
        String leftFileName = new StringBuffer().append(AppConfig.leftFilePrefix).append("_").append(classId).append("_").append(languageTag).append(".txt").toString();
        String leftUrl = AppConfig.second_left + leftFileName;
        // isNewSite switches only the base URL; the file name stays the same on both sites.
        if (isNewSite) {
            leftUrl = AppConfig.second_left_aws + leftFileName;
        }
        AppConfig.log("step:pb left start " + leftUrl);

        // A URL that AppConfig does not accept as HTTP ends the call without any request or
        // callback.
        if (!AppConfig.isHttpUrl(leftUrl)) {
            return;
        }

        String host = Uri.parse(leftUrl).getHost();
        com.lzy.okgo.request.GetRequest request = com.lzy.okgo.OkGo.get(leftUrl);
        // The host header is set explicitly to the host parsed from the chosen URL.
        request.headers("host", host);
        // The file name doubles as the OkGo request tag, so requests for the same menu share one
        // tag.
        request.tag(leftFileName);
        // A retry action is passed only when isNewSite is false. That action repeats the request
        // against the alternate base with isNewSite true, which passes null instead, so the chain
        // stops after at most one retry.
        request.execute(new SecondInfoCallback(mContext, classId, "", secondLevName, isNewSite ? null : () -> requestLeftMenu(classId, secondLevName, true), null));

    }

}
