/*
 * Fetches the current user's textbook list, either current or historical, over HTTP and publishes
 * the parsed list through one shared LiveData. requestBooks picks the endpoint from its type
 * argument. The response callback stamps that type onto the LiveData before setting the value, so
 * observers can tell which list arrived. An error response, a missing or empty data payload, or a
 * body that is not JSON is published as null.
 */
package com.ixneren.genius.main.shelf.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class BooksViewModel extends ViewModel {
    private final static String TAG = BooksViewModel.class.getSimpleName() + " cchen";
    // type 请求类型：0.请求当前课本， 1.请求历史课本
    private BooksLiveData<List<GeniusBookItem>> booksLiveData = new BooksLiveData<>();


    public BooksLiveData<List<GeniusBookItem>> getBooksLiveData() {
        return booksLiveData;
    }

    public void requestBooks(int type) {
      // Without a connection nothing is posted, so observers keep their last value rather than
      // receiving null.
      if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
        return;
      }
      KeyHelper.instance.requestKey(false);

      ExecutorTaskBuilder builder = new ExecutorTaskBuilder();
      // Type 0 selects the current list; any other value, not only 1, selects the history list.
      String url = (type == 0 ? GeniusWeb.getCurrentBooksUrl() : GeniusWeb.getHistoryBooksUrl());
      String curUrl = type==0 ? "/api/v2/publish/get_cur_textbook_list" :
          "/api/v2/publish/get_his_textbook_list";

      builder.setHeaders(KeyHelper.instance.getKeyHeaders(null,
          curUrl));
      // The URL is a format string, and the current user id is substituted into it.
      builder.setPath(String.format(url, GeniusUserManager.INSTANCE.getCurrentUserId())).setMethod(FProtocol.HttpMethod.GET)
          .setCallBack(new IResponseCallBack() {

            @Override
            public void resultDataSuccess(int urlId, String result) {
              LogUtil.d(TAG, urlId + "  requestBooks success " + result);
              // type is set before setValue, so an observer reading it while the value is
              // dispatched sees the matching request type.
              booksLiveData.type = type;

              String data = null;
              try {
                JSONObject json = new JSONObject(result);
                // If the body is not JSON or lacks a data key, data stays null and null is
                // published below.
                data = json.getString("data");
              } catch (Exception e) {
                e.printStackTrace();
              }
              if (TextUtils.isEmpty(data)) {
                booksLiveData.setValue(null);
              } else {
                Gson gson = new Gson();
                Type NewState = new TypeToken<List<GeniusBookItem>>() {
                }.getType();
                List<GeniusBookItem> list = gson.fromJson(data, NewState);
                booksLiveData.setValue(list);
              }
            }

            @Override
            public void resultDataMistake(int urlId, FProtocol.NetDataProtocol.ResponseStatus status, String result) {
              booksLiveData.type = type;
              LogUtil.d(TAG, status + "  requestBooks Mistake " + result);
              booksLiveData.setValue(null);
            }
          }).build().execute();
    }

    public class BooksLiveData<T> extends MutableLiveData<T> {
        /**
         * Holds the request type of the most recently set value: 0 for current, or whatever other
         * value the caller passed for history.
         */
        public int type;
    }
}
