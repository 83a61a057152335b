package com.obnonex.profile.api;

import io.reactivex.rxjava3.core.Maybe;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 新版问卷
 */
public interface ApiQuestionnaireService {

    @GET("questionnaire/app/getQuestionnaires")
    Maybe<ResponseBody> getQuestionnaires(@Query("token") String token);
}
