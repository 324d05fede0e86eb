/*
 * Reacts to row selection in the content list by recording the selected position in AppConfig.
 * Using the arrow-key state from the fragment's press-state view, it then asks the fragment's
 * interaction listener to show or hide the title through the "uriShowTitle" and "uriHideTitle"
 * URIs.
 */
package live.fragment;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.AppConfig;

public class ItemSelectListener extends OnChildViewHolderSelectedListener {
    public final ContentFragment contentFragment;
    public ItemSelectListener(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
        Log.e("ContentFragment", "onChildViewHolderSelected: " + position);
        // Without a press-state view, nothing is recorded and no title change is sent.
        if (ContentFragment.getPressStateView(contentFragment) == null) {
            return;
        }
        Log.e("SSSS",ContentFragment.getPressStateView(contentFragment).isPressLeft()+"===position==="+position+"==="+ContentFragment.getPressStateView(contentFragment).isPressRight());
        Log.e("SSSS",ContentFragment.getPressStateView(contentFragment).isPressUp()+"===position==="+position+"==="+ContentFragment.getPressStateView(contentFragment).isPressDown());
        AppConfig.selectedPosition = position;
        // Branches are tried in order. At position 0 the title is shown after an Up press,
        // otherwise only when showTitleEnabled is set. At any other position a Down press hides
        // it. At position 1 without a Down press, the current VOD info is also cleared before
        // hiding. Other cases, such as position 3 without a Down press, change nothing.
        if (ContentFragment.getPressStateView(contentFragment).isPressUp()&&position==0) {
            ContentFragment.getInteractionListener(contentFragment).onFragmentInteraction(Uri.parse("uriShowTitle"));
        } else if (!ContentFragment.getPressStateView(contentFragment).isPressUp()&&position==0) {
            if (AppConfig.showTitleEnabled){
                ContentFragment.getInteractionListener(contentFragment).onFragmentInteraction(Uri.parse("uriShowTitle"));
            }
        } else if (ContentFragment.getPressStateView(contentFragment).isPressDown()&&position!=0) {
            AppConfig.titleHidden=true;
            ContentFragment.getInteractionListener(contentFragment).onFragmentInteraction(Uri.parse("uriHideTitle"));
        } else if(position!=0&&position==1){
            AppConfig.currentVodInfo = "";
            AppConfig.titleHidden=true;
            ContentFragment.getInteractionListener(contentFragment).onFragmentInteraction(Uri.parse("uriHideTitle"));
        }
    }
}
