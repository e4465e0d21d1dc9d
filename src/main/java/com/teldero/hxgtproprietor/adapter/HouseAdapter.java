/*
 * Lists the houses tied to a user and lets the user pick one. Each row shows a label built from
 * the house's community name, structure and number. The row is disabled for the house the given
 * User currently has, and houses whose owner flag is not 1 get an authorized mark. Taps on the
 * name go through a HouseClickListener bound to that row's House, which calls
 * HouseSelectListener.onSelect.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.User;

import java.util.List;

public class HouseAdapter extends RecyclerView.Adapter {

    public interface HouseSelectListener{
        void onSelect(House house);
    }

    private Context context;
    private List<House> houses;

    private HouseSelectListener selectListener;
    private User user;

    public HouseAdapter(Context context, List<House> houses, User user){
        this.context = context;
        this.houses = houses;
        // Must not be null, because bind reads its house id for every row.
        this.user = user;
    }

    public void setHouses(List<House> houses){
        this.houses = houses;
    }

    public void setSelectListener(HouseSelectListener selectListener){
        this.selectListener = selectListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HouseViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HouseViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_house, null);
        return new HouseViewHolder(rootView);
    }

    public void bindHolder(HouseViewHolder holder, int position) {
        holder.bind(houses.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return houses != null ? houses.size() : 0;
    }

    public class HouseViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView authorizeView;

        /**
         * Reused by each bind of this holder, so building a label creates no new builder per row.
         */
        private StringBuilder textBuilder;

        public HouseViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.house_name);
            authorizeView = (TextView) itemView.findViewById(R.id.house_be_authorize);
            textBuilder = new StringBuilder();
        }

        public void bind(House house){
            // A listener is attached only when one was set before binding, which is why
            // HouseClickListener can call it without checking.
            if (selectListener != null){
                nameView.setOnClickListener(new HouseClickListener(house));
            }

            // The user's current house is shown disabled, and every other house is enabled again,
            // which matters when a recycled row last held the current house.
            if (user.getHouseid() == house.getHouseid()){
                nameView.setEnabled(false);
            } else nameView.setEnabled(true);

            // Cleared first so text from the previous bind does not carry over. With icname
            // "Park", structure "B2" and number "301" the label reads "Park - B2301", since
            // structure and number are joined with no separator.
            textBuilder.setLength(0);
            textBuilder.append(house.getIcname());
            textBuilder.append(" - ");
            textBuilder.append(house.getCommunitystructure());
            textBuilder.append(house.getHousenumber());
            nameView.setText(textBuilder.toString());

            // Only 1 hides the authorized mark; any other value shows it.
            if (house.getIsowner() == 1){  //是否为业主
                authorizeView.setVisibility(View.GONE);
            } else {
                authorizeView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class HouseClickListener implements View.OnClickListener{

        private House house;

        public HouseClickListener(House house){
            this.house = house;
        }

        @Override
        public void onClick(View v) {
            selectListener.onSelect(this.house);
        }
    }
}
