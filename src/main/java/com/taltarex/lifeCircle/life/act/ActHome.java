/*
 * Runs the home screen of the life section: a collapsible app bar with a weather card and a search
 * box sits over a two-page pager, and a search-history list replaces the pager while searching.
 * The location client's street address is parsed into province-city-district and sent to a lookup
 * service for a weather code. That code drives a signed forecast request, and results return
 * through sendMsg and the Handler into getMessage and initWeather, which also caches them in
 * shared preferences for the next launch. Typed text, history taps and the keyboard search key all
 * funnel into message 18, which opens HomeActivity with either the text as a URI or a search
 * query. onCreate must bind views before initData, which reads them and stores the layout params
 * that onOffsetChanged later edits.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.smoothframe.adapter.AdpPager;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.data.StaticData;
import com.smoothframe.database.DbHelper;
import com.smoothframe.http.HttpHelper;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.SharePreference;
import com.smoothframe.util.Tools;
import com.smoothframe.view.DialogDefault;
import com.tendcloud.tenddata.TCAgent;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.BrowserApp;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.taltarex.lifeCircle.browser.utils.ToastUtil;
import com.taltarex.lifeCircle.browser.utils.UserPreference;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataSearchAuto;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.EntWeather;
import com.taltarex.lifeCircle.life.fragment.subFragment.FrgEdit;
import com.taltarex.lifeCircle.life.fragment.subFragment.FrgLife;
import com.taltarex.lifeCircle.life.utils.SPUtils;
import com.taltarex.lifeCircle.life.utils.SharedPreferencesUtil;
import com.taltarex.lifeCircle.life.utils.UtilSharedParence;
import com.taltarex.lifeCircle.life.utils.UtilWeather;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the weather card, city label, search box, clear icon and cancel label, and
 * tracks the app-bar offset; the offset listener is attached only between onResume and onPause.
 */
