/*
 * Adapter for the download page, whose list can mix app entries and feed ads. rows() decides on
 * every call which list backs the view, and the class of each row chooses both its layout and how
 * it is bound. A tap on an app's button opens its link and reports the row position along with the
 * app's rank among the apps.
 */
package com.pritania.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.pritania.R;
import com.pritania.model.Download;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * Shows the rows of setFeedAdDataList (apps and feed ads) once it is set, before that the apps.
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickDownloadListener {
        /**
         * pos is the row's position, itemPos the app's position among the apps.
         */
        void onDownloadItemClick(int pos, int itemPos);
    }

    /**
     * Row kinds; any row that is not a TTFeedAd counts as an app.
     */
    private static final int TYPE_APP = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private List<Download> itemList;
    /**
     * Holds both Download and TTFeedAd rows, hence the Object element type.
     */
    private List<Object> feedAdDataList;
    private OnClickDownloadListener listener;

    public DownloadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither setter notifies the list view; the caller must call a notify method afterwards, or
     * the view keeps the old rows.
     */
    public void setItemList(List<Download> itemList) {
        this.itemList = itemList;
    }

    public void setFeedAdDataList(List<Object> feedAdDataList) {
        this.feedAdDataList = feedAdDataList;
    }

    public void setOnItemClickListener(OnClickDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * One of the two lists must be set before the adapter is attached.
     */
    private List<?> rows() {
        return feedAdDataList != null ? feedAdDataList : itemList;
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position) instanceof TTFeedAd ? TYPE_AD : TYPE_APP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_AD
                ? LayoutInflater.from(context).inflate(R.layout.item_feed_ad, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass serves as the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        // For this cast, item_feed_ad's root view must be a TextView.
        if (row instanceof TTFeedAd) {
            ((TextView) holder.itemView).setText(((TTFeedAd) row).getTitle());
            return;
        }
        Download app = (Download) row;
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(app.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_intro)).setText(app.getIntro());
        ImageUtils.loadImgByUrl((ImageView) holder.itemView.findViewById(R.id.iv_icon), app.getIcon());
        holder.itemView.findViewById(R.id.btn_download).setOnClickListener(v -> {
            // Read at tap time, because rows may have moved since binding; a row being removed
            // gives -1, and the loop is skipped.
            int pos = holder.getAdapterPosition();
            int itemPos = 0;
            // Counts the apps before the tapped row: rows [app, ad, app] tapped at 2 give itemPos
            // 1.
            for (int i = 0; i < pos; i++) {
                if (rows().get(i) instanceof Download) {
                    itemPos++;
                }
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getDwonloadurl())));
            if (listener != null) {
                listener.onDownloadItemClick(pos, itemPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }
}
