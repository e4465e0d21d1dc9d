/*
 * Declares the Retrofit endpoints the app calls. Every one is a POST to the same relative path Go
 * under the base URL chosen in BaseApi.createRetrofit, so the server tells operations apart by the
 * url field inside the request rather than by the path. Form methods take a field map shaped like
 * the one BaseApi.buildRequestParams returns (url, encrypted parameter, accesstoken), and
 * multipart methods take a body like the one BaseApi.createMultipartBody builds. Each sends a
 * token string in the plattokenparas header, such as the one buildAuthHeader produces. Through the
 * RxJava2 call adapter each method returns a cold Observable that sends its request only when
 * subscribed.
 */
package com.teldero.hxgtproprietor.network;

import com.teldero.hxgtproprietor.pojo.Active;
import com.teldero.hxgtproprietor.pojo.AuthorizeBean;
import com.teldero.hxgtproprietor.pojo.CodeBean;
import com.teldero.hxgtproprietor.pojo.Contact;
import com.teldero.hxgtproprietor.pojo.FaceImage;
import com.teldero.hxgtproprietor.pojo.Guide;
import com.teldero.hxgtproprietor.pojo.HeadBean;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.LoopADBean;
import com.teldero.hxgtproprietor.pojo.NoticeBean;
import com.teldero.hxgtproprietor.pojo.PatrolBean;
import com.teldero.hxgtproprietor.pojo.PatrolInfo;
import com.teldero.hxgtproprietor.pojo.PoliceBean;
import com.teldero.hxgtproprietor.pojo.ProposalArrBean;
import com.teldero.hxgtproprietor.pojo.PwdOpen;
import com.teldero.hxgtproprietor.pojo.RecordBean;
import com.teldero.hxgtproprietor.pojo.RepairBean;
import com.teldero.hxgtproprietor.pojo.RepairTypeBean;
import com.teldero.hxgtproprietor.pojo.ReplyArrBean;
import com.teldero.hxgtproprietor.pojo.Result;
import com.teldero.hxgtproprietor.pojo.ResultArr;
import com.teldero.hxgtproprietor.pojo.UserBean;
import com.teldero.hxgtproprietor.pojo.VersionBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Return types follow one pattern: Result<T> when the reply carries one object, raw Result when
 * only the status matters, and ResultArr<T> for list-shaped replies.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("Go")
    Observable<Result<PatrolBean>> getPatrol(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<PatrolInfo>> getPatrolInfo(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    /**
     * A raw Result means Gson fills only what the unparameterized Result type declares, with no
     * typed payload.
     */
    @FormUrlEncoded
    @POST("Go")
    Observable<Result> openDoor(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);


    /**
     * buildAuthHeader leaves platappkey and plattoken empty for the login URL and a few
     * phone-code, authentication and password URLs. This lets headers for calls like this one be
     * built before a user exists.
     */
    @FormUrlEncoded
    @POST("Go")
    Observable<Result<UserBean>> login(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<CodeBean>> sendCode(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<CodeBean>> getPhoneCode(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @POST("Go")
    Observable<Result> saveRepair(@Header("plattokenparas") String token, @Body MultipartBody multipartBody);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> authenticateUser(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<UserBean>> changeIcid(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    /**
     * Of the multipart calls in this interface, this is the only one that expects a typed payload
     * back instead of a raw Result.
     */
    @POST("Go")
    Observable<Result<HeadBean>> uploadHead(@Header("plattokenparas") String token, @Body MultipartBody multipartBody);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<PwdOpen>> getUnlockPassword(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<House>> changeIcidAndHouse(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<RecordBean>> getRecords(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> addAuth(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<AuthorizeBean>> getAuthorize(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> deleteAuth(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @POST("Go")
    Observable<Result> createComplaint(@Header("plattokenparas") String token, @Body MultipartBody multipartBody);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<NoticeBean>> getNotice(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<LoopADBean>> getBanner(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<VersionBean>> checkVersion(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<RepairBean>> getRepairs(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<RepairTypeBean>> getRepairTypes(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    /**
     * This call sends plain form fields and no files, while saveRepair at the same path sends a
     * multipart body.
     */
    @FormUrlEncoded
    @POST("Go")
    Observable<Result> submitRepair(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<Contact>> getContact(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<PoliceBean>> getPolice(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result> updatePassword(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<FaceImage>> getFaceImage(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @POST("Go")
    Observable<Result> reportAlarm(@Header("plattokenparas") String token, @Body MultipartBody multipartBody);


    /**
     * getActives and getGuides are the only endpoints here that map the reply as ResultArr.
     * getProposals and getReplies instead wrap array beans inside Result.
     */
    @FormUrlEncoded
    @POST("Go")
    Observable<ResultArr<Active>> getActives(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<ResultArr<Guide>> getGuides(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @POST("Go")
    Observable<Result> addFace(@Header("plattokenparas") String token, @Body MultipartBody multipartBody);


    @FormUrlEncoded
    @POST("Go")
    Observable<Result<ProposalArrBean>> getProposals(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result<ReplyArrBean>> getReplies(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> deleteProposal(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> savePassword(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Go")
    Observable<Result> createComplaintReply(@Header("plattokenparas") String token, @FieldMap Map<String, String> params);
}
