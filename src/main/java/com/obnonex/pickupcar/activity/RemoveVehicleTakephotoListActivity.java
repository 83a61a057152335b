package com.obnonex.pickupcar.activity;

import com.rm.kit.album.ui.ImageGridActivity;

/**
 * 评价页选车辆照片（相册选图）
 */
public class RemoveVehicleTakephotoListActivity extends ImageGridActivity {
}
