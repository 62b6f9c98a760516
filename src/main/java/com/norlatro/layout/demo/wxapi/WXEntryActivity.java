package com.norlatro.layout.demo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dranolix.bridgecsdk.DKPAuth;
import com.dranolix.bridgecsdk.DKPOther;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.pudding.juhe.face.IAuth;
import com.pudding.juhe.face.IOther;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's response, hands an auth or share result to the plug-in, and finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    protected IAuth auth = new DKPAuth();
    protected IOther other = new DKPOther();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, other.getWXAppId(), false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // WeChat's own requests carry nothing for the plug-in; onCreate finishes either way.
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            auth.authWechatRestlt(authResp.code, authResp.state, toCsdkCode(resp.errCode, CsdkViewInf.SDK_WX_AUTHORIZATION_SUCCESS));
        } else if (resp instanceof SendMessageToWX.Resp) {
            other.wxShareResult(toCsdkCode(resp.errCode, CsdkViewInf.SDK_WX_SHARE_SUCCESS));
        }
    }

    /**
     * The csdk codes run success, cancel, fail from the action's success code.
     */
    private static int toCsdkCode(int errCode, int successCode) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            return successCode;
        }
        return errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? successCode + 1 : successCode + 2;
    }
}
