/*
 * Shows the user's tags in a 4-column grid: server-provided tags first, then locally added ones in
 * reverse query order, then a fixed "添加" entry last. initData registers a broadcast receiver,
 * creates the add entry and an adapter over totalData, and fires request(1). The response passes
 * through getMessage as NETDATA, then SUBSCRIBE, which replaces the server rows in the EDITPICTURE
 * table before notifiAdaper rebuilds totalData from that table. A failed request goes straight to
 * notifiAdaper with what the table already holds. Long-pressing a locally added tag enters a
 * delete mode with a finish button, and new tags arrive by broadcast.
 */
package com.taltarex.lifeCircle.life.fragment.subFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.base.BaseFragment;
import com.smoothframe.data.StaticData;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.Tools;
import com.tendcloud.tenddata.TCAgent;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActEdit;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataFrgEdit;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.data.DataSubsribe;
import com.taltarex.lifeCircle.life.entity.FragEditBody;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;
import com.taltarex.lifeCircle.life.view.CustomViewPage;

import java.util.ArrayList;

/**
 * 已有的标签
 */
public class FrgEdit extends BaseFragment {

    private QuickAdapter mAdapter;
    private RecyclerView re_subscribe;
    private ImageView mImageViewClear;
    //完成按钮
    private Button mButton;

    //列表中显示的全部标签
    private ArrayList<FragEditBody> totalData;
    //存放网络获取的标签
    private ArrayList<FragEditBody> mDataNetWork;
    //存放未被锁定的标签
    private ArrayList<FragEditBody> mDatanolock;

    // 广播接收器
    private MyBroadcastReceiver myBroadcastReceiver;
    //是一个动作的集合类
    private IntentFilter mIntentFilter;

    /**
     * Key under which the receiver reads the new tag's Parcelable from the broadcast extras.
     */
    public static String FLAG = "MyBroadcastReceiver";

    //广播的action
    public static final String BROADCAST_ACTION = "addEdit";

    /**
     * Values of FragEditBody's local field, which choose how convert loads the image. LOCAL also
     * marks rows that came from the server; these sit at the front of the grid and fall outside
     * the long-press delete range. ADD marks only the add entry.
     */
    public static final int LOCAL = 1;
    public static final int NETWORK = 2;
    public static final int WEBVIEW = 3;
    public static final int ADD = 4;

    //添加按钮
    private FragEditBody bod;

    //头布局按钮
    private LinearLayout mLinearLayout_back;

    @Override
    public void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.SUBSCRIBE:
                // If the list or the adapter is missing, a fresh empty list and adapter are
                // created before the grid is filled.
                if (totalData == null || mAdapter == null) {
                    totalData = new ArrayList<>();
                    setRecyView();
                }

