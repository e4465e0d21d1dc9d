/*
 * Retrofit declarations for the payment calls. Every method posts form-encoded fields to the same
 * relative path Go and carries the caller's token in the plattokenparas header. Each returns an
 * RxJava Observable of the decoded body, wrapped in Result for one object or ResultArr for a list.
 * With Retrofit's RxJava adapter the request is sent only when that Observable is subscribed.
 * PaymentService builds both the header and the field map from one route string per call and
 * unwraps the envelopes.
 */
package com.teldero.hxgtproprietor.payment.api;

import com.google.gson.JsonObject;
import com.teldero.hxgtproprietor.payment.bean.BillReceipt;
import com.teldero.hxgtproprietor.payment.bean.Deduction;
import com.teldero.hxgtproprietor.payment.bean.PaymentDetail;
import com.teldero.hxgtproprietor.payment.bean.PaymentRecord;
import com.teldero.hxgtproprietor.payment.bean.PrestorageItem;
import com.teldero.hxgtproprietor.payment.bean.Bill;
import com.teldero.hxgtproprietor.pojo.Result;
import com.teldero.hxgtproprietor.pojo.ResultArr;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentApi {

    /**
     * Used both for the charge list and, inside PaymentService.confirmPayment, to fetch the
     * deductions for one charge.
     */
    @POST("Go")
    @FormUrlEncoded
    Observable<ResultArr<Deduction>> queryCharges(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<ResultArr<Bill>> queryBills(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<ResultArr<PrestorageItem>> queryPrestorage(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<Result<BillReceipt>> confirmPayment(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<ResultArr<PaymentRecord>> queryPaymentRecords(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    /**
     * Data comes back as an untyped JsonObject, left for the caller to read.
     */
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<JsonObject>> submitPayment(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<Result<PaymentDetail>> queryPaymentDetail(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    /**
     * Raw Result with no data type: callers only read its code.
     */
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> queryPaymentResult(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);

    @POST("Go")
    @FormUrlEncoded
    Observable<Result<JsonObject>> queryPaymentPrecharge(
            @Header("plattokenparas") String token,
            @FieldMap Map<String, String> params);
}
