/*
 * Screen for rating a pick-up or drop-off car service order and submitting that rating. The order
 * type and id come from the launching intent. The type decides which of two matching sections is
 * visible; each section has two star bars, a comment box with a character counter and a photo
 * grid. Star listeners store the chosen scores in fields that start at 5. Photo grids open a
 * picker or a preview, and onActivityResult folds their results back into the visible section's
 * list. The commit button sends that section's scores, comment and checkbox flag to the injected
 * presenter, and a successful save posts an EventBus message and closes the screen.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hedgehog.ratingbar.RatingBar;
import com.rm.kit.album.ImagePicker;
import com.rm.kit.album.ImagePickerAdapter;
import com.rm.kit.album.bean.ImageItem;
import com.rm.kit.album.view.SuperCheckBox;
import com.obnonex.bean.remoterequest.pickupcar.SavePraiseInfoRequestBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.activity.base.PickupCarBaseActivity;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.entity.SavePraiseInfoResponseBean;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarCommentPresenter;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter path under which this screen is opened; callers must supply the TYPE and string_orderId
 * extras read in initBeforeViewCreated.
 */
@Route(path = "/mgPickupCar/orderCommentPage")
public class PickUpCarOrderCommentActivity extends PickupCarBaseActivity implements PickupCarContract.PickUpCommentView {

    @BindView(R.id.view_pickup_attitude_ratingbar)
    RatingBar mViewPickupAttitudeRatingbar;
    @BindView(R.id.view_pickup_speed_ratingbar)
    RatingBar mViewPickupSpeedRatingbar;
    @BindView(R.id.view_pickup_comment_edit)
    EditText mViewPickupCommentEdit;
    @BindView(R.id.view_pickup_comment_count)
    TextView mViewPickupCommentCount;
    @BindView(R.id.view_sendto_attitude_ratingbar)
    RatingBar mViewSendtoAttitudeRatingbar;
    @BindView(R.id.view_sendto_speed_ratingbar)
    RatingBar mViewSendtoSpeedRatingbar;
    @BindView(R.id.view_sendto_comment_edit)
    EditText mViewSendtoCommentEdit;
    @BindView(R.id.view_sendto_comment_count)
    TextView mViewSendtoCommentCount;
    @BindView(R.id.view_cb_check)
    SuperCheckBox mViewCbCheck;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Upper bound on images per grid; both adapters receive it, and the picker's select limit is
     * set to whatever part of it remains unused.
     */
    public static final int MAX_IMG_COUNT = 10;
    /**
     * A grid click reported at this position opens the picker to add images; any other position
     * opens the preview for that image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request code shared by the picker and the preview, so onActivityResult tells their results
     * apart by result code, not by request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Filled in by the PickupCarComponent through injectComponent, and destroyed in onDestroy.
     */
    @Inject
    PickUpCarCommentPresenter mPresenter;

    @BindView(R.id.pickup_recycler)
    RecyclerView mPickUpRecycler;
    @BindView(R.id.view_sendto_layout)
    LinearLayout mViewSendtoLayout;
    @BindView(R.id.sendto_recycler)
    RecyclerView mSendToRecycler;
    @BindView(R.id.view_pickup_layout)
    LinearLayout mViewPickupLayout;

    private ImagePickerAdapter mPickUpAdapter;
    private ImagePickerAdapter mSendToAdapter;

    /**
     * Images chosen for the pick-up grid; onActivityResult changes this list and then notifies
     * mPickUpAdapter, which was given it in initView.
     */
    ArrayList<ImageItem> mPickUpSelectedImageList = new ArrayList<>();
    private ArrayList<ImageItem> mSendToSelectedImageList = new ArrayList<>();
    private ArrayList<ImageItem> mPickUpUploadImages = new ArrayList<>();  //上传成功的取车图片
    private ArrayList<String> mPickUpImageFileId = new ArrayList<>();  //上传成功的取车图片ID
    private String mOrderId;

    /**
     * Order type read from the intent; it selects the visible section, the list that activity
     * results update and which scores are submitted.
     */
    private SavePraiseInfoRequestBean.Type mType;

