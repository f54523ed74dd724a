/*
 * Shows posts in a RecyclerView, one item_news row per post, and reports a tap on a row to an
 * optional listener. The adapter reads the caller's list by position when it creates the item
 * count, when it binds a row and when a row is tapped. The holder fills its four text views from a
 * post through onBind. The listener field is read only at tap time, so it can be set or replaced
 * after rows are bound.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Post;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * This is the caller's list, held by reference. Rows and count follow it, and changes to it
     * need a notify call before they show.
     */
    private List<Post> postList;
    private OnItemClickListener onItemClickListener;

    public NewsAdapter(List<Post> postList) {
        this.postList = postList;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false. The parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        holder.onBind(postList.get(position));

        // A new click handler is set on every bind and replaces the one from the holder's earlier
        // row. When a row is tapped, the handler passes the post found at the bind-time position.
        holder.layout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(postList.get(position));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    /**
     * Receives the tapped post. When no listener is set, a tap does nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(Post post);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_news_title)
        TextView tvTitle;
        @BindView(R.id.item_news_description)
        TextView tvDescription;
        @BindView(R.id.item_news_date)
        TextView tvDate;
        @BindView(R.id.item_news_category)
        TextView tvCategory;

        @BindView(R.id.item_news_layout)
        LinearLayout layout;

        public NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Copies title, text, category and the post's ready-formatted date into the row.
         */
        public void onBind(Post post) {
            tvTitle.setText(post.getTitle());
            tvDescription.setText(post.getText());
            tvDate.setText(post.getFormattedCreatedAt());
            tvCategory.setText(post.getCategory());
        }
    }
}
