/*
 * Lists phone book entries, each row showing a name and a number, and reports a tapped entry to an
 * optional ItemClickListener. Unlike the adapters built on RecyclerAdapter, it keeps its own
 * context and list. One click listener is shared by all rows. Each bind stores the row's PhoneBook
 * as the view tag, so that listener passes on the entry the row currently shows. A null list
 * counts as empty.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.PhoneBook;

import java.util.List;

/**
 * 电话簿列表适配器
 */

public class PhoneBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhoneBook> phoneBooks;

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(PhoneBook phoneBook);
    }

    /**
     * A single instance serves every row and reads the entry from the clicked view's tag, so it
     * depends on bind having set that tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                PhoneBook phoneBook = (PhoneBook) v.getTag();
                itemClickListener.onItemClick(phoneBook);
            }
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhoneBookViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoneBookViewHolder((PhoneBookViewHolder) holder, position);
    }

    public PhoneBookAdapter(Context context, List<PhoneBook> phoneBooks) {
        this.context = context;
        this.phoneBooks = phoneBooks;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PhoneBookViewHolder createPhoneBookViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_phone_book, null);
        return new PhoneBookViewHolder(view);
    }

    public void bindPhoneBookViewHolder(PhoneBookViewHolder holder, int position) {
        holder.bind(phoneBooks.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held as given, so later changes to it show only after the adapter is
        // notified.
        return phoneBooks != null ? phoneBooks.size() : 0;
    }

    public class PhoneBookViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numberView;
        private View itemView;

        public PhoneBookViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.phone_book_name);
            numberView = (TextView) itemView.findViewById(R.id.phone_book_number);
            this.itemView = itemView;
            this.itemView.setOnClickListener(clickListener);
        }

        public void bind(PhoneBook phoneBook) {
            // The tag is updated on every bind, so a recycled row reports its new entry, not the
            // one it first displayed.
            itemView.setTag(phoneBook);
            nameView.setText(phoneBook.getName());
            numberView.setText(phoneBook.getNumber());
        }
    }
}
