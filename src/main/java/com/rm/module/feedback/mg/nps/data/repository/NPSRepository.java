package com.rm.module.feedback.mg.nps.data.repository;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.module.feedback.mg.nps.data.service.NPSService;
import com.rm.module.nps.common.nps.data.dto.NPSRequestData;
import com.rm.module.nps.common.nps.data.engine.INPSRepository;

import io.reactivex.rxjava3.core.Observable;

/**
 * NPS 提交：成功为 true；失败时 message 为服务端错误码
 */
public class NPSRepository implements INPSRepository {

    private final NPSService service;

    public NPSRepository(NPSService service) {
        this.service = service;
    }

    @Override
    public Observable<Resource<Boolean>> commitComment(NPSRequestData nPSRequestData) {
        return service.npsCommit(nPSRequestData).map(response -> response.isSuccess()
                ? Resource.success(true)
                : Resource.error(false, String.valueOf(response.getCode()), null));
    }
}