public class ActHome extends AppCompatActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    private static final int CHANGEMARGIN = 5;
    private RecyclerView mRecyclerView;
    private LinearLayout.LayoutParams mLaySearchParentParams;
    private ImageView mImageViewrefresh;
    private AppBarLayout mAppBarLayout;
    private ViewPager mViewPager;
    /**
     * Replaced with a fresh client on every initLocation call, after the one before is stopped; the
     * listener registered there stops it when a fix with an address arrives, and onDestroy stops it.
     */
    public LocationClient mLocationClient = null;

    private SystemBarTintManager tintManager;
    /**
     * Last top margin computed in onOffsetChanged, starting at 0; layout params are reapplied only
     * when this value changes, which limits relayouts while scrolling.
     */
    private int mOldLaySearchMarginTop;
    private LinearLayout mLaySearchParent;
    private LinearLayout mLinearLayout_weather;
    private ImageView img_weather;
    /**
     * tv_canle also acts as the search-mode flag: while it is visible, back cancels the search,
     * and its text decides between cancelling and submitting.
     */
    private TextView tv_temperature, tv_weather, tv_city, tv_canle, mTextView_wind;
    private EditText etSearch;
    /**
     * weatherCode is set by the lookup response or by the city picker result, and is used both for
     * the forecast request and for the weather card link.
     */
    private String weatherCode, straddr;
    private FloatingActionMenu menu1;
    private FloatingActionButton fab1, fab2, fab3;
    private InputMethodManager imm;
    /**
     * Becomes true once a forecast has been shown in this activity; until then, taps on the
     * weather card or city label retry location.
     */
    private boolean getweather = false;
    private ImageView mImgClean;
    private DialogDefault mDialogDefault;
    public static final String WEATHERCONFIG = "weather";
    private HttpHelper httpHelper;
    private AnimationSet animationSet;
    /**
     * Set when the search box is tapped, so onOffsetChanged raises the keyboard once the bar
     * reaches the collapsed offset; nothing here resets it.
     */
    private boolean show=false;

    private AdpPager mPagerAdapter; // ViewPager 适配器
    private QuickAdapter mQuickAdapter;
    private Toolbar mToolbar;
    private SharePreference mSharePreference;
    /**
     * Backs the history adapter. When non-empty, its last element is always the shared auto entry,
     * which is why a click on the last position means clear.
     */
    private ArrayList<DataSearchAuto> mSearchDataList;
    /**
     * A single sentinel row labelled as clear history; the adapter recognises it by its text to
     * style it differently.
     */
    private DataSearchAuto auto;

    private SharePreference spUtil = null;

    /**
     * Creates the preference wrapper on the first call only; later calls return that same instance
     * even if a different spName is passed.
     */
    public SharePreference getSpUtil(String spName) {
        if (spUtil == null) {
            spUtil = new SharePreference(this, spName);
        }
        return spUtil;
    }

    /**
     * 历史搜索适配器
     */
    private void setSearchRecylyView() {
        // Must run before edittextListener and before any click handler fires, because those read
        // mRecyclerView, mQuickAdapter, mSearchDataList and mSharePreference set up here.
        auto = new DataSearchAuto();
        auto.setContent("清除历史记录");
        mSharePreference = getSpUtil("LIFECONFIG");
        mRecyclerView = (RecyclerView) findViewById(R.id.re_search);
        mSearchDataList = new ArrayList<>();
        mQuickAdapter = new QuickAdapter(ActHome.this, R.layout.item_search_life, mSearchDataList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Object item) {
                DataSearchAuto dataSearchAuto = (DataSearchAuto) item;
                helper.getTextView(R.id.tv_Search).setText(dataSearchAuto.getContent());
                // The sentinel row is matched by its text, so a saved query with exactly that text
                // is styled the same way.
                if ("清除历史记录".equals(dataSearchAuto.getContent())) {
                    helper.getTextView(R.id.tv_Search).setGravity(Gravity.CENTER);
                    helper.getImageView(R.id.tianjia).setVisibility(View.GONE);
                    helper.getImageView(R.id.search).setVisibility(View.GONE);
                    helper.getTextView(R.id.tv_Search).setTextColor(0xffacacac);
                } else {
                    helper.getTextView(R.id.tv_Search).setGravity(Gravity.LEFT);
                    helper.getTextView(R.id.tv_Search).setGravity(Gravity.CENTER_VERTICAL);
                    helper.getImageView(R.id.tianjia).setVisibility(View.VISIBLE);
                    helper.getImageView(R.id.search).setVisibility(View.VISIBLE);
                    helper.getTextView(R.id.tv_Search).setTextColor(0xff040404);
                }
            }
        };
        mRecyclerView.setAdapter(mQuickAdapter);
        // A one-column grid, so rows stack like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is the sentinel appended after history; for example, three
                // saved queries occupy positions 0 to 2 and position 3 is clear.
                if (position == mSearchDataList.size() - 1) {
                    showDialog();
                } else {
                    DataSearchAuto dataSearchAuto = (DataSearchAuto) mQuickAdapter.getItem(position);
                    // Re-runs a saved query through the same message path as typed searches;
                    // unlike submitting, this does not save the query again.
                    sendMsg(DataMsg.SEARCHITEM, dataSearchAuto.getContent());
                }
            }
        });
    }

    //初始化沉浸式
    private void initSystemBar() {
        // The translucent status flag is applied only from API 19 upward; on older versions the
        // window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onPageEnd in onDestroy, so the page is timed over the whole activity
        // lifetime.
        TCAgent.onPageStart(this,"主界面");
        ((BrowserApp) getApplication()).addActivity(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Preferences must be initialised before nextActivity, which reads them.
        UserPreference.ensureIntializePreference(this);
        // Runs before the layout is inflated, so when the saved flag is set, HomeActivity is
        // started while this screen still finishes creating beneath it.
        nextActivity();
        setContentView(R.layout.activity_main);
        // Order matters: initView binds the views that initData and onOffsetChanged use, initBar
        // creates the tint manager that onOffsetChanged recolours, and initImageLoader precedes
        // initData because cached weather is drawn through the image loader.
        initView();
        initSystemBar();
        initBar();
        initImageLoader();
        initData();
    }

    private void initImageLoader() {
        // Configures the global image loader used for the weather icon: decoded bitmaps capped at
        // 480x800 in memory, three lower-priority threads, a 50 MB and 100-file disk cache, and
        // newest-first task order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100).writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    protected void initData() {
        // The cached weather is one string of six fields joined by #, in the order initWeather
        // writes them: description, temperature, wind direction, wind power, icon URI and city.
        if (SharedPreferencesUtil.getStringData(getApplicationContext(), WEATHERCONFIG, null) != null) {
            img_weather.setVisibility(View.VISIBLE);
            mImageViewrefresh.setVisibility(View.GONE);
            String s = SharedPreferencesUtil.getStringData(getApplicationContext(), WEATHERCONFIG, null);
            String[] strings = s.split("#");
            try {
                // A cache with fewer than six fields throws here; the exception is swallowed,
                // leaving the views as already set.
                initWeather(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5]);
            } catch (Exception e) {
            }
        } else {
            // With no cache, the refresh icon is shown and the card shows an error text until the
            // first forecast arrives.
            mImageViewrefresh.setVisibility(View.VISIBLE);
            findViewById(R.id.img_temperature).setVisibility(View.GONE);
            img_weather.setVisibility(View.GONE);
            tv_city.setText(getString(R.string.weather_error));
            tv_weather.setText("");
            tv_temperature.setText("");
            mTextView_wind.setText("");
        }
        setSearchRecylyView();
        edittextListener();
        // Location starts on every creation, so even a cached card is refreshed once a new
        // forecast arrives.
        initLocation();
        httpHelper = new HttpHelper(this);
        // The database helper is stored in a static so other screens can reach it; the tables
        // below are requested on every start.
        StaticData.DBHELPER = new DbHelper(this, "LIFEDATABASE");
        StaticData.DBHELPER.createTable("EDITPICTURE", "create table EDITPICTURE(_id integer primary key autoincrement,"
                + "cat_id INTEGER  NOT NULL,res_add_num INTEGER,res_id INTEGER,cat_title varchar(50),res_img_url varchar(150),"
                + "res_tags varchar(50),res_title varchar(50),Local INTEGER NOT NULL,res_url varchar(150))");

        StaticData.DBHELPER.createTable("EditLIFT", "create table EditLIFT(_id integer primary key autoincrement,"
                + "id INTEGER  NOT NULL,sort INTEGER,tag INTEGER  NOT NULL,title varchar(50))");

        StaticData.DBHELPER.createTable("EditRIGHT", "create table EditRIGHT(_id integer primary key autoincrement,"
                + "cat_id INTEGER  NOT NULL,res_add_num INTEGER,res_id INTEGER,cat_title varchar(50),res_img_url varchar(150),"
                + "res_tags varchar(50),res_title varchar(50),tag INTEGER  NOT NULL,res_url varchar(150))");
        StaticData.DBHELPER.createTable("history", "create table history(_id integer primary key autoincrement,"
                + "url varchar(200),time varchar(100))");
        StaticData.DBHELPER.createTable("remark", "create table remark(_id integer primary key autoincrement,"
                + "url varchar(300),remark varchar(300))");

        // Page 0 is FrgLife and page 1 is FrgEdit; fab3, the back key and the page listener rely
        // on these indices.
        mPagerAdapter = new AdpPager(this);
        mPagerAdapter.addTab(FrgLife.class, null);
        mPagerAdapter.addTab(FrgEdit.class, null);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows and reopens the weather header; page 1 collapses it so the edit
                // page gets the full height.
                switch (position) {
                    case 0:
                        mAppBarLayout.setVisibility(View.VISIBLE);
                        mAppBarLayout.setExpanded(true, true);
                        break;
                    case 1:
                        mAppBarLayout.setExpanded(false, true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Captured after inflation so that onOffsetChanged can edit and reapply the same params
        // object.
        mLaySearchParentParams = (LinearLayout.LayoutParams) mLaySearchParent.getLayoutParams();
    }

    protected void initView() {
        mLaySearchParent = (LinearLayout) findViewById(R.id.laySearchParent);
        etSearch = (EditText) findViewById(R.id.etSearch);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        // The toolbar becomes the action bar, and its height is the denominator of the collapse
        // ratio in onOffsetChanged.
        setSupportActionBar(mToolbar);
        menu1 = (FloatingActionMenu) findViewById(R.id.menu1);
        menu1.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu1.isOpened()) {
                }
                // Toggles open or closed with animation, whatever the current state.
                menu1.toggle(true);
            }
        });
        menu1.setClosedOnTouchOutside(true);

        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab3 = (FloatingActionButton) findViewById(R.id.fab3);
        fab1.setOnClickListener(clickListener);
        fab2.setOnClickListener(clickListener);
        fab3.setOnClickListener(clickListener);
        if (Build.VERSION.SDK_INT >= 16) {
            // Global flag read elsewhere; it is true from API 16 upward.
            DataStatic.ISKITKATUP = true;
        } else {
            DataStatic.ISKITKATUP = false;
        }
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mLinearLayout_weather = (LinearLayout) findViewById(R.id.relative_weather);
        mLinearLayout_weather.setOnClickListener(this);
        tv_temperature = (TextView) findViewById(R.id.tv_temperature);
        tv_temperature.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica LT 25 Ultra Light.ttf"));
        tv_weather = (TextView) findViewById(R.id.tv_weather);
        mTextView_wind = (TextView) findViewById(R.id.text_wind);
        mImageViewrefresh = (ImageView) findViewById(R.id.img_refresh);
        // A half-second full turn about the icon centre, played on the refresh icon each time
        // weathershow retries location.
        animationSet = new AnimationSet(false);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        animationSet.addAnimation(rotateAnimation);
        img_weather = (ImageView) findViewById(R.id.img_weather);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);

        tv_canle = (TextView) findViewById(R.id.canle);
        tv_canle.setOnClickListener(this);
        mImgClean = (ImageView) findViewById(R.id.imgClean);
        mImgClean.setOnClickListener(this);

        etSearch.setOnClickListener(this);
    }

    /**
     * Resolves cls to its component and scans up to ten running tasks, returning true when any
     * task is rooted at that activity; a class that does not resolve gives false.
     */
    private boolean isExsitMianActivity(Class cls) {
        boolean isExsit = false;
        Intent intent = new Intent(ActHome.this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName))
                    isExsit = true;
            }
        }
        return isExsit;
    }

    /**
     * Handles the three floating buttons, separately from the activity's own onClick.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fab1:
                    // With the saved-page option on and a stored WebView URL, fab1 defers to
                    // nextActivity, which still applies its own gohome check; otherwise it only
                    // brings HomeActivity forward when a task is already rooted there.
                    if (UserPreference.read("savepage", false) && SPUtils.contains(
                            getApplicationContext(), "WebViewUrl")) {
                        nextActivity();
                    } else {
                        if (isExsitMianActivity(HomeActivity.class)) {
                            DataStatic.setWhereToClass("FrgLife");
                            Intent intent = new Intent(ActHome.this, HomeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.showLongToast(getApplication(), "还未被打开");
                        }
                    }
                    break;
                case R.id.fab2:
                    // Same as fab1's fallback, but the intent carries the more extra.
                    if (isExsitMianActivity(HomeActivity.class)) {
                        DataStatic.setWhereToClass("FrgLife");
                        Intent intent = new Intent(ActHome.this, HomeActivity.class);
                        intent.putExtra("more", "more");
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast(getApplication(), "还未被打开");
                    }
                    break;
                case R.id.fab3:
                    // Swaps pages: from the first page it expands the bar and moves to the editor;
                    // from the editor it collapses the bar and returns. onPageSelected then
                    // applies its own bar state for the page reached.
                    if (mViewPager.getCurrentItem() == 0) {
                        mAppBarLayout.setExpanded(true, true);
                        mViewPager.setCurrentItem(1, true);
                    } else {
                        mAppBarLayout.setExpanded(false, true);
                        mViewPager.setCurrentItem(0, true);
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in three steps: leave search mode, else return from the edit page to
        // page 0, else send the user to the launcher so this activity stays alive instead of
        // finishing. Other keys get the default handling.
        boolean mKeyDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tv_canle != null && tv_canle.getVisibility() == View.VISIBLE) {
                cancel();
            } else if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0, true);
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        } else {
            mKeyDown = super.onKeyDown(keyCode, event);
        }
        return mKeyDown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearch:
                // Entering search mode: show lets onOffsetChanged raise the keyboard once the bar
                // has collapsed.
                show=true;
                etSearch.setFocusable(true);
                mAppBarLayout.setExpanded(false, true);
                tv_canle.setCursorVisible(true);
                tv_canle.setVisibility(View.VISIBLE);
                // The list is rebuilt from stored history on each tap. The sentinel is appended
                // and the list shown only when at least one query is saved, so with no history the
                // pager stays visible.
                mSearchDataList.clear();
                mQuickAdapter.notifyItemRangeRemoved(0, mQuickAdapter.getItemCount());
                mQuickAdapter.notifyDataSetChanged();
                mSearchDataList.addAll(UtilSharedParence.getSearchHistory(mSharePreference));
                if (mSearchDataList.size() > 0) {
                    mSearchDataList.add(auto);
                    mQuickAdapter.notifyDataSetChanged();
                    isVisHotAndHistory(false);
                }
                break;
            case R.id.imgClean:
                etSearch.setText("");
                break;
            case R.id.relative_weather:
                // A missing forecast triggers another location attempt, but the page still opens
                // at once with whatever weatherCode currently holds.
                if (!getweather) {
                    initLocation();
                }
                DataStatic.setWhereToClass("FrgLife");
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.setData(Uri.parse("http://m.weather.com.cn/mweather/" + weatherCode + ".shtml"));
                startActivity(intent);
                break;
            case R.id.tv_city:
                // The city picker opens only once weather has loaded; before that, the tap starts
                // the refresh animation and a new location attempt instead.
                if (weathershow()) {
                    Intent intentcity = new Intent();
                    intentcity.setClass(this, ActSearch.class);
                    startActivityForResult(intentcity, 1);
                }
                break;
            case R.id.canle:
                // The label text selects the action: the cancel text closes search mode and hides
                // the keyboard, and any other text submits the trimmed query.
                if (tv_canle.getText().equals("取消")) {
                    if (mViewPager.getCurrentItem() == 0) {
                        mAppBarLayout.setExpanded(true, true);
                    }
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    cancel();
                    tv_canle.setCursorVisible(false);
                } else {
                    UtilSharedParence.saveSearchHistory(etSearch.getText().toString().trim(), mSharePreference);
                    sendMsg(DataMsg.SEARCHITEM, etSearch.getText().toString().trim());
                    // Rebuilds only when the list is not already history plus one sentinel; for
                    // example, 4 rows against 3 stored queries means it is current and is left
                    // alone.
                    if (mSearchDataList.size() - UtilSharedParence.getSearchHistory(mSharePreference).size() != 1) {
                        mSearchDataList.clear();
                        mQuickAdapter.notifyItemRangeRemoved(0, mQuickAdapter.getItemCount());
                        mQuickAdapter.notifyDataSetChanged();
                        mSearchDataList.addAll(UtilSharedParence.getSearchHistory(mSharePreference));
                        mSearchDataList.add(auto);
                        mQuickAdapter.notifyDataSetChanged();
                        if (mSearchDataList.size() > 0) {
                            isVisHotAndHistory(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns whether a forecast is already shown. When it is not, it spins the refresh icon and
     * restarts location, and the caller gets false immediately because the result arrives later as
     * message 22.
     */
    private boolean weathershow() {
        if (!getweather) {
            mImageViewrefresh.startAnimation(animationSet);
            initLocation();
        }
        return getweather;
    }

    //获取地址
    private void initLocation() {
        // Each call stops the client before, builds a new one and points the field at it.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        initLocationOption(mLocationClient);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                int x = bdLocation.getLocType();
                Log.i("bdLocation", x + "");
                // Only a fix that carries an address moves on: the client is stopped so the
                // one-second scan does not repeat the lookup, then request(2) parses the address.
                // Fixes without an address are ignored while the periodic scan keeps trying.
                if (bdLocation != null && bdLocation.getAddrStr() != null) {
                    straddr = bdLocation.getAddrStr();
                    if (straddr != null) {
                        mLocationClient.stop();
                        request(2);
                    } else {
                        mLocationClient.start();
                    }
                }

            }
        });

        mLocationClient.start();
    }

    /**
     * Requests high-accuracy mode with GPS, bd09ll coordinates, and address and place
     * descriptions. The 1000 ms scan span repeats fixes every second until the listener stops the
     * client.
     */
    private void initLocationOption(LocationClient mLocationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Flag 2 turns the parsed address into a weather code; flag 3 fetches the forecast for
     * weatherCode. A successful flag 2 response calls flag 3, so one location fix drives both
     * requests in sequence; other flags do nothing.
     */
    protected void request(int flag) {
        switch (flag) {
            case 2:
                // The address is cut at the country, province, city and district characters, so
                // X国A省B市C区D yields A, B and C, sent as A-B-C. Without a province (a
                // municipality such as X国B市C区D) the city stands for it too: B-B-C.
                String[] strs2 = straddr.split("国")[1].split("省");
                String proviece = strs2.length > 1 ? strs2[0] : strs2[0].split("市")[0];
                String[] strs3 = strs2[strs2.length - 1].split("市");
                String city = strs3[0];
                String[] strs4 = strs3[strs3.length - 1].split("区");
                String area = strs4[0];
                Map<String, String> map = new HashMap<>();
                map.put("area", proviece + "-" + city + "-" + area);
                httpHelper.NetMap("http://api.weather-service.example/assist/ass/getWeather.do", map, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Log.i("jsonObject", response.toString());
                            int msgCode = jsonObject.getInt("msgCode");
                            // Only msgCode 0 yields a code; other codes and JSON errors end the
                            // chain with no message sent, so the card keeps its previous state.
                            if (msgCode == 0) {
                                JSONObject objBody = jsonObject.getJSONObject("body");
                                weatherCode = objBody.getString("weatherCode");
                                request(3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors become message 23, which getMessage has no case for, so
                        // they reach the default branch and are dropped.
                        sendMsg(DataMsg.WEATHERERROR, VolleyErrorHelper.getMessage(error));
                    }
                });
                break;
            case 3:
                // The request date is the current minute in yyyyMMddHHmm form, so 14:05 ends in
                // 1405.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
                Date curDate = new Date(System.currentTimeMillis());
                String str = formatter.format(curDate);
                String data = "http://open.weather.com.cn/data/?areaid=" + weatherCode + "&type=forecast_v&date=" + str + "&appid=YOUR_APP_ID";
                String key = "YOUR_PRIVATE_KEY";
                // standardURLEncoder signs the full data URL with the key, and its result is sent
                // as the key parameter of a second URL that uses the short app id.
                String urlweather = UtilWeather.standardURLEncoder(data, key);
                String st = "http://open.weather.com.cn/data/?areaid=" + weatherCode + "&type=forecast_v&date="
                        + str + "&appid=YOUR_APP_ID_SHORT&key=" + urlweather;
                // The response is parsed into EntWeather and posted as message 22.
                httpHelper.NetObject(0, st, null, EntWeather.class, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        sendMsg(DataMsg.WEATHER, response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        sendMsg(DataMsg.WEATHERERROR, VolleyErrorHelper.getMessage(error));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the city picker started from tv_city. A placeid other than the literal
        // text null replaces weatherCode and fetches the forecast directly, skipping location.
        switch (requestCode) {
            case 1:
                if (!"null".equals(data.getStringExtra("placeid"))) {
                    weatherCode = data.getStringExtra("placeid");
                    request(3);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on the main thread with its looper, so every message is handled there in send order.
     * Subclasses can change handling by overriding getMessage.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMessage(msg);
        }
    };

    protected void sendMsg(int msgWhat, Object msgObj) {
        // Wraps what and obj in a pooled Message. Codes used here are 18 for open-or-search, 22
        // for a forecast and 23 for an error text.
        Message msg = handler.obtainMessage();
        msg.obj = msgObj;
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    protected void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.SEARCHITEM:
                // Puts the chosen text back into the box, which fires afterTextChanged and turns
                // the label into cancel.
                etSearch.setText(msg.obj.toString());
                String content = msg.obj.toString();
                // The pattern looks anywhere in the text for a dotted host-like token such as
                // abc.def or a.b-c.d. A match opens the text itself as a URI; otherwise the text
                // is sent as an encoded search query.
                Pattern pattern = Pattern.compile("(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*");
                if (pattern.matcher(content).find()) {
                    DataStatic.setWhereToClass("FrgLife");
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.setData(Uri.parse(msg.obj.toString()));
                    startActivity(intent);
                } else {
                    DataStatic.setWhereToClass("FrgLife");
                    // Uri.encode escapes spaces and non-ASCII characters so the query is a valid
                    // parameter.
                    String url = "http://m.baidu.com/s?&word=" + Uri.encode(msg.obj.toString());
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                break;
            case DataMsg.WEATHER:
                // Marks weather as loaded, which enables the city picker and stops weathershow
                // from retrying.
                getweather = true;
                img_weather.setVisibility(View.VISIBLE);
                mImageViewrefresh.setVisibility(View.GONE);
                EntWeather entweather = (EntWeather) msg.obj;

                String str_nightWeather, nighttem, str_nithtdirc, str_nightpower, str_dayWeather, daytem, str_daypower, str_dayDirc;
                String drawableUrl;
                String city = entweather.getC().getC3();
                //判断是昼还是夜
                String time = entweather.getF().getF1().get(0).getFi();
                String[] timgs = time.split("\\|");
                int low = Integer.parseInt(timgs[0].replace(":", ""));
                int hight = Integer.parseInt(timgs[1].replace(":", ""));
                SimpleDateFormat formatterTime = new SimpleDateFormat("HHmm");
                Date curTime = new Date(System.currentTimeMillis());
                int nowtime = Integer.parseInt(formatterTime.format(curTime));
                //对时间进行判断
                if (nowtime <= hight && nowtime >= low) {
                    String fa = entweather.getF().getF1().get(0).getFa();
                    if (fa.equals("")) {
                        str_nightWeather = UtilWeather.getWeather(entweather.getF().getF1().get(0).getFb());
                        nighttem = entweather.getF().getF1().get(0).getFd();
                        str_nithtdirc = UtilWeather.getWind(entweather.getF().getF1().get(0).getFf());
                        str_nightpower = UtilWeather.getWindPower(entweather.getF().getF1().get(0).getFh());
                        String name = "icon_weather_d" + entweather.getF().getF1().get(0).getFb() + ".png";
                        drawableUrl = ImageDownloader.Scheme.ASSETS.wrap(name);
                        initWeather(str_nightWeather, nighttem, str_nithtdirc, str_nightpower, drawableUrl, city);
                    } else {
                        str_dayWeather = UtilWeather.getWeather(fa);
                        daytem = entweather.getF().getF1().get(0).getFc();
                        str_daypower = UtilWeather.getWindPower(entweather.getF().getF1().get(0).getFg());
                        str_dayDirc = UtilWeather.getWind(entweather.getF().getF1().get(0).getFe());
                        String name = "icon_weather_d" + entweather.getF().getF1().get(0).getFa() + ".png";
                        drawableUrl = ImageDownloader.Scheme.ASSETS.wrap(name);
                        initWeather(str_dayWeather, daytem, str_dayDirc, str_daypower, drawableUrl, city);
                    }
                } else {
                    str_nightWeather = UtilWeather.getWeather(entweather.getF().getF1().get(0).getFb());
                    nighttem = entweather.getF().getF1().get(0).getFd();
                    str_nithtdirc = UtilWeather.getWind(entweather.getF().getF1().get(0).getFf());
                    str_nightpower = UtilWeather.getWindPower(entweather.getF().getF1().get(0).getFh());
                    String name = "icon_weather_d" + entweather.getF().getF1().get(0).getFb() + ".png";
                    drawableUrl = ImageDownloader.Scheme.ASSETS.wrap(name);
                    initWeather(str_nightWeather, nighttem, str_nithtdirc, str_nightpower, drawableUrl, city);
                }
                break;
            default:
                break;
        }
    }

    //初始化天气函数
    private void initWeather(String str_nightWeather, String temperature, String str_nithtdirc, String
            str_nightpower, String drawableUrl, String city) {
        // Saves the six values as one #-joined string before updating the views, in the order
        // initData splits them, so the card can be redrawn from cache on the next launch. Values
        // need to be free of # for the fields to split back in place.
        SharedPreferencesUtil.saveStringData(getApplicationContext(), WEATHERCONFIG, str_nightWeather + "#" +
                temperature + "#" + str_nithtdirc + "#" + str_nightpower + "#" + drawableUrl + "#" + city);
        tv_temperature.setText(temperature);
        // The description goes to the wind view, while power and direction go together to
        // tv_weather.
        mTextView_wind.setText(str_nightWeather);
        tv_city.setText(city);
        findViewById(R.id.img_temperature).setVisibility(View.VISIBLE);
        tv_weather.setText(str_nightpower + " | " + str_nithtdirc);
        // The asset URI is loaded through the image loader configured in initImageLoader.
        ImageLoader.getInstance().displayImage(drawableUrl, img_weather);
    }

    // 触发搜索
    private void edittextListener() {
        //输入框文字触发
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including clearing, switches the label to cancel; the clear
                // icon shows only for non-blank text.
                etSearch.setCursorVisible(true);
                tv_canle.setText("取消");
                try {
                    if (s.toString().trim().length() > 0) {
                        mImgClean.setVisibility(View.VISIBLE);
                    } else {
                        mImgClean.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }
        });

        //回车键触发搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, and returning true consumes it. The
                // trimmed text is sent and saved to history, then the list is refreshed with the
                // same rule as the submit label.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().trim().length() > 0) {
                        sendMsg(DataMsg.SEARCHITEM, etSearch.getText().toString().trim());
                    }
                    UtilSharedParence.saveSearchHistory(etSearch.getText().toString().trim(), mSharePreference);
                    if (mSearchDataList.size() - UtilSharedParence.getSearchHistory(mSharePreference).size() != 1) {
                        mSearchDataList.clear();
                        mQuickAdapter.notifyItemRangeRemoved(0, mQuickAdapter.getItemCount());
                        mQuickAdapter.notifyDataSetChanged();
                        mSearchDataList.addAll(UtilSharedParence.getSearchHistory(mSharePreference));
                        mSearchDataList.add(auto);
                        mQuickAdapter.notifyDataSetChanged();
                        if (mSearchDataList.size() > 0) {
                            isVisHotAndHistory(false);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 取消搜索
     */
    private void cancel() {
        // Leaves search mode: clearing the box hides the clear icon through the text watcher, the
        // pager is shown again, and the label onKeyDown checks is hidden.
        etSearch.setCursorVisible(false);
        etSearch.setText("");
        isVisHotAndHistory(true);
        tv_canle.setVisibility(View.GONE);
    }

    /**
     * 控制历史和热门搜索的显示
     *
     * @param visible
     */
    private void isVisHotAndHistory(Boolean visible) {
        // INVISIBLE keeps both views in the layout, so switching between them does not resize the
        // area.
        if (visible) {// true 显示 viewpager
            mViewPager.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mViewPager.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Places the cursor at the length of the trimmed text, so any trailing spaces stay after
        // it.
        etSearch.setSelection(etSearch.getText().toString().trim().length());
        // The offset listener is attached only while resumed and removed in onPause, so tint and
        // margin updates stop in the background.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    //视图中的滑动控制函数
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Log.i("showSoftInput", "verticalOffset======" + verticalOffset + "-------" + show);
        // While in search mode, the keyboard is shown once the bar has fully collapsed.
        if (verticalOffset == -appBarLayout.getTotalScrollRange() && show) {
            InputMethodManager inputManager =
                    (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etSearch, 0);
            Log.i("showSoftInput", "verticalOffset======");
        }
        Log.i("TAG", "onOffsetChanged");
        // alpha is the visible fraction of the toolbar: offset 0 gives 1, an offset equal to minus
        // the toolbar height gives 0, and deeper offsets give negative values.
        float alpha = (float) (mToolbar.getHeight() + verticalOffset) / (float) mToolbar.getHeight();
        float startColor = 7;
        float endColor = 148;
        float endColor1 = 232;
        // The status tint blends from rgb(7,148,232) when expanded toward rgb(12,173,232) at alpha
        // 0. At alpha 0.5, for example, red 9.5 and green 160.5 round, by adding 0.5, to
        // rgb(10,161,232).
        float red = startColor + 5 * (1 - alpha);
        float green = endColor + 25 * (1 - alpha);
        float blue = endColor1;
        tintManager.setTintColor(Color.rgb((int) (red + 0.5), (int) (green + 0.5), (int) (blue + 0.5)));

        // Margins shrink linearly with collapse: top from 19 dp toward 10 dp, bottom from 73 dp
        // toward 56 dp, and right from 22.5 dp toward 10 dp.
        int margintop = (int) (Tools.dip2px(this, 19) - (1.0 - alpha) * Tools.dip2px(this, 9));
        int marginbottom = (int) (Tools.dip2px(this, 73) - (1.0 - alpha) * Tools.dip2px(this, 17));
        int marginright = (int) (Tools.dip2px(this, 22.5f) - (1.0 - alpha) * Tools.dip2px(this, 12.5f));

        // A change in the top value only triggers the update; marginright is applied to both
        // sides, and the existing top and bottom margins are kept.
        if (margintop != mOldLaySearchMarginTop) {

            mOldLaySearchMarginTop = margintop;
            mLaySearchParentParams.setMargins(marginright, mLaySearchParentParams.topMargin,
                    marginright, mLaySearchParentParams.bottomMargin);

            mLaySearchParent.setLayoutParams(mLaySearchParentParams);
        }
    }
    //清除搜索历史
    private void showDialog() {
        // The left button confirms: it calls clear on the preference wrapper, returns to the pager
        // and empties the list; the right button only closes the dialog.
        mDialogDefault = new DialogDefault(ActHome.this, "确定要清空历史吗？", "是的", "算了", new DialogDefault.OnClickLeft() {
            @Override
            public void clickLeft() {
                mSharePreference.clear();
                isVisHotAndHistory(true);
                mQuickAdapter.notifyItemRangeRemoved(0, mQuickAdapter.getItemCount());
                mSearchDataList.clear();
                mQuickAdapter.notifyDataSetChanged();
                mDialogDefault.dismiss();
            }
        }, new DialogDefault.OnClickRight() {
            @Override
            public void clickRight() {
                mDialogDefault.dismiss();
            }
        });
        // Outside taps do not dismiss the dialog, so one of the two buttons must be chosen.
        mDialogDefault.setCanceledOnTouchOutside(false);
        mDialogDefault.show();
    }

    private void initBar() {
        // Tints the status and navigation bars; onOffsetChanged recolours the status tint as the
        // bar collapses.
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
    }

    /**
     * 启动下个activity
     */
    public void nextActivity() {
        // Starts HomeActivity only when the gohome preference is true and SPUtils returns a map,
        // passing the class name held by DataStatic as classname.
        if (UserPreference.read(HomeActivity.gohome, false)) {
            Map<String, ?> map = SPUtils.getAll(getApplication());
            if (map != null) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.putExtra("classname", DataStatic.getWhereToClass());
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page timing started in onCreate.
        TCAgent.onPageEnd(this,"主界面");
        mLocationClient.stop();
    }
}
