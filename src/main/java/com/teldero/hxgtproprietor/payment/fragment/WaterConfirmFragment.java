package com.teldero.hxgtproprietor.payment.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.fragment.BaseFragment;
import com.teldero.hxgtproprietor.view.NoScrollRecyclerView;

/**
 * 水费确认
 *
 */
public class WaterConfirmFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.payment_real_price)
    TextView paymentRealPrice;
    @BindView(R.id.payment_pay)
    TextView paymentPay;
    @BindView(R.id.payment_house_no)
    TextView paymentHouseNo;
    @BindView(R.id.payment_pay_item)
    TextView paymentPayItem;
    @BindView(R.id.payment_company)
    TextView paymentCompany;
    @BindView(R.id.mRecyclerView)
    NoScrollRecyclerView mRecyclerView;
    @BindView(R.id.payment_compute_price)
    TextView paymentComputePrice;
    @BindView(R.id.payment_discount_price)
    TextView paymentDiscountPrice;
    @BindView(R.id.payment_deduct)
    TextView paymentDeduct;
    @BindView(R.id.payment_no_deduct)
    RadioButton paymentNoDeduct;
    /**
     * Both stay null when the fragment has no arguments.
     */
    private String firstArg;
    private String secondArg;
    Unbinder unbinder;

    public WaterConfirmFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment WaterConfirmFragment.
     */
    public static WaterConfirmFragment newInstance(String param1, String param2) {
        // The arguments travel in a Bundle so they are restored when the system recreates the
        // fragment with the empty constructor.
        WaterConfirmFragment fragment = new WaterConfirmFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onMessage(Message message) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_water_confirm, container, false);
        // The binder is kept so onDestroyView can clear the fields. The bound views are null
        // before this line and after unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the view fields. unbind throws if called a second time on the same binder.
        unbinder.unbind();
    }
}
