/*
 * Wraps a set of server endpoints behind one process-wide client that is built on first use. Each
 * request method passes a parameter map, and for uploads a map of files, to BaseApi helpers that
 * build query parameters or a multipart body. It builds an auth header from the cached user and
 * the same endpoint path, calls the matching ApiService method, and maps the Result envelope to a
 * plain value or an ApiException. Requests run on the io scheduler and reach the caller's Observer
 * on the Android main thread, except openDoor, which returns an unsubscribed Observable. init must
 * run before getInstance, and release drops the client and cached user so the next getInstance
 * rebuilds both.
 */
package com.teldero.hxgtproprietor.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.teldero.hxgtproprietor.utils.UserStore;
import com.teldero.hxgtproprietor.exception.ApiException;
import com.teldero.hxgtproprietor.pojo.Active;
import com.teldero.hxgtproprietor.pojo.Authorize;
import com.teldero.hxgtproprietor.pojo.AuthorizeBean;
import com.teldero.hxgtproprietor.pojo.Code;
import com.teldero.hxgtproprietor.pojo.CodeBean;
import com.teldero.hxgtproprietor.pojo.Contact;
import com.teldero.hxgtproprietor.pojo.FaceImage;
import com.teldero.hxgtproprietor.pojo.Guide;
import com.teldero.hxgtproprietor.pojo.Head;
import com.teldero.hxgtproprietor.pojo.HeadBean;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.pojo.LoopAD;
import com.teldero.hxgtproprietor.pojo.LoopADBean;
import com.teldero.hxgtproprietor.pojo.Notice;
import com.teldero.hxgtproprietor.pojo.NoticeBean;
import com.teldero.hxgtproprietor.pojo.Patrol;
import com.teldero.hxgtproprietor.pojo.PatrolBean;
import com.teldero.hxgtproprietor.pojo.PatrolInfo;
import com.teldero.hxgtproprietor.pojo.Police;
import com.teldero.hxgtproprietor.pojo.PoliceBean;
import com.teldero.hxgtproprietor.pojo.Proposal;
import com.teldero.hxgtproprietor.pojo.ProposalArrBean;
import com.teldero.hxgtproprietor.pojo.PwdOpen;
import com.teldero.hxgtproprietor.pojo.RecordBean;
import com.teldero.hxgtproprietor.pojo.Repair;
import com.teldero.hxgtproprietor.pojo.RepairBean;
import com.teldero.hxgtproprietor.pojo.RepairType;
import com.teldero.hxgtproprietor.pojo.RepairTypeBean;
import com.teldero.hxgtproprietor.pojo.Reply;
import com.teldero.hxgtproprietor.pojo.ReplyArrBean;
import com.teldero.hxgtproprietor.pojo.Result;
import com.teldero.hxgtproprietor.pojo.ResultArr;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.pojo.UserBean;
import com.teldero.hxgtproprietor.pojo.Version;
import com.teldero.hxgtproprietor.pojo.VersionBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Extends BaseApi for createRetrofit, buildRequestParams, buildAuthHeader, createMultipartBody and
 * the Loader type. The constructor is private, so instances come only from the Loader installed by
 * init.
 */
public class ProprietorApi extends BaseApi {

    /**
     * The Retrofit implementation of ApiService that every request method goes through. Each
     * ProprietorApi makes its own, so the instance rebuilt after release gets a fresh one.
     */
    private ApiService service = null;

    /**
     * Private so that the Loader created in init is the only place that builds an instance;
     * createRetrofit receives the Context the Loader captured.
     */
    private ProprietorApi(Context context) {
        // Built per instance, so release followed by getInstance creates a new Retrofit service
        // from the same Context.
        this.service = createRetrofit(context).create(ApiService.class);
    }

    /**
     * Assigned only by init. getInstance and release call it directly, so calling either before
     * init throws a NullPointerException.
     */
    private static BaseApi.Loader<ProprietorApi> instance;
    /**
     * Static and shared by every instance. Each request method reads it when building its auth
     * header, the Loader fills it from UserStore and the Loader's release clears it. Once it holds
     * a user, later changes in UserStore are not seen until release clears it.
     */
    private static User currentUser;

