/*
 * Shows categories in a left list and the items of the chosen category in a right list, where an
 * item can be added or opened. initData fills the left list from the database or with ten
 * placeholders, builds the right adapter for position 0, and requests the categories. The network
 * callbacks post messages that getMessage handles by what: category data, a page of items, a
 * further page, a category switch or an error. Each category keeps its own adapter, item list and
 * page in maps keyed by its position. Pull-to-refresh and load-more both call request(x, mId) for
 * the category on show.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.data.StaticData;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.PauseOnScrollListenerForRecyclerView;
import com.smoothframe.util.Tools;
import com.smoothframe.view.swipeRefreshLayout.SwipeRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataFrgEdit;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.EntDefailt;
import com.taltarex.lifeCircle.life.entity.EntEditChilid;
import com.taltarex.lifeCircle.life.entity.EntFragmentLift;
import com.taltarex.lifeCircle.life.entity.FragEditBody;
import com.taltarex.lifeCircle.life.fragment.subFragment.FrgEdit;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * UI:添加标签
 */
public class ActEdit extends BaseActivity  implements
        SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshLayout.OnLoadListener {

    /**
     * Built in initData and used only when right-list icons are loaded.
     */
    private DisplayImageOptions options;
    /**
     * Holds the last full page received under EDITDIFAILT; it is written nowhere else.
     */
    private ArrayList<EntEditChilid> mDataEditDateils;
    private ArrayList<EntFragmentLift.Body> mDataEidtLift;//分类列表的数据
    private QuickAdapter mAdapterLift;//分类列表的Adapter
    /**
     * re_right shows one category's adapter at a time, and the adapter is swapped when the
     * category changes.
     */
    private RecyclerView re_lift, re_right;
    /**
     * Its refreshing and loading flags are cleared at the start of every getMessage call, so any
     * reply stops the spinner.
     */
    private SwipeRefreshLayout mSwipeRefreshLayoutRight;
    private List<FragEditBody> mreturnData;
    private LinearLayout mLinearLayout_back;//返回
    /**
     * Clicks are routed to onClick, which opens ActEditSearch.
     */
    private ImageView mImageView_search;

    /**
     * Key 0 is filled in initRecyRight; other keys are filled on the first visit to that category
     * under RightRefresh.
     */
    private HashMap<Integer, QuickAdapter> mQuickAdapterList = new HashMap<>();//右侧适配器集合
    /**
     * Each adapter is built over the list stored under the same key, so adding to that list and
     * notifying its adapter redraws that category.
     */
    private HashMap<Integer, List<EntEditChilid>> mDataRightLists = new HashMap<>();//右侧数据集合


    private int mPosition = 0;//记录分类的标号
    private int mOldPos = 0;//记录上一次分类的标号
    /**
     * Page index of the category on show: 0 after a full reload, plus one for each load-more. It
     * is saved in mPages when switching away and restored on return.
     */
    private int mPage = 0;
    private HashMap<Integer, Integer> mPages = new HashMap<>();//每个分类已加载的页
    /**
     * Id of the category on show; onRefresh and onLoad request with it.
     */
    private int mId = 0;

    /**
     * Handles the messages posted by the request methods and the left-list click, and switches on
     * msg.what.
     */
    @Override
    protected void getMessage(Message msg) {

        mSwipeRefreshLayoutRight.setRefreshing(false);
        mSwipeRefreshLayoutRight.setLoading(false);
        switch (msg.what) {

            // Failure of the category request made by request().
            case DataMsg.ERROR:
                //数据请求失败
                Tools.SnackBarShow(re_right, "请链接网络(*′ω｀*)", "忽略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case DataMsg.LOAD:
                //上拉加载更多的请求接口回调
                EntDefailt entDefailt = (EntDefailt) msg.obj;
                //添加数据到数据库中
                UtilDataBase.addEidtRight(entDefailt.body, "EditRIGHT", StaticData.DBHELPER.getSqLiteDatabase());

                // Load-more appends to the list of the category that asked for it (arg1) and adds
                // one insert notice per item. After the first item it scrolls to the end, so the
                // user sees the new page start.
                for (int i = 0; i < entDefailt.body.size(); i++) {
                    mDataRightLists.get(msg.arg1).add(entDefailt.body.get(i));
                    // The count is read after the add, so count - 1 is the new last row. For
                    // example, with 10 rows the add makes 11 and row 10 is notified.
                    mQuickAdapterList.get(msg.arg1).notifyItemInserted(mQuickAdapterList.get(msg.arg1).getItemCount() - 1);
                    if (entDefailt.body.size() > 0 && i < 1) {
                        re_right.scrollToPosition(mQuickAdapterList.get(msg.arg1).getItemCount() - 1);
                    }
                }
                break;
            case DataMsg.LOADERROR:
                //加载更多失败
                Tools.SnackBarShow(re_right, "刷到头了(*′ω｀*)", "忽略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            // Reply to request(): it refills the left list and the first category's items, then
            // rewrites both cache tables.
            case DataMsg.SUBSCRIBE: {
                //分类的数据请求
                EntFragmentLift entFragmentLift = (EntFragmentLift) msg.obj;
                //左侧分类数据
                List<EntFragmentLift.Body> listlift = entFragmentLift.body;
                mDataEidtLift.clear();
                mDataEidtLift.addAll(listlift);
                // An empty category list makes get(0) throw IndexOutOfBoundsException.
                mDataEidtLift.get(0).bg = true;
                mAdapterLift.notifyDataSetChanged();
                // Refresh and load-more now ask for the first category.
                mId = listlift.get(0).id;
                //右侧的第一组数据
                List<EntEditChilid> listright = listlift.get(0).list;
                mDataRightLists.get(mPosition).clear();
                mDataRightLists.get(mPosition).addAll(listright);
                mQuickAdapterList.get(mPosition).notifyDataSetChanged();
                //清空表的数据
                UtilDataBase.cleanTable("EditLIFT", StaticData.DBHELPER.getSqLiteDatabase());
                //删除右侧的数据
                UtilDataBase.deleRightData("EditRIGHT", listlift.get(0).id, StaticData.DBHELPER.getSqLiteDatabase());
                //添加
                UtilDataBase.addEidtLift(listlift, "EditLIFT", StaticData.DBHELPER.getSqLiteDatabase());
                //添加数据到数据库中
                UtilDataBase.addEidtRight(listright, "EditRIGHT", StaticData.DBHELPER.getSqLiteDatabase());
                break;

            }
            case DataMsg.EDITDIFAILT: {
                // 右侧数据的请求
                EntDefailt entDefailt_lift = (EntDefailt) msg.obj;
                mDataEditDateils = (ArrayList<EntEditChilid>) entDefailt_lift.body;
                // Old cached rows for the category that asked (id in arg2) are deleted, and the
                // page fills that category's list (arg1), even if another one is on show now.
                UtilDataBase.deleRightData("EditRIGHT", msg.arg2, StaticData.DBHELPER.getSqLiteDatabase());
                // These rows are what request(1) later reads back with queryEditRight, so a
                // revisit needs no network call.
                UtilDataBase.addEidtRight(mDataEditDateils, "EditRIGHT", StaticData.DBHELPER.getSqLiteDatabase());
                // 右侧数据 适配器
                mDataRightLists.get(msg.arg1).clear();
                mDataRightLists.get(msg.arg1).addAll(mDataEditDateils);
                mQuickAdapterList.get(msg.arg1).notifyDataSetChanged();
                break;
            }
            // Posted when request(1) fails on the network.
            case DataMsg.ADDERRORNONET: {
                //没有网络
                Tools.SnackBarShow(re_right, "没有网络(*′ω｀*)", "忽略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            }

            case DataMsg.RightRefresh: {
                //实现分类的请求
                //右侧适配器
                int pos = (int) msg.obj;
                // Message 37 comes from a click on the left list and switches the right list to
                // that category. The page reached in the one left is kept for a later visit.
                mPages.put(mPosition, mPage);
                // mPosition must change before initRightAdapter runs, because that method binds
                // the adapter to mDataRightLists.get(mPosition).
                mPosition = pos;
                // Keeps mId in step with the category on show, so refresh and load-more go to it.
                mId = mDataEidtLift.get(mPosition).id;
                // The first visit creates and caches an adapter and then loads data: from the
                // database if cached, else from the network. Later visits reuse the adapter kept
                // in memory and its page, and send no request.
                if (mQuickAdapterList.get(mPosition) == null) {
                    mQuickAdapterList.put(mPosition, initRightAdapter(mPosition));
                    re_right.setAdapter(mQuickAdapterList.get(mPosition));
                    // request(1) resets mPage to 0 for this new category.
                    request(1, mDataEidtLift.get(mPosition).id);
                } else {
                    Log.i("TAG","内存缓存");
                    // Any position that has an adapter and is not the current one was left at some
                    // point, so mPages holds its page and unboxing to int cannot meet null.
                    mPage = mPages.get(mPosition);
                    re_right.setAdapter(mQuickAdapterList.get(mPosition));
                }
                break;
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_edit;
    }

    @Override
    protected void initView() {
        // Paired with onPageEnd in onDestroy, using the same label.
        TCAgent.onPageStart(this,"添加标签");
        mImageView_search = (ImageView) findViewById(R.id.textView);
        // The activity is the click listener for both views, and onClick tells them apart by view
        // id.
        mImageView_search.setOnClickListener(this);
        mLinearLayout_back = (LinearLayout) findViewById(R.id.lin_back);
        mLinearLayout_back.setOnClickListener(this);
        re_lift = (RecyclerView) findViewById(R.id.re_lift);
        re_right = (RecyclerView) findViewById(R.id.re_right);
        mSwipeRefreshLayoutRight = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutright);
    }

    @Override
    protected void initData() {
        mreturnData = new ArrayList<>();
        // The same default image is shown while loading, for an empty URI and on failure, and
        // images are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaltimg)
                .showImageForEmptyUri(R.mipmap.defaltimg)
                .showImageOnFail(R.mipmap.defaltimg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(1500))
                .displayer(new RoundedBitmapDisplayer(8))
                .build();
        // Both lists and the position-0 adapter must exist before request(), because the SUBSCRIBE
        // reply writes into mAdapterLift and the adapter at mPosition.
        initRecylift();
        initRecyRight();
        mSwipeRefreshLayoutRight.setOnRefreshListener(this);
        mSwipeRefreshLayoutRight.setOnLoadListener(this);
        mSwipeRefreshLayoutRight.setColor(R.color.progress1, R.color.progress2, R.color.progress3, R.color.progress4);
        re_right.addOnScrollListener(new PauseOnScrollListenerForRecyclerView(ImageLoader.getInstance(), false, true));
        request();
    }

    /**
     * 适配器 右侧显示列表
     */
    private void initRecyRight() {
        //GirdView列表
        re_right.setLayoutManager(new GridLayoutManager(ActEdit.this, 1));
        // Creates the map entries for key 0 at startup, so replies for the first category find an
        // adapter and a list.
        mQuickAdapterList.put(mPosition, initRightAdapter(mPosition));
        re_right.setAdapter(mQuickAdapterList.get(mPosition));
    }

    /**
     * 初始化左侧分类列表（优先读取数据库缓存）
     */
    private void initRecylift() {
        mDataEidtLift = new ArrayList<>();
        // Cached categories from an earlier SUBSCRIBE reply are used if present.
        List<EntFragmentLift.Body> mlistliftdatabase = UtilDataBase.queryPicLift("EditLIFT", StaticData.DBHELPER.getSqLiteDatabase());
        if (mlistliftdatabase.size() > 0) {
            mDataEidtLift.addAll(mlistliftdatabase);
        } else {
            // With no cache, ten placeholder rows titled with defaultstr give the list something
            // to show until the network reply replaces them.
            for (int x = 0; x < 10; x++) {
                EntFragmentLift mEntFragmentLift = new EntFragmentLift();
                EntFragmentLift.Body body = mEntFragmentLift.new Body();
                body.title = getString(R.string.defaultstr);
                mDataEidtLift.add(body);
            }
        }
        // Highlights the first row, to match mOldPos starting at 0.
        mDataEidtLift.get(0).bg = true;
        mAdapterLift = new QuickAdapter(this, R.layout.item_fraglift, mDataEidtLift) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object item) {
                EntFragmentLift.Body body = (EntFragmentLift.Body) item;
                if (body.bg) {
                    helper.getView(R.id.layBg).setBackgroundColor(Color.WHITE);//设置背景颜色
                } else {
                    helper.getView(R.id.layBg).setBackgroundColor(Color.parseColor("#e7e7e7"));//设置背景颜色
                }
                // Placeholder rows keep the layout's own text.
                if (!body.title.equals(getString(R.string.defaultstr))) {
                    helper.getTextView(R.id.tv_fraglift).setText(body.title);
                }
            }
        };
        re_lift.setAdapter(mAdapterLift);
        re_lift.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapterLift.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the row already highlighted does nothing.
                if (position != mOldPos) {
                    TCAgent.onEvent(ActEdit.this,"添加标签");
                    ((EntFragmentLift.Body) mAdapterLift.getItem(position)).bg = true;
                    ((EntFragmentLift.Body) mAdapterLift.getItem(mOldPos)).bg = false;
                    // All rows are redrawn because two rows changed their bg flag.
                    mAdapterLift.notifyItemRangeChanged(0, mAdapterLift.getItemCount());
                    mOldPos = position;
                    // The switch itself happens in getMessage under RightRefresh, with the row
                    // index as the message object.
                    sendMsg(DataMsg.RightRefresh, position);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Asks for the category list. Success posts the reply object as SUBSCRIBE, and failure posts
     * the error text as ERROR.
     */
    @Override
    protected void request() {
        //加载左侧数据
        String url = "http://api.service.example/assist/ass/orderHome.do";
        httpHelper.NetObject(0, url, null, EntFragmentLift.class, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                sendMsg(DataMsg.SUBSCRIBE, o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sendMsg(DataMsg.ERROR, VolleyErrorHelper.getMessage(volleyError));
            }
        });
    }

    /**
     * x 1 reloads the first page, from cache unless this is a pull-to-refresh, and x 2 fetches the
     * next page. Any other x does nothing.
     */
    protected void request(int x, final int id) {
        // Replies go to the list of the category that asked, which may no longer be on show.
        final int position = mPosition;
        switch (x) {
            case 1: {
                // A full reload, from the table or the network, resets paging to 0 and remembers
                // id, so load-more and refresh ask for the same category.
                mPage = 0;
                mId = id;
                //【下拉刷新】
                if (mSwipeRefreshLayoutRight.isRefreshing() == false) {
                    List<EntEditChilid> listrightnonet = UtilDataBase.queryEditRight("EditRIGHT", mDataEidtLift.get(mPosition).id, StaticData.DBHELPER.getSqLiteDatabase());
                    if (listrightnonet.size() > 0) {
                        //****数据库缓存****
                        mDataRightLists.get(mPosition).clear();
                        mDataRightLists.get(mPosition).addAll(listrightnonet);
                        mQuickAdapterList.get(mPosition).notifyDataSetChanged();
                        Log.i("TAG", "数据库缓存");
                        break;
                    }
                }

                // The path ends in the id and page, so id 5 and page 0 end it in 5/0.do.
                String url = "http://api.service.example/assist/ass/orderList/" + id + "/" + mPage + ".do";
                Log.i("url", url);
                httpHelper.NetObject(0, url, null, EntDefailt.class, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // arg1 carries the captured position, which picks the list to fill, and
                        // arg2 carries the id, whose cached rows get replaced.
                        handler.sendMessage(handler.obtainMessage(DataMsg.EDITDIFAILT, position, id, o));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        sendMsg(DataMsg.ADDERRORNONET, VolleyErrorHelper.getMessage(volleyError));
                    }
                });
            }
            break;
            case 2: {
                //【上拉加载更多】
                mPage = mPage + 1;
                String url = "http://api.service.example/assist/ass/orderList/" + id + "/" + mPage + ".do";
                httpHelper.NetObject(0, url, null, EntDefailt.class, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // LOAD appends to the list at arg1, the position captured when the request
                        // was made.
                        handler.sendMessage(handler.obtainMessage(DataMsg.LOAD, position, id, o));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        sendMsg(DataMsg.LOADERROR, VolleyErrorHelper.getMessage(volleyError));
                    }
                });
            }
            break;
        }


    }


    @Override
    public void onRefresh() {
        // Waits half a second before requesting.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // mId is the id of the category on show.
        request(1, mId);

    }

    @Override
    public void onLoad() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Asks for the next page of the category on show.
        request(2, mId);
    }



    /**
     * Handles the back row, which closes the screen, and the search icon, which opens
     * ActEditSearch. Both were registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.textView:
                Intent intent = new Intent();
                intent.setClass(this, ActEditSearch.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 右侧适配器
     *
     * @param position
     * @return
     */
    private QuickAdapter initRightAdapter(final int position) {
        // A fresh empty list is stored under position, replacing any earlier one.
        ArrayList<EntEditChilid> datas = new ArrayList<>();
        mDataRightLists.put(position, datas);
        QuickAdapter quickAdapter = new QuickAdapter(this, R.layout.item_frgrightcontent, mDataRightLists.get(mPosition)) {
            @Override
            protected void convert(final BaseAdapterHelper helper, Object item) {
                final EntEditChilid body = (EntEditChilid) item;
                // Every item bound to a row is marked NETWORK.
                body.setLocal(FrgEdit.NETWORK);
                // Placeholder rows are recognised by a category title equal to defaultstr, and
                // their button only shows a snack bar.
                if (body.getCat_title().equals(getString(R.string.defaultstr))) {
                    //默认占位数据
                    helper.getButton(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.SnackBarShow(v, "没有网络(*′ω｀*)", "忽略", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    });
                } else {
                    helper.getTextView(R.id.tv_title).setText(body.getRes_title());
                    // The button is grey if the item's URL is already in EDITPICTURE and blue if
                    // it is not.
                    boolean mboolean = DataFrgEdit.checkByName(body.getRes_url(), "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
                    if (mboolean) {
                        helper.getButton(R.id.bt_add).setTextColor(0xFFBBBBBB);
                    } else {
                        helper.getButton(R.id.bt_add).setTextColor(0xFF0CCEF5);
                    }
                    helper.getButton(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The check is repeated at click time, because the item may have been
                            // added after the row was drawn.
                            boolean b=DataFrgEdit.checkByName(body.getRes_url(), "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
                            if (b) {
                                showToast("已存在该数据");
                            } else {
                                FragEditBody body1 = new FragEditBody();
                                body1.setImgUrl(body.getRes_img_url());
                                body1.setLocal(FrgEdit.NETWORK);
                                body1.setTitle(body.getRes_title());
                                body1.setResUrl(body.getRes_url());
                                body1.setArId(body.getRes_id());
                                // The item is not stored here. It is sent as a broadcast with
                                // action addEdit, and the button turns grey at once.
                                body1.setTag(1);

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(FrgEdit.FLAG, body1);
                                intent.putExtras(bundle);
                                intent.setAction("addEdit");
                                sendBroadcast(intent);
                                helper.getButton(R.id.bt_add).setTextColor(0xFFBBBBBB);
                            }
                        }
                    });
                    helper.getTextView(R.id.tv_number).setText(body.getRes_add_num() + "人添加");
                    // The icon is loaded with the options built in initData.
                    ImageLoader.getInstance().displayImage("http://res.service.example/" + body.getRes_img_url() + "@180,180.png", helper.getImageView(R.id.img_icon), options);
                }
            }
        };
        // This position is the row index, and the row is read from the list of the category now on
        // show.
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDataRightLists.get(mPosition).get(position).getCat_title().equals(getString(R.string.defaultstr))) {
                    //默认占位数据
                    Tools.SnackBarShow(re_right, "没有网络(*′ω｀*)", "忽略", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    Intent intent = new Intent(ActEdit.this, HomeActivity.class);
                    // Records ActEdit as the source screen before HomeActivity is started with the
                    // item's URL as its data.
                    DataStatic.setWhereToClass("ActEdit");
                    intent.setData(Uri.parse(mDataRightLists.get(mPosition).get(position).getRes_url()));
                    startActivity(intent);
                }
            }
        });
        return quickAdapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page that initView started with the same label.
        TCAgent.onPageEnd(this,"添加标签");
    }
}
