/*
 * Maps layout ids and root view tags to the shelf layout's binding, and maps bindable-property ids
 * to their names. getDataBinder switches on the layout id, and getLayoutId turns a root tag into
 * that id. convertBrIdToString reads the name table by index, so that table must keep the order of
 * the ids in BR.
 */
package android.databinding;

import com.ixneren.genius.R;
import com.ixneren.genius.databinding.ActivityShelfBinding;

/**
 * Written per app by the data binding compiler; DataBindingUtil finds the binding of a layout
 * here. The app has one data binding layout, activity_shelf.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_shelf:
                return ActivityShelfBinding.bind(view, bindingComponent);
        }
        // Any layout id other than the shelf layout gives null rather than an exception.
        return null;
    }

    /**
     * Always returns null, so no binding is found for a layout inflated with several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Only this exact tag matches; a null tag or any other tag gives 0.
        if (tag.equals("layout/activity_shelf_0")) {
            return R.layout.activity_shelf;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // Ids outside 0..2 give null; for example, id 1 gives "avatar".
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Index order must match the ids in BR: _all 0, avatar 1, loginUser 2.
         */
        static String[] sKeys = new String[]{
                "_all",
                "avatar",
                "loginUser"};
    }
}