                // When a server body is present, the old LOCAL rows are deleted and the new ones
                // are stored marked LOCAL, so the table's server portion is replaced rather than
                // appended to.
                if (mDataNetWork != null) {
                    //首先删除本地数据库之前存在的数据
                    UtilDataBase.DeleEditInfo("EDITPICTURE", LOCAL, StaticData.DBHELPER.getSqLiteDatabase());
                    //表示本地的1  代表是网络数据
                    for (int x = 0; x < mDataNetWork.size(); x++) {
                        // Marking every row LOCAL before insertion is what lets
                        // queryEditInfo(LOCAL) find them again in notifiAdaper.
                        mDataNetWork.get(x).setLocal(LOCAL);
                    }
                    //把本地数据库数据重新更新
                    DataFrgEdit.addEditPictureInfo(mDataNetWork, "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
                }
                notifiAdaper();

                break;
            case DataMsg.NETDATA:  //api  已有标签
                DataSubsribe dataSubsribe = (DataSubsribe) msg.obj;
                // Stores the server body and re-dispatches as SUBSCRIBE, so the database
                // replacement and the grid rebuild both run in that handler.
                mDataNetWork = (ArrayList<FragEditBody>) dataSubsribe.getBody();
                sendMsg(DataMsg.SUBSCRIBE, null);
                break;
            case DataMsg.ERROR:
                // On failure nothing is rewritten; the grid is built from whatever the table
                // already holds.
                notifiAdaper();
                break;
        }
    }


    /**
     * Rebuilds the grid from the database. Example: with server rows N1, N2 (LOCAL) and user rows
     * A, B in query order, totalData becomes [N1, N2, B, A, 添加], size 5. mDataNetWork.size() is 2,
     * so indices 2–3 are the editable tags.
     */
    private void notifiAdaper() {
        //本地数据和网络数据相结合
        //查询本地 数据库  全部信息
        ArrayList<FragEditBody> arrayList1 = (ArrayList<FragEditBody>) DataFrgEdit.queryEditPicture("EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
        //本地1是网络
        mDataNetWork = (ArrayList<FragEditBody>) DataFrgEdit.queryEditInfo("EDITPICTURE", LOCAL, StaticData.DBHELPER.getSqLiteDatabase());
        //首先将 网络数据放到 totalData中来
        totalData.addAll(mDataNetWork);

        //查询出未被锁定的标签
        for (FragEditBody body : arrayList1) {
            // Any row not marked LOCAL counts as a user-added tag.
            if (body.getLocal() != LOCAL) {
                mDatanolock.add(body);
            }
        }
        //逆序添加mDatanolock数据
        for (int y = mDatanolock.size(); y > 0; y--) {
            totalData.add(mDatanolock.get(y - 1));
        }
        //最后一个是 添加按钮
        totalData.add(bod);
        //设置tag   设置删除按钮是否可见
        for (int x = 0; x < totalData.size(); x++) {
            // Tag 1 hides the delete icon in convert and tag 0 shows it, so every tile starts
            // without one.
            totalData.get(x).setTag(1);
        }
        mAdapter.notifyDataSetChanged();

    }


    private void setRecyView() {
        // The adapter renders totalData directly, so changing that list and calling a notify
        // method updates the grid.
        mAdapter = new QuickAdapter(getActivity(), R.layout.item_actedit, totalData) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)// Enables memory cache of images
                    .cacheOnDisk(true)// Enables disk cache of images
                    .considerExifParams(true)// Enables analyzing and rotating images with valid EXIF tags
                    .displayer(new RoundedBitmapDisplayer(8))
                    .build();     // 初始化默认配置类

            @Override
            protected void convert(BaseAdapterHelper helper, final Object item) {
                final FragEditBody body = (FragEditBody) item;
                //根据控制删除按钮，是否可见
                if (body.getTag() == 1) {
                    helper.getImageView(R.id.image1).setVisibility(View.GONE);
                } else {
                    //只有不是小于添加按钮的其他查询出的最新的几个标签，才会有删除按钮
                    mImageViewClear = helper.getImageView(R.id.image1);
                    mImageViewClear.setVisibility(View.VISIBLE);
                    helper.getImageView(R.id.image1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public synchronized void onClick(View v) {
                            //找到删除条目的数组脚标
                            int current = totalData.indexOf(item);
                            if (current >= 0) {
                                mAdapter.notifyItemRemoved(current);
                                totalData.remove(current);
                                //从本地数据库删除
                                UtilDataBase.deleEditByTitle("EDITPICTURE", body.getTitle(), StaticData.DBHELPER.getSqLiteDatabase());
                            }
                        }
                    });
                }
                //设置标题内容
                helper.getTextView(R.id.text).setText(body.getTitle());

                //动态设置图片
                switch (body.getLocal()) {
                    // Server rows load their image from the resource host with a fixed suffix, and
                    // are skipped when imgUrl is null. NETWORK rows build the same address without
                    // that check.
                    case LOCAL:  //从本地数据库查询出的信息  并且需要更新数据
                        String imgurl;
                        if (body.getImgUrl() != null) {
                            imgurl = "http://res.appserver.example/" + body.getImgUrl() + "@180,180.png";
                            ImageLoader.getInstance().displayImage(imgurl, helper.getImageView(R.id.image), options);
                        }
                        break;
                    case NETWORK:  //网络上的图片
                        imgurl = "http://res.appserver.example/" + body.getImgUrl() + "@180,180.png";
                        ImageLoader.getInstance().displayImage(imgurl, helper.getImageView(R.id.image), options);
                        break;
                    case ADD:  //添加
                        // The add entry and WEBVIEW rows use bundled images instead of loading
                        // one.
                        helper.getImageView(R.id.image).setImageResource(R.drawable.imagbos);
                        break;
                    case WEBVIEW:   //webView   或者  其他操作
                        helper.getImageView(R.id.image).setImageResource(R.mipmap.defaltimg);
                        break;
                }
            }
        };

        re_subscribe.setAdapter(mAdapter);
        re_subscribe.addItemDecoration(new SpaceItemDecoration(0));
        // Four columns, which matches the decoration treating positions 0–3 as the first row.
        re_subscribe.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        //点击事件   跳转到相应的界面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //如果 完成按钮的状态为消失  就可以点击条目
                if (mButton.getVisibility() == View.GONE) {
                    Intent intent = new Intent();
                    //如果点击的是最后一个条目（添加）  前往ActEdit
                    if (position == totalData.size() - 1) {
                        intent.setClass(getActivity(), ActEdit.class);
                        startActivity(intent);
                    } else {
                        //如果不是 前往webview界面
                        //设定跳转的类
                        //设置跳转过后的activity的类型
                        DataStatic.setWhereToClass("FrgEdit");
                        // The page marker is set before HomeActivity is launched with the tag's
                        // resUrl as its data.
                        Intent browserIntent = new Intent(getActivity(), HomeActivity.class);
                        //URL地址
                        browserIntent.setData(Uri.parse(totalData.get(position).getResUrl()));
                        startActivity(browserIntent);
                    }
                }
            }
        });

        //长按事件   根据请求需要
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            // Only positions strictly between the server block and the add entry react. With 3
            // server tags and size 6, positions 3 and 4 qualify. Those entries get tag 0, and
            // every item is rebound, so delete icons appear only on them.
            @Override
            public void onItemLongClick(View view, int position) {
                //如果点击是是已有标签外边的标签
                if (position > mDataNetWork.size() - 1 && position < totalData.size() - 1) {
                    //将所有标签的删除控件可见
                    for (int x = mDataNetWork.size(); x < totalData.size() - 1; x++) {
                        totalData.get(x).setTag(0);
                    }
                    mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
                    //显示完成按钮
                    mButton.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    protected void lazyLoad() {
    }

    /**
     * Also starts TCAgent page tracking for "已有标签", which onDestroy ends with onPageEnd.
     */
    @Override
    protected int getLayoutId() {
        //统计：标签使用
        TCAgent.onPageStart(getActivity(), "已有标签");
        return R.layout.fm_edit;
    }

    @Override
    protected void initView(View view) {
        //已有标签
        re_subscribe = (RecyclerView) view.findViewById(R.id.re_fragmengtwo);
        //解决滑动卡顿
        re_subscribe.setNestedScrollingEnabled(false);
        //完成
        mButton = (Button) view.findViewById(R.id.button_finish);
        // Resets tags to 1 over the same range the long-press set, hiding the icons, then hides
        // the button itself, which re-enables item taps.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏按钮  并且所有条目删除按钮隐藏
                //设置tag   设置删除按钮是否可见
                for (int x = mDataNetWork.size(); x < totalData.size() - 1; x++) {
                    totalData.get(x).setTag(1);
                }
                mAdapter.notifyDataSetChanged();
                mButton.setVisibility(View.GONE);
            }
        });

        //返回键
        mLinearLayout_back = (LinearLayout) view.findViewById(R.id.mLin_back);
        // Going back switches the activity's CustomViewPage to page 0 rather than leaving the
        // activity.
        mLinearLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((CustomViewPage) getActivity().findViewById(R.id.viewPager)).setCurrentItem(0);
            }
        });
    }

    @Override
    protected void initData() {
        // Must exist before any notifiAdaper call, which appends into it.
        mDatanolock = new ArrayList<>();

        //初始化BroadcastReceiver实例、
        myBroadcastReceiver = new MyBroadcastReceiver();
        //IntentFilter是一个动作的集合类

        mIntentFilter = new IntentFilter();

        //动态注册一个广播接收器
        mIntentFilter.addAction(BROADCAST_ACTION);
        //注册一个广播   接受器  （处理广播）位置（什么时候接受此广播）
        getActivity().registerReceiver(myBroadcastReceiver, mIntentFilter);

        // The add entry has no resUrl; it is recognised by being last and by its local value ADD.
        bod = new FragEditBody();
        bod.setTitle("添加");
        bod.setResUrl(null);
        bod.setLocal(ADD);

        totalData = new ArrayList<>();
        setRecyView();
        // The request is sent only after the adapter exists, because the response path notifies
        // it.
        request(1);
    }

    /**
     * Only flag 1 does anything: it requests the subscribed tags, parsed as DataSubsribe. Both
     * success and failure are posted as messages, so all handling happens in getMessage.
     */
    protected void request(int flag) {
        String url;
        switch (flag) {
            case 1: // 已有标签
                url = "http://api.appserver.example/assist/ass/subscribe.do";
                httpHelper.NetObject(0, url, null, DataSubsribe.class,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(DataMsg.NETDATA, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                sendMsg(DataMsg.ERROR, VolleyErrorHelper.getMessage(volleyError));
                            }
                        });

                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //统计：标签使用
        TCAgent.onPageEnd(getActivity(), "已有标签");
        // Unregisters the receiver that initData registered on the activity.
        getActivity().unregisterReceiver(myBroadcastReceiver);
    }


    /**
     * 广播接收器
     * 接收新添加的标签
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Stores the received tag, then inserts it just before the add entry with tag 1, so no
         * delete icon shows. It expects a FragEditBody under FLAG in the extras and the add entry
         * already at the end of totalData.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();

            FragEditBody body = bundle.getParcelable(FLAG);
            //将广播得到的数据  添加到数据库
            DataFrgEdit.addEditPictureInfo(body, "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
            body.setTag(1);
            totalData.add(totalData.size() - 1, body);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets top spacing only. The first four positions (the first row of the 4-column grid) get
     * 21dp and all others get 27dp, converted through Tools.dip2px.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1 ||
                    parent.getChildPosition(view) == 2 || parent.getChildPosition(view) == 3) {
                outRect.top = Tools.dip2px(getActivity(), 21);
            } else {
                outRect.top = Tools.dip2px(getActivity(), 27);
            }
        }

    }



}
