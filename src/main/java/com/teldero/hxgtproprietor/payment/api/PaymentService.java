/*
 * Runs the payment requests of PaymentApi and hands each decoded result to an Observer. Every
 * public method builds form fields with buildRequestParams and an auth header with
 * buildAuthHeader, both from the same route string and the cached user. It runs the request on the
 * io scheduler, checks the envelope code for 200 in a map step that throws ApiException otherwise,
 * and delivers data or error on the Android main thread. init must run before getInstance or
 * clearInstance, since the holder they use is created there. confirmPayment combines two requests
 * into one receipt.
 */
package com.teldero.hxgtproprietor.payment.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.teldero.hxgtproprietor.exception.ApiException;
import com.teldero.hxgtproprietor.network.BaseApi;
import com.teldero.hxgtproprietor.payment.bean.Bill;
import com.teldero.hxgtproprietor.payment.bean.BillReceipt;
import com.teldero.hxgtproprietor.payment.bean.Deduction;
import com.teldero.hxgtproprietor.payment.bean.PaymentDetail;
import com.teldero.hxgtproprietor.payment.bean.PaymentRecord;
import com.teldero.hxgtproprietor.payment.bean.PrestorageItem;
import com.teldero.hxgtproprietor.pojo.Result;
import com.teldero.hxgtproprietor.pojo.ResultArr;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class PaymentService extends BaseApi {
    /**
     * Shared by all calls as the source of the auth header; loaded from UserStore on the first
     * getInstance after init or clearInstance, and cleared by clearInstance.
     */
    private static User currentUser;
    /**
     * Null until init runs, so getInstance and clearInstance throw NullPointerException before
     * that.
     */
    private static Loader<PaymentService> instanceHolder;

    private PaymentApi api;

    /**
     * Private so instances come only from the holder set up in init; each instance builds its own
     * Retrofit through BaseApi.createRetrofit.
     */
    private PaymentService(Context context) {
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(PaymentApi.class);
    }

    /**
     * Returns the holder's cached service, creating it on first use.
     */
    public static PaymentService getInstance() {
        return instanceHolder.get();
    }

    public static void clearInstance() {
        instanceHolder.release();
    }

    /**
     * Calling init again replaces the holder, so the next getInstance builds a fresh service,
     * while currentUser keeps its value until clearInstance.
     */
    public static void init(final Context context) {
        instanceHolder = new Loader<PaymentService>() {
            private PaymentService instance;

            @Override
            public PaymentService get() {
                return createInstance();
            }

            // Synchronized so concurrent getInstance calls share one service; a null user from
            // UserStore is retried on every later call because the check runs each time.
            public synchronized PaymentService createInstance() {
                if (currentUser == null) {
                    currentUser = UserStore.getUser(context);
                }
                if (instance == null) {
                    instance = new PaymentService(context);
                }
                return instance;
            }

            @Override
            public synchronized void release() {
                // A PaymentService reference held elsewhere keeps working after this, but passes a
                // null user to buildAuthHeader until getInstance is called again.
                instance = null;
                currentUser = null;
            }
        };
    }

    public void getChargeList(Map<String, Object> params,
                              Observer<List<Deduction>> observer) {
        Map<String, String> fields = buildRequestParams(params, "pdcharge/index");
        // currentUser is read at call time, not captured at construction, so it reflects the
        // latest holder state.
        String auth = buildAuthHeader(currentUser, "pdcharge/index");

        // Unlike the bill, prestorage and record lists, a missing data list here is an error
        // rather than an empty list; the exception reaches observer.onError.
        api.queryCharges(auth, fields).map(new Function<ResultArr<Deduction>,
                List<Deduction>>() {
            @Override
            public List<Deduction> apply(ResultArr<Deduction> resultArr)
                    throws ApiException {

                // Any code other than 200 fails with the server's own msg as the exception
                // message.
                if (resultArr.getCode() != 200) {
                    throw new ApiException(resultArr.getMsg());
                }
                List<Deduction> list = resultArr.getData();
                if (list == null) {
                    throw new ApiException("系统异常");
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getBillList(Map<String, Object> params,
                            Observer<List<Bill>> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/bill");
        String auth = buildAuthHeader(currentUser, "pdcharge/bill");

        api.queryBills(auth, fields).map(new Function<ResultArr<Bill>,
                List<Bill>>() {
            @Override
            public List<Bill> apply(ResultArr<Bill> resultArr)
                    throws ApiException {

                if (resultArr.getCode() != 200) {
                    throw new ApiException(resultArr.getMsg());
                }
                List<Bill> list = resultArr.getData();
                // A null list becomes empty so the observer gets onNext with no items instead of
                // an error.
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPrestorageList(Map<String, Object> params,
                                  Observer<List<PrestorageItem>> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/prestorage");
        String auth = buildAuthHeader(currentUser,
                "pdcharge/prestorage");

        api.queryPrestorage(auth, fields).map(new Function<ResultArr<PrestorageItem>,
                List<PrestorageItem>>() {
            @Override
            public List<PrestorageItem> apply(ResultArr<PrestorageItem> resultArr)
                    throws ApiException {

                if (resultArr.getCode() != 200) {
                    throw new ApiException(resultArr.getMsg());
                }
                List<PrestorageItem> list = resultArr.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Confirms a charge and fills in its deductions in one result: params go to the confirm route
     * and deductionParams to the charge-list route, so the observer gets nothing until both
     * answers arrive.
     */
    public void confirmPayment(Map<String, Object> params,
                               Map<String, Object> deductionParams,
                               Observer<BillReceipt> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/confirmpayment");
        String auth = buildAuthHeader(currentUser, "pdcharge/confirmpayment");
        // The request is only declared here; nothing is sent until the zip below is subscribed.
        Observable<Result<BillReceipt>> receiptRequest = api.confirmPayment(auth, fields);

        // Read before anything is sent: a missing chargeid throws NullPointerException on unboxing
        // and a non-Integer value throws ClassCastException, both synchronously from
        // confirmPayment rather than through the observer.
        final int chargeid = (Integer) deductionParams.get("chargeid");

        Map<String, String> deductionFields = buildRequestParams(deductionParams, "pdcharge/index");
        // auth is reassigned because each route gets its own header.
        auth = buildAuthHeader(currentUser, "pdcharge/index");
        Observable<ResultArr<Deduction>> deductionRequest = api.queryCharges(auth, deductionFields);

        // zip pairs the first response of each request; an error in either fails the whole result
        // through onError.
        Observable.zip(receiptRequest, deductionRequest, new BiFunction<Result<BillReceipt>,
                ResultArr<Deduction>, BillReceipt>() {
            @Override
            public BillReceipt apply(Result<BillReceipt> receiptResult,
                                     ResultArr<Deduction> deductionResultArr)
                    throws ApiException {

                // The receipt code is checked first, so if both responses fail the observer sees
                // the receipt's message.
                if (receiptResult.getCode() != 200) {
                    throw new ApiException(receiptResult.getMsg());
                }

                if (deductionResultArr.getCode() != 200) {
                    throw new ApiException(deductionResultArr.getMsg());
                }

                BillReceipt receipt = receiptResult.getData();
                if (receipt == null) {
                    throw new ApiException("系统异常");
                }
                List<Deduction> list = deductionResultArr.getData();
                if (list == null) {
                    throw new ApiException("系统异常");
                }
                // For example, a total of 300 with 120 paid gives an unpaid amount of 180.
                receipt.setUnpaidAmount(receipt.getTotalAmount() - receipt.getPaidAmount());
                // charge id 0 holds the general deduction, the matching id the charge's own
                for (Deduction d : list) {
                    // If several entries share an id the last one wins; a chargeid of 0 never
                    // reaches the second branch, so only the general deduction is set, and ids
                    // matching neither leave the receipt untouched.
                    if (d.getChargeId() == 0) {
                        receipt.setGeneralDeduction(d.getAmount());
                    } else if (d.getChargeId() == chargeid) {
                        receipt.setChargeDeduction(d.getAmount());
                    }
                }
                return receipt;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPaymentRecords(Map<String, Object> params,
                                  Observer<List<PaymentRecord>> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/paymentrecord");
        String auth = buildAuthHeader(currentUser, "pdcharge/paymentrecord");

        api.queryPaymentRecords(auth, fields).map(new Function<ResultArr<PaymentRecord>,
                List<PaymentRecord>>() {
            @Override
            public List<PaymentRecord> apply(ResultArr<PaymentRecord> resultArr)
                    throws ApiException {

                if (resultArr.getCode() != 200) {
                    throw new ApiException(resultArr.getMsg());
                }
                List<PaymentRecord> list = resultArr.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPayment(Map<String, Object> params,
                           Observer<JsonObject> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/payment");
        String auth = buildAuthHeader(currentUser, "pdcharge/payment");

        // The payment response is passed through as raw JSON; only its presence is checked.
        api.submitPayment(auth, fields).map(new Function<Result<JsonObject>,
                JsonObject>() {
            @Override
            public JsonObject apply(Result<JsonObject> r) throws ApiException {

                if (r.getCode() != 200) {
                    throw new ApiException(r.getMsg());
                }

                JsonObject obj = r.getData();
                if (obj == null) {
                    throw new ApiException("系统异常");
                }
                return obj;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPaymentDetail(Map<String, Object> params,
                                 Observer<PaymentDetail> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/paymentdetail");
        String auth = buildAuthHeader(currentUser, "pdcharge/paymentdetail");

        api.queryPaymentDetail(auth, fields).map(new Function<Result<PaymentDetail>,
                PaymentDetail>() {
            @Override
            public PaymentDetail apply(Result<PaymentDetail> r)
                    throws ApiException {

                // A null detail is an error, matching the single-object calls rather than the list
                // ones.
                if (r.getCode() != 200) {
                    throw new ApiException(r.getMsg());
                }

                PaymentDetail pd = r.getData();
                if (pd == null) {
                    throw new ApiException("系统异常");
                }
                return pd;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The observer only ever receives true: a non-200 code comes as onError, and the response data
     * is never read.
     */
    public void getPaymentResult(Map<String, Object> params,
                                 Observer<Boolean> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/paymentresult");
        String auth = buildAuthHeader(currentUser, "pdcharge/paymentresult");

        api.queryPaymentResult(auth, fields).map(new Function<Result, Boolean>() {
            @Override
            public Boolean apply(Result r) throws ApiException {

                if (r.getCode() != 200) {
                    throw new ApiException(r.getMsg());
                }
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getPaymentPrecharge(Map<String, Object> params,
                                    Observer<JsonObject> observer) {

        Map<String, String> fields = buildRequestParams(params, "pdcharge/paymentprecharge");
        String auth = buildAuthHeader(currentUser, "pdcharge/paymentprecharge");

        // Same checks as getPayment, against the precharge route.
        api.queryPaymentPrecharge(auth, fields).map(new Function<Result<JsonObject>,
                JsonObject>() {
            @Override
            public JsonObject apply(Result<JsonObject> r) throws ApiException {

                if (r.getCode() != 200) {
                    throw new ApiException(r.getMsg());
                }

                JsonObject obj = r.getData();
                if (obj == null) {
                    throw new ApiException("系统异常");
                }
                return obj;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
