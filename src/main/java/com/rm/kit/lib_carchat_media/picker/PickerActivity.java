package com.rm.kit.lib_carchat_media.picker;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;
import com.rm.kit.lib_carchat_media.picker.data.LoaderMedia;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderPickStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择：按 select_mode（100 图片，101 图片和视频，102 视频）列出相册，最多选 FROM_KEY_PICK_MAX 个，
 * 完成时以 "select_result"（ArrayList&lt;Media&gt;，按选择顺序）返回；返回键不带结果
 */
@Route(path = "/rm_widget_media/album/pick")
public class PickerActivity extends LibMediaBaseActivity {

    @Autowired(name = "select_mode")
    public int selectMode = PickerConfig.PICKER_IMAGE;

    @Autowired(name = "FROM_KEY_PICK_MAX")
    public int max = 9;

    final ArrayList<Media> allMedias = new ArrayList<>();

    final ArrayList<Media> mSelectedMedias = new ArrayList<>();

    private TextView mTvDone;

    private RecyclerView mRecyclerView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_picker;
    }

    @Override
    protected void setUpView() {
        ARouter.getInstance().inject(this);
        mTvDone = findViewById(R.id.tv_done);
        mRecyclerView = findViewById(R.id.rv_media);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvDone.setOnClickListener(v -> done());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(new MediaAdapter());
        setButtonStyle();
        getLoaderManager().initLoader(2, null, new LoaderMedia(new LoaderPickStrategy(selectMode), this, new LoaderMedia.LoaderCallback() {
            @Override
            public void pickDone(List<Media> list) {
                allMedias.clear();
                allMedias.addAll(list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }));
    }

    final void toggle(Media media) {
        if (mSelectedMedias.contains(media)) {
            mSelectedMedias.remove(media);
        } else if (mSelectedMedias.size() < max) {
            mSelectedMedias.add(media);
        } else {
            //提示选择的最大值
            Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
        setButtonStyle();
    }

    final void setButtonStyle() {
        mTvDone.setText("完成(" + mSelectedMedias.size() + "/" + max + ")");
        mTvDone.setEnabled(!mSelectedMedias.isEmpty());
    }

    final void done() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, mSelectedMedias);
        setResult(RESULT_OK, intent);
        finish();
    }

    class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.lib_carchat_media_item_picker, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Media media = allMedias.get(position);
            GlideUtils.loadImage(PickerActivity.this, new File(media.path), holder.itemView.findViewById(R.id.iv_media), 0);
            holder.itemView.findViewById(R.id.iv_video).setVisibility(media.mediaType == 3 ? View.VISIBLE : View.GONE);
            // 角标为选择顺序（从 1 起），未选中为空框
            TextView select = holder.itemView.findViewById(R.id.tv_select);
            int index = mSelectedMedias.indexOf(media);
            select.setBackgroundResource(index == -1 ? R.drawable.lib_carchat_media_icon_p_unselected : R.drawable.lib_carchat_media_shape_item_index_selected);
            select.setText(index == -1 ? "" : String.valueOf(index + 1));
            holder.itemView.setOnClickListener(v -> toggle(media));
        }

        @Override
        public int getItemCount() {
            return allMedias.size();
        }
    }
}
