package com.teldero.hxgtproprietor;

import android.app.Application;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldero.hxgtproprietor.activity.LoginActivity;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.videocall.core.DoorKeySender;

/**
 * Sets up what every screen uses: the API clients, the image loader and the IM session. When the
 * account logs in on another device, the login screen comes up with the "loginAnother" notice.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProprietorApi.init(this);
        PaymentService.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DoorKeySender.init(this);
        DoorKeySender.addConnectionListener(new EMClient.ConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                if (error == EMClient.USER_LOGIN_ANOTHER_DEVICE) {
                    Intent intent = new Intent(App.this, LoginActivity.class);
                    intent.putExtra("flag", "loginAnother");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
