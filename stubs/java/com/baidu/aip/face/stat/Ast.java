// Stand-in for the Baidu face SDK's usage statistics (com.baidu.aip.face.stat), which no registry serves:
// the statistics go nowhere, so init and faceHit do nothing.
package com.baidu.aip.face.stat;

import android.content.Context;

public class Ast {
    private static final Ast instance = new Ast();

    public static Ast getInstance() {
        return instance;
    }

    public void init(Context context, String sdkVersion, String product) {
    }

    public void faceHit() {
    }
}