    /**
     * Goes through the Loader, so the first call, or the first after release, loads the user and
     * builds the client; later calls return the cached instance.
     */
    public static ProprietorApi getInstance() {
        return instance.get();
    }

    /**
     * Clears the cached client and user but keeps the Loader, so getInstance still works
     * afterwards and rebuilds both from the Context given to init.
     */
    public static void release() {
        instance.release();
    }

    /**
     * Installs a new Loader that keeps this Context for every later rebuild. Calling it again
     * replaces the Loader and so drops its cached client, while currentUser keeps whatever value
     * it had.
     */
    public static void init(@NonNull final Context context) {
        instance = new BaseApi.Loader<ProprietorApi>() {
            // The client cached by this Loader: null until the first get and null again after
            // release.
            private ProprietorApi api = null;

            @Override
            public ProprietorApi get() {
                // Delegates to the synchronized method, so concurrent first calls still build only
                // one ProprietorApi.
                return getOrCreate();
            }

            // Synchronized on this Loader, as release is, so the checks below and the clearing in
            // release never interleave.
            public synchronized ProprietorApi getOrCreate() {
                // Checked on every get, not only when the client is created. If UserStore returned
                // null before, or release cleared the user, the next call reads the store again.
                if (currentUser == null) {
                    currentUser = UserStore.getUser(context);
                }
                if (api == null) {
                    api = new ProprietorApi(context);
                }
                return api;
            }

            @Override
            public synchronized void release() {
                // Both fields are cleared under the lock that getOrCreate holds, so a rebuild
                // cannot observe one cleared and the other not.
                api = null;
                currentUser = null;
            }
        };
    }

