/*
 * Shows a popup where an event id and a JSON-like event payload are entered, then hands both to
 * OUniApi.submitEventInfo. initView fills the payload box with a sample, and initListener routes
 * the submit button to onClick. onClick URL-decodes the payload, rejects empty input with a toast,
 * submits, and closes the popup after a short delay.
 */
package com.dranolix.supersdkdemo.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.supersdkdemo.R;
import com.dranolix.supersdkdemo.base.BaseIViewPopupwindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UpMaidianMsgPopup extends BaseIViewPopupwindow {
    EditText etEventId;
    EditText etEventInfo;

    Button submit;

    public UpMaidianMsgPopup(Context context) {
        super(context);


    }

    @Override
    public void initView() {
        // The lookups below read from mContentview, so they rely on setContentView having set it
        // first.
        setContentView(R.layout.yl_popupwindow_uprolemaidian);
        etEventId = mContentview.findViewById(R.id.event_id);
        etEventInfo = mContentview.findViewById(R.id.event_info_json_str);
        submit = mContentview.findViewById(R.id.submit);
        // Sample payload, so a test can be submitted without typing; the tab before playState is
        // plain whitespace between JSON members.
        etEventInfo.setText("{" +
                "\"roleId\": \"1001\"," +
                "\"roleLevel\": \"100\"," +
                "\"roleOcc\": \"tt01\"," +
                "\"vipLevel\": \"vip8\"," +
                "\"serverId\": \"569\"," +
                "\"serverName\":\"国战一服\"," +
                "\"playId\": \"asd4a5ss1d23\"," +
                "\"playType\": \"闯关001\"," +
                "\t\"playState\": \"success\"" +
                "}");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        submit.setOnClickListener(this);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            String eventid = etEventId.getText().toString();
            String eventinfo = null;
            try {
                // URLDecoder turns %XX escapes into UTF-8 characters and each '+' into a space, so
                // a literal plus in the payload reaches the SDK as a space.
                eventinfo = URLDecoder.decode(etEventInfo.getText().toString(), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // If decoding failed, as on a '%' without two hex digits, eventinfo is still null and
            // this check rejects it along with empty input.
            if (TextUtils.isEmpty(eventid) || TextUtils.isEmpty(eventinfo)) {
                Toast.makeText(mContext, "输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            OUniApi.submitEventInfo(mContext, eventid, eventinfo);
            // The Handler binds to the clicking thread's looper, so dismiss runs there 600 ms
            // after the submit call returns.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 600);


        }
    }


}
