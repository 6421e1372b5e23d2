/*
 * Fetches the resources for one page of a textbook from the server and publishes them through a
 * LiveData that this ViewModel holds. Observers subscribe through getBookResLiveData.
 * requestBookRes builds a GET URL from the user, the textbook code and the page index, adds the
 * key headers and the user token, and runs the request. On success, the JSON "data" field is
 * parsed with Gson into BookResItem objects and set on the LiveData, replacing any earlier value.
 */
package com.ixneren.genius.book.detail.VM;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.ixneren.genius.base.entity.BookResItem;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BookResModel extends ViewModel {
    /**
     * PatchProxy.proxy reads this hook. Each method first asks PatchProxy whether a redirected
     * implementation handles the call, and returns early when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds no members and only names the type exposed to observers. As a non-static inner class,
     * each instance is tied to a BookResModel.
     */
    public class BookResLiveData<T> extends MutableLiveData<T> {

    }

    /**
     * There is one LiveData per ViewModel, so successive requests, such as page 1 and then page 2,
     * overwrite the earlier list rather than append to it.
     */
    private BookResLiveData<List<BookResItem>> bookResLiveData = new BookResLiveData<>();

    public BookResLiveData<List<BookResItem>> getBookResLiveData() {
        return bookResLiveData;
    }

    public void requestBookRes(String userId, String textbookCode, String pageIndex) {
        if (PatchProxy.proxy(new Object[]{userId, textbookCode, pageIndex}, this, changeQuickRedirect, false, 302, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        KeyHelper.instance.requestKey(false);
        // The three arguments are inserted as given: userId "7", textbookCode "A1" and pageIndex
        // "2" give "?userId=7&textbookCode=A1&pageIndex=2" appended to the search endpoint.
        String url = GeniusWeb.getSearchResByBookCode()
                .concat(String.format("?userId=%s&textbookCode=%s&pageIndex=%s", userId, textbookCode, pageIndex));
        String path = "/api/v2/res-api/textbook/resouces";
        // The key headers are computed for this fixed path, not for the full URL with its query,
        // and the token header is then added to the same map.
        HashMap<String, String> headers = KeyHelper.instance.getKeyHeaders(null, path);
        headers.put("token", GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(headers)
                .setCallBack(new IResponseCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void resultDataSuccess(int API, String obj) {
                        if (PatchProxy.proxy(new Object[]{API, obj}, this, changeQuickRedirect, false, 303, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If the body is not JSON or has no "data" field, the exception is printed
                        // and result stays null. Gson then returns null for a null string, so the
                        // LiveData is set to null.
                        String result = null;
                        try {
                            JSONObject jobject = new JSONObject(obj);
                            result = jobject.getString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The anonymous TypeToken subclass keeps the generic List<BookResItem>
                        // type, so Gson builds BookResItem elements instead of plain maps.
                        List<BookResItem> bookRes = new Gson().fromJson(result, new TypeToken<List<BookResItem>>() {
                        }.getType());
                        bookResLiveData.setValue(bookRes);
                    }

                    @Override
                    public void resultDataMistake(int API, FProtocol.NetDataProtocol.ResponseStatus info, String errmsg) {

                    }
                })
                .build()
                .execute();
    }
}
