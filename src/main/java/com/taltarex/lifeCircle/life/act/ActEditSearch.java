/*
 * Runs a search screen: it shows hot-search tags and locally saved search history until the user
 * types, then fetches typeahead suggestions and paged search results over HTTP and lists them in
 * one RecyclerView. The HTTP callbacks in request(int) only post a message code and the response
 * through handler. getMessage then rebuilds the adapter, appends a page or shows an error. mPage
 * and isLoadingMore are shared between the scroll listener, request(int) and getMessage so that
 * only one next-page request is sent at a time and pages are numbered from the last new search.
 * History is stored as one space-separated string under "history" in the "searchHistory"
 * preferences; keepHistory appends to it and showUserHistory splits it back out, newest first.
 */
package com.taltarex.lifeCircle.life.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.data.StaticData;
import com.smoothframe.http.VolleyErrorHelper;
import com.smoothframe.util.PauseOnScrollListenerForRecyclerView;
import com.smoothframe.util.Tools;
import com.smoothframe.view.AutoLineLayout;
import com.smoothframe.view.DialogDefault;
import com.taltarex.lifeCircle.R;
import com.taltarex.lifeCircle.browser.ui.activities.HomeActivity;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.data.DataFrgEdit;
import com.taltarex.lifeCircle.life.data.DataStatic;
import com.taltarex.lifeCircle.life.entity.EntApp;
import com.taltarex.lifeCircle.life.entity.EntHot;
import com.taltarex.lifeCircle.life.entity.EntSuggest;
import com.taltarex.lifeCircle.life.entity.FragEditBody;
import com.taltarex.lifeCircle.life.fragment.subFragment.FrgEdit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ActEditSearch extends BaseActivity {
    private final static String TAG = "FmFive";
    private LinearLayout mLayHistorySearch;
    private DialogDefault mDialogDefault;
    /**
     * Page number of the last search request sent; a new search sets it to 0 and each next-page
     * request increments it before sending.
     */
    private int mPage = 0;
    private ImageView mImgClean;
    private EditText mEtSearch;
    private TextView mTvCleanHistory, mTvHotSearch;
    private ScrollView mScSearch;
    private AutoLineLayout mLaySearch, mLayHistory;
    private LinearLayout mLinearLayout_back, mLayHotSearch;
    /**
     * Rows of the current suggestion adapter.
     */
    private List<EntSuggest.Body> mDatas;
    /**
     * Backing list of the result adapter; the LOAD case appends to it and the result click handler
     * indexes it, so positions include appended pages.
     */
    private List<EntApp.Body> mResultDatas;
    /**
     * Replaced by the SEARCH and RECOMEND cases, so it holds whichever list is showing.
     */
    private QuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * When true, the scroll listener may ask for the next result page; it is set false as soon as
     * one is requested.
     */
    private boolean isLoadingMore = true;
    /**
     * Stored history split on single spaces; reassigned on each redraw and each saved search.
     */
    private String[] mUserHis;

    /**
     * true shows the hot/history panel, hides the results and redraws history; false hides only
     * the panel and leaves the RecyclerView's visibility to the caller.
     */
    private void isVisHotAndHistory(Boolean visible) {
        if (visible) {
            mScSearch.setVisibility(View.VISIBLE);
            mLayHistorySearch.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // This may hide the history section again right after it was made visible, when no
            // history is stored.
            showUserHistory();
        } else {
            mScSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the history chips from the stored string, each coloured at random and running a
     * full search when tapped.
     */
    private void showUserHistory() {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        mLayHistory.removeAllViews();
        final int padding = Tools.dip2px(this, 8);
        // Trimming makes a stored string of only spaces count as no history.
        final String text = getSpUtil("searchHistory").getString("history").trim();
        if (!text.equalsIgnoreCase("")) {
            mUserHis = text.split(" ");
            // Walks the array backwards so the newest entry, which keepHistory appended last,
            // comes first: "cat dog fish" shows fish, dog, cat.
            for (int i = mUserHis.length; i > 0; i--) {
                String color = getRandColorCode();
                final CardView cardView = new CardView(this);
                final TextView tv = new TextView(this);
                tv.setText(mUserHis[i-1]);
                tv.setTextSize(12);
                tv.setPadding(padding, padding, padding, padding);
                cardView.addView(tv);
                cardView.setCardBackgroundColor(Color.parseColor(color));
                cardView.setCardElevation(3);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the text also fires the text watcher, which hides the panels;
                        // the cursor is then at 0, so no suggestions are requested. request(1)
                        // shows page 0 of the results.
                        mEtSearch.setText(tv.getText().toString());
                        request(1);
                    }
                });
                mLayHistory.setPadding(padding, padding, padding, padding);
                mLayHistory.setClipToPadding(true);
                mLayHistory.addView(cardView);
            }
            mLayHistory.invalidate();
        } else {
            // With nothing stored, the whole history section is hidden instead of showing an empty
            // box.
            mLayHistorySearch.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a light colour string: nextInt(26) gives 0 to 25, so each channel is 230 to 255,
     * which is E6 to FF in hex and always two digits; a possible result is "#E6F0FF".
     */
    public static String getRandColorCode() {
        String r, g, b;
        Random random = new Random();
        r = Integer.toHexString(random.nextInt(26) + 230).toUpperCase();
        g = Integer.toHexString(random.nextInt(26) + 230).toUpperCase();
        b = Integer.toHexString(random.nextInt(26) + 230).toUpperCase();

        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }

    @Override
    protected void getMessage(Message msg) {
        switch (msg.what) {
            case DataMsg.ERROR:
                //搜索请求失败
                Tools.SnackBarShow(mRecyclerView, msg.obj.toString(), "忽略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                //延迟后恢复加载更多
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = DataMsg.SLEEP;
                        handler.sendMessage(msg);
                    }
                }).start();
                break;

            case DataMsg.SEARCH:
                // Each suggestion response builds a fresh adapter over its own body list; earlier
                // suggestion rows are dropped.
                EntSuggest entSuggest = (EntSuggest) msg.obj;
                mDatas = entSuggest.getBody();
                mAdapter = new QuickAdapter(this, R.layout.item_text, mDatas) {

                    @Override
                    protected void convert(BaseAdapterHelper helper, Object item) {
                        final EntSuggest.Body entity = (EntSuggest.Body) item;
                        helper.getTextView(R.id.tvTitle).setText(entity.getTitle());
                        helper.getTextView(R.id.tvCount).setText(entity.getCount());
                    }
                };
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.scrollToPosition(0);
                // Suggestions have no further pages.
                isLoadingMore = false;
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Picking a suggestion puts its title in the box, runs a page-0 search for
                        // it and hides the keyboard.
                        mEtSearch.setText(entSuggest.getBody().get(position).getTitle());
                        request(1);
                        hideKeyboard(ActEditSearch.this, mEtSearch);
                    }
                });
                // Suggestions and the hot/history panel share the screen, so showing the list
                // hides the panel.
                mRecyclerView.setVisibility(View.VISIBLE);
                isVisHotAndHistory(false);
                break;

            case DataMsg.RECOMEND:
                // The first result page replaces the adapter and its backing list. Later pages
                // (code 5) append to mResultDatas, so this field must stay the list this adapter holds.
                EntApp entApp = (EntApp) msg.obj;
                mResultDatas = entApp.getBody();
                mAdapter = new QuickAdapter(this, R.layout.item_app, mResultDatas) {

                    @Override
                    protected void convert(BaseAdapterHelper helper, Object item) {
                        final EntApp.Body entity = (EntApp.Body) item;
                        helper.getTextView(R.id.tv_title).setText(entity.getRes_title());
                        // 检测该数据是否已存在
                        final boolean mboolean = DataFrgEdit.checkByName(entity.getRes_url(), "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
                        if (mboolean) {
                            helper.getButton(R.id.bt_add).setTextColor(0xffBBBBBB);
                        } else {
                            helper.getButton(R.id.bt_add).setTextColor(0xff0CCEF5);
                        }
                        helper.getButton(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checked again on tap because the row may have been added since
                                // it was bound.
                                boolean b = DataFrgEdit.checkByName(entity.getRes_url(), "EDITPICTURE", StaticData.DBHELPER.getSqLiteDatabase());
                                if (b) {
                                    showToast("已存在该数据");
                                } else {

                                    // The item is not stored here; it is packed into a
                                    // FragEditBody and broadcast with action "addEdit" under the
                                    // key FrgEdit.FLAG, marked as a network item.
                                    FragEditBody body = new FragEditBody();
                                    body.setImgUrl(entity.getRes_img_url());
                                    body.setLocal(FrgEdit.NETWORK);
                                    body.setTitle(entity.getRes_title());
                                    body.setResUrl(entity.getRes_url());
                                    body.setArId(entity.getRes_id());
                                    body.setTag(1);
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(FrgEdit.FLAG, body);
                                    intent.putExtras(bundle);
                                    intent.setAction("addEdit");
                                    sendBroadcast(intent);
                                    // Greyed at once without re-reading the database, so the row
                                    // looks added straight after the broadcast.
                                    helper.getButton(R.id.bt_add).setTextColor(0xffBBBBBB);
                                }
                            }
                        });
                        // Shows how many users added this item, followed by the suffix "人添加".
                        helper.getTextView(R.id.tv_number).setText(entity.getRes_add_num() + "人添加");
                        // The icon address is a fixed base, then the item's image path, then a
                        // fixed suffix.
                        ImageLoader.getInstance().displayImage("http://res.searchhub.example/" + entity.getRes_img_url() + "@180,180.png", helper.getImageView(R.id.img_icon));
                    }
                };
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.setVisibility(View.VISIBLE);
                // A new search pages again, even after an earlier one reached its end.
                isLoadingMore = true;

                isVisHotAndHistory(false);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opening a result starts HomeActivity with the item's resource URL as the
                        // intent data, after DataStatic records "ActEditSearch" as the screen it
                        // came from.
                        Intent mainIntent = new Intent(ActEditSearch.this, HomeActivity.class);
                        DataStatic.setWhereToClass("ActEditSearch");
                        mainIntent.setData(Uri.parse(mResultDatas.get(position).getRes_url()));
                        ActEditSearch.this.startActivity(mainIntent);
                    }
                });
                break;

            // Appends each row of the next page to mResultDatas and notifies the adapter once per
            // row; any exception while doing so is printed and paging is still re-enabled below.
            case DataMsg.LOAD:
                try {
                    EntApp nextPage = (EntApp) msg.obj;
                    for (int i = 0; i < nextPage.getBody().size(); i++) {
                        mResultDatas.add(nextPage.getBody().get(i));
                        mAdapter.notifyItemInserted(mAdapter.getItemCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isLoadingMore = true;
                break;

            case DataMsg.SLEEP:
                isLoadingMore = true;
                break;

            // A next-page failure is taken as the end of the list. isLoadingMore is not reset
            // here, so scrolling to the bottom sends no further page requests until a new search.
            case DataMsg.LOADERROR:
                //刷到头了
                Tools.SnackBarShow(mRecyclerView, "刷到头了(*´ω｀*)", "忽略", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            // Hot tags arrive once at start and again whenever the hot header is tapped; each time
            // they replace the old chips.
            case DataMsg.HOT:

                EntHot entHot = (EntHot) msg.obj;
                showUserHot(entHot.getBody());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_search;
    }

    @Override
    protected void initView() {
        mLinearLayout_back = (LinearLayout) findViewById(R.id.lin_back);
        mLinearLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvHotSearch = (TextView) findViewById(R.id.tvHotSearch);
        mScSearch = (ScrollView) findViewById(R.id.scSearch);
        mTvCleanHistory = (TextView) findViewById(R.id.tvCleanHistory);
        mLayHistorySearch = (LinearLayout) findViewById(R.id.layHistorySearch);
        mLayHotSearch = (LinearLayout) findViewById(R.id.layHotSearch);
        mImgClean = (ImageView) findViewById(R.id.imgClean);
        // Clearing the text also fires the text watcher; showing the panel again here redraws
        // history as well.
        mImgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearch.setText("");
                isVisHotAndHistory(true);
            }
        });
        mTvCleanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        mLaySearch = (AutoLineLayout) findViewById(R.id.syHot);
        mLayHistory = (AutoLineLayout) findViewById(R.id.syHistory);
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The paging listener is added once here; adding it again would send duplicate next-page
        // requests.
        setRecyclerViewOnScrollChangeListeren();
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().length() > 0) {
                        if (mEtSearch.getSelectionEnd() >= 1) {
                            request(0);
                        }
                        mImgClean.setVisibility(View.VISIBLE);
                        isVisHotAndHistory(false);
                    } else {
                        mImgClean.setVisibility(View.GONE);
                        isVisHotAndHistory(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the IME search action is handled; any other action returns false so the default
        // handling still runs.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//修改回车键功能
                    mEtSearch.clearFocus();
                    try {
                        if (mEtSearch.getText().toString().length() > 0) {
                            request(1);
                            //如果用户搜索同样的记录则不保存
                            mUserHis = getSpUtil("searchHistory").getString("history").split(" ");
                            boolean b = true;
                            if (mUserHis != null) {
                                // The loop keeps going after a match; b only ever changes from
                                // true to false, so any case-insensitive match blocks saving.
                                for (int i = 0; i < mUserHis.length; i++) {
                                    if (mEtSearch.getText().toString().equalsIgnoreCase(mUserHis[i])) {
                                        b = false;
                                    }
                                }
                            }
                            if (b) {
                                keepHistory(mEtSearch.getText().toString());
                            }
                            hideKeyboard(ActEditSearch.this, v);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }

        });

        // Tapping the hot header reloads the hot tags from the server.
        mTvHotSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(2);
            }
        });


    }

    /**
     * Asks before clearing history. The left button empties the stored string and hides the
     * section, and the right one only closes the dialog. Touching outside does not dismiss it.
     */
    private void showDialog() {
        mDialogDefault = new DialogDefault(this, "确定要清空历史吗？", "是的", "算了", new DialogDefault.OnClickLeft() {
            @Override
            public void clickLeft() {
                // Storing "" rather than removing the key leaves a value that showUserHistory
                // treats as no history and that keepHistory overwrites without a leading space.
                getSpUtil("searchHistory").putString("history", "");
                mLayHistorySearch.setVisibility(View.GONE);
                mDialogDefault.dismiss();
            }
        }, new DialogDefault.OnClickRight() {
            @Override
            public void clickRight() {
                mDialogDefault.dismiss();
            }
        });
        mDialogDefault.setCanceledOnTouchOutside(false);
        mDialogDefault.show();
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideKeyboard(Activity activity, View v) {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }

    @Override
    protected void initData() {
        mRecyclerView.setVisibility(View.GONE);
        request(2);
        showUserHistory();
    }

    @Override
    protected void request() {

    }

    /**
     * flag selects the call: 0 asks for suggestions, 1 for page 0 of a search, 2 for hot tags and
     * 3 for the next page. Each success and failure is posted to handler with its own code, and
     * any other value sends nothing.
     */
    private void request(int flag) {
        switch (flag) {
            case 0:
                //获取输入助手
                String url = "http://api.searchhub.example/assist/ass/suggest.do";
                Map<String, String> map = new HashMap<>();
                // The suggestion key is trimmed; the search keys below send the text as typed.
                map.put("key", mEtSearch.getText().toString().trim());
                httpHelper.NetObject(Request.Method.POST, url, map, EntSuggest.class,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(handler, DataMsg.SEARCH, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed suggestion or hot request posts SEARCHERROR with the
                                // readable error text.
                                sendMsg(handler, DataMsg.SEARCHERROR, VolleyErrorHelper.getMessage(error));

                            }
                        });

                break;
            // A new search starts again at page 0, so later next-page requests count from it.
            case 1:
                //获取点击后的内容刷新

                mPage = 0;
                String searchUrl = "http://api.searchhub.example/assist/ass/search.do";
                Map<String, String> searchParams = new HashMap<>();
                searchParams.put("key", mEtSearch.getText().toString());
                searchParams.put("p", "" + mPage);

                httpHelper.NetObject(Request.Method.POST, searchUrl, searchParams, EntApp.class,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(handler, DataMsg.RECOMEND, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                sendMsg(handler, DataMsg.ERROR, VolleyErrorHelper.getMessage(error));

                            }
                        });

                break;

            case 2:
                //获取热门内容

                String hotUrl = "http://api.searchhub.example/assist/ass/searchShow.do";
                // Hot tags are fetched with GET and no parameters.
                httpHelper.NetObject(Request.Method.GET, hotUrl, null, EntHot.class,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(handler, DataMsg.HOT, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                sendMsg(handler, DataMsg.SEARCHERROR, VolleyErrorHelper.getMessage(error));

                            }
                        });


                break;

            // mPage is incremented before sending, so after a search for page 0 the first scroll
            // asks for p=1 and the next for p=2; a failed page still leaves mPage raised.
            case 3:
                //获取下一页
                mPage = mPage + 1;
                String nextPageUrl = "http://api.searchhub.example/assist/ass/search.do";
                Map<String, String> nextPageParams = new HashMap<>();
                nextPageParams.put("key", mEtSearch.getText().toString());
                nextPageParams.put("p", "" + mPage);
                httpHelper.NetObject(Request.Method.POST, nextPageUrl, nextPageParams, EntApp.class,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(handler, DataMsg.LOAD, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed next-page request posts LOADERROR.
                                sendMsg(handler, DataMsg.LOADERROR, VolleyErrorHelper.getMessage(error));

                            }
                        });
                break;
        }
    }

    //设置加载更多
    private void setRecyclerViewOnScrollChangeListeren() {
        // Loads more when the last visible row is within two of the end and the list is being
        // dragged or settling: with 20 rows, reaching index 18 triggers it. Scroll state 0 means
        // idle, so a layout pass alone does not trigger loading.
        mRecyclerView.addOnScrollListener(new PauseOnScrollListenerForRecyclerView(
                ImageLoader.getInstance(), false, true) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // 接近底部且正在滚动时
                if (lastVisibleItem >= totalItemCount - 2 && mRecyclerView.getScrollState() > 0) {
                    // The flag allows only one page request at a time. Codes 3, 5 and 7 turn it
                    // back on; suggestions (code 4) turn it off.
                    if (isLoadingMore) {
                        //上拉加载数据
                        request(3);
                        // Cleared after sending; getMessage sets it again after a page, a delayed
                        // error or a new search.
                        isLoadingMore = false;
                    }


                }
            }
        });
    }

    /**
     * Appends the query with a single space separator, storing the first entry bare: "" then "cat"
     * gives "cat", and "dog" then gives "cat dog".
     */
    private void keepHistory(String text) {
        String str = getSpUtil("searchHistory").getString("history");
        if (str.length() > 0) {
            getSpUtil("searchHistory").putString("history", getSpUtil("searchHistory").getString("history") + " " + text);
        } else {
            getSpUtil("searchHistory").putString("history", text);
        }
    }

    /**
     * Builds one chip per hot entry, in server order, and each chip runs a full search when
     * tapped. An entry's colour string holds decimal components split on commas and is drawn fully
     * opaque, so "255,200,0" gives argb(255, 255, 200, 0).
     */
    private void showUserHot(List<EntHot.Body> list) {
        mLaySearch.removeAllViews();
        final int padding = Tools.dip2px(this, 8);
        for (int i = 0; i < list.size(); i++) {
            String[] color = list.get(i).getColor().split(",");
            final CardView cardView = new CardView(this);
            final TextView tv = new TextView(this);
            tv.setText(list.get(i).getContent());
            tv.setTextSize(12);
            tv.setPadding(padding, padding, padding, padding);
            cardView.addView(tv);
            cardView.setCardBackgroundColor(Color.argb(255, Integer.parseInt(color[0]),  Integer.parseInt(color[1]),  Integer.parseInt(color[2])));
            cardView.setCardElevation(3);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text fires the text watcher before the search runs, the same as
                    // for history chips.
                    mEtSearch.setText(tv.getText().toString());
                    request(1);
                }
            });
            mLaySearch.setPadding(padding, padding, padding, padding);
            mLaySearch.setClipToPadding(true);
            mLaySearch.addView(cardView);
        }
        mLaySearch.invalidate();
    }
}