    /**
     * Scores default to 5 to match the five stars set in initView, so a bar the user never touches
     * submits 5.
     */
    int mPickupAttitudeNumber = 5;
    int mPickupSpeedNumber = 5;

    int mSendtoAttitudeNumber = 5;
    int mSendtoSpeedNumber = 5;


    /**
     * Injects this activity's fields, including mPresenter, from the component.
     */
    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    /**
     * Gives the module this activity.
     */
    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_service_comment;
    }

    /**
     * Nothing to load here; the intent extras are read earlier in initBeforeViewCreated.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Both extras are required: without extras the Bundle is null and the next line throws,
        // and a missing TYPE leaves mType null, which makes the switch in initView throw.
        Bundle extra = getIntent().getExtras();
        mType = (SavePraiseInfoRequestBean.Type) extra.getSerializable("TYPE");
        mOrderId = extra.getString("string_orderId");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Sets the screen title after the base toolbar setup has run.
        mToolBarTitle.setText(R.string.pickupcar_commernt);

    }

    @Override
    protected void initView() {
        // Counters start at zero characters; the text watchers below refresh them with the current
        // length as the single format argument.
        mViewSendtoCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), 0));
        mViewPickupCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), 0));

        // All four bars start full, matching the default score fields, so what the user sees
        // equals what would be submitted.
        mViewPickupAttitudeRatingbar.setStar(5);
        mViewSendtoAttitudeRatingbar.setStar(5);
        mViewPickupSpeedRatingbar.setStar(5);
        mViewSendtoSpeedRatingbar.setStar(5);

        // Only one section is shown for TAKE or SEND; any other value leaves both layouts as they
        // were inflated.
        switch (mType) {
            case TAKE: //取车
                mViewPickupLayout.setVisibility(View.VISIBLE);
                mViewSendtoLayout.setVisibility(View.GONE);
                break;
            case SEND:
                mViewPickupLayout.setVisibility(View.GONE);
                mViewSendtoLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        // Both adapters are built and attached even though one section is hidden, so each grid is
        // ready whatever the type.
        mPickUpAdapter = new ImagePickerAdapter(this, mPickUpSelectedImageList, MAX_IMG_COUNT);
        mSendToAdapter = new ImagePickerAdapter(this, mSendToSelectedImageList, MAX_IMG_COUNT);
        mPickUpRecycler.setAdapter(mPickUpAdapter);
        mSendToRecycler.setAdapter(mSendToAdapter);

        // Each image list has its own click listener that works on its own selected list.
        mSendToAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        // Limits the picker to the slots left, for example 3 images already chosen
                        // gives 10 - 3 = 7.
                        ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT - mSendToSelectedImageList.size());
                        Intent intent = new Intent(PickUpCarOrderCommentActivity.this, RemoveVehicleTakephotoListActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        // The preview receives the whole list and the tapped index, and comes back
                        // under the same request code.
                        Intent intentPreview = new Intent(PickUpCarOrderCommentActivity.this, RemoveVehicleTakephotoDetailActivity.class);
                        intentPreview.putExtra(RemoveVehicleTakephotoDetailActivity.EXTRA_IMAGE_INDEX, position);
                        intentPreview.putExtra(RemoveVehicleTakephotoDetailActivity.EXTRA_IMAGE_ITEMS, mSendToSelectedImageList);
                        startActivityForResult(intentPreview, REQUEST_CODE_SELECT);
                        break;
                }
            }
        });
        mPickUpAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        // Same remaining-slot limit as the drop-off grid, computed from the
                        // pick-up list.
                        ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT - mPickUpSelectedImageList.size());
                        Intent intent = new Intent(PickUpCarOrderCommentActivity.this, RemoveVehicleTakephotoListActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(PickUpCarOrderCommentActivity.this, RemoveVehicleTakephotoDetailActivity.class);
                        intentPreview.putExtra(RemoveVehicleTakephotoDetailActivity.EXTRA_IMAGE_INDEX, position);
                        intentPreview.putExtra(RemoveVehicleTakephotoDetailActivity.EXTRA_IMAGE_ITEMS, mPickUpSelectedImageList);
                        startActivityForResult(intentPreview, REQUEST_CODE_SELECT);
                        break;
                }
            }
        });

        // Each star bar truncates its rating to an int and maps 1 to 5 to a label, from most to
        // least dissatisfied, and to the matching score; for example 4.5 becomes 4. Any other
        // value changes neither the label nor the score, so the score keeps its last value.
        mViewPickupAttitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                switch ((int) RatingCount) {
                    case 1:
                        mViewPickupAttitudeRatingbar.setRatingText("很不满意");
                        mPickupAttitudeNumber = 1;
                        break;
                    case 2:
                        mViewPickupAttitudeRatingbar.setRatingText("不满意");
                        mPickupAttitudeNumber = 2;
                        break;
                    case 3:
                        mViewPickupAttitudeRatingbar.setRatingText("一般");
                        mPickupAttitudeNumber = 3;
                        break;
                    case 4:
                        mViewPickupAttitudeRatingbar.setRatingText("满意");
                        mPickupAttitudeNumber = 4;
                        break;
                    case 5:
                        mViewPickupAttitudeRatingbar.setRatingText("非常满意");
                        mPickupAttitudeNumber = 5;
                        break;
                    default:
                        break;

                }
            }
        });

        // Same mapping as the attitude bar, feeding the pick-up speed score.
        mViewPickupSpeedRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                switch ((int) RatingCount) {
                    case 1:
                        mViewPickupSpeedRatingbar.setRatingText("很不满意");
                        mPickupSpeedNumber = 1;
                        break;
                    case 2:
                        mViewPickupSpeedRatingbar.setRatingText("不满意");
                        mPickupSpeedNumber = 2;
                        break;
                    case 3:
                        mViewPickupSpeedRatingbar.setRatingText("一般");
                        mPickupSpeedNumber = 3;
                        break;
                    case 4:
                        mViewPickupSpeedRatingbar.setRatingText("满意");
                        mPickupSpeedNumber = 4;
                        break;
                    case 5:
                        mViewPickupSpeedRatingbar.setRatingText("非常满意");
                        mPickupSpeedNumber = 5;
                        break;
                    default:
                        break;

                }
            }
        });


        // Same mapping, feeding the drop-off attitude score sent when the type is not TAKE.
        mViewSendtoAttitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                switch ((int) RatingCount) {
                    case 1:
                        mViewSendtoAttitudeRatingbar.setRatingText("很不满意");
                        mSendtoAttitudeNumber = 1;
                        break;
                    case 2:
                        mViewSendtoAttitudeRatingbar.setRatingText("不满意");
                        mSendtoAttitudeNumber = 2;
                        break;
                    case 3:
                        mViewSendtoAttitudeRatingbar.setRatingText("一般");
                        mSendtoAttitudeNumber = 3;
                        break;
                    case 4:
                        mViewSendtoAttitudeRatingbar.setRatingText("满意");
                        mSendtoAttitudeNumber = 4;
                        break;
                    case 5:
                        mViewSendtoAttitudeRatingbar.setRatingText("非常满意");
                        mSendtoAttitudeNumber = 5;
                        break;
                    default:
                        break;

                }
            }
        });

        // Same mapping, feeding the drop-off speed score.
        mViewSendtoSpeedRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                switch ((int) RatingCount) {
                    case 1:
                        mViewSendtoSpeedRatingbar.setRatingText("很不满意");
                        mSendtoSpeedNumber = 1;
                        break;
                    case 2:
                        mViewSendtoSpeedRatingbar.setRatingText("不满意");
                        mSendtoSpeedNumber = 2;
                        break;
                    case 3:
                        mViewSendtoSpeedRatingbar.setRatingText("一般");
                        mSendtoSpeedNumber = 3;
                        break;
                    case 4:
                        mViewSendtoSpeedRatingbar.setRatingText("满意");
                        mSendtoSpeedNumber = 4;
                        break;
                    case 5:
                        mViewSendtoSpeedRatingbar.setRatingText("非常满意");
                        mSendtoSpeedNumber = 5;
                        break;
                    default:
                        break;

                }
            }
        });


        // onTextChanged receives the full new text, so its length is the total entered so far, not
        // the part just inserted; for example typing a fourth character shows 4.
        mViewPickupCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mViewPickupCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same counter logic for the drop-off comment box.
        mViewSendtoCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mViewSendtoCommentCount.setText(String.format(getString(R.string.pickupcar_comment_length_limit), charSequence.length()));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void addEvents() {
        super.addEvents();

        // Commit clicks go through RxUtils.clicks on the commit button with a 2000 ms value; each
        // one submits only the values of the section chosen by mType.
        RxUtils.clicks(tvCommit, 2000, (Object onNext) -> {

            // Any type other than TAKE submits the drop-off section's scores and comment,
            // including a type for which initView showed neither section.
            if (mType == SavePraiseInfoRequestBean.Type.TAKE) {
                // A checked box sends 0 and an unchecked box sends 1; the order id comes from the
                // intent.
                mPresenter.savePraiseInfo(mOrderId, mPickupAttitudeNumber, mPickupSpeedNumber,
                        mViewPickupCommentEdit.getText().toString(),
                        mViewCbCheck.isChecked() ? 0 : 1,
                        SavePraiseInfoRequestBean.Type.TAKE);

            } else {
                mPresenter.savePraiseInfo(mOrderId, mSendtoAttitudeNumber, mSendtoSpeedNumber,
                        mViewSendtoCommentEdit.getText().toString(),
                        mViewCbCheck.isChecked() ? 0 : 1,
                        SavePraiseInfoRequestBean.Type.SEND);

            }

        });
    }

    /**
     * Removes an uploaded pick-up image and, when the image has a non-empty upload id, that id
     * from the id list as well, keeping the two lists in step.
     */
    public void removePickUpImage(ImageItem item) {
        mPickUpUploadImages.remove(item);
        if (!TextUtils.isEmpty(item.getUploadId())) {
            mPickUpImageFileId.remove(item.getUploadId());
        }
    }


    /**
     * The picker returns the images to add and the preview the images left after deleting. Only
     * the section of the order's type is shown, so its grid is the one that opened them.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, such as a cancelled picker or preview, are ignored.
        if (requestCode != REQUEST_CODE_SELECT || data == null) {
            return;
        }
        // This must match the visibility chosen in initView; for any type other than TAKE the
        // drop-off list and adapter are the ones updated.
        boolean take = mType == SavePraiseInfoRequestBean.Type.TAKE;
        ArrayList<ImageItem> selected = take ? mPickUpSelectedImageList : mSendToSelectedImageList;
        // Picker results are appended, for example 3 kept plus 2 picked gives 5; preview results
        // replace the list.
        if (resultCode == com.obnonex.lib.picker.ImagePicker.RESULT_CODE_ITEMS) {
            selected.addAll((ArrayList<ImageItem>) data.getSerializableExtra(com.obnonex.lib.picker.ImagePicker.EXTRA_RESULT_ITEMS));
        } else if (resultCode == com.obnonex.lib.picker.ImagePicker.RESULT_CODE_BACK) {
            // Clearing first makes the preview's returned list the whole content, so images
            // deleted in the preview disappear here too.
            selected.clear();
            selected.addAll((ArrayList<ImageItem>) data.getSerializableExtra(RemoveVehicleTakephotoDetailActivity.EXTRA_IMAGE_ITEMS));
        }
        (take ? mPickUpAdapter : mSendToAdapter).notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a successful save; posts a MessageEvent carrying 1245185 to
     * the default EventBus for any subscriber, then closes the screen.
     */
    @Override
    public void callbackSavePraiseInfo(SavePraiseInfoResponseBean.DataBean bean) {
        EventBus.getDefault().post(new MessageEvent<>(1245185));
        finish();
    }

    /**
     * Presenter errors appear as a short toast and leave the screen open, so the user can submit
     * again.
     */
    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }

    /**
     * Releases the presenter before the base activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
