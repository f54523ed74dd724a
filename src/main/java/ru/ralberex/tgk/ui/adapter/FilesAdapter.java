/*
 * Lists picked images as numbered rows, each with a close icon, backed by the List<Image> given to
 * the constructor. The adapter also edits that list: addFiles appends and removeFile deletes by
 * index, and each is followed by a full refresh so every row is rebound with current numbers. A
 * tap on a row's close icon hands the image and its 0-based index to the listener.
 */
package ru.ralberex.tgk.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esafirm.imagepicker.model.Image;

import java.util.List;

import ru.ralberex.tgk.R;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

    /**
     * The same list object the constructor received and getFiles returns. addFiles and removeFile
     * change it in place, so it must be modifiable.
     */
    private List<Image> files;

    private OnItemClickListener onItemClickListener;

    public FilesAdapter(List<Image> files) {
        this.files = files;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_issue_file, viewGroup, false);

        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // Display numbers are 1-based. Position 0 shows as "1. " followed by the image name, and
        // position 2 as "3. ".
        holder.onBind(files.get(position), position + 1);

        // Reports the 0-based position kept from this bind, together with the image at that index
        // at tap time. Nothing happens without a listener.
        holder.closeImageView.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(files.get(position), position);
        });
    }


    public List<Image> getFiles() {
        return files;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_file_url)
        TextView urlTextView;

        @BindView(R.id.item_file_close)
        ImageView closeImageView;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Image image, int position) {
            urlTextView.setText(position + ". " + image.getName());
            // Makes links inside the text respond to taps instead of only showing.
            urlTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void addFiles(Image image) {
        files.add(image);
        // A full refresh rather than an insert notice, so every row's number is redrawn.
        notifyDataSetChanged();
    }

    public void removeFile(int i) {
        // Removes by index and shifts later entries down. For example, removing index 1 of three
        // makes the old "3." row read "2." after the refresh. An index outside the list throws
        // IndexOutOfBoundsException.
        files.remove(i);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Image image, int position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
