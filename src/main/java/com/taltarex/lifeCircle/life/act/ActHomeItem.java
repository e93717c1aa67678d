/*
 * Shows a four-column grid of resources for one category, identified by the Home_id and Home_title
 * intent extras, and opens a tapped resource's URL in HomeActivity. initData works out spacing and
 * image options, creates the homedetails SQLite table, reads the extras, fills the grid from
 * cached rows, then requests fresh data. The Volley callbacks post through sendMsg to getMessage.
 * On success, the rows are tagged with Home_id, replace that category's cached rows and refill the
 * list. On failure, the list is reloaded from the cache. The adapter, the cache load and both
 * message paths all share mDatas, so it is cleared and refilled in place, followed by
 * notifyDataSetChanged.
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.base.BaseActivity;
import com.smoothframe.data.StaticData;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.Tools;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.EntHomtItemBody;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;

import java.util.ArrayList;
import java.util.List;

public class ActHomeItem extends BaseActivity {
    /**
     * 界面两个控件.
     */
    private RecyclerView recyclerView;
    private LinearLayout mLinearLayout;

    //标题
    private TextView mTextView_title;

    private String title;//intent 传过来的list的 title
    /**
     * Falls back to 0 when the intent carries no Home_id extra; the value keys both the request
     * URL and the cached rows.
     */
    private int Home_id;//intent 传过来的list的 id

    /**
     * RecyclerView
     * * GridLayoutManager
     * * rvdapter数据
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * The adapter holds this same list, so every update mutates it in place rather than replacing
     * it.
     */
    private List<EntHomtItemBody.Body> mDatas;
    private QuickAdapter mAdapter;
    private int layoutid;

    //DEBUG
    private static String TAG = "Home_item";

    //mDatas更新网络数据后回调
    @Override
    protected void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.HOME://HTTP请求成功

                EntHomtItemBody home_item_ent = (EntHomtItemBody) msg.obj;
                List<EntHomtItemBody.Body> list = home_item_ent.getBody();
                for (int x = 0; x < list.size(); x++){
                    // Each row is stamped with the current category because the cache table keeps
                    // all categories together and filters on home_id when read back.
                    list.get(x).setHomeid(Home_id);
                }
                if (StaticData.DBHELPER != null) {
                    // The old rows for this Home_id are deleted before the new ones are inserted,
                    // so repeated loads do not stack duplicates in the cache.
                    UtilDataBase.DeleHomeItemDatails(
                            "homedetails", Home_id,
                            StaticData.DBHELPER.getSqLiteDatabase());
                    UtilDataBase.addHomeItemDatateis(
                            list, "homedetails",
                            StaticData.DBHELPER.getSqLiteDatabase());
                }
                // An empty response leaves on screen whatever is already shown, either the cached
                // rows or the placeholder.
                if (list.size() > 0) {//大于0 显示
                    mDatas.clear();
                    mDatas.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                break;


            case DataMsg.ERROR://HTTP请求失败

                // When the network fails, the message text is not used; the grid is reloaded from
                // the rows cached for this Home_id, and an empty cache leaves the list as it is.
                List<EntHomtItemBody.Body> listSQL = UtilDataBase.queryHomeitemDetails(
                        "homedetails", Home_id,
                        StaticData.DBHELPER.getSqLiteDatabase());
                if (listSQL.size() > 0) {
                    mDatas.clear();
                    mDatas.addAll(listSQL);
                    mAdapter.notifyDataSetChanged();
                }


                break;
        }
    }

    //返回layout的id
    @Override
    protected int getLayoutId() {
        return R.layout.act_homeitem;
    }

    //初始化控件
    @Override
    protected void initView() {
        mTextView_title = (TextView) findViewById(R.id.textview_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
        mLinearLayout.setOnClickListener(this);
    }

    private int itemgap;
    private DisplayImageOptions options;//该参数会给构造rv时用到<展示图片>

    //初始化数据
    @Override
    protected void initData() {
        /**每个view之间的间隔 start*/
        float windowswidthpx = Tools.getWindowsWidth(this);
        int windowswidthdp = Tools.dip2px(this, windowswidthpx);
        int totalgap = windowswidthdp-220;
        // The value passed to dip2px is reduced by 220 and split into five integer parts; for
        // example, if dip2px yields 1080, the result is (1080 - 220) / 5 = 172.
        itemgap = totalgap/5;
        /**每个view之间的间隔 end*/
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaltimg)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // The table has a home_id column so that a single table can cache every category; each
        // column mirrors a Body field written by UtilDataBase.
        if (StaticData.DBHELPER != null) {
            StaticData.DBHELPER.createTable(
                    "homedetails",
                    "create table homedetails"
                            + "(_id integer primary key autoincrement,res_id INTEGER  NOT NULL"
                            + ",home_id INTEGER  NOT NULL,res_title varchar(50),res_tags varchar(50),res_url varchar(150),res_img_url varchar(100))");
        }




        Intent intent = getIntent();
        Home_id = intent.getIntExtra("Home_id", 0);
        title = intent.getStringExtra("Home_title");
        mTextView_title.setText(title);
        // The extras are read first because initRecyclerView queries the cache by Home_id.
        // request() runs last, so cached rows are already showing while the network call is
        // pending.
        initRecyclerView();//初始化Recyclerview相关数据
        request();//请求网络数据,用来初始化mdatas
    }


    //初始化Recyclerview相关数据
    private void initRecyclerView() {
        mDatas = new ArrayList<>();//构造的时候是1个空的item 用来放占位图

        /**如果数据为空,则放置图为空,否则显示图片和text*/
        EntHomtItemBody.Body body = (new EntHomtItemBody()).new Body();
        // A placeholder row is marked by holding the nullData string as its image URL; convert
        // compares against the same string to skip binding it.
        body.setRes_img_url(getString(R.string.nullData));
        mDatas.add(body);

        gridLayoutManager = new GridLayoutManager(this, 4);//4
        layoutid = R.layout.item_acthomeitem;

        /**数据库是否有值 start*/
        List<EntHomtItemBody.Body> listSQL = UtilDataBase.queryHomeitemDetails(
                "homedetails", Home_id,
                StaticData.DBHELPER.getSqLiteDatabase());
        // Cached rows, when present, replace the single placeholder before the adapter is built,
        // so the first frame shows stored data.
        if (listSQL.size() > 0) {
            mDatas.clear();
            mDatas.addAll(listSQL);
        }
        /**数据库是否有值 end*/

        mAdapter = new QuickAdapter(this,
                layoutid, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object item) {
                EntHomtItemBody.Body body = (EntHomtItemBody.Body) item;
                if (!body.getRes_img_url().equals(getString(R.string.nullData)) ) {
                    helper.getTextView(R.id.text).setText(body.getRes_title());
                    // The image URL is built by placing res_img_url between a fixed host prefix
                    // and a size suffix, and the image is shown with the rounded, cached options
                    // from initData.
                    ImageLoader.getInstance().displayImage("http://res.service.example/" + body.getRes_img_url() + "@180,180.png"
                            , helper.getImageView(R.id.image)
                            ,options);
                }

            }
        };
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemgap));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EntHomtItemBody.Body ent = (EntHomtItemBody.Body) mAdapter.getItem(position);
                if (ent != null) {
                    if (!ent.equals(getString(R.string.nullData))) {
                        // A tap launches HomeActivity with the resource URL as the intent data
                        // only when the row has a URL. This screen's name is stored in DataStatic
                        // before the launch.
                        if (ent.getRes_url()!=null) {
                            Intent intent = new Intent(ActHomeItem.this,HomeActivity.class);
                            intent.setData(Uri.parse(ent.getRes_url()));
                            DataStatic.setWhereToClass("ActHomeItem");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    //请求网络数据
    @Override
    protected void request() {
        // For example, Home_id 12 gives the path assist/ass/detail/12.do on the API host.
        String url = "http://api.service.example/" + "assist/ass/detail/" + Home_id + ".do";
/**HTTP请求 start*/

        httpHelper.NetObject(0, url, null, EntHomtItemBody.class,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // NetObject is given EntHomtItemBody.class, and getMessage casts the
                        // response object back to that type.
                        sendMsg(DataMsg.HOME, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        sendMsg(DataMsg.ERROR, VolleyErrorHelper.getMessage(volleyError.getMessage()));
                    }
                });
/**HTTP请求 end*/
    }

    //具体点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearlayout_back:
                finish();
                break;
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int space;


        public SpaceItemDecoration(int space){

            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Adapter positions 0 to 3 form the first row of the four-column grid and get a 28dp
            // top offset; every later item gets 34dp. Only the top offset is set.
            if(parent.getChildPosition(view) == 0||parent.getChildPosition(view) == 1||parent.getChildPosition(view) == 2||parent.getChildPosition(view) == 3){
                outRect.top =  Tools.dip2px(ActHomeItem.this,28);
            }else {
                outRect.top =  Tools.dip2px(ActHomeItem.this,34);
            }

        }
    }
}
