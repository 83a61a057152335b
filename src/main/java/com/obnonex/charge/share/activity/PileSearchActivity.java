/*
 * Runs a keyword search for points of interest around a location passed in the launch intent,
 * using the AMap POI search, and shows stored history of past picks. Each edit of the search field
 * goes through inputChange, which swaps the history panel for the results panel and calls doSearch
 * on every non-blank change. The asynchronous reply arrives in onPoiSearched, which fills
 * pileAdapter and switches the base activity's status view between content, empty and retry.
 * Tapping a result saves its title as a search key, posts it on EventBus and closes the screen.
 * The retry view reruns the last term kept in searchValue.
 */
package com.obnonex.charge.share.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnonex.charge.R;
import com.obnonex.charge.R2;
import com.obnonex.charge.base.BaseChargeActivity;
import com.obnonex.charge.own.widget.TextWatcherImpl;
import com.obnonex.charge.share.adapter.SearchPileAdapter;
import com.obnonex.charge.share.adapter.SearchRecordAdapter;
import com.obnonex.charge.share.event.BackMapEvent;
import com.obnonex.charge.widget.PileLoadMoreView;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.StringUtils;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the listener for both AMap callbacks and result-list clicks, so all of them come back to
 * this instance.
 */
@Route(path = "/charge/PileSearchActivity")
public class PileSearchActivity extends BaseChargeActivity implements Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener,
      OnItemClickListener {
   @BindView(R2.id.iv_pile_search_reset)
   ImageView                ivPileSearchReset;
   @BindView(R2.id.ll_empty_search)
   LinearLayout             llEmptySearch;
   @BindView(R2.id.ll_his_search)
   LinearLayout             llHisSearch;
   @BindView(R2.id.rv_record)
   RecyclerView             rvRecord;
   @BindView(R2.id.et_search)
   EditText                 etSearch;
   @BindView(R2.id.fl_search_recorde)
   FrameLayout              flSearchRecorde;
   @BindView(R2.id.rv_search_result)
   RecyclerView             rvSearchResult;
   @BindView(R2.id.fl_search_result)
   FrameLayout              flSearchResult;
   // Reacts to text changes and the keyboard's search action
   private final TextWatcherImpl    textWatcher = new TextWatcherImpl() {
      @Override
      public void afterTextChanged(Editable s) {
         inputChange(s.toString());
      }
      
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
         if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch(v.getText().toString());
            return true;
         }
         return false;
      }
   };
   // Blocks spaces and line breaks
   private final InputFilter        filter      = (source, start, end, dest, dstart, dend) -> {
      if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")) {
         return "";
      }
      return null;
   };
   /**
    * Read from the "string_searchGps" extra in setUpView; it is null if the extra is absent and is
    * then passed as-is to every query.
    */
   private LatLonPoint      latLonPoint;
   /**
    * Final and 0, so every query requests only the first page.
    */
   private final int        poiSearchPage = 0;// 第一页
   /**
    * Last non-empty term given to doSearch and reused by the retry listener; null before the first
    * search.
    */
   private String           searchValue;
   private SearchRecordAdapter recordAdapter;
   private SearchPileAdapter   pileAdapter;
   
   @Override
   protected int setLayoutResourceID() {
      return R.layout.charge_activity_pile_search;
   }
   
   @Override
   protected int setLayoutContentID() {
      return R.id.rv_search_result;
   }
   
   @Override
   protected void setUpView() {
      // Keeps the window from resizing or panning when the keyboard opens.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
      latLonPoint = getIntent().getParcelableExtra("string_searchGps");
      // setFilters replaces any filters set in the layout with this single filter.
      etSearch.setFilters(new InputFilter[]{filter});
      etSearch.addTextChangedListener(textWatcher);
      // The same object serves as both TextWatcher and editor-action listener.
      etSearch.setOnEditorActionListener(textWatcher);
      recordAdapter = new SearchRecordAdapter(R.layout.charge_item_search_service);
      pileAdapter = new SearchPileAdapter(R.layout.charge_item_pile_search);
      pileAdapter.getLoadMoreModule().setLoadMoreView(new PileLoadMoreView());
      pileAdapter.setOnItemClickListener(this);
      rvSearchResult.setAdapter(pileAdapter);
      rvRecord.setAdapter(recordAdapter);
      recordAdapter.setList(getPileSearchRecord());
      // setText fires afterTextChanged, so picking a history entry starts the search through
      // inputChange without a separate call.
      recordAdapter.setOnItemClickListener((adapter, view, position) -> {
         String item = (String) adapter.getData().get(position);
         etSearch.setText(item);
         etSearch.setSelection(item.length());
      });
      searchViewControl();
   }
   
   
   public List<String> getPileSearchRecord() {
      return LoginUserUtil.getPileSearchKey();
   }
   
   
   public void searchViewControl() {
      // ObjectUtils.isEmpty treats a null list and an empty list alike.
      if (ObjectUtils.isEmpty(getPileSearchRecord())) {
         llEmptySearch.setVisibility(View.VISIBLE);
         llHisSearch.setVisibility(View.GONE);
      } else {
         llEmptySearch.setVisibility(View.GONE);
         llHisSearch.setVisibility(View.VISIBLE);
      }
   }
   
   
   @OnClick({R2.id.tv_right, R2.id.iv_del_pile_search_record, R2.id.iv_pile_search_reset, R2.id.iv_back})
   public void onViewClicked(View view) {
      if (view.getId() == R.id.iv_back) {
         // Back and the right-hand button act the same: post a BackMapEvent under code 458768,
         // then go back.
         EventBus.getDefault().post(new MessageEvent<>(458768, new BackMapEvent()));
         onBackPressed();
      } else if (view.getId() == R.id.tv_right) {
         EventBus.getDefault().post(new MessageEvent<>(458768, new BackMapEvent()));
         onBackPressed();
      } else if (view.getId() == R.id.iv_pile_search_reset) {
         // Clearing the text also fires inputChange with an empty string, which switches back to
         // the history panel.
         etSearch.setText(null);
         ivPileSearchReset.setVisibility(View.GONE);
      } else if (view.getId() == R.id.iv_del_pile_search_record) {
         // Storage is cleared before searchViewControl runs, because that method re-reads the
         // stored keys to pick the empty panel.
         LoginUserUtil.resetPileSearchKey();
         recordAdapter.setList(null);
         searchViewControl();
      }
   }
   
   final void doSearch(String searchName) {
      // Empty or null terms are ignored, so a retry before any search does nothing.
      if (!TextUtils.isEmpty(searchName)) {
         searchValue = searchName;
         pileAdapter.setSearchValue(searchName);
         // Type and city are empty, so only the keyword and the location shape the query, and
         // results are not ordered by distance.
         PoiSearch.Query query = new PoiSearch.Query(searchName, "", "");
         query.setDistanceSort(false);
         query.setPageSize(20);// 设置每页最多返回多少条poiitem
         query.setPageNum(poiSearchPage);// 设置查第一页
         query.setLocation(latLonPoint);
         PoiSearch poiSearch = new PoiSearch(this, query);
         poiSearch.setOnPoiSearchListener(this);
         poiSearch.searchPOIAsyn();
      }
   }
   
   
   final void inputChange(String inputValue) {
      if (StringUtils.isNull(inputValue)) {
         pileAdapter.setList(null);
         flSearchResult.setVisibility(View.GONE);
         flSearchRecorde.setVisibility(View.VISIBLE);
         ivPileSearchReset.setVisibility(View.GONE);
      } else {
         // Input whose trimmed form counts as null changes no view and starts no search, leaving
         // whichever panel was showing.
         if (!StringUtils.isNull(inputValue.trim())) {
            ivPileSearchReset.setVisibility(View.VISIBLE);
            flSearchResult.setVisibility(View.VISIBLE);
            flSearchRecorde.setVisibility(View.GONE);
            // A search starts on every keystroke, with the untrimmed text.
            doSearch(inputValue);
         }
      }
   }
   
   @Override
   public void onGetInputtips(List<Tip> list, int i) {
   }
   
   @Override
   public void onPoiSearched(PoiResult poiResult, int i) {
      // Any code other than success shows the retry view, whose listener reruns searchValue.
      if (i == AMapException.CODE_AMAP_SUCCESS) {
         if (poiResult.getPois() != null) {
            // For example, 7 results: the list is set, load-more is ended so no footer keeps
            // loading, and content is shown; with 20 results load-more is left open.
            if (poiResult.getPois().size() > 0) {
               pileAdapter.getLoadMoreModule().loadMoreComplete();
               pileAdapter.setList(poiResult.getPois());
               // With 1 to 9 results, load-more is ended; in every case the content view is
               // shown.
               if (poiResult.getPois().size() < 10) {
                  pileAdapter.getLoadMoreModule().loadMoreEnd();
                  showContent();
               } else {
                  showContent();
               }
            } else {
               poiResult.getPois().size();
               // The message quotes the field's current text, not searchValue.
               showEmpty("未搜索到与“" + etSearch.getText().toString() + "”\n匹配的相关结果");
            }
         }
      } else {
         showRetry("网络出错", R.drawable.webview_pic_error);
      }
   }
   
   @Override
   protected View.OnClickListener statusRetryListener() {
      // Reruns the last term rather than reading the field again.
      return v -> doSearch(searchValue);
   }
   
   
   @Override
   public void onPoiItemSearched(PoiItem poiItem, int i) {
   }
   
   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Items are the PoiItem list set in onPoiSearched.
      PoiItem poiItem = (PoiItem) adapter.getData().get(position);
      // Saving the title makes it appear in the history list next time; the item is then posted
      // under code 458771 and the screen closes.
      LoginUserUtil.setPileSearchKey(poiItem.getTitle());
      EventBus.getDefault().post(new MessageEvent<>(458771, poiItem));
      finish();
   }
}
