package com.rm.module.nps.common.nps.biz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rm.module.nps.common.ComponentProvider;
import com.rm.module.nps.common.R;
import com.rm.module.nps.common.nps.contract.FeedbackNPSContract;
import com.rm.module.nps.common.nps.presenter.NPSPresenter;
import com.rm.module.nps.common.nps.widget.ScoreDelegate;
import com.rm.module.nps.sdk.data.NPSComponentData;
import com.rm.module.nps.sdk.route.mg.RoutePath;

import java.util.List;

import javax.inject.Inject;

/**
 * NPS 评价弹窗：星级评价（评分语 + 标签）或 1-10 分评分，加评论后提交
 */
@Route(path = RoutePath.Nps.PATH_FEEDBACK_NPS)
public class NPSDefaultActivity extends AppCompatActivity implements FeedbackNPSContract.INPSView {

    private static final int STAR_COUNT = 5;

    @Autowired(name = RoutePath.Nps.FEEDBACK_NPS_COMPONENT_DATA)
    String componentDataJson;

    @Inject
    FeedbackNPSContract.INPSPresenter presenter;

    private TextView tvAppraisal;
    private LinearLayout llStars;
    private LinearLayout llTags;
    private EditText etComment;
    private ScoreDelegate scoreDelegate;
    private RecyclerView rvScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.nps_activity_default);
        ComponentProvider.getNPSComponent().inject(this);
        ((NPSPresenter) presenter).attachView(this);
        NPSComponentData data = GsonUtils.fromJson(componentDataJson, NPSComponentData.class);
        if (data == null) {
            finish();
            return;
        }
        presenter.setNPSComponentData(data);

        ((TextView) findViewById(R.id.nps_title)).setText(data.getTitle());
        tvAppraisal = findViewById(R.id.nps_appraisal);
        llStars = findViewById(R.id.nps_stars);
        llTags = findViewById(R.id.nps_tags);
        etComment = findViewById(R.id.nps_comment);
        rvScore = findViewById(R.id.nps_scores);
        findViewById(R.id.nps_close).setOnClickListener(v -> close());
        findViewById(R.id.nps_commit).setOnClickListener(v -> presenter.commit());

        if (NPSPresenter.TYPE_STAR.equals(presenter.getComponentType())) {
            rvScore.setVisibility(View.GONE);
            for (int i = 1; i <= STAR_COUNT; i++) {
                final int level = i;
                TextView star = new TextView(this);
                star.setText("☆");
                star.setTextSize(28);
                star.setOnClickListener(v -> {
                    for (int j = 0; j < llStars.getChildCount(); j++) {
                        ((TextView) llStars.getChildAt(j)).setText(j < level ? "★" : "☆");
                    }
                    presenter.changeScore(level);
                });
                llStars.addView(star);
            }
        } else {
            llStars.setVisibility(View.GONE);
            scoreDelegate = new ScoreDelegate(R.layout.nps_item_score);
            scoreDelegate.setSelectedScore(-1);
            scoreDelegate.setScoreEnableResource(R.drawable.nps_score_enable);
            scoreDelegate.setScoreDisableResource(R.drawable.nps_score_disable);
            rvScore.setLayoutManager(new GridLayoutManager(this, 5));
            rvScore.setAdapter(new ScoreAdapter(presenter.getScoreList()));
        }
    }

    private class ScoreAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private final List<String> items;

        ScoreAdapter(List<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(scoreDelegate.getItemViewLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            scoreDelegate.bind(holder, items.get(position));
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                scoreDelegate.setSelectedScore(pos);
                presenter.changeScore(pos + 1);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onCommitSuccessful() {
        Toast.makeText(this, R.string.nps_commit_success, Toast.LENGTH_SHORT).show();
        close();
    }

    @Override
    public void onCommitFailed(String errorMessage) {
        Toast.makeText(this, TextUtils.isEmpty(errorMessage) ? getString(R.string.nps_commit_failed) : errorMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAppraisalText(String appraisalText) {
        tvAppraisal.setText(appraisalText);
    }

    @Override
    public void setStarTagList(List<String> tagList) {
        llTags.removeAllViews();
        for (String tag : tagList) {
            CheckBox box = new CheckBox(this);
            box.setText(tag);
            box.setOnCheckedChangeListener((b, checked) -> presenter.changeTagSelectedStatus(tag));
            llTags.addView(box);
        }
    }

    @Override
    public String getCommentText() {
        return etComment.getText().toString();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            ((NPSPresenter) presenter).detachView();
        }
        super.onDestroy();
    }
}
