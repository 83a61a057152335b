package com.obnonex.community.ui.search;

import androidx.lifecycle.ViewModel;

import com.obnonex.community.manager.SocialDataManager;
import com.obnonex.community.manager.api.Resource;
import com.obnonex.community.manager.data.deprecated.ISearchTabItem;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * 社区搜索：按关键字查活动与资讯
 */
public class SearchStructViewModel extends ViewModel {

    private static final int PAGE_SIZE = 20;

    private final SocialDataManager mDataManager;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private Disposable mSearchDisposable;

    private final PublishSubject<Resource<List<ISearchTabItem>>> searchResult = PublishSubject.create();

    public SearchStructViewModel(SocialDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void search(String keyword) {
        if (mSearchDisposable != null) {
            mDisposable.remove(mSearchDisposable);
        }
        mSearchDisposable = mDataManager.searchNewsList(keyword, 1, PAGE_SIZE).subscribe(
                list -> searchResult.onNext(Resource.success(list)),
                e -> searchResult.onNext(Resource.error(null, e.getMessage(), e)));
        mDisposable.add(mSearchDisposable);
    }

    public Observable<Resource<List<ISearchTabItem>>> getSearchResult() {
        return searchResult;
    }

    @Override
    protected void onCleared() {
        mDisposable.clear();
    }
}
