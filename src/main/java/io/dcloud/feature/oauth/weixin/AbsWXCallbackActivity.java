package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Hands what WeChat delivers to the app's entry activity on to the sign-in side, then closes. */
public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /** The sign-in side, which sent the request to WeChat; null while none waits. */
    public static IWXAPIEventHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq request) {
        if (handler != null) {
            handler.onReq(request);
        }
    }

    @Override
    public void onResp(BaseResp response) {
        if (handler != null) {
            handler.onResp(response);
        }
    }
}
