package com.obnonex.common.constant;

/**
 * 页面之间传参的键
 */
public interface BundleConstants {
    /** 网点信息（SearchBranchInfoListResponseBean.BranchInfosBean） */
    String KEY_BRANCH_INFO_KEY = "key_branch_info";
}
