/*
 * Lists authorizations as rows showing a name, the mobile number and whether the grant is for a
 * friend or is temporary, each with a delete icon. Only the delete icon is clickable: bind stores
 * the row's Authorize as the icon's tag, and the one shared itemClickListener hands that object to
 * the AuthorizeClickListener if one is set. Replacing the list with setAuthorizes does not refresh
 * the view by itself; rows change only once the adapter is told its data changed.
 */
package com.teldero.hxgtproprietor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.constants.AuthorizeType;
import com.teldero.hxgtproprietor.pojo.Authorize;

import java.util.List;

public class AuthorizeAdapter extends RecyclerView.Adapter {

    /**
     * Callback for a tap on a row's delete icon; it receives the Authorize bound to that row.
     */
    public interface AuthorizeClickListener{
        void onSelect(Authorize authorize);
    }

    private Context context;
    private List<Authorize> authorizes;

    private AuthorizeClickListener listener;

    public AuthorizeAdapter(Context context, List<Authorize> authorizes){
        this.context = context;
        this.authorizes = authorizes;
    }

    public void setAuthorizes(List<Authorize> authorizes){
        // Only swaps the reference; a null list makes getItemCount return 0.
        this.authorizes = authorizes;
    }

    public void setListener(AuthorizeClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AuthorizeViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AuthorizeViewHolder createHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.item_authorize, null);
        return new AuthorizeViewHolder(rootView);
    }

    public void bindHolder(AuthorizeViewHolder holder, int position) {
        holder.bind(authorizes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return authorizes != null ? authorizes.size() : 0;
    }

    /**
     * One instance serves every row. The Authorize comes from the clicked view's tag, so it
     * matches the row's latest bind.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onSelect((Authorize)v.getTag());
            }
        }
    };

    public class AuthorizeViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView identityView;
        private TextView numberView;
        private ImageView deleteView;

        public AuthorizeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.authorize_name);
            identityView = (TextView) itemView.findViewById(R.id.authorize_identity);
            numberView = (TextView) itemView.findViewById(R.id.authorize_number);
            deleteView = (ImageView) itemView.findViewById(R.id.authorize_delete);
            deleteView.setOnClickListener(itemClickListener);
        }

        public void bind(Authorize authorize){
            // A null or empty remark name falls back to the unknown-name text.
            if (TextUtils.isEmpty(authorize.getRemarkname())){
                nameView.setText(R.string.authorize_unknown);
            } else nameView.setText(authorize.getRemarkname());

            numberView.setText(authorize.getMobile());
            deleteView.setTag(authorize);

            // Only the FRIEND category reads as friend; any other value is shown as temporary.
            if (authorize.getAuthcategory() == AuthorizeType.FRIEND.getValue()){
                identityView.setText(R.string.authorize_friend);
            } else identityView.setText(R.string.authorize_temp);
        }
    }
}
