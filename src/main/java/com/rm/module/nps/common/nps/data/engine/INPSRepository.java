/*
 * Data source for submitting an NPS comment; the result arrives as an Observable of a Resource
 * wrapping a Boolean.
 */
package com.rm.module.nps.common.nps.data.engine;

import com.rm.lib.basemodule.model.http.Resource;
import com.rm.module.nps.common.nps.data.dto.NPSRequestData;

import io.reactivex.rxjava3.core.Observable;

public interface INPSRepository {
    Observable<Resource<Boolean>> commitComment(NPSRequestData nPSRequestData);
}
