/*
 * Lets the user pick a city and hands it back to the calling screen as a "placeid" extra with
 * result code 1. initData fills a fixed list of preset cities into mRecyclerView. While mEtSearch
 * holds text, each edit sends a POST through request(0), and its callbacks post a DataMsg code so
 * that getMessage builds a new adapter for mRecyclerViewcity. isVisHotAndHistory keeps one of the
 * two lists visible: the presets while the box is empty, the results otherwise. Each exit path
 * (preset tap, result tap, back row, hardware back) sets the result before finish().
 */
package com.taltarex.lifeCircle.life.act;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.smoothframe.adapter.rcyAdp.BaseAdapterHelper;
import com.smoothframe.adapter.rcyAdp.BaseQuickAdapter;
import com.smoothframe.adapter.rcyAdp.QuickAdapter;
import com.smoothframe.http.VolleyErrorHelper;
import com.taltarex.lifeCircle.R;
import com.smoothframe.base.BaseActivity;
import com.taltarex.lifeCircle.life.data.DataMsg;
import com.taltarex.lifeCircle.life.entity.EntPlaceName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActSearch extends BaseActivity {
    private LinearLayout mLinearLayout;
    private ImageView mImgClean;
    private EditText mEtSearch;
    /**
     * Preset cities shown in mRecyclerView; a tap returns the tapped entry's city ID string.
     */
    private List<EntSity> mList;
    /**
     * Single fixed message that becomes the only row of the results list when a search request
     * fails.
     */
    private List<String> mListPlaceError;
    //搜索到的城市
    private List<EntPlaceName.Body>mListPlace;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Adapter for the preset list, built once in initData.
     */
    private QuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on every search response, success or failure; an item click
     * listener is attached only in the success case.
     */
    private QuickAdapter mAdaptercity;
    private RecyclerView.LayoutManager mLayoutManagercity;
    private RecyclerView mRecyclerViewcity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.linearlayout_back:
                Intent intent = new Intent();
                // The back row reports the literal string "null" as placeid, while the hardware
                // back key in onKeyDown reports an empty string.
                intent.putExtra("placeid", "null");
                // setClass only labels the result intent; setResult hands it back to the caller
                // and nothing starts ActHome here.
                intent.setClass(this, ActHome.class);
                setResult(1, intent);
                finish();
                break;
            case R.id.imgClean:
                // Clearing the text also fires afterTextChanged with an empty string, which hides
                // mImgClean and shows the presets, so the next line repeats that visibility
                // switch.
                mEtSearch.setText("");
                isVisHotAndHistory(true);
                break;
        }
    }

    /**
     * true shows the preset list and hides the search results; false does the reverse.
     */
    private void isVisHotAndHistory(Boolean b) {
        if (b) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewcity.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewcity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getMessage(Message msg) {
        // Messages arrive from the Volley callbacks in request(int), keyed by DataMsg codes.
        switch (msg.what) {
            case DataMsg.PLACENAMESUCESS:
                //城市列表显示
                EntPlaceName mPlaceName= (EntPlaceName) msg.obj;
                // If getBody() returns null, the adapter and the click handler receive null.
                mListPlace=mPlaceName.getBody();
                // A fresh adapter over the new body list is built for each response instead of
                // updating the old one, so rows stay in step with mListPlace, which the click
                // listener below reads by position.
                mAdaptercity = new QuickAdapter<EntPlaceName.Body>(this, R.layout.item_place, mListPlace) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, EntPlaceName.Body item) {
                        helper.getTextView(R.id.tv_fraglift).setText(item.getCityName());
                        helper.getView(R.id.view_lift).setVisibility(View.VISIBLE);
                    }
                };
                mRecyclerViewcity.setAdapter(mAdaptercity);
                // Scrolls to the top so a new result list starts at its first row instead of the
                // previous scroll offset.
                mRecyclerViewcity.scrollToPosition(0);
                mAdaptercity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent();
                        // A result tap returns the row's weather code, whereas a preset tap
                        // returns a city ID.
                        intent.putExtra("placeid", mListPlace.get(position).getWeatherCode());
                        intent.setClass(ActSearch.this, ActHome.class);
                        setResult(1, intent);
                        finish();
                    }
                });
                // isVisHotAndHistory(false) on the next line also makes this list visible and
                // additionally hides the presets.
                mRecyclerViewcity.setVisibility(View.VISIBLE);
                isVisHotAndHistory(false);
                break;
            case DataMsg.PLACENAMEERROR:
                // The message text in msg.obj is not shown; the list holds only the fixed
                // mListPlaceError row, and visibility stays as afterTextChanged left it.
                mAdaptercity = new QuickAdapter<String>(this, R.layout.item_place, mListPlaceError) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {
                        helper.getTextView(R.id.tv_fraglift).setText(item);
                        helper.getView(R.id.view_lift).setVisibility(View.VISIBLE);
                    }
                };
                mRecyclerViewcity.setAdapter(mAdaptercity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }


    @Override
    protected void initView() {
        // Both click listeners set in this method route to onClick above.
        mLinearLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
        mLinearLayout.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Both lists use vertical, non-reversed linear layouts.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerViewcity = (RecyclerView) findViewById(R.id.recyclerView_city);
        mLayoutManagercity = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerViewcity.setLayoutManager(mLayoutManagercity);
        mImgClean = (ImageView) findViewById(R.id.imgClean);
        mImgClean.setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.etSearch);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the programmatic setText("") from the clear icon.
            public void afterTextChanged(Editable s) {
                // Length is checked on the untrimmed text, so a lone space still shows the results
                // list and sends a request, while request(0) sends the trimmed text, here an empty
                // string.
                if (s.toString().length() > 0) {
                    // The clear icon appears only when the cursor sits after at least one
                    // character; with text "ab" and the cursor at 0 it stays hidden, but the
                    // search still runs.
                    if (mEtSearch.getSelectionEnd() >= 1) {
                        mImgClean.setVisibility(View.VISIBLE);
                    }
                    isVisHotAndHistory(false);
                    // One request per edit: typing three characters sends three POSTs, and each
                    // response replaces the results adapter as it arrives.
                    request(0);
                } else {
                    mImgClean.setVisibility(View.GONE);
                    isVisHotAndHistory(true);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Sends request(0) again for the current text, although afterTextChanged
                    // already sent one for it.
                    request(0);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        mListPlaceError = new ArrayList<>();
        mListPlaceError.add("没有找到您输入的城市");
        // City name and ID pairs in display order; a row's position here is the index the click
        // listener reads.
        mList = new ArrayList<>();
        mList.add(new EntSity("北京", "101010100"));
        mList.add(new EntSity("天津", "101030100"));
        mList.add(new EntSity("上海", "101020100"));
        mList.add(new EntSity("重庆", "101040100"));
        mList.add(new EntSity("呼和浩特", "101080101"));
        mList.add(new EntSity("乌鲁木齐", "101130101"));
        mList.add(new EntSity("拉萨", "101140101"));
        mList.add(new EntSity("银川", "101170101"));
        mList.add(new EntSity("南宁", "101300101"));
        mList.add(new EntSity("哈尔滨", "101050101"));
        mList.add(new EntSity("长春", "101060101"));
        mList.add(new EntSity("沈阳", "101070101"));
        mList.add(new EntSity("郑州", "101180101"));
        mList.add(new EntSity("武汉", "101200101"));
        mList.add(new EntSity("长沙", "101250101"));
        mList.add(new EntSity("太原", "101100101"));
        mList.add(new EntSity("济南", "101120101"));
        mList.add(new EntSity("西安", "101110101"));
        mList.add(new EntSity("南京", "101190101"));
        mList.add(new EntSity("福州", "101230101"));
        mList.add(new EntSity("广州", "101280101"));
        mList.add(new EntSity("合肥", "101220101"));
        mList.add(new EntSity("南昌", "101240101"));
        mList.add(new EntSity("昆明", "101290101"));
        mList.add(new EntSity("贵阳", "101260101"));
        mList.add(new EntSity("兰州", "101160101"));
        mList.add(new EntSity("西宁", "101150101"));
        mList.add(new EntSity("海口", "101310101"));
        mList.add(new EntSity("成都", "101270101"));
        // convert sets each row's text to the city name and makes view_lift visible in every row.
        mAdapter = new QuickAdapter<EntSity>(this, R.layout.item_place, mList) {
            @Override
            protected void convert(BaseAdapterHelper helper, EntSity item) {
                helper.getTextView(R.id.tv_fraglift).setText(item.getName());
                helper.getView(R.id.view_lift).setVisibility(View.VISIBLE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Preset taps return the entry's city ID as placeid.
                intent.putExtra("placeid", mList.get(position).getCityId());
                intent.setClass(ActSearch.this, ActHome.class);
                setResult(1, intent);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Overrides BaseActivity's hook with an empty body; searches go through request(int).
     */
    @Override
    protected void request() {

    }
    /**
     * type selects the call; 0 is the only case, and any other value does nothing.
     */
    protected void request(int type) {
        switch (type) {
            case 0:
                Map<String,String>map=new HashMap<>();
                // The trimmed search text goes under the "county" key of the POST body.
                map.put("county", mEtSearch.getText().toString().trim());
                httpHelper.NetObject(Request.Method.POST, "http://api.lifestyle.example/assist/ass/getCityList.do",map,
                        EntPlaceName.class, new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                sendMsg(handler, DataMsg.PLACENAMESUCESS, response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Only the message text from VolleyErrorHelper is passed on.
                                sendMsg(handler, DataMsg.PLACENAMEERROR, VolleyErrorHelper.getMessage(error));
                            }
                        });
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with an empty placeid; the method returns false for every
        // key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("placeid", "");
            intent.setClass(this, ActHome.class);
            setResult(1, intent);
            finish();
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }
    /**
     * Pairs a display name with a city ID for the preset list; as a non-static inner class, each
     * instance holds a reference to the activity.
     */
    public class EntSity{
        public String name;
        public String CityId;

        public EntSity(String name, String cityId) {
            this.name = name;
            CityId = cityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }
    }
}
