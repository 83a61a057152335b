package com.obnonex.message.api;

import com.obnonex.common.model.BaseDataManager;
import com.obnonex.common.model.DataManager;

/**
 * 消息中心数据：按地址取 ApiMessageCenterService
 */
public class MessageCenterDataManager extends BaseDataManager {

    public MessageCenterDataManager(DataManager dataManager) {
        super(dataManager);
    }

    public ApiMessageCenterService getApi() {
        return getApi(ApiConstant.HOST_URL);
    }

    public ApiMessageCenterService getApi(String url) {
        return getServiceByURL(ApiMessageCenterService.class, url);
    }
}
