/*
 * Binds NewsModel items to news_item rows. The list passed to the constructor is kept and edited
 * in place by clearAll and addAll, so the caller and the adapter always see the same items. Each
 * of these changes, and setAdsType too, redraws every row through notifyDataSetChanged.
 */
package com.app.News;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hindiradio.R;
import com.facebook.ads.NativeAdsManager;

import java.util.List;

/**
 * Lists news articles; tapping a row opens its link.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context mContext;
    private List<NewsModel> mNews;
    private NativeAdsManager mNativeAdsManager;
    private String mAdsType = "";

    public NewsAdapter(Context context, List<NewsModel> news, NativeAdsManager nativeAdsManager) {
        mContext = context;
        // The list is stored, not copied, so it must be mutable for clearAll and addAll to work.
        mNews = news;
        mNativeAdsManager = nativeAdsManager;
    }

    public void clearAll() {
        mNews.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<NewsModel> news) {
        mNews.addAll(news);
        notifyDataSetChanged();
    }

    public void setAdsType(String adsType) {
        mAdsType = adsType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent supplies the layout params. false leaves the row unattached, because RecyclerView
        // attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes mNews directly, so any change to the list must go through this
        // adapter's notify calls to keep the counts in step.
        NewsModel news = mNews.get(position);
        holder.title.setText(news.getTitle());
        holder.date.setText(news.getDate());
        holder.description.setText(news.getDescription());
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row opens its current article.
        holder.itemView.setOnClickListener(v ->
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(news.getUrl()))));
    }

    @Override
    public int getItemCount() {
        return mNews.size();
    }

    /**
     * Finds the three TextViews once per row view, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
        }
    }
}
