package com.teldero.hxgtproprietor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldero.hxgtproprietor.network.ProprietorApi;
import com.teldero.hxgtproprietor.payment.api.PaymentService;
import com.videocall.core.DoorKeySender;

/**
 * Sets up what every screen uses: the API clients, the image loader and the IM session.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ProprietorApi.init(this);
        PaymentService.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DoorKeySender.init(this);
    }
}
