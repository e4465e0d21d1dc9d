/*
 * Holds the request-building steps shared by the API classes. createRetrofit picks the normal or
 * test base URL and wires Gson and RxJava2 into Retrofit. buildRequestParams serializes the
 * business parameters to JSON, encrypts them and signs the ciphertext, and createMultipartBody
 * wraps those same fields plus files into a multipart form. buildAuthHeader produces the encrypted
 * string sent in the plattokenparas header.
 */
package com.teldero.hxgtproprietor.network;

import android.content.Context;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.CryptoUtil;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.MimeTypes;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc : API基类
 */

public abstract class BaseApi {
    protected  Retrofit createRetrofit(Context context) {
        // The login screen's TestMode switch points the app at the test server.
        String baseUrl = context.getString(isTestMode(context) ? R.string.api_test_url : R.string.api_url);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientFactory.createClient(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Set by the login screen's test-server switch.
     */
    public static boolean isTestMode(Context context) {
        // Only presence matters: any non-null stored value turns test mode on, and a null from
        // PreferenceUtil means off.
        return PreferenceUtil.get(context, "TestMode") != null;
    }

    protected MultipartBody createMultipartBody(Map<String, Object> params, Map<String, File> files, String url) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Every string part comes from buildRequestParams, so multipart requests carry the same
        // encrypted parameter and signature as form requests.
        for (Map.Entry<String, String> entry : buildRequestParams(params, url).entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> filesEntry : files.entrySet()) {
            File file = filesEntry.getValue();
            // Null or missing files are skipped. Each existing file goes in under the part name
            // filename, with its own file name and a MIME type looked up from its path.
            if (file != null && file.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse(MimeTypes.getMimeType(file.getAbsolutePath())), file);
                builder.addFormDataPart("filename", file.getName(), fileBody);
            }
        }
        return builder.build();
    }

    protected Map<String, String> buildRequestParams(Map<String, Object> params, String url) {
        String parameter = GsonUtil.gson.toJson(params);
        System.out.println("========================");
        System.out.println(url);
        System.out.println(parameter);
        System.out.println("========================");
        // Order matters: the JSON is DES-ECB encrypted with CryptoUtil's key first, and the
        // accesstoken signature is the MD5 of that ciphertext, not of the plain JSON.
        parameter = CryptoUtil.encryptDesEcb(parameter, CryptoUtil.DES_KEY);
        String sign = CryptoUtil.md5("" + parameter + "");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("url", url);
        paramsMap.put("parameter", parameter);
        paramsMap.put("accesstoken", sign);
        return paramsMap;
    }

    protected String buildAuthHeader(User user, String url) {
        String platAppKey = "";
        String platToken = "";
        // The appkey and token stay empty when no user is given or when url is one of the five
        // listed values. Every other call carries the user's stored platappkey and plattoken.
        if (user != null && !"user/login/v1".equals(url) && !"user/phone/code".equals(url) && !"user/phone/userauthentication".equals(url) && !"user/code/send".equals(url) && !"user/password/save".equals(url)) {
            platAppKey = user.getPlatappkey();
            platToken = user.getPlattoken();
        }
        long currentTime = System.currentTimeMillis();
        Map<String, String> auth = new HashMap<>();
        auth.put("platappkey", platAppKey);
        auth.put("plattoken", platToken);
        auth.put("timestamp", String.valueOf(currentTime));
        // parasecrect ties appkey, token and the millisecond timestamp together by encrypting
        // their plain concatenation. The whole map is then serialized to JSON and encrypted again
        // to form the header value. With empty credentials, only the timestamp digits are
        // encrypted here.
        auth.put("parasecrect", CryptoUtil.encryptDesEcb("" + platAppKey + platToken + currentTime + "", CryptoUtil.DES_KEY));
        System.out.println(GsonUtil.gson.toJson(auth));
        return CryptoUtil.encryptDesEcb(GsonUtil.gson.toJson(auth), CryptoUtil.DES_KEY);
    }

    public interface Loader<T> {
        T get();

        void release();
    }
}
