package com.obnonex.community.constant;

/**
 * 车友圈埋点的变量名与取值
 */
public interface SocialCommonConstants {
    String ANONYMITY_ID = "anonymityID_var";
    String CIRCLE_DEFAULT_ID = "0";
    String CIRCLE_DEFAULT_NAME = "G友圈";
    String CIRCLE_ID = "circleID_var";
    String CIRCLE_NAME = "circleName_var";
    String DEFAULT_VALUE = "无";
    String ELEMENT_FUNCTION = "elementFunction_var";
    String ELEMENT_NAME = "elementName_var";
    String ELEMENT_NAME_COMMENT_4_USER = "用户回帖";
    String ELEMENT_NAME_NAV_COMMENT = "底部导航评论";
    String ELEMENT_POSITION = "elementPosition_var";
    String ELEMENT_TYPE = "elementType_var";
    String ELEMENT_TYPE_BUTTON = "按钮";
    String GIO_INTEREST_CIRCLE_TABLE_NAME = "兴趣圈";
    String GIO_PAGE_POST_DETAIL = "帖子详情页";
    String LAYER_NAME = "layerName_var";
    String PAGE_NAME = "pageName_var";
    String PAGE_NAME_POST_DETAIL = "帖子详情页";
    String POST_ID = "postID_var";
    String POST_SOURCE = "postSource_var";
    String POST_SOURCE_H5 = "H5";
    String POST_SOURCE_NUMBER = "postSourceNumber_var";
    String POST_TYPE = "postType_var";
    String REMARK_1 = "remark1_var";
    String REMARK_NULL = "无";
    String TOPIC_ID = "topicID_var";
    String TOPIC_NAME = "topicName_var";
    String USER_CIRCLE_NAME = "userCircleName_var";
    String USER_REMARK = "userRemark_var";
    String USER_TABLE_NAME = "userTableName_var";
}
