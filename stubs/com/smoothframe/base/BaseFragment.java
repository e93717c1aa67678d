// Stand-in for the smoothframe app framework (not served by any registry): the base of its fragments.
package com.smoothframe.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smoothframe.http.HttpHelper;
import com.smoothframe.util.SharePreference;

public abstract class BaseFragment extends Fragment {
    protected HttpHelper httpHelper;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        getMessage(msg);
        return true;
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        httpHelper = new HttpHelper(getActivity());
        initView(view);
        initData();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    // A pager marks its current page visible, often before the page's view exists.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    protected abstract void getMessage(Message msg);

    protected abstract void lazyLoad();

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void sendMsg(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    public SharePreference getSpUtil(String name) {
        return new SharePreference(getActivity(), name);
    }
}
