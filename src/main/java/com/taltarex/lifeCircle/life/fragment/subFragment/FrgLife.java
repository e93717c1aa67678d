/*
 * Shows a news list whose header holds a swipeable pager of icon grids, with one indicator dot per
 * page. initView inflates the header and builds the pager from ten empty menu items, which fixes
 * the number of pages. initData then builds the news list, creates two local tables, and fires the
 * menu request and the first news request. Every network response is posted through sendMsg and
 * handled in getMessage, which either refills the grid pages in place or appends news rows.
 * Scrolling to the last news row while idle requests the next news page, using a page counter
 * shared with the first news request.
 */
package com.taltarex.lifeCircle.life.fragment.subFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.base.BaseFragment;
import com.smoothframe.data.StaticData;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.SharePreference;
import com.smoothframe.util.Tools;
import com.tendcloud.tenddata.TCAgent;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.life.act.ActHomeItem;
import com.taltarex.lifeCircle.life.act.Act_ColorRing;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.HomeData;
import com.taltarex.lifeCircle.life.entity.NewsData;
import com.taltarex.lifeCircle.life.utils.UtilDataBase;
import com.taltarex.lifeCircle.life.view.AutoGridLayoutManager;
import com.taltarex.lifeCircle.life.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FrgLife extends BaseFragment implements View.OnClickListener {
    private ImageView imageView;
    private final Object mLock = new Object();
    private static int mSize;
    private int mMaxMatch = 5;
    private DisplayImageOptions options;
    private DisplayImageOptions options_news;
    /**
     * News rows shown below the header. The news adapter reads this same list, so rows must be
     * added here and then announced with an insert notification.
     */
    private List<NewsData.BodyBean> mListl_home_news;
    private QuickAdapter mAdapter_homoitem;
    private QuickAdapter mQuickAdapter_item;
    private QuickAdapter mAdapter;
    private LinearLayout mLinearLayout_viewpoint;
    private LinearLayout mLinearLayout_viewPager;
    private ViewPager mViewPager_homeItem;
    private ArrayList<String> history;
    private FullyGridLayoutManager mManager;
    private SharePreference mSharePreference;
    private RecyclerView mRecyclerView_homtitem;
    /**
     * One list per pager page, each the same object that page's adapter displays. initItemPicture
     * clears and refills these lists rather than replacing them, so the adapters keep seeing the
     * current items.
     */
    private List<List<HomeData.BodyBean>> mLists_all;
    /**
     * Flat list of all menu items. It holds ten empty beans after initDataHeader, and the server's
     * items after each HOME response.
     */
    private List<HomeData.BodyBean> menuList;
    private GridLayoutManager manager;
    /**
     * Start index of the next 8-item slice while paging menuList. initDataHeader relies on its
     * initial 0, and initItemPicture resets it to 0 before slicing.
     */
    private int next = 0;
    private View view_weatger;
    /**
     * Page adapters in page order, parallel to mLists_all and mList_recy. Its size also sets how
     * many indicator dots are created.
     */
    private List<QuickAdapter> mList_quckAdapter;
    /**
     * Last visible position in the news list, updated on every scroll and checked when scrolling
     * stops.
     */
    private int lastPosition;
    /**
     * Page views handed to the pager adapter. The adapter stores this same list reference, so it
     * must be filled before the pager shows pages.
     */
    private List<View> mList_recy = new ArrayList<>();
    /**
     * Indicator dots, one per page, indexed in the same order as the pages.
     */
    private ImageView[] imageViews;
    private AnimationSet animationSet;


    /**
     * Handles the messages that sendMsg posts from the request callbacks. HOME spreads the menu
     * items over the existing grid pages and then empties the HomeNews table. Both news codes
     * append the body items in order. ERROR shows the error text in a snackbar anchored to the
     * news list, with a "忽略" action and no action listener.
     */
    @Override
    protected void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.HOME:
                HomeData entHome = (HomeData) msg.obj;
                List<HomeData.BodyBean> mlist_item = entHome.getBody();
                initItemPicture(mlist_item);
                // The local news table is emptied every time menu data arrives, after the grid
                // pages have been refilled.
                UtilDataBase.cleanTable("HomeNews", StaticData.DBHELPER.getSqLiteDatabase());
                break;
            case DataMsg.RESPONSE_NEW_DATA:
                NewsData data = (NewsData) msg.obj;
                for (int i = 0; i < data.getBody().size(); i++) {
                    mListl_home_news.add(data.getBody().get(i));
                    // Each news item is appended, and the adapter is told about each insert one at
                    // a time (the header is position 0, so news i sits at i + 1).
                    mAdapter_homoitem.notifyItemInserted(mListl_home_news.size());
                }
                break;
            // Load-more pages are appended exactly like the first page; only the message code
            // differs.
            case DataMsg.REQUEST_NEWS_MORE:
                NewsData moreData = (NewsData) msg.obj;
                for (int i = 0; i < moreData.getBody().size(); i++) {
                    mListl_home_news.add(moreData.getBody().get(i));
                    mAdapter_homoitem.notifyItemInserted(mListl_home_news.size());
                }
                break;
            case DataMsg.ERROR:
                Tools.SnackBarShow(mRecyclerView_homtitem, msg.obj.toString(), "忽略", null);
                break;
        }
    }

    /**
     * Refills the page lists made by initDataHeader in place, 8 items per page, using the same
     * split as initDataHeader. It writes into mLists_all and mList_quckAdapter by page index, so
     * it only touches pages that already exist: the last of them takes all the items left.
     */
    private void initItemPicture(List<HomeData.BodyBean> mlist_item_database) {
        menuList.clear();
        menuList.addAll(mlist_item_database);
        // Empties every page but keeps each list object, because each page adapter holds a
        // reference to its own list.
        for (int z = 0; z < mLists_all.size(); z++) {
            mLists_all.get(z).clear();
        }

        next = 0;
        boolean boo = true;
        int count = 0;
        while (boo) {
            int result = next + 8;
            // A full slice of 8 is taken only while items remain past it and this is not the last
            // page; count < size - 1 keeps the last page for whatever is left. Example with two
            // pages and 20 items: page 0 gets items 0-7, count becomes 1, and page 1 then gets
            // items 8-19.
            if (menuList.size() != 0 && result < menuList.size() && count < mLists_all.size() - 1) {
                for (int i = next; i < result; i++) {
                    mLists_all.get(count).add(menuList.get(i));
                }
                mList_quckAdapter.get(count).notifyDataSetChanged();
                count++;
                next = result;
            } else if (result - menuList.size() <= 8) {
                for (int i = next; i < (menuList.size()); i++) {
                    mLists_all.get(count).add(menuList.get(i));
                }
                mList_quckAdapter.get(count).notifyDataSetChanged();
                next = menuList.size() - 1;
                boo = false;
            } else {
                boo = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Besides returning the layout, this starts the analytics page span that onDestroy ends under
     * the same page name.
     */
    @Override
    protected int getLayoutId() {
        TCAgent.onPageStart(getActivity(), "新闻页");
        return R.layout.frg_life;
    }

    /**
     * Finds the news list and inflates the header with no parent. initHomeRecyleView later uses
     * both the list and this header, so this method has to run before initData.
     */
    @Override
    protected void initView(View view) {
        mRecyclerView_homtitem = (RecyclerView) view.findViewById(R.id.re_homeItem);
        manager = new GridLayoutManager(getActivity(), 1);
        view_weatger = LayoutInflater.from(getActivity()).inflate(R.layout.topweather, null);
        mLinearLayout_viewPager = (LinearLayout) view_weatger.findViewById(R.id.view_pager_content);
        mLinearLayout_viewpoint = (LinearLayout) view_weatger.findViewById(R.id.viewGroup);
        initDataHeader();
    }


    /**
     * Builds the header pager by splitting menuList into pages of at most 8 items, each page a
     * 4-column grid RecyclerView with its own adapter, then creates the pager adapter and the
     * dots. Each call creates fresh page lists and adds another pager to the header, and slicing
     * starts from the current value of next.
     */
    public void initDataHeader() {
        mLists_all = new ArrayList<>();
        menuList = new ArrayList<>();
        mList_quckAdapter = new ArrayList<>();

        mViewPager_homeItem = new ViewPager(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The pager spans the full screen width and a fixed height of 200dp, converted to pixels.
        mViewPager_homeItem.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, Tools.dip2px(getActivity(), 200)));
        mLinearLayout_viewPager.addView(mViewPager_homeItem);

        // Ten empty beans fix the page count at two. The first pass takes items 0-7 because 8 <
        // 10. The second pass finds 16 >= 10 and 16 - 10 = 6 <= 8, so it takes items 8-9 and
        // stops. Later HOME data only refills these two pages.
        for (int x = 0; x < 10; x++) {
            menuList.add(new HomeData.BodyBean());
        }


        boolean bool = true;
        while (bool) {
            int result = next + 8;
            // A full page is built while a whole slice of 8 still leaves items after it.
            if (menuList.size() != 0 && result < menuList.size()) {
                RecyclerView recyclerView = new RecyclerView(getActivity());
                AutoGridLayoutManager autoGridLayoutManager = new AutoGridLayoutManager(getActivity(), 4);
                recyclerView.setLayoutManager(autoGridLayoutManager);
                recyclerView.setNestedScrollingEnabled(false);
                final List<HomeData.BodyBean> gridlist = new ArrayList<>();

                for (int i = next; i < result; i++) {
                    gridlist.add(menuList.get(i));
                }
                mLists_all.add(gridlist);

                // The adapter holds gridlist itself, the same list stored in mLists_all, so
                // refilling that list and notifying redraws this page.
                mQuickAdapter_item = new QuickAdapter(getActivity(), R.layout.item_home, gridlist) {


                    @Override
                    protected void convert(BaseAdapterHelper helper, Object item) {
                        HomeData.BodyBean menu = (HomeData.BodyBean) item;
                        // The image URL is the item's home_url placed between a fixed host and a
                        // fixed suffix. It is loaded with the rounded options, which initData
                        // sets; they are read when a row binds, not when the adapter is built.
                        String url = "http://res.media-host.example/" + menu.getHome_url() + "@210,210.jpg";
                        ImageLoader.getInstance().displayImage(url, helper.getImageView(R.id.image), options);
                        helper.getTextView(R.id.text).setText(menu.getHome_title());

                    }
                };
                mQuickAdapter_item.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        // Items whose key code is "ring" open Act_ColorRing with the recommend
                        // URL; all others open ActHomeItem with the item's id and title. gridlist
                        // is read by position, so the position must index this page's list.
                        if ("ring".equals(gridlist.get(position).getKeyCode())) {
                            Intent intent = new Intent(getActivity(), Act_ColorRing.class);
                            intent.putExtra("ring", gridlist.get(position).getRecommendUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("Home_id", gridlist.get(position).getHome_id());
                            intent.putExtra("Home_title", gridlist.get(position).getHome_title());
                            intent.setClass(getActivity(), ActHomeItem.class);
                            getActivity().startActivity(intent);
                        }




                    }
                });
                mList_quckAdapter.add(mQuickAdapter_item);
                recyclerView.setAdapter(mQuickAdapter_item);
                // Returning true consumes every touch on the grid, so the grid's own onTouchEvent
                // never runs; the event is only passed to the outer news list's intercept check.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mRecyclerView_homtitem.onInterceptTouchEvent(event);
                        return true;
                    }
                });

                mList_recy.add(recyclerView);
                next = result;
            } else if (result - menuList.size() <= 8) {
                final List<HomeData.BodyBean> gridlist = new ArrayList<>();

                for (int i = next; i < (menuList.size()); i++) {
                    gridlist.add(menuList.get(i));
                }
                mLists_all.add(gridlist);

                RecyclerView recyclerView = new RecyclerView(getActivity());
                AutoGridLayoutManager autoGridLayoutManager = new AutoGridLayoutManager(getActivity(), 4);
                recyclerView.setLayoutManager(autoGridLayoutManager);

                QuickAdapter quickAdapter = new QuickAdapter(getActivity(), R.layout.item_home, gridlist) {


                    @Override
                    protected void convert(BaseAdapterHelper helper, Object item) {
                        HomeData.BodyBean menu = (HomeData.BodyBean) item;
                        String url = "http://res.media-host.example/" + menu.getHome_url() + "@210,210.jpg";
                        ImageLoader.getInstance().displayImage(url, helper.getImageView(R.id.image), options);
                        helper.getTextView(R.id.text).setText(menu.getHome_title());

                    }
                };
                // This last-page adapter has no "ring" branch, so every item opens ActHomeItem.
                quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("Home_id", gridlist.get(position).getHome_id());
                        intent.putExtra("Home_title", gridlist.get(position).getHome_title());
                        intent.setClass(getActivity(), ActHomeItem.class);
                        getActivity().startActivity(intent);
                    }
                });
                mList_quckAdapter.add(quickAdapter);
                recyclerView.setAdapter(quickAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mRecyclerView_homtitem.onInterceptTouchEvent(event);
                        return true;
                    }
                });
                mList_recy.add(recyclerView);
                // next is left at the last index rather than the end; initItemPicture resets it to
                // 0 before its own pass.
                next = menuList.size() - 1;
                bool = false;
            } else {
                bool = false;
            }

        }
        // The dots are created before the adapter is set, and both follow the page count built
        // above.
        mAdPageAdapter = new AdPageAdapter(mList_recy);
        initCirclePoint();
        mViewPager_homeItem.setAdapter(mAdPageAdapter);
        mViewPager_homeItem.setOnPageChangeListener(new AdPageChangeListener());

    }


    /**
     * Reloads only the menu grid through request 1; the news list is neither refetched nor
     * cleared.
     */
    public void onRefresh() {
        request(1);
    }


    /**
     * 页面切换时更新小圆点的选中状态
     */
    private final class AdPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Stores the selected page index, then recolours the dots: the selected dot is set green
         * on every pass and every other dot gray. index stays below imageViews.length because
         * pages and dots are both counted from the same loop.
         */
        @Override
        public void onPageSelected(int index) {
            System.out.println("onPageSelected");
            atomicInteger.getAndSet(index);

            for (int i = 0; i < imageViews.length; i++) {
                imageViews[index].setBackgroundResource(R.drawable.background_circle_green);

                if (index != i) {
                    imageViews[i].setBackgroundResource(R.drawable.background_circle_gray);
                }
            }

        }

    }


    /**
     * 每个页面的view数据
     */

    private AdPageAdapter mAdPageAdapter;


    /**
     * Pager adapter over a fixed list of prebuilt views. Each page's key object is its own view,
     * so isViewFromObject is an identity check and destroyItem removes the same view that
     * instantiateItem added. Views are only attached and detached, never recreated.
     */
    private final class AdPageAdapter extends PagerAdapter {
        private List<View> views = null;

        public AdPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView(views.get(position));

        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(views.get(position), 0);

            return views.get(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Makes one dot per page adapter with 10px side margins, the first green and the rest gray,
     * and appends each dot to the dot container. It must run after the pages are built, and each
     * call adds dots without removing earlier ones.
     */
    private void initCirclePoint() {
        //创建一个ImageViews数组，大小是页面的数量
        imageViews = new ImageView[mList_quckAdapter.size()];

        // 小圆点图片的参数
        for (int i = 0; i < mList_quckAdapter.size(); i++) {
            imageView = new ImageView(getActivity());
            // 设置图片的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;

            if (i == 0) {
                //默认选中第一个小圆点
                imageViews[i].setBackgroundResource(R.drawable.background_circle_green);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.background_circle_gray);
            }

            //添加小圆点的视图
            mLinearLayout_viewpoint.addView(imageViews[i]);
        }
    }

    @Override
    protected void initData() {

        // This must run before onRefresh and request(2). Their responses go to getMessage, which
        // writes into mListl_home_news and mAdapter_homoitem created here.
        initHomeRecyleView();


        // Menu grid images: corners rounded with radius 20, cached in memory and on disk, with a
        // default image for empty or failed URIs.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaltimg)
                .showImageOnFail(R.mipmap.defaltimg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // News images use the same settings without rounding.
        options_news = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaltimg)
                .showImageOnFail(R.mipmap.defaltimg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        // Creates the two local tables. Their columns match the fields the adapters read: home_id,
        // home_title and home_url for menu items; imgs, link, origin, time, title and type for
        // news.
        StaticData.DBHELPER.createTable("HomePicture", "create table HomePicture(_id integer primary key autoincrement,home_id INTEGER  NOT NULL,home_title varchar(50), home_url varchar(100))");

        StaticData.DBHELPER.createTable("HomeNews", "create table HomeNews(_id integer primary key autoincrement, " +
                "imgs varchar(150), link varchar(450)," +
                "nid INTEGER  NOT NULL, " +
                "origin varchar(150), " +
                "time varchar(150), " +
                "title varchar(150), " +
                "type INTEGER NOT NULL)");
        mSharePreference = getSpUtil("LIFECONFIG");
        // Starts the menu request and then news page 1. The responses can arrive in either order,
        // and getMessage handles each one separately.
        onRefresh();
        request(2);
    }


    /**
     * Sets up the news list. It uses an adapter over mListl_home_news with view_weatger as its
     * header, a one-column grid, a load-more scroll listener, and a row click that opens the news
     * link.
     */
    private void initHomeRecyleView() {

        mListl_home_news = new ArrayList<>();
        mAdapter_homoitem = new QuickAdapter(getActivity(), R.layout.itemhome_news, mListl_home_news, view_weatger) {

            @Override
            protected void convert(BaseAdapterHelper helper, Object item) {
                NewsData.BodyBean news = (NewsData.BodyBean) item;
                // A TYPE of 0 sets nothing on the row. Types 1, 2 and 3 show the one-image,
                // three-image and text-only layouts, each hiding the other two. Any other value
                // only shows the split line.
                if (news.getTYPE() != 0) {
                    helper.getView(R.id.split_line).setVisibility(View.VISIBLE);
                    switch (news.getTYPE()) {
                        case 1:
                            helper.getView(R.id.mRelativieLayout_oneimg).setVisibility(View.VISIBLE);
                            helper.getView(R.id.mlinearlayout_threeimg).setVisibility(View.GONE);
                            helper.getView(R.id.mlinearlayout_noimg).setVisibility(View.GONE);
                            helper.getTextView(R.id.textView3).setText(news.getTitle());
                            // Origin and time are joined with no separator; origin "A" and time
                            // "B" give "来源 ：AB".
                            String content = "来源 ：" + news.getOrigin() + news.getTime();
                            helper.getTextView(R.id.textview_time1).setText(content);
                            ImageLoader.getInstance().displayImage(news.getImgs(), helper.getImageView(R.id.imageView2), options_news);

                            break;
                        case 2:
                            helper.getView(R.id.mRelativieLayout_oneimg).setVisibility(View.GONE);
                            helper.getView(R.id.mlinearlayout_threeimg).setVisibility(View.VISIBLE);
                            helper.getView(R.id.mlinearlayout_noimg).setVisibility(View.GONE);
                            helper.getTextView(R.id.textView_content2).setText(news.getTitle());
                            // imgs must hold at least two comma-separated URLs, because index 1 is
                            // read. The first URL is shown in both the first and the third image
                            // view.
                            String[] strings = news.getImgs().split(",");
                            ImageLoader.getInstance().displayImage(strings[0], helper.getImageView(R.id.imgview_one), options_news);

                            ImageLoader.getInstance().displayImage(strings[1], helper.getImageView(R.id.imgview_two), options_news);

                            ImageLoader.getInstance().displayImage(strings[0], helper.getImageView(R.id.imgview_three), options_news);
                            String content_two = "来源 ：" + news.getOrigin() + news.getTime();
                            helper.getTextView(R.id.content_two).setText(content_two);

                            break;
                        case 3:
                            helper.getView(R.id.mRelativieLayout_oneimg).setVisibility(View.GONE);
                            helper.getView(R.id.mlinearlayout_threeimg).setVisibility(View.GONE);
                            helper.getView(R.id.mlinearlayout_noimg).setVisibility(View.VISIBLE);
                            helper.getTextView(R.id.tentview_three).setText(news.getTitle());
                            String content_three = "来源 ：" + news.getOrigin() + news.getTime();
                            helper.getTextView(R.id.content_three).setText(content_three);
                            break;
                    }


                }
            }
        };
        mRecyclerView_homtitem.setAdapter(mAdapter_homoitem);


        // Single-column grid; the span lookup below still gives the header the full row.
        mManager = new FullyGridLayoutManager(getActivity(), 1);
        mRecyclerView_homtitem.setLayoutManager(mManager);
        mRecyclerView_homtitem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops with the final row visible and at least
                // 10 news rows loaded. Example: a header plus 10 news rows gives 11 items;
                // lastPosition 10 makes 10 + 1 == 11, so request(3) runs. Every idle stop at the
                // bottom sends another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == mAdapter_homoitem.getItemCount() && mListl_home_news.size() >= 10) {


                    request(3);

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                lastPosition = mManager.findLastVisibleItemPosition();

            }
        });

        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans all columns; with a span count of 1, every row already takes
                // the full width.
                return mAdapter_homoitem.isHeader(position) ? mManager.getSpanCount() : 1;
            }
        });


        mAdapter_homoitem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Returns early for a null item or for one whose imgs equals the nullData string,
                // so such rows open nothing.
                NewsData.BodyBean news = (NewsData.BodyBean) mAdapter_homoitem.getItem(position);
                if (news == null || getString(R.string.nullData).equals(news.getImgs())) {
                    return;
                }
                TCAgent.onEvent(getActivity(), "查看新闻");
                // Records this fragment as the source class and passes the same name in the
                // "classname" extra; the news link becomes the intent's data URI.
                DataStatic.setWhereToClass("FrgLife");
                intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("classname", DataStatic.getWhereToClass());
                intent.setData(Uri.parse(news.getLink()));

                startActivity(intent);
            }
        });
    }

    /**
     * No view ids are handled, so any click routed here does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * Index of the selected pager page, written by onPageSelected.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * News page counter shared by requests 2 and 3. It is pre-incremented, so the first call asks
     * for page 1 and each later call for the next page. It is never reset, so a failed request
     * still moves it forward.
     */
    private int count = 0;

    /**
     * Sends one of three GET requests by flag: 1 fetches the menu data as HomeData, 2 the first
     * news page, and 3 the next news page, both as NewsData. Each success or error is forwarded
     * through sendMsg with its message code, so all UI changes happen in getMessage. Any other
     * flag sends nothing.
     */
    protected void request(int flag) {
        switch (flag) {
            case 1:
                final String url = "http://api.service-host.example/assist/ass/home.do?sys=3";
                httpHelper.NetObject(Request.Method.GET, url, null, HomeData.class, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        sendMsg(DataMsg.HOME, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors from every request become a text message that getMessage shows in
                        // a snackbar.
                        sendMsg(DataMsg.ERROR, VolleyErrorHelper.getMessage(volleyError));
                    }
                });

                break;
            case 2:
                String newsPath = "http://api.service-host.example/assist/ass/getNews.do?page=";
                httpHelper.NetObject(Request.Method.GET, newsPath + (++count), null, NewsData.class, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        sendMsg(DataMsg.RESPONSE_NEW_DATA, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        sendMsg(DataMsg.ERROR, VolleyErrorHelper.getMessage(volleyError));
                    }
                });
                break;
            case 3:
                String path = "http://api.service-host.example/assist/ass/getNews.do?page=";
                httpHelper.NetObject(Request.Method.GET, path + (++count), null, NewsData.class, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        sendMsg(DataMsg.REQUEST_NEWS_MORE, response);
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


    /**
     * Ends the analytics page span that getLayoutId started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TCAgent.onPageEnd(getActivity(), "新闻页");
    }

    public LocationClient mLocationClient = null;

    /**
     * Handler with no handled codes: every message falls to the default branch and is ignored.
     */
    public Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    return;
            }
        }
    };


}
