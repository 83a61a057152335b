/*
 * Renders a response's car tags into a TopicTextView as a row of CarTagSpans. The tag names are
 * shortened, joined into one string, and each span is placed at the offset where its name starts
 * in that string; an empty tag list clears the text instead.
 */
package com.obnonex.community.ui.topic;

import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.dto.response.ServerTopicCommentDetailResponseBean;
import com.obnonex.community.widget.span.CarTagSpan;
import com.obnonex.widget.tagtext.TopicTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicCarTagsUtil{
    public TopicCarTagsUtil() {
     }

    public void setViewCarTags(TopicTextView view, ServerTopicCommentDetailResponseBean responseBean) {
        List<CarTagData> carTagDataList = responseBean.getCarTags();
        if(carTagDataList.size()>0){
            StringBuilder carNameBuilder = new StringBuilder();
            List<CarTagSpan> carTagSpanList=new ArrayList<>();
            for (CarTagData carTagData : carTagDataList) {
                int layout = R.layout.community_span_car_tag_medal;
                int background = R.drawable.community_span_car_tag;
                // Series types 1 and 2 switch to the new-engine layout and background; every other
                // value keeps the plain medal pair.
                if (carTagData.getSeriesType() == 1 || carTagData.getSeriesType() == 2) {
                    layout = R.layout.community_span_car_tag_new_engine_medal;
                    background = R.drawable.community_span_car_tag_new_engine;
                }
                String carNameStr = "";
                // Names longer than 7 characters keep their first 7 plus "...", so a 10-character
                // name becomes 10 characters again, while a 7-character name is kept whole; a null
                // name becomes "".
                if (carTagData.getSeriesName() != null && carTagData.getSeriesName().length() > 7) {
                    carNameStr = carTagData.getSeriesName().substring(0, 7) + "...";
                } else {
                    carNameStr = carTagData.getSeriesName() == null ? "" : carTagData.getSeriesName();
                }
                CarTagSpan carTagSpan = new CarTagSpan(view.getContext(), carNameStr, background, layout, R.id.community_car_tags);
                carTagSpanList.add(carTagSpan);
                //长度累加
                carNameBuilder.append(carNameStr);
            }
            TopicTextView.TextBuilder textBuilder = view.newTextBuilder(carNameBuilder);
            // Each span starts where the previous span's content ended: tags "Alpha" and
            // "LongSer..." get offsets 0 and 5.
            int start=0;
            if(carTagSpanList.size()>0){
                for (CarTagSpan carTagSpan : carTagSpanList) {
                    textBuilder.set(carTagSpan, start);
                    start += carTagSpan.getContent().length();
                }
            }
            textBuilder.build();
        }else{
            view.setText("");
        }
    }
}
