/*
 * Lists doors with their open state and lets the user start opening a door by tapping its row.
 * Each row's look depends on the door's progress value. Zero means idle and tappable, a positive
 * value shows a progress bar and a percent, and a negative value shows a failure in red. Taps on
 * idle rows go to a DoorClickListener holding the row's position, which forwards it to the
 * DoorOpenListener. setDoors only swaps the list; the view changes once the adapter is notified.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.Door;

import java.util.List;

public class DoorAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Door> doors = null;
    private DoorOpenListener openListener = null;

    public interface DoorOpenListener{
        /**
         * Receives the position of the tapped idle door.
         */
        void onOpen(int position);
    }

    public DoorAdapter(Context context, List<Door> doors){
        this.context = context;
        this.doors = doors;
    }

    public void setOpenListener(DoorOpenListener listener){
        openListener = listener;
    }

    public void setDoors(List<Door> doors){
        this.doors = doors;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DoorViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DoorViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_door, null);
        // Inflating with a null parent drops the root's layout attributes, so width and height are
        // set here to make each row span the list and wrap its content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        return new DoorViewHolder(rootView);
    }

    public void bindHolder(DoorViewHolder holder, int position) {
        holder.bind(doors.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (doors != null) return doors.size();
        else return 0;
    }

    public class DoorViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.door_name)
        TextView doorName;
        @BindView(R.id.door_progress_layout)
        RelativeLayout doorProgressLayout;
        @BindView(R.id.door_progress)
        ProgressBar doorProgress;
        @BindView(R.id.door_percent)
        TextView doorPercent;
        @BindView(R.id.door_status)
        TextView doorStatus;
        @BindView(R.id.door_click_open)
        TextView doorClickOpen;

        public DoorViewHolder(View itemView) {
            super(itemView);
            // The ButterKnife call and the findViewById lines below fill the same six fields from
            // the same ids, so either one alone sets them.
            ButterKnife.bind(this, itemView);
            doorName = (TextView) itemView.findViewById(R.id.door_name);
            doorProgressLayout = (RelativeLayout) itemView.findViewById(R.id.door_progress_layout);
            doorProgress = (ProgressBar) itemView.findViewById(R.id.door_progress);
            doorPercent = (TextView) itemView.findViewById(R.id.door_percent);
            doorStatus = (TextView) itemView.findViewById(R.id.door_status);
            doorClickOpen = (TextView) itemView.findViewById(R.id.door_click_open);
        }

        public void bind(Door door, int position){
            doorName.setText(door.getDoorname());

            int progress = door.getProgress();
            // Idle door: a click listener is attached only if an open listener was already set
            // when the row is bound.
            if (progress == 0){
                if (openListener != null) itemView.setOnClickListener(new DoorClickListener(position));
                doorProgressLayout.setVisibility(View.GONE);
                doorClickOpen.setVisibility(View.VISIBLE);
            }
            else {
                // Rows that are already opening or have finished ignore taps.
                itemView.setOnClickListener(null);
                doorProgressLayout.setVisibility(View.VISIBLE);
                doorClickOpen.setVisibility(View.GONE);
                // For example, progress 45 sets the bar to 45 and shows "45%" with the opening
                // text, while 100 or more shows the success text. A negative value leaves the bar
                // and percent untouched and shows the failure text in red.
                if (progress > 0){
                    doorProgress.setProgress(progress);
                    doorPercent.setText(progress + "%");
                    // The grey colour is set again here because a recycled row may still carry the
                    // red from an earlier failure.
                    doorStatus.setTextColor(context.getResources().getColor(R.color.cbababa));
                    if (progress >= 100){

                        doorStatus.setText(R.string.door_open_success);
                    } else doorStatus.setText(R.string.door_opening);
                } else {
                    doorStatus.setText(R.string.door_open_fail);
                    doorStatus.setTextColor(Color.RED);
                }
            }
        }
    }

    /**
     * Holds the position fixed at bind time; if the list changes without a rebind, the reported
     * position is the old one.
     */
    private class DoorClickListener implements View.OnClickListener{

        private int position;

        private DoorClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Checked again at click time, since the listener may have been cleared after binding.
            if (openListener != null){
                openListener.onOpen(position);
            }
        }
    }


}
