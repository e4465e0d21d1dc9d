/*
 * Shows one image in a zoomable PhotoView. The caller stores the path with setImagePath.
 * onCreateView binds photoView with ButterKnife and passes the path to ImageLoader, and
 * onDestroyView releases the binding.
 */
package com.teldero.hxgtproprietor.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralor.zoom.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldero.hxgtproprietor.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * One page of the big-picture viewer: shows one image, zoomable.
 */
public class ZoomFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.photo_view)
    PhotoView photoView;

    private Unbinder unbinder;
    private String imagePath;

    public static ZoomFragment newInstance(String param1, String param2) {
        ZoomFragment fragment = new ZoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created. A later change
     * shows only once the view is recreated.
     */
    public void setImagePath(String path) {
        this.imagePath = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zoom, container, false);
        unbinder = ButterKnife.bind(this, view);
        ImageLoader.getInstance().displayImage(imagePath, photoView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears photoView after the view is gone. The unbinder exists only once onCreateView has
        // run.
        unbinder.unbind();
    }

    @Override
    protected void onMessage(Message message) {

    }
}
