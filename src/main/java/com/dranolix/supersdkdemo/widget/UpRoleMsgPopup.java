/*
 * Shows a popup for entering server id and name, role id, name, level and a creation time, then
 * reports the role to OUniApi.setUserGameRole. initView binds the six inputs and the button, and
 * initListener routes clicks to onClick. onClick validates the inputs, builds an OUniRoleInfo and
 * closes the popup after a short delay.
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
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.supersdkdemo.R;
import com.dranolix.supersdkdemo.base.BaseIViewPopupwindow;

public class UpRoleMsgPopup extends BaseIViewPopupwindow{
    EditText serviceID;
    EditText serviceName;
    EditText roleID;
    EditText roleName;
    EditText roleLevel;
    EditText roleCTime;
    Button submit;
    public UpRoleMsgPopup(Context context) {
        super(context);

    }

    @Override
    public void initView() {
        setContentView(R.layout.yl_popupwindow_uprolemsg);
        serviceID = mContentview.findViewById(R.id.serviceid);

        serviceName = mContentview.findViewById(R.id.servicename);

        roleID = mContentview.findViewById(R.id.roleid);

        roleName = mContentview.findViewById(R.id.rolename);
        roleLevel = mContentview.findViewById(R.id.rolelevel);
        roleCTime = mContentview.findViewById(R.id.rolectime);
        submit = mContentview.findViewById(R.id.submit);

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
        if(v.getId()==R.id.submit){
            String serviceid = serviceID.getText().toString();
            String servicename = serviceName.getText().toString();
            String roleid = roleID.getText().toString();
            String rolename = roleName.getText().toString();
            String rolelevel = roleLevel.getText().toString();
            String rolectime = roleCTime.getText().toString();
            // All six boxes must be non-empty; a cleared box gives an empty string here, so any
            // one empty field stops the submit with a toast.
            if(TextUtils.isEmpty(serviceid)||TextUtils.isEmpty(servicename)||TextUtils.isEmpty(roleid)||TextUtils.isEmpty(rolename)||TextUtils.isEmpty(rolelevel)||TextUtils.isEmpty(rolectime)){
                Toast.makeText(mContext,"输入内容",Toast.LENGTH_SHORT).show();
                return;
            }

            OUniRoleInfo roleInfo = new OUniRoleInfo();
            // The user name comes from the SDK, not from the form, and is passed unchanged to
            // setUserGameRole.
            String userName = OUniApi.getUserName();

            roleInfo.setRoleId(roleid);
            roleInfo.setRolename(rolename);

            roleInfo.setServiceId(serviceid);

            roleInfo.setServiceName(servicename);

            // A level that is not a decimal integer, or is outside int range, is rejected like
            // empty input.
            try {
                roleInfo.setRoleLevel(Integer.parseInt(rolelevel));
            } catch (NumberFormatException e) {
                Toast.makeText(mContext,"输入内容",Toast.LENGTH_SHORT).show();
                return;
            }

            // The submit type is the same fixed value for every submission from this popup.
            roleInfo.setSubmitType(2);

            OUniApi.setUserGameRole(mContext,userName, roleInfo);

            // dismiss is posted 600 ms later on the clicking thread's looper. A failed validation
            // returns before this point, so the popup stays open for correction.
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
