/*
 * Checks the packaged app under Robolectric in three ways. Every permission name in the generated
 * Manifest.permission class must be both declared and requested. The WeChat entry activity must
 * pass a sign-in answer to the registered handler and close. Every gallery resource number must
 * resolve to its own name. The test class acts as the sign-in side itself, recording in a list
 * what the entry activity forwards to it.
 */
package com.allalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.allalix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import io.dcloud.feature.gallerydmc.R;
import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each job under Robolectric; plays WeChat, with the SDK's own sender, and the sign-in side. */
@RunWith(RobolectricTestRunner.class)
public class AppTest implements IWXAPIEventHandler {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Requests and responses land here in arrival order, so the WeChat test reads the answer at
     * index 0.
     */
    private final List<Object> handedOn = new ArrayList<>();

    @Override
    public void onReq(BaseReq request) {
        handedOn.add(request);
    }

    @Override
    public void onResp(BaseResp response) {
        handedOn.add(response);
    }

    @Test
    public void eachPermissionNameIsDeclaredAndRequested() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        List<String> requested = Arrays.asList(packageManager
                .getPackageInfo("com.allalix", PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (Field field : Manifest.permission.class.getFields()) {
            String name = (String) field.get(null);
            // Throws NameNotFoundException when the permission is not declared, so this call is
            // itself the check.
            packageManager.getPermissionInfo(name, 0);
            assertTrue(name, requested.contains(name));
        }
        // An undeclared name must throw, which shows the lookup above really fails for unknown
        // names.
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> packageManager.getPermissionInfo("com.allalix.permission.C2D_MASSAGE", 0));
    }

    @Test
    public void weChatSignInAnswerIsHandedOnAndNothingElse() {
        // Makes the entry activity forward whatever it receives into handedOn.
        AbsWXCallbackActivity.handler = this;
        // With an empty intent, onCreate still finishes the activity, and nothing reaches the
        // handler.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().isFinishing());
        assertTrue(handedOn.isEmpty());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code-1";
        answer.state = "state-1";
        // The SDK's sender builds the intent WeChat would start, aimed at the entry activity with
        // the answer in its bundle; Robolectric records it instead of launching it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.allalix";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        MMessageActV2.send(context, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();

        // The code and state survive the bundle round trip unchanged.
        SendAuth.Resp received = (SendAuth.Resp) handedOn.get(0);
        assertEquals("code-1", received.code);
        assertEquals("state-1", received.state);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachGalleryNumberNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Every field of every nested R class must map back to its own type and entry,
                // e.g. R.string.dcloud_gallery_done to "com.allalix:string/dcloud_gallery_done".
                assertEquals("com.allalix:" + type.getSimpleName() + "/" + field.getName(),
                        context.getResources().getResourceName(field.getInt(null)));
            }
        }
        assertEquals("Done", context.getString(R.string.dcloud_gallery_done));
        // Inflation throws if the layout or anything it references fails to resolve.
        LayoutInflater.from(context).inflate(R.layout.dcloud_gallery_picker_main, null);
    }
}
