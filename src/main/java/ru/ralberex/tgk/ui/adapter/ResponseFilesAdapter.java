/*
 * Shows the files attached to a response as a numbered list of URLs, one RecyclerView row per
 * ResponseFiles entry. The number is derived from the row position at bind time. Each URL text
 * view gets LinkMovementMethod, which handles taps on any link spans in its text.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.ResponseFiles;

public class ResponseFilesAdapter extends RecyclerView.Adapter<ResponseFilesAdapter.ResponseFileViewHolder> {

    private List<ResponseFiles> responseFiles;
    private OnItemClickListener onItemClickListener;

    public ResponseFilesAdapter(List<ResponseFiles> responseFiles) {
        this.responseFiles = responseFiles;
    }

    @NonNull
    @Override
    public ResponseFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issue_response_file, parent, false);
        return new ResponseFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResponseFileViewHolder holder, int position) {
        // Numbers start at 1: position 0 reads "1. " followed by its URL, and position 4 reads "5.
        // " followed by its URL.
        holder.onBind(responseFiles.get(position).getFileUrl(), position + 1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return responseFiles.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Issue issue);
    }

    public class ResponseFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_response_file_url)
        TextView urlTextView;

        public ResponseFileViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void onBind(String url, int index) {
            urlTextView.setText(index + ". " + url);
            // Without LinkMovementMethod, link spans in the text would render but ignore taps; it
            // is set again on each bind, on the same view.
            urlTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
