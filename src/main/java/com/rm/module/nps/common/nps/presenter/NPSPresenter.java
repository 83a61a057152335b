package com.rm.module.nps.common.nps.presenter;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.Status;
import com.rm.module.nps.common.inner.Constants;
import com.rm.module.nps.common.nps.contract.FeedbackNPSContract;
import com.rm.module.nps.common.nps.data.dto.NPSRequestData;
import com.rm.module.nps.common.nps.data.engine.INPSRepository;
import com.rm.module.nps.sdk.data.NPSComponentData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * NPS 评价：星级评价（bizType 1200）选星级后显示评分语和标签；其他类型按 1-10 分评分
 */
public class NPSPresenter implements FeedbackNPSContract.INPSPresenter {

    public static final String TYPE_STAR = "1200";
    private static final int SCORE_COUNT = 10;

    private final INPSRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FeedbackNPSContract.INPSView view;
    private NPSComponentData data;
    /**
     * 星级（从 1 开始）或分数（从 1 开始），0 表示未评分
     */
    private int score;
    private final Set<String> selectedTags = new LinkedHashSet<>();

    public NPSPresenter(INPSRepository repository) {
        this.repository = repository;
    }

    public void attachView(FeedbackNPSContract.INPSView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    @Override
    public void setNPSComponentData(NPSComponentData npsComponentData) {
        data = npsComponentData;
    }

    @Override
    public String getComponentType() {
        return data == null ? null : data.getBizType();
    }

    @Override
    public List<String> getScoreList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < SCORE_COUNT; i++) {
            list.add("");
        }
        if (data != null) {
            list.set(0, data.getLowestScoreDesc());
            list.set(SCORE_COUNT - 1, data.getHighestScoreDesc());
        }
        return list;
    }

    @Override
    public void changeScore(int score) {
        this.score = score;
        if (!TYPE_STAR.equals(getComponentType()) || data.getStarLevels() == null) {
            return;
        }
        selectedTags.clear();
        for (NPSComponentData.StarLevel level : data.getStarLevels()) {
            if (level.getLevel() == score) {
                view.setAppraisalText(level.getDesc());
                view.setStarTagList(level.getLabels() == null ? new ArrayList<>() : level.getLabels());
                return;
            }
        }
        view.setAppraisalText("");
        view.setStarTagList(new ArrayList<>());
    }

    @Override
    public void changeTagSelectedStatus(String tag) {
        if (!selectedTags.remove(tag)) {
            selectedTags.add(tag);
        }
    }

    public int getScore() {
        return score;
    }

    @Override
    public void commit() {
        if (data == null || score == 0) {
            view.onCommitFailed("请先评分");
            return;
        }
        NPSRequestData request = new NPSRequestData();
        request.componentId = data.getComponentId();
        request.bizType = data.getBizType();
        request.bizId = data.getBizId();
        request.score = score;
        request.tags = new ArrayList<>(selectedTags);
        request.comment = view.getCommentText();
        disposables.add(repository.commitComment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    if (view == null) {
                        return;
                    }
                    if (resource.status == Status.SUCCESS) {
                        view.onCommitSuccessful();
                    } else if (TextUtils.equals(Constants.ErrorCode.NPS_REPEATED_SUBMISSION, resource.message)) {
                        view.onCommitFailed("您已评价过了");
                    } else {
                        view.onCommitFailed(resource.message);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onCommitFailed(throwable.getMessage());
                    }
                }));
    }
}
