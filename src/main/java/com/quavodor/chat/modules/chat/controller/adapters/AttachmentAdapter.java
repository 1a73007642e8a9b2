/*
 * Shows a list of attachment choices in a RecyclerView and hands the tapped one to an
 * AttachmentListener. The option list and the listener come from the constructor, ViewHolder
 * builds each row from one item layout, and onBindViewHolder fills a row by position and wires its
 * tap.
 */
package com.quavodor.chat.modules.chat.controller.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.R;
import com.quavodor.chat.modules.chat.model.data.AttachmentOption;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is held by reference
     * rather than copied.
     */
    private List<AttachmentOption> attachmentOptions = new ArrayList<>();
    private AttachmentListener attachmentListener;

    public AttachmentAdapter(AttachmentListener listener, List<AttachmentOption> _attachmentOptions) {
        attachmentListener = listener;
        attachmentOptions = _attachmentOptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AttachmentOption attachmentOption = getItem(position);
        holder.text.setText(attachmentOption.getText());
        holder.tvIcon.setText(attachmentOption.getIcon());
        // A new listener is set on every bind and captures this row's option, so a recycled holder
        // reports the option it now shows, not an earlier one.
        holder.attachmentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (attachmentListener != null) {
                    attachmentListener.onAttachmentClicked(attachmentOption);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return attachmentOptions.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    AttachmentOption getItem(int position) {
        return attachmentOptions.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView tvIcon;
        final LinearLayout attachmentOption;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            super(inflater.inflate(R.layout.fragment_attachment_list_dialog_item, parent, false));
            text = itemView.findViewById(R.id.text);
            tvIcon = itemView.findViewById(R.id.tvIcon);
            attachmentOption = itemView.findViewById(R.id.attachmentOption);
        }
    }

    public interface AttachmentListener {
        void onAttachmentClicked(AttachmentOption attachmentOption);
    }
}
