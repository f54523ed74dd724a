/*
 * Renders issues as rows with a title line, a description, an account or organisation link line
 * and a status colour strip, and reports the tapped Issue to an optional listener. addItems grows
 * the given list in place by appending issues, then refreshes every row. Each row's text and
 * colour come from IssuesViewHolder.onBind, which maps the raw status code to both a Russian label
 * and a colour resource.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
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
import ru.ralberex.tgk.model.Issue;

public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.IssuesViewHolder> {

    /**
     * Kept by reference and extended by addItems, so it must support addAll.
     */
    private List<Issue> issues;

    private OnItemClickListener onItemClickListener;

    public IssuesAdapter(List<Issue> issues) {
        this.issues = issues;
    }

    @NonNull
    @Override
    public IssuesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_issues, viewGroup, false);
        return new IssuesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IssuesViewHolder holder, int position) {
        holder.onBind(issues.get(position));

        // Looks the issue up again at tap time, using the position kept from this bind. The
        // listener field is also read then, so it may be set after rows are bound.
        holder.layout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(issues.get(position));
            }
        });
    }

    public void addItems(List<Issue> newIssues) {
        // Appends after the existing issues without checking for duplicates; an issue added twice
        // shows twice.
        issues.addAll(newIssues);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Issue issue);
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    public class IssuesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_issue_title)
        TextView tvTitle;

        @BindView(R.id.item_issue_description)
        TextView tvDescription;

        @BindView(R.id.item_issue_link_id)
        TextView tvLinkId;

        @BindView(R.id.item_view_color)
        View viewColor;

        @BindView(R.id.item_issue_layout)
        LinearLayout layout;

        public IssuesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The issue must have a non-null status and issue type, since both are dereferenced below.
         */
        public void onBind(Issue issue) {
            tvDescription.setText(issue.getDescription());

            // Organisation issues use the issue_org format and all others use issue_account;
            // getLinkStr fills the placeholder in either case.
            if (issue.isOrg()) {
                tvLinkId.setText(itemView.getContext().getString(R.string.issue_org, issue.getLinkStr()));
            } else {
                tvLinkId.setText(itemView.getContext().getString(R.string.issue_account, issue.getLinkStr()));
            }


            // issue_title takes four arguments in this order: number, formatted creation time,
            // issue type name and the translated status label.
            tvTitle.setText(itemView.getContext()
                    .getString(R.string.issue_title, issue.getNum(), issue.getFormattedCreatedAt(),
                            issue.getIssueType().getName() , getStatus(issue.getStatus())));

            // Uses the same four codes as getStatus. Any other value sets no colour here, so the
            // strip keeps whatever background it already had.
            switch (issue.getStatus()) {
                case "new" :
                    viewColor.setBackgroundColor(itemView.getResources().getColor(R.color.colorNew));
                    break;
                case "inProgress" :
                    viewColor.setBackgroundColor(itemView.getResources().getColor(R.color.colorInProgress));
                    break;
                case "rejected" :
                    viewColor.setBackgroundColor(itemView.getResources().getColor(R.color.colorRejected));
                    break;
                case "done" :
                    viewColor.setBackgroundColor(itemView.getResources().getColor(R.color.colorDone));
                    break;
            }
        }

        /**
         * Maps a raw status code to its display label; for example, "inProgress" gives "В работе".
         * An unknown code gives an empty string, and a null code throws NullPointerException, as
         * any switch on a null String does.
         */
        private String getStatus(String rawStatus) {
            String status = "";

            switch (rawStatus) {
                case "new" :
                    status = "Новое";
                    break;
                case "inProgress" :
                    status = "В работе";
                    break;
                case "rejected" :
                    status = "Отказано";
                    break;
                case "done" :
                    status = "Завершено";
                    break;
            }

            return status;
        }
    }
}
