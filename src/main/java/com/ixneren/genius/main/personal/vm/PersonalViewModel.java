/*
 * Sends a change-password request and reports its outcome to observers through a Boolean LiveData,
 * showing a toast either way. changePassword builds a JSON body from the two passwords and sends
 * it as a PUT with key headers. One of two callbacks then decides the result. A parsed server
 * reply yields true only when its code is "1". A transport-level failure always yields false.
 */
package com.ixneren.genius.main.personal.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ixneren.genius.R;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalViewModel extends ViewModel {
    private static final String TAG = PersonalViewModel.class.getSimpleName() + " cchen";

    public MutableLiveData<Boolean> getPersonalLiveData() {
        return personalLiveData;
    }

    /**
     * Receives one value per changePassword call: true when the server accepted the change, false
     * on a rejected reply, an unparsable reply or a request failure.
     */
    private MutableLiveData<Boolean> personalLiveData = new MutableLiveData<>();

    public void changePassword(String accessToken, String old_password, String new_password) {
        // The server expects the new password under the key "password", not "new_password".
        JsonObject params = new JsonObject();
        params.addProperty("old_password", old_password);
        params.addProperty("password", new_password);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getChangePasswordUrl())
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/user/password"))
                .setJsonToPost(params.toString())
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        LogUtil.d(TAG, i + "  requestLogin success " + s);
                        // Empty defaults make a failed parse fall through to a false result.
                        // getString throws JSONException when the key is missing, so a reply
                        // without "code" also gives an empty toast and false.
                        String code = "";
                        String message = "";
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            code = "" + jsonObject.getString("code");
                            message = "" + jsonObject.getString("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(message);
                        // Trimming lets a code such as " 1 " count as success; "0" or an empty
                        // code gives false.
                        personalLiveData.setValue("1".equals(code.trim()));
                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        LogUtil.d(TAG, responseStatus + "  requestLogin Mistake " + s);
                        // Request failures show a fixed resource string instead of any server
                        // text.
                        ToastUtil.showToast(R.string.change_password_fail);
                        personalLiveData.setValue(false);
                    }
                }).build().execute();
    }
}