    /**
     * Signs in with code 200 as the success test. A 200 with no data still fails with the fixed
     * message, so the observer only ever receives a non-null UserBean. onNext runs through
     * doOnNext before the switch to the main thread, so it sees the user ahead of the observer. An
     * exception it throws ends the stream in the observer's onError.
     */
    public void login(Map<String, Object> params, Consumer<UserBean> onNext, Observer<UserBean> observer) {
        // Every request method passes one literal path to both helpers. The header below is built
        // from currentUser as it stands at the moment of this call.
        Map<String, String> queries = buildRequestParams(params, "user/login/v1");
        String auth = buildAuthHeader(currentUser, "user/login/v1");
        service.login(auth, queries)
                .map(new Function<Result<UserBean>, UserBean>() {
                    @Override
                    public UserBean apply(Result<UserBean> userBeanResult) throws ApiException {
                        // A non-200 code becomes an ApiException carrying the server's message,
                        // and the observer receives it through onError instead of a value.
                        if (userBeanResult.getCode() != 200) {
                            throw new ApiException(userBeanResult.getMsg());
                        }
                        UserBean user = userBeanResult.getData();
                        if (user == null) {
                            throw new ApiException("系统异常");
                        }
                        return user;
                    }
                })
                .doOnNext(onNext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike login, success here is the isStatus flag rather than code 200. The data must hold a
     * non-empty result list, and only its first Code is delivered: a list of three entries yields
     * entry 0 and drops the other two.
     */
    public void getPhoneCode(Map<String, Object> params, Observer<Code> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/phone/code");
        String auth = buildAuthHeader(currentUser, "user/phone/code");
        service.getPhoneCode(auth, queries)
                .map(new Function<Result<CodeBean>, Code>() {
                    @Override
                    public Code apply(Result<CodeBean> codeBeanResult) throws ApiException {
                        if (!codeBeanResult.isStatus()) {
                            throw new ApiException(codeBeanResult.getMsg());
                        }
                        CodeBean code = codeBeanResult.getData();
                        if (code == null) {
                            throw new ApiException("系统异常");
                        }
                        List<Code> codes = code.getResult();
                        // A null list and an empty one both fail, which keeps the get(0) below
                        // from throwing an IndexOutOfBoundsException.
                        if (codes == null || codes.size() < 1) {
                            throw new ApiException("系统异常");
                        }
                        return codes.get(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*sendCode*/
    public void sendCode(Map<String, Object> params, Observer<Code> observer) {
        // Same unwrapping as getPhoneCode against a different path: isStatus must be true, and the
        // first Code of a non-empty result list is returned.
        Map<String, String> queries = buildRequestParams(params, "user/code/send");
        String auth = buildAuthHeader(currentUser, "user/code/send");
        service.sendCode(auth, queries)
                .map(new Function<Result<CodeBean>, Code>() {
                    @Override
                    public Code apply(Result<CodeBean> codeBeanResult) throws ApiException {
                        if (!codeBeanResult.isStatus()) {
                            throw new ApiException(codeBeanResult.getMsg());
                        }
                        CodeBean code = codeBeanResult.getData();
                        if (code == null) {
                            throw new ApiException("系统异常");
                        }
                        List<Code> codes = code.getResult();
                        if (codes == null || codes.size() < 1) {
                            throw new ApiException("系统异常");
                        }
                        return codes.get(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*authenticateUser*/
    public void authenticateUser(Map<String, Object> params, Observer<Object> observer) {
        // Judged by code 200. The data is passed to the observer, "" when there is none.
        Map<String, String> queries = buildRequestParams(params, "user/phone/userauthentication");
        String auth = buildAuthHeader(currentUser, "user/phone/userauthentication");
        service.authenticateUser(auth, queries)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }
                        // Returning an empty string instead of null keeps the stream emitting,
                        // since RxJava 2 rejects a null from map with a NullPointerException.
                        return result.getData() != null ? result.getData() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*savePassword*/
    public void savePassword(Map<String, Object> params, Observer<Object> observer) {
        // Success is the isStatus flag; the response data is ignored, and on success the observer
        // always gets an empty string.
        Map<String, String> queries = buildRequestParams(params, "user/password/save");
        String auth = buildAuthHeader(currentUser, "user/password/save");
        service.savePassword(auth, queries)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Judged by isStatus rather than code 200, and the data is returned as it is. When the status
     * is true but the data is null, RxJava 2's map raises a NullPointerException, which reaches
     * the observer's onError and skips onNext.
     */
    public void changeIcid(Map<String, Object> params, Consumer<UserBean> onNext, Observer<UserBean> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/icid/change");
        String auth = buildAuthHeader(currentUser, "user/icid/change");
        service.changeIcid(auth, queries)
                .map(new Function<Result<UserBean>, UserBean>() {
                    @Override
                    public UserBean apply(Result<UserBean> userBeanResult) throws ApiException {
                        if (!userBeanResult.isStatus()) {
                            throw new ApiException(userBeanResult.getMsg());
                        }
                        return userBeanResult.getData();
                    }
                })
                .doOnNext(onNext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls service.getUnlockPassword on the tempassword/get path and passes the PwdOpen data
     * through once the code is 200. Null data ends in onError through RxJava 2's null rule rather
     * than as an ApiException.
     */
    public void getTempPassword(Map<String, Object> params, Observer<PwdOpen> observer) {
        Map<String, String> queries = buildRequestParams(params, "tempassword/get");
        String auth = buildAuthHeader(currentUser, "tempassword/get");
        service.getUnlockPassword(auth, queries)
                .map(new Function<Result<PwdOpen>, PwdOpen>() {
                    @Override
                    public PwdOpen apply(Result<PwdOpen> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }


                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Works like changeIcid but yields a House. isStatus decides success, onNext sees the House
     * before the main-thread switch, and a null House reaches onError as a NullPointerException.
     */
    public void changeIcidAndHouse(Map<String, Object> params, Consumer<House> onNext, Observer<House> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/icidandhouse/change");
        String auth = buildAuthHeader(currentUser, "user/icidandhouse/change");
        service.changeIcidAndHouse(auth, queries)
                .map(new Function<Result<House>, House>() {
                    @Override
                    public House apply(Result<House> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .doOnNext(onNext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Delivers the whole RecordBean rather than a list inside it. A false status fails with the
     * server's message, and missing data fails with the fixed message.
     */
    public void getDoorRecords(Map<String, Object> params, Observer<RecordBean> observer) {
        Map<String, String> queries = buildRequestParams(params, "mj/doorrecord/list");
        String auth = buildAuthHeader(currentUser, "mj/doorrecord/list");
        service.getRecords(auth, queries)
                .map(new Function<Result<RecordBean>, RecordBean>() {
                    @Override
                    public RecordBean apply(Result<RecordBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        RecordBean records = result.getData();
                        if (records == null) {
                            throw new ApiException("系统异常");
                        }
                        return records;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*addAuthorize*/
    public void addAuth(Map<String, Object> params, Observer<Object> observer) {
        // Judged by code 200. The data is passed through, "" when there is none.
        Map<String, String> queries = buildRequestParams(params, "rke/auth/add");
        String auth = buildAuthHeader(currentUser, "rke/auth/add");
        service.addAuth(auth, queries)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result jsonResult) throws ApiException {
                        if (jsonResult.getCode() != 200) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        return jsonResult.getData() != null ? jsonResult.getData() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*listAuthorize*/
    public void listAuth(Map<String, Object> params, Observer<List<Authorize>> observer) {
        // Code 200 is success, and a missing AuthorizeBean fails with the fixed message. The inner
        // result list is passed on unchanged with no empty-list fallback, so a null list arrives
        // as a NullPointerException in onError rather than as an empty list.
        Map<String, String> queries = buildRequestParams(params, "rke/auth/list");
        String auth = buildAuthHeader(currentUser, "rke/auth/list");
        service.getAuthorize(auth, queries)
                .map(new Function<Result<AuthorizeBean>, List<Authorize>>() {
                    @Override
                    public List<Authorize> apply(Result<AuthorizeBean> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        AuthorizeBean authBean = result.getData();
                        if (authBean == null) {
                            throw new ApiException("系统异常");
                        }

                        return authBean.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Judged by code 200. The data is passed through, "" when there is none.
     */
    public void deleteAuth(Map<String, Object> params, Observer<Object> observer) {
        Map<String, String> queries = buildRequestParams(params, "rke/auth/del");
        String auth = buildAuthHeader(currentUser, "rke/auth/del");
        // Same envelope handling as addAuth, sent through service.deleteAuth on the rke/auth/del
        // path.
        service.deleteAuth(auth, queries)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result jsonResult) throws ApiException {
                        if (jsonResult.getCode() != 200) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        return jsonResult.getData() != null ? jsonResult.getData() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*listNotice*/
    public void listNotices(Map<String, Object> params, Observer<List<Notice>> observer) {
        // Success is the isStatus flag. A missing NoticeBean is an error, but a missing list
        // inside it becomes an empty list, so the observer gets onError only when the bean itself
        // is absent.
        Map<String, String> queries = buildRequestParams(params, "pd/article/list");
        String auth = buildAuthHeader(currentUser, "pd/article/list");
        service.getNotice(auth, queries)
                .map(new Function<Result<NoticeBean>, List<Notice>>() {
                    @Override
                    public List<Notice> apply(Result<NoticeBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        NoticeBean noticeBean = result.getData();
                        if (noticeBean == null) {
                            throw new ApiException("系统异常");
                        }
                        List<Notice> notices = noticeBean.getResult();
                        // Only the fallback is a fresh ArrayList; a non-null list is the very one
                        // held by the parsed bean.
                        return notices != null ? notices : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same shape as listNotices for the ad/list path, delivering the LoopAD list from
     * service.getBanner and turning a null list into an empty one.
     */
    public void listLoopAds(Map<String, Object> params, Observer<List<LoopAD>> observer) {
        Map<String, String> queries = buildRequestParams(params, "ad/list");
        String auth = buildAuthHeader(currentUser, "ad/list");
        service.getBanner(auth, queries)
                .map(new Function<Result<LoopADBean>, List<LoopAD>>() {
                    @Override
                    public List<LoopAD> apply(Result<LoopADBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        LoopADBean loopADBean = result.getData();
                        if (loopADBean == null) {
                            throw new ApiException("系统异常");
                        }
                        List<LoopAD> loopADs = loopADBean.getResult();
                        return loopADs != null ? loopADs : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Code 200 is success. A missing VersionBean fails, but a bean with no Version yields a newly
     * constructed Version, so callers receive that default object instead of null and must handle
     * its unset fields.
     */
    public void getAppVersion(Map<String, Object> params, Observer<Version> observer) {
        Map<String, String> queries = buildRequestParams(params, "appversion");
        String auth = buildAuthHeader(currentUser, "appversion");
        service.checkVersion(auth, queries)
                .map(new Function<Result<VersionBean>, Version>() {
                    @Override
                    public Version apply(Result<VersionBean> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        VersionBean version = result.getData();
                        if (version == null) {
                            throw new ApiException("系统异常");
                        }

                        Version app = version.getResult();
                        return app != null ? app : new Version();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*saveRepair*/
    public void saveRepair(Map<String, Object> params, Map<String, File> files, Observer<Object> observer) {
        // The same path goes to createMultipartBody and buildAuthHeader; keep the two in step when
        // changing it. Judged by code 200; the data is passed through, "" when there is none.
        MultipartBody body = createMultipartBody(params, files, "pd/repairs/save");
        String auth = buildAuthHeader(currentUser, "pd/repairs/save");
        // The files map goes only into the multipart body built above; the auth header depends on
        // currentUser and the path alone.
        service.saveRepair(auth, body)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result response) throws ApiException {
                        if (response.getCode() != 200) {
                            throw new ApiException(response.getMsg());
                        }
                        return response.getData() != null ? response.getData() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*listRepair*/
    public void listRepairs(Map<String, Object> params, Observer<List<Repair>> observer) {
        // Status-flag success; a missing RepairBean fails with the fixed message, and a null
        // repair list becomes an empty one.
        Map<String, String> queries = buildRequestParams(params, "pd/repairs/list");
        String auth = buildAuthHeader(currentUser, "pd/repairs/list");
        service.getRepairs(auth, queries)
                .map(new Function<Result<RepairBean>, List<Repair>>() {
                    @Override
                    public List<Repair> apply(Result<RepairBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        RepairBean repairBean = result.getData();
                        if (repairBean == null) {
                            throw new ApiException("系统异常");
                        }
                        List<Repair> repairs = repairBean.getResult();
                        return repairs != null ? repairs : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*listRepairType*/
    public void listRepairTypes(Map<String, Object> params, Observer<List<RepairType>> observer) {
        // Like listRepairs but returns typeBean.getResult() unchanged, so a null type list is not
        // replaced with an empty one and reaches onError as a NullPointerException.
        Map<String, String> queries = buildRequestParams(params, "pd/repairs/itemlist");
        String auth = buildAuthHeader(currentUser, "pd/repairs/itemlist");
        service.getRepairTypes(auth, queries)
                .map(new Function<Result<RepairTypeBean>, List<RepairType>>() {
                    @Override
                    public List<RepairType> apply(Result<RepairTypeBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        RepairTypeBean typeBean = result.getData();
                        if (typeBean == null) {
                            throw new ApiException("系统异常");
                        }
                        return typeBean.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*getContact*/
    public void getContact(Map<String, Object> params, Observer<Contact> observer) {
        // Code 200 is success, and the Contact data is returned unchecked. Under RxJava 2 a null
        // here reaches onError as a NullPointerException.
        Map<String, String> queries = buildRequestParams(params, "pd/contact/get");
        String auth = buildAuthHeader(currentUser, "pd/contact/get");
        service.getContact(auth, queries)
                .map(new Function<Result<Contact>, Contact>() {
                    @Override
                    public Contact apply(Result<Contact> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*updateIcon*/
    public void saveIcon(Map<String, Object> params, Map<String, File> files, Observer<Head> observer) {
        // Uploads the params and files in one multipart body and judges the response by isStatus.
        // The result list must be non-empty, and only its first Head is delivered, so a two-item
        // list yields item 0.
        MultipartBody body = createMultipartBody(params, files, "user/icon/save");
        String auth = buildAuthHeader(currentUser, "user/icon/save");
        service.uploadHead(auth, body)
                .map(new Function<Result<HeadBean>, Head>() {
                    @Override
                    public Head apply(Result<HeadBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        HeadBean head = result.getData();
                        if (head == null) {
                            throw new ApiException("系统异常");
                        }

                        List<Head> heads = head.getResult();
                        if (heads == null || heads.size() < 1) {
                            throw new ApiException("系统异常");
                        }

                        return heads.get(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*reportAlarm*/
    public void reportAlarm(Map<String, Object> params, Map<String, File> files, Observer<Object> observer) {
        // Sent as multipart. Judged by code 200, with the data passed through, "" when there is none.
        MultipartBody body = createMultipartBody(params, files, "my/alarmwarning/report");
        // The header uses the same path string that went into the multipart body above.
        String auth = buildAuthHeader(currentUser, "my/alarmwarning/report");
        service.reportAlarm(auth, body)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        return result.getData() != null ? result.getData() : "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*list police*/
    public void listAlarms(Map<String, Object> params, Observer<List<Police>> observer) {
        // Judged by isStatus. The list comes from getArtlist rather than getResult as in the other
        // list methods, and falls back to an empty list when it is null.
        Map<String, String> queries = buildRequestParams(params, "my/alarmwarning/list");
        String auth = buildAuthHeader(currentUser, "my/alarmwarning/list");
        service.getPolice(auth, queries)
                .map(new Function<Result<PoliceBean>, List<Police>>() {
                    @Override
                    public List<Police> apply(Result<PoliceBean> result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        PoliceBean policeBean = result.getData();
                        if (policeBean == null) {
                            throw new ApiException("系统异常");
                        }

                        List<Police> list = policeBean.getArtlist();
                        return list != null ? list : new ArrayList<Police>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Judged by isStatus and emits only true. A failed update never arrives as false but as an
     * ApiException in onError, so observers treat onError as the negative outcome.
     */
    public void updatePassword(Map<String, Object> params, Observer<Boolean> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/password/up");
        String auth = buildAuthHeader(currentUser, "user/password/up");
        service.updatePassword(auth, queries)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws ApiException {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Code 200 is success, and the FaceImage data is passed on as it is. If it is null, RxJava 2
     * delivers a NullPointerException to onError.
     */
    public void getMyFace(Map<String, Object> params, Observer<FaceImage> observer) {
        Map<String, String> queries = buildRequestParams(params, "face/myface");
        String auth = buildAuthHeader(currentUser, "face/myface");
        service.getFaceImage(auth, queries)
                .map(new Function<Result<FaceImage>, FaceImage>() {
                    @Override
                    public FaceImage apply(Result<FaceImage> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Multipart upload of params and files judged by code 200. Like updatePassword it emits only
     * true and reports every failure through onError.
     */
    public void addFace(Map<String, Object> params, Map<String, File> files, Observer<Boolean> observer) {
        MultipartBody body = createMultipartBody(params, files, "face/add");
        String auth = buildAuthHeader(currentUser, "face/add");
        service.addFace(auth, body)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the ResultArr envelope, whose data is the list itself, so there is no inner bean to
     * check. Code 200 is success, and a null list becomes empty.
     */
    public void listActives(Map<String, Object> params, Observer<List<Active>> observer) {
        Map<String, String> queries = buildRequestParams(params, "active/list");
        String auth = buildAuthHeader(currentUser, "active/list");
        service.getActives(auth, queries)
                .map(new Function<ResultArr<Active>, List<Active>>() {
                    @Override
                    public List<Active> apply(ResultArr<Active> activeResultArr) throws ApiException {
                        if (activeResultArr.getCode() != 200) {
                            throw new ApiException(activeResultArr.getMsg());
                        }
                        List<Active> list = activeResultArr.getData();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same ResultArr handling as listActives, sent through service.getGuides on the bszn/list
     * path.
     */
    public void listGuides(Map<String, Object> params, Observer<List<Guide>> observer) {
        Map<String, String> queries = buildRequestParams(params, "bszn/list");
        String auth = buildAuthHeader(currentUser, "bszn/list");
        service.getGuides(auth, queries)
                .map(new Function<ResultArr<Guide>, List<Guide>>() {
                    @Override
                    public List<Guide> apply(ResultArr<Guide> guidePage) throws ApiException {
                        if (guidePage.getCode() != 200) {
                            throw new ApiException(guidePage.getMsg());
                        }
                        List<Guide> list = guidePage.getData();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Code 200 is success. A 200 with no ProposalArrBean fails with the server's own message
     * rather than the fixed text used elsewhere, and a null list inside it becomes empty.
     */
    public void listComplaints(Map<String, Object> params, Observer<List<Proposal>> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/complaint/pagelist");
        String auth = buildAuthHeader(currentUser, "user/complaint/pagelist");
        service.getProposals(auth, queries)
                .map(new Function<Result<ProposalArrBean>, List<Proposal>>() {
                    @Override
                    public List<Proposal> apply(Result<ProposalArrBean> proposalArrBeanResult) throws ApiException {
                        if (proposalArrBeanResult.getCode() != 200) {
                            throw new ApiException(proposalArrBeanResult.getMsg());
                        }
                        ProposalArrBean proposalBeanArr = proposalArrBeanResult.getData();
                        if (proposalBeanArr == null) {
                            throw new ApiException(proposalArrBeanResult.getMsg());
                        }
                        List<Proposal> list = proposalBeanArr.getResult();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Mirrors listComplaints for replies: code 200 is success, a missing bean fails with the
     * server's message and a null list becomes empty.
     */
    public void listComplaintReplies(Map<String, Object> params, Observer<List<Reply>> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/complaintfeedback/pagelist");
        String auth = buildAuthHeader(currentUser, "user/complaintfeedback/pagelist");
        service.getReplies(auth, queries)
                .map(new Function<Result<ReplyArrBean>, List<Reply>>() {
                    @Override
                    public List<Reply> apply(Result<ReplyArrBean> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }
                        ReplyArrBean replyArrBean = result.getData();
                        if (replyArrBean == null) {
                            throw new ApiException(result.getMsg());
                        }
                        List<Reply> list = replyArrBean.getResult();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A query-parameter request judged by code 200 that emits true or fails through onError; the
     * response data is discarded.
     */
    public void createComplaintReply(Map<String, Object> params, Observer<Boolean> observer) {
        Map<String, String> queries = buildRequestParams(params, "user/complaintfeedback/create");
        String auth = buildAuthHeader(currentUser, "user/complaintfeedback/create");
        service.createComplaintReply(auth, queries)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the params and images as one multipart body. Code 200 emits true, and any other code
     * becomes an ApiException.
     */
    public void createComplaint(Map<String, Object> params, Map<String, File> images, Observer<Boolean> observer) {
        MultipartBody body = createMultipartBody(params, images, "user/complaint/create");
        String auth = buildAuthHeader(currentUser, "user/complaint/create");
        service.createComplaint(auth, body)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result jsonResult) throws ApiException {
                        if (jsonResult.getCode() != 200) {
                            throw new ApiException(jsonResult.getMsg());
                        }

                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*listPatrolTask*/
    public void listPatrolTasks(Map<String, Object> params, Observer<List<Patrol>> observer) {
        // Code 200 is success; a missing PatrolBean fails with the server's message, and a null
        // task list becomes an empty one.
        Map<String, String> queries = buildRequestParams(params, "pd/patrol/taskinfopagelist");
        String auth = buildAuthHeader(currentUser, "pd/patrol/taskinfopagelist");
        service.getPatrol(auth, queries)
                .map(new Function<Result<PatrolBean>, List<Patrol>>() {
                    @Override
                    public List<Patrol> apply(Result<PatrolBean> jsonResult) throws ApiException {
                        if (jsonResult.getCode() != 200) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        PatrolBean patrolBean = jsonResult.getData();
                        if (patrolBean == null) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        List<Patrol> list = patrolBean.getResult();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Reuses service.getPatrol and the same mapping as listPatrolTasks. Only the path given to
     * buildRequestParams and buildAuthHeader differs, so the two methods differ only in what those
     * helpers put into the request.
     */
    public void listInspectionTasks(Map<String, Object> params, Observer<List<Patrol>> observer) {
        Map<String, String> queries = buildRequestParams(params, "pd/Inspection/taskinfopagelist");
        String auth = buildAuthHeader(currentUser, "pd/Inspection/taskinfopagelist");
        service.getPatrol(auth, queries)
                .map(new Function<Result<PatrolBean>, List<Patrol>>() {
                    @Override
                    public List<Patrol> apply(Result<PatrolBean> jsonResult) throws ApiException {
                        if (jsonResult.getCode() != 200) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        PatrolBean patrolBean = jsonResult.getData();
                        if (patrolBean == null) {
                            throw new ApiException(jsonResult.getMsg());
                        }
                        List<Patrol> list = patrolBean.getResult();
                        return list != null ? list : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /*getPatrolTask*/
    public void getPatrolTask(Map<String, Object> params, Observer<Patrol> observer) {
        // Unwraps PatrolInfo to its single Patrol. Code 200 is success, and a missing PatrolInfo
        // fails with the server's message. A null Patrol inside it reaches onError as a
        // NullPointerException under RxJava 2.
        Map<String, String> queries = buildRequestParams(params, "pd/patrol/taskdetail");
        String auth = buildAuthHeader(currentUser, "pd/patrol/taskdetail");
        service.getPatrolInfo(auth, queries)
                .map(new Function<Result<PatrolInfo>, Patrol>() {
                    @Override
                    public Patrol apply(Result<PatrolInfo> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }
                        PatrolInfo patrolInfo = result.getData();
                        if (patrolInfo == null) {
                            throw new ApiException(result.getMsg());
                        }
                        return patrolInfo.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same as getPatrolTask through service.getPatrolInfo, differing only in the path handed to
     * the two helpers.
     */
    public void getInspectionTask(Map<String, Object> params, Observer<Patrol> observer) {
        Map<String, String> queries = buildRequestParams(params, "pd/Inspection/taskdetail");
        String auth = buildAuthHeader(currentUser, "pd/Inspection/taskdetail");
        service.getPatrolInfo(auth, queries)
                .map(new Function<Result<PatrolInfo>, Patrol>() {
                    @Override
                    public Patrol apply(Result<PatrolInfo> result) throws ApiException {
                        if (result.getCode() != 200) {
                            throw new ApiException(result.getMsg());
                        }
                        PatrolInfo patrolInfo = result.getData();
                        if (patrolInfo == null) {
                            throw new ApiException(result.getMsg());
                        }
                        return patrolInfo.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike every other request method here, it neither subscribes nor sets schedulers. It
     * returns the mapped Observable, so the caller picks the threads and starts the request by
     * subscribing. The response code becomes a number instead of an error: 200 gives -1 and
     * anything else, such as 500, gives -2.
     */
    public Observable<Long> openDoor(Map<String, Object> params) {
        Map<String, String> queries = buildRequestParams(params, "rke/xmopendoor");
        String auth = buildAuthHeader(currentUser, "rke/xmopendoor");
        // No ApiException is thrown on this path, but network or parsing failures from the service
        // call still arrive through the subscriber's onError.
        return service.openDoor(auth, queries)
                .map(new Function<Result, Long>() {
                    @Override
                    public Long apply(Result result) {
                        // Callers compare against exactly these two values: -1 for a 200 and -2
                        // for every other code.
                        if (result.getCode() != 200) {
                            return -2L;
                        } else {
                            return -1L;
                        }
                    }
                });
    }
}
