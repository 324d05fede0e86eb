/*
 * Lists BTParameter.DlcnfDTO entries as fixed-width settings rows, each showing the entry's speed
 * type. The row at selectedIndex gets an orange label and a visible check. Data and selection are
 * plain fields: setDatas and setSelectedIndex do not notify, so the caller must call a notify
 * method afterwards for the rows to redraw.
 */
package app.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.model.BTParameter;
import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the settings lists (player kernels, speed plans): the row text is getSpeedtype(), and the
 * selected row is marked.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerHolder> {
    public final Context context;
    public final int itemWidth;
    public List<BTParameter.DlcnfDTO> datas = new ArrayList<>();
    /**
     * -1 marks no row, since no adapter position equals it.
     */
    public int selectedIndex = -1;

    public PlayerAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void setDatas(List<BTParameter.DlcnfDTO> datas) {
        this.datas = datas;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public BTParameter.DlcnfDTO getItem(int position) {
        return datas.get(position);
    }

    @Override
    public PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_setting, parent, false);
        // The width is fixed per created row from the constructor value; only the text and the
        // marking change on bind.
        view.getLayoutParams().width = itemWidth;
        return new PlayerHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerHolder holder, int position) {
        holder.name.setText(datas.get(position).getSpeedtype());
        // Text colour and check are both reset on every bind, so a recycled row drops an earlier
        // selection mark.
        holder.name.setTextColor(position == selectedIndex ? Color.parseColor("#F39910") : Color.WHITE);
        holder.check.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class PlayerHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View check;

        public PlayerHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_player_item);
            check = itemView.findViewById(R.id.iv_player_check);
        }
    }
}
