/*
 * Static helpers for the community feed: formatting of praise, comment and update counters;
 * splitting a comma-separated picture string and loading those pictures into nine fixed image
 * slots; building the topic and post text with spans; and styling an owner tag.
 * formatTrendsPhotoList produces the list that showTrendsPhoto consumes, and formatPraiseNum and
 * formatCommentNum both delegate to formatNum. No state is kept between calls.
 */
package com.obnonex.community.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.span.ForumTagSpan;
import com.obnonex.community.widget.span.ForumTopicSpan;
import com.obnonex.widget.tagtext.TagTextDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {


    /**
     * 格式化点赞数量
     *
     * @param praiseNum 点赞数量
     */
    public static String formatPraiseNum(int praiseNum) {
        // Zero and negative counts show the fixed label instead of a number, and anything from 1
        // up goes through formatNum.
        return praiseNum < 1 ? "点赞" : formatNum(praiseNum);
    }

    /**
     * 格式化消息更新数量，大于99展示99+
     */
    public static String formatUpdateNum(int praiseNum) {
        // Only values above 99 collapse to 99+, so 99 stays as 99 and negative values are printed
        // unchanged.
        return praiseNum > 99 ? "99+" : String.valueOf(praiseNum);
    }

    public static String formatCommentNum(int praiseNum) {
        // Same rule as formatPraiseNum, but with the reply label for counts below 1.
        return praiseNum < 1 ? "回复" : formatNum(praiseNum);
    }


    /**
     * 格式化数量，大于等于10000 展示x.yw，如12123 展示 1.2w;最多保留一位小数，如12143 展示 1.2w，13143 展示 1.3w
     */
    public static String formatNum(int num) {
        // Negative counts are shown as 0 rather than with a sign.
        if (num <= 0) {
            return "0";
        }

        if (num < 10000) {
            return num + "";
        }

        // Adding 500 before integer division by 1000 rounds to the nearest thousand, half up:
        // 12123 becomes 12623 and then 12, while 12543 becomes 13043 and then 13.
        num = num + 500;
        num = num / 1000;

        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        // Dividing the thousands by 10.0 gives tens of thousands with one decimal, so 12 gives
        // 1.2w, and 100000 gives 100 and then 10.0w because the pattern always prints the decimal
        // digit.
        String position = decimalFormat.format(num / 10.0) + "w";
        return position;
    }

    public static ArrayList<String> formatTrendsPhotoList(String pics) {
        ArrayList<String> picList = new ArrayList<String>();
        // Null or empty input yields an empty list, not null.
        if (!TextUtils.isEmpty(pics)) {
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can
            // modify; split drops trailing empty entries, so "a,b," yields [a, b], while "a,,b"
            // keeps an empty middle entry.
            picList = new ArrayList<String>(Arrays.asList(pics.split(",")));
        }
        return picList;
    }


    public static void loadPic(Context context, ImageView imageView, String picUrl) {
        // A missing context or view returns silently and leaves the view untouched.
        if (context == null || imageView == null) return;
        GlideManager.get(context)
                .error(R.drawable.base_default_avatar)
                .placeholder(R.drawable.base_default_avatar)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .load(picUrl)
                .setRadius(UIUtils.dip2px(2.0F))
                .into(imageView);
    }


    public static void showTrendsPhoto(View itemView, ArrayList<String> picList) {
        // A null or empty list changes nothing, so slots shown earlier keep their previous
        // visibility and image.
        if (itemView == null || picList == null) return;
        if (picList != null && picList.size() > 0) {
            List<View> picViews = new ArrayList<>();
            // The nine slots are collected in display order, so picture i of the list is loaded
            // into slot i, and each found view is cast to ImageView.
            picViews.add(itemView.findViewById(R.id.iv_pic_one));
            picViews.add(itemView.findViewById(R.id.iv_pic_two));
            picViews.add(itemView.findViewById(R.id.iv_pic_three));
            picViews.add(itemView.findViewById(R.id.iv_pic_four));
            picViews.add(itemView.findViewById(R.id.iv_pic_five));
            picViews.add(itemView.findViewById(R.id.iv_pic_sex));
            picViews.add(itemView.findViewById(R.id.iv_pic_seven));
            picViews.add(itemView.findViewById(R.id.iv_pic_eight));
            picViews.add(itemView.findViewById(R.id.iv_pic_nine));

            // Only slots with a matching picture are made visible; slots past the list size are
            // not hidden here, and a slot that is missing from the layout is skipped.
            for (int i = 0; i < picList.size(); i++) {
                if (picViews.get(i) != null) {
                    ImageView ii = (ImageView) picViews.get(i);
                    ii.setVisibility(View.VISIBLE);
                    ii.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    GlideManager.get(ii.getContext()).preLoadQuality(ii.getLayoutParams().width)
                            .placeholder(R.drawable.community_default_placeholder_img_125_125)
                            .error(R.drawable.community_default_placeholder_img_125_125)
                            .setRadius(5)
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .load(picList.get(i)).into(ii);
                }
            }
        }
    }

    /**
     * 设置话题和动态文本，不展示”置顶“标签
     */
    public static void setTopic(CommentEmojiTextView tv, SocialCarFriendTrendsViewData viewData, boolean showTag) {
        // Delegates with isTop set to false, so no pinned tag is added.
        setTopic(tv, viewData, showTag, false);
    }

    /**
     * @param isTop    是否展示”置顶“标签
     */
    public static void setTopic(CommentEmojiTextView tv, SocialCarFriendTrendsViewData viewData, boolean showTag, boolean isTop) {
        if (tv == null || viewData == null) return;
        // Spans and their text are appended in the same order, so each span can later be placed at
        // the running offset of the text before it.
        List<TagTextDelegate.ISpan> iSpanList = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        if (isTop) {
            ForumTagSpan tagSpan = new ForumTagSpan(tv.getContext(), "置顶", Color.parseColor("#FF6D0E"), R.layout.community_tv_top_tags_new);
            iSpanList.add(tagSpan);
            content.append("置顶");
        }

        String topicName = viewData.getTopicName() == null ? "" : viewData.getTopicName();
        //话题标签
        if (topicName != null && !TextUtils.isEmpty(topicName) && (!isTop || TextUtils.isEmpty(viewData.getContentTitle())) ) {
            String topic = tv.getContext().getResources().getString(R.string.community_topic_name, topicName);
            ForumTopicSpan topicSpan = new ForumTopicSpan(viewData.getTopicId(), topic, Color.parseColor("#FF3399FF"));
            // Tapping the topic opens the topic detail page with the topic name and id, and this
            // happens only when showTag is true.
            if (showTag) {
                topicSpan.setSpanClickListener(v -> {
                    ARouter.getInstance().build("/community/TopicDetailPage")
                            .withString("title", viewData.getTopicName())
                            .withString("businessId", String.valueOf(viewData.getTopicId()))
                            .navigation();
                });
            }
            iSpanList.add(topicSpan);
            content.append(topic);
        }
        //"置顶"情况下 标题> 文本
        if (isTop) {
            if (TextUtils.isEmpty(viewData.getContentTitle())) {
                content.append(TextUtils.isEmpty(viewData.getTrendsContent()) ? "" : viewData.getTrendsContent());
            } else {
                content.append(viewData.getContentTitle());
            }
        } else {
            content.append(TextUtils.isEmpty(viewData.getTrendsContent()) ? "" : viewData.getTrendsContent());
        }
        //动态文本
        CommentEmojiTextView.TextBuilder textBuilder = tv.newTextBuilder(content);
        if (iSpanList.size() > 0) {
            // startIndex advances by each span's getContent() length, so it stays correct only
            // while the text appended above for each span has the same length as that span's
            // content.
            int startIndex = 0;
            for (TagTextDelegate.ISpan iSpan : iSpanList) {
                textBuilder.set(iSpan, startIndex);
                startIndex += iSpan.getContent().length();
            }
        }
        textBuilder.build();
    }

    public static void setCarOwnerTag(Context context, TextView tv, String content, int energy_type) {
        if (context == null || tv == null) return;
        // Empty content returns before any styling, so a reused view keeps its old text and
        // background.
        if (TextUtils.isEmpty(content)) return;
        //车主身份标签
        switch (energy_type){
            case 1:
            case 2:
                tv.setBackgroundResource(R.drawable.community_span_car_tag_new_engine);
                tv.setTextColor(context.getResources().getColor(R.color.community_48B234));
                break;
            case 6:
            default:
                tv.setBackgroundResource(R.drawable.community_span_car_tag);
                tv.setTextColor(context.getResources().getColor(R.color.community_E12013));
                break;
        }
        String displayValue;
        // Content longer than 7 characters is cut to its first 7 plus an ellipsis, so a
        // 10-character name shows 7 characters followed by "...".
        if (content != null && content.length() > 7) {
            displayValue = content.substring(0, 7) + "...";
        } else {
            displayValue = content;
        }
        tv.setText(displayValue);
    }

    /**
     * Maps null to an empty string, and any other value, including an empty one, is returned as
     * is.
     */
    public static String isNull(String res){
        return res == null?"":res;
    }
}
