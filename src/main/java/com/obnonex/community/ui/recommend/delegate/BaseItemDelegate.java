/*
 * Binds a BaseComponentData item into a recycler row, and is the base for item delegates that
 * share one set of view ids across many layouts. getItemViewLayoutId picks the layout from uiType
 * and, as a side effect, the placeholder drawable that later image loads use. recyclerConvert and
 * refreshPartial look up each view with getViewOrNull and skip any id the chosen layout lacks.
 * They then fill text, counts and visibility through protected hooks that subclasses can override.
 * Business type 1020 swaps the view count for a comment count, and 1019 drives the topic people
 * views. Titles are width-normalised and, in a TopicTextView, get a leading tag span.
 */
package com.obnonex.community.ui.recommend.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.common.util.NumberUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.BaseComponentData;
import com.obnonex.community.ui.recommend.delegate.giotracker.GioClickEventTracker;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.span.ForumTagSpan;
import com.obnonex.community.widget.span.ForumTopicSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.tagtext.TopicTextView;

import java.util.List;

/**
 * @ClassName: BaseItemDelegate
 * @Description: Recycler Item 配置
 */

public abstract class BaseItemDelegate<D extends BaseComponentData> extends ItemViewDelegate<D> {

    /**
     * Click tracker stored for subclasses; it stays null until setOnGioClickEventTracker is
     * called.
     */
    protected GioClickEventTracker onGioClickEventTracker;
    /**
     * Read only when uiType is 32, to choose between the banner layout with a title and the one
     * without. Set it before getItemViewLayoutId runs.
     */
    protected boolean showTitle;

    /**
     * Returns this so the call can be chained right after constructing a delegate.
     */
    public BaseItemDelegate setOnGioClickEventTracker(GioClickEventTracker onGioClickEventTracker) {
        this.onGioClickEventTracker = onGioClickEventTracker;
        return this;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Layout selector. Each branch in getItemViewLayoutId and setBackground tests it either by
     * exact value or by bit mask (& 4, & 2). The default of 1 matches no case and falls to the
     * default branch.
     */
    private int uiType = 1;

    /**
     * 分页机制的 UI类型 布局类型 uiType
     *
     * @return uiType
     */
    protected int getUiType() {
        return uiType;
    }

    protected void setUiType(int uiType) {
        this.uiType = uiType;
    }

    /**
     * Written only inside getItemViewLayoutId, so getDefaultPlaceHolderImg returns 0 until the
     * layout id has been requested at least once.
     */
    private int defaultPlaceHolderImg;

    /**
     * defaultPlaceHolderImg
     *
     * @return if defaultPlaceHolderImg not prepared, return 0.
     */
    protected int getDefaultPlaceHolderImg() {
        return defaultPlaceHolderImg;
    }

    // 按 uiType 选择布局，并同时确定占位图
    @Override
    public int getItemViewLayoutId() {
        // Every branch assigns defaultPlaceHolderImg before returning, so this getter has a side
        // effect. setBackground relies on it having run, or the image loads get placeholder 0. For
        // example, uiType 128 picks the big-image layout and the 347x347 placeholder.
        switch (getUiType()) {
            case 1024:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_90_90;
                return R.layout.community_component_common_alone_small_widget;

            case 16384:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_90_90;
                return R.layout.community_component_horizontal_plate_small_widget;

            case 4096:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_150_150;
                return R.layout.community_component_abreast_small_widget;

            case 16:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_150_150;
                return R.layout.community_component_news_horizontal_small_widget;

            case 128:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_347;
                return R.layout.community_component_big_image;

            case 512:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_196;
                return R.layout.community_component_common_big_picture_widget;

            case 64:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_196;
                return R.layout.community_component_common_dark_widget;

            case 2:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_347;
                return R.layout.community_component_common_translucent_widget;

            case 256:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_347;
                return R.layout.community_component_nine_gongge;

            case 4:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_90_90;
                return R.layout.community_component_common_small_widget;

            case 32:
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_120;
                // showTitle is checked on each call, so changing it after the layout was created
                // has no effect on rows that are already inflated.
                return showTitle ? R.layout.community_component_banner_title_widget :
                    R.layout.community_component_banner_widget;

            default:
                // Same result as case 2, and it covers the default uiType of 1 and any value not
                // listed above.
                defaultPlaceHolderImg = R.drawable.community_dark_style_placeholder_img_347_347;
                return R.layout.community_component_common_translucent_widget;
        }
    }

    /**
     * @param sc 全角转半角
     * @return 半角
     */
    protected String ToDBC(String sc) {
        // Null and empty input both return "", so callers always get a non-null String back.
        if (TextUtils.isEmpty(sc)) {
            return "";
        }
        char[] c = sc.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary ASCII space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // The strict bounds cover U+FF01 to U+FF5E, the full-width ASCII forms.
                // Subtracting 65248 (0xFEE0) maps each one to its ASCII twin: full-width 'Ａ'
                // (65313) minus 65248 gives 65, 'A'. The mapping is one char for one char, so the
                // length and indices are kept.
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Rebinds the same views as recyclerConvert except the banner title, video button and avatar,
     * and it sets the background last rather than first. A change to a shared view in one method
     * may need the same change in the other.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, D weMediaData) {
        TextView communityComponentTitle = (TextView) holder.getViewOrNull(R.id.community_component_title);
        if (communityComponentTitle != null) {
            setTitle(communityComponentTitle, weMediaData.getTitle(), weMediaData.getItemState(), weMediaData.isRead(),
                     weMediaData.getBusinessType());
        }
        ImageView officialTag = (ImageView) holder.getViewOrNull(R.id.officialTag);
        if (officialTag != null) {
            setOfficialTag(officialTag, weMediaData);
        }

        TextView browserNum = (TextView) holder.getViewOrNull(R.id.community_component_browser_num);
        TextView arousalNum = (TextView) holder.getViewOrNull(R.id.community_component_browser_desc);
        // For business type 1020 the count view shows the comment count through setReplyNum and
        // the label reads "回复". Every other type shows the view count and "浏览".
        if (weMediaData.getBusinessType() == 1020) {
            if (browserNum != null) {
                setReplyNum(browserNum, weMediaData.getCommentNum());
            }
            if (arousalNum != null) {
                arousalNum.setText("回复");
            }
        } else {
            if (browserNum != null) {
                setBrowserNum(browserNum, weMediaData.getBrowserNum());
            }
            if (arousalNum != null) {
                arousalNum.setText("浏览");
            }
        }

        TextView communityComponentName = (TextView) holder.getViewOrNull(R.id.community_component_name);
        if (communityComponentName != null) {
            setNickName(communityComponentName, weMediaData.getName());
        }

        // This is the same id as arousalNum above, so the view that just got its label text is now
        // passed to setBrowserImage. By default that makes it visible.
        View browserDescIcon = holder.getViewOrNull(R.id.community_component_browser_desc);
        if (browserDescIcon != null) {
            setBrowserImage(browserDescIcon, weMediaData);
        }

        View communityComponentStateLayout = holder.getViewOrNull(R.id.community_component_state_group);
        if (communityComponentStateLayout != null) {
            setStateLayoutVisible(communityComponentStateLayout, weMediaData);
        }

        TextView communityComponentStateDesc = (TextView) holder.getViewOrNull(R.id.community_component_state_tv);
        if (communityComponentStateDesc != null) {
            setStateDescVisible(communityComponentStateDesc, weMediaData);
        }

        ImageView communityComponentLiveStateImg =
            (ImageView) holder.getViewOrNull(R.id.community_component_live_state_img);
        if (communityComponentLiveStateImg != null) {
            setLiveStateImgVisible(communityComponentLiveStateImg, weMediaData);
        }

        ImageView communityLiveImg = (ImageView) holder.getViewOrNull(R.id.community_live_img);
        if (communityLiveImg != null) {
            setLiveImgVisible(communityLiveImg, weMediaData);
        }
        LinearLayout communityComponentViewQuantity =
            (LinearLayout) holder.getViewOrNull(R.id.community_component_view_quantity);
        if (communityComponentViewQuantity != null) {
            setViewQuantityVisible(communityComponentViewQuantity, weMediaData);
        }
        TextView communityComponentWeWillTalk = (TextView) holder.getViewOrNull(R.id.community_component_we_will_talk);
        if (communityComponentWeWillTalk != null) {
            setWeWillTalkVisible(communityComponentWeWillTalk, weMediaData);
        }
        // The topic people views are touched only for business type 1019, and only when both exist
        // in the layout. For other types they keep whatever state the layout or a recycled row
        // left them in.
        if (weMediaData.getBusinessType() == 1019) {
            LinearLayout topicDesc =
                (LinearLayout) holder.getViewOrNull(R.id.community_component_ll_topic_people_number);
            TextView topicPeopleNumber = (TextView) holder.getViewOrNull(R.id.community_component_tv_topic_people_number);
            if (topicDesc != null && topicPeopleNumber != null) {
                setLLTopicPeopleNumVisible(topicDesc, weMediaData);
                setTopicPeopleNumVisible(topicPeopleNumber, weMediaData);
            }
        }
        LinearLayout communityReplyNumberLl = (LinearLayout) holder.getViewOrNull(R.id.community_reply_number);
        LinearLayout layBrowser = (LinearLayout) holder.getViewOrNull(R.id.community_component_browser_lay);
        // Business type 1020 shows the reply group and tv_reply_num with the formatted comment
        // count and hides the view-count layout. Other types do the reverse, so a recycled row
        // never shows both.
        if (weMediaData.getBusinessType() == 1020) {
            if (communityReplyNumberLl != null) {
                communityReplyNumberLl.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(communityReplyNumberLl, View.VISIBLE);
            }
            TextView replyNum = (TextView) holder.getViewOrNull(R.id.tv_reply_num);
            if (replyNum != null) {
                replyNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(replyNum, View.VISIBLE);
                setReplyNum(replyNum, weMediaData.getCommentNum());
            }
            if (layBrowser != null) {
                layBrowser.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layBrowser, View.GONE);
            }

        } else {
            if (communityReplyNumberLl != null) {
                communityReplyNumberLl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(communityReplyNumberLl, View.GONE);

            }
            if (layBrowser != null) {
                setLayBrowserVisible(layBrowser);
            }
        }

        // The background is reloaded on each partial refresh, and it uses the placeholder chosen
        // in getItemViewLayoutId.
        ImageView communityComponentBgImg = (ImageView) holder.getViewOrNull(R.id.community_component_bg_img);
        if (communityComponentBgImg != null) {
            setBackground(communityComponentBgImg, weMediaData);
        }
    }

    /**
     * Full bind for a row. Each view is looked up by id and bound only if the current layout
     * contains it, so the one method serves every layout that getItemViewLayoutId can return.
     */
    @Override
    public void recyclerConvert(BaseViewHolder holder, D weMediaData) {
        ImageView communityComponentBgImg = (ImageView) holder.getViewOrNull(R.id.community_component_bg_img);
        if (communityComponentBgImg != null) {
            setBackground(communityComponentBgImg, weMediaData);
        }
        // The banner title gets the raw title, with no ToDBC conversion and no tag span, unlike
        // community_component_title below.
        TextView bannerTitle = (TextView) holder.getViewOrNull(R.id.bannerTitle);
        if (bannerTitle != null) {
            bannerTitle.setText(weMediaData.getTitle());
        }

        ImageView officialTag = (ImageView) holder.getViewOrNull(R.id.officialTag);
        if (officialTag != null) {
            setOfficialTag(officialTag, weMediaData);
        }

        ImageView communityComponentVideoPlay = (ImageView) holder.getViewOrNull(R.id.community_component_video_play);
        if (communityComponentVideoPlay != null) {
            setVideoBtnVisible(communityComponentVideoPlay, weMediaData);
        }

        ImageView communityComponentAvatar = (ImageView) holder.getViewOrNull(R.id.community_component_avatar);
        if (communityComponentAvatar != null) {
            setAvatar(communityComponentAvatar, weMediaData);
        }

        TextView communityComponentTitle = (TextView) holder.getViewOrNull(R.id.community_component_title);
        if (communityComponentTitle != null) {
            setTitle(communityComponentTitle, weMediaData.getTitle(), weMediaData.getItemState(), weMediaData.isRead(),
                     weMediaData.getBusinessType());
        }

        TextView browserNum = (TextView) holder.getViewOrNull(R.id.community_component_browser_num);
        TextView arousalNum = (TextView) holder.getViewOrNull(R.id.community_component_browser_desc);
        if (weMediaData.getBusinessType() == 1020) {
            if (browserNum != null) {
                setReplyNum(browserNum, weMediaData.getCommentNum());
            }
            if (arousalNum != null) {
                arousalNum.setText("回复");
            }
        } else {
            if (browserNum != null) {
                setBrowserNum(browserNum, weMediaData.getBrowserNum());
            }
            if (arousalNum != null) {
                arousalNum.setText("浏览");
            }

        }

        TextView communityComponentName = (TextView) holder.getViewOrNull(R.id.community_component_name);
        if (communityComponentName != null) {
            setNickName(communityComponentName, weMediaData.getName());
        }

        View browserDescIcon = holder.getViewOrNull(R.id.community_component_browser_desc);
        if (browserDescIcon != null) {
            setBrowserImage(browserDescIcon, weMediaData);
        }

        View communityComponentStateLayout = holder.getViewOrNull(R.id.community_component_state_group);
        if (communityComponentStateLayout != null) {
            setStateLayoutVisible(communityComponentStateLayout, weMediaData);
        }

        TextView communityComponentStateDesc = (TextView) holder.getViewOrNull(R.id.community_component_state_tv);
        if (communityComponentStateDesc != null) {
            setStateDescVisible(communityComponentStateDesc, weMediaData);
        }

        ImageView communityComponentLiveStateImg =
            (ImageView) holder.getViewOrNull(R.id.community_component_live_state_img);
        if (communityComponentLiveStateImg != null) {
            setLiveStateImgVisible(communityComponentLiveStateImg, weMediaData);
        }

        ImageView communityLiveImg = (ImageView) holder.getViewOrNull(R.id.community_live_img);
        if (communityLiveImg != null) {
            setLiveImgVisible(communityLiveImg, weMediaData);
        }
        LinearLayout communityComponentViewQuantity =
            (LinearLayout) holder.getViewOrNull(R.id.community_component_view_quantity);
        if (communityComponentViewQuantity != null) {
            setViewQuantityVisible(communityComponentViewQuantity, weMediaData);
        }
        TextView communityComponentWeWillTalk = (TextView) holder.getViewOrNull(R.id.community_component_we_will_talk);
        if (communityComponentWeWillTalk != null) {
            setWeWillTalkVisible(communityComponentWeWillTalk, weMediaData);
        }
        if (weMediaData.getBusinessType() == 1019) {
            LinearLayout topicDesc =
                (LinearLayout) holder.getViewOrNull(R.id.community_component_ll_topic_people_number);
            TextView topicPeopleNumber = (TextView) holder.getViewOrNull(R.id.community_component_tv_topic_people_number);
            if (topicDesc != null && topicPeopleNumber != null) {
                setLLTopicPeopleNumVisible(topicDesc, weMediaData);
                setTopicPeopleNumVisible(topicPeopleNumber, weMediaData);
            }
        }
        LinearLayout communityReplyNumberLl = (LinearLayout) holder.getViewOrNull(R.id.community_reply_number);
        LinearLayout layBrowser = (LinearLayout) holder.getViewOrNull(R.id.community_component_browser_lay);

        if (weMediaData.getBusinessType() == 1020) {
            if (communityReplyNumberLl != null) {
                communityReplyNumberLl.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(communityReplyNumberLl, View.VISIBLE);
            }
            TextView replyNum = (TextView) holder.getViewOrNull(R.id.tv_reply_num);
            if (replyNum != null) {
                replyNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(replyNum, View.VISIBLE);
                setReplyNum(replyNum, weMediaData.getCommentNum());
            }
            if (layBrowser != null) {
                layBrowser.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layBrowser, View.GONE);
            }

        } else {
            if (communityReplyNumberLl != null) {
                communityReplyNumberLl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(communityReplyNumberLl, View.GONE);
            }
            if (layBrowser != null) {
                setLayBrowserVisible(layBrowser);
            }
        }
    }

    /**
     * Default visibility hooks. The base class shows the view-quantity layout and hides the talk
     * view. Each one mirrors the change to VdsAgent with the same value.
     */
    protected void setViewQuantityVisible(LinearLayout view, D data) {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }

    protected void setWeWillTalkVisible(TextView view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    /**
     * For business type 1019 the base shows the container and hides the number text inside it, so
     * a subclass has to override both to show the number.
     */
    protected void setLLTopicPeopleNumVisible(LinearLayout view, D data) {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }

    protected void setTopicPeopleNumVisible(TextView view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    /**
     * Writes the raw comment count with String.valueOf, unlike setReplyNum, which formats through
     * StringUtils.
     */
    protected void setReplyNumVisible(TextView view, D data) {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        view.setText(String.valueOf(data.getCommentNum()));
    }

    protected void setLayBrowserVisible(LinearLayout layBrowser) {
        layBrowser.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layBrowser, View.VISIBLE);
    }

    /**
     * Only this method sets visibility without the matching VdsAgent call.
     */
    protected void setOfficialTag(ImageView view, D weMediaData) {
        view.setVisibility(weMediaData.isOfficial() ? View.VISIBLE : View.GONE);
    }

    /**
     * The load mode comes from uiType alone: bit 4 set, then exactly 256, then everything else.
     * The placeholder is whatever getItemViewLayoutId last chose.
     */
    protected void setBackground(ImageView view, D weMediaData) {
        // A bit test, not an equality check. Among the layout cases only uiType 4 has bit 4 set,
        // since 1024, 4096 and 16384 give 0, so the other small layouts fall to the last branch.
        if ((getUiType() & 4) != 0) {
            ImageLoader.loadImage(view, weMediaData.getImg(), getDefaultPlaceHolderImg());
        } else if (getUiType() == 256) {
            // The nine-grid layout (uiType 256) uses loadImageJiu with factor 0.7F.
            ImageLoader.loadImageJiu(view, weMediaData.getImg(), getDefaultPlaceHolderImg(), 0.7F);
        } else {
            // The flag is true when bit 2 is set. For example, uiType 2 gives true, while 128 and
            // the default 1 give false. It is passed along with 0.767F.
            boolean isJurassicPicture = (getUiType() & 2) != 0;
            ImageLoader.loadImage(view, weMediaData.getImg(), getDefaultPlaceHolderImg(),
                                  isJurassicPicture, 0.767F);
        }
    }

    /**
     * Uses R.drawable.base_default_avatar instead of the uiType placeholder.
     */
    protected void setAvatar(ImageView view, D weMediaData) {
        ImageLoader.loadAvatorImageCircle(view, weMediaData.getAvatar(), R.drawable.base_default_avatar);
    }

    protected void setVideoBtnVisible(View view, D weMediaData) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    /**
     * The title is always run through ToDBC first, so a null title shows as "". A plain TextView
     * just gets that text. A TopicTextView gets a builder with a leading tag span when one of the
     * append methods returns one.
     */
    protected void setTitle(TextView view, String title, int itemState, boolean isRead, int businessType) {
        String value = ToDBC(title);
        if (view instanceof TopicTextView) {
            StringBuilder builder = new StringBuilder();
            TopicTextView.TextBuilder textBuilder;
            if (businessType != 1020) {
                // For the nine-grid layout the item state is replaced by 0, so appendStateTag
                // finds no state bit and returns null, and the title shows without the recommend
                // tag.
                if (getUiType() == 256){
                    textBuilder = appendStateTag(view.getContext(), (TopicTextView) view, 0, builder, value, isRead);
                }else {
                    textBuilder =
                        appendStateTag(view.getContext(), (TopicTextView) view, itemState, builder, value, isRead);
                }
            } else {
                // Business type 1020 always gets the forum tag, whatever itemState and uiType are,
                // because appendForumTag never returns null.
                textBuilder =
                    appendForumTag(view.getContext(), (TopicTextView) view, builder, value, isRead);

            }
            // A null builder means no tag applies. The converted title is then set as plain text
            // so the view does not keep a recycled row's title.
            if (textBuilder != null) {
                textBuilder.build();
            } else {
                view.setText(value);
            }
        } else {
            view.setText(value);
        }
    }

    /**
     * View counts go through NumberUtils.formatNum with threshold 10000 and suffix "w". Comment
     * counts use a different formatter in setReplyNum, so the two counts can render differently.
     */
    protected void setBrowserNum(TextView view, int num) {
        if (view != null) {
            view.setText(NumberUtils.formatNum(num, 10000, "w"));
        }
    }

    protected void setBrowserImage(View view, D data) {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }

    protected void setReplyNum(TextView view, int num) {
        if (view != null) {
            view.setText(StringUtils.formatNum(num));
        }
    }

    protected void setNickName(TextView view, String name) {
        view.setText(name);
    }

    /**
     * State, live-state and live-image views are all hidden by default. A subclass must override
     * the matching hook to show them.
     */
    protected void setStateLayoutVisible(View view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    protected void setStateDescVisible(TextView view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    protected void setLiveStateImgVisible(View view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    protected void setLiveImgVisible(View view, D data) {
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    /**
     * 为目标字符串中出现的话题名添加话题 span
     */
    protected TopicTextView.TextBuilder appendTopicTag(TopicTextView.TextBuilder textBuilder,
                                                       List<String> topicIds,
                                                       List<String> names,
                                                       String targetStr,
                                                       int businessType) {
        // Nothing is added unless both lists are non-empty and the same size and the target is
        // non-empty. In that case the builder comes back unchanged. Entries are paired by index:
        // names.get(i) goes with topicIds.get(i).
        if (topicIds != null && topicIds.size() > 0 && names != null && names.size() > 0
            && topicIds.size() == names.size() && targetStr != null && targetStr.length() > 0) {
            for (int i = 0; i < topicIds.size(); i++) {
                String src = names.get(i);
                String topicId = topicIds.get(i);
                long id = 0;
                try {
                    // An id that does not parse leaves 0, which the check below treats like a
                    // missing name, so that entry is skipped.
                    id = Long.parseLong(topicId);
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(src) && id != 0) {
                    String topicName = ToDBC(src);
                    String dbcString = ToDBC(targetStr);
                    // Both strings are converted the same way, so full-width and half-width forms
                    // match. Because ToDBC keeps length, the index is valid in the original text.
                    // Only the first occurrence gets a span: with target "Hi ＡＢ" and name "AB",
                    // location is 3.
                    int location = dbcString.indexOf(topicName);
                    if (location > -1) {
                        textBuilder.set(new ForumTopicSpan(id, topicName, businessType), location);
                    }
                }
            }
        }

        return textBuilder;
    }

    /**
     * 添加推荐标签
     *
     * @param itemState
     * @param targetStr 目标字符串
     */
    protected TopicTextView.TextBuilder appendStateTag(Context context,
                                                       TopicTextView view,
                                                       int itemState,
                                                       StringBuilder builder,
                                                       String targetStr,
                                                       boolean read) {

        // Bit 4 of itemState alone decides the tag. For example, itemState 5 (binary 101) gets
        // "荐", while 3 (binary 011) returns null before the builder is touched.
        String stateName = "";
        if ((itemState & 4) != 0) {
            stateName = "荐";
        }


        if (TextUtils.isEmpty(stateName)) {
            return null;
        }


        ForumTagSpan tagSpan = new ForumTagSpan(context, stateName, -1,
                                                R.layout.community_component_business_status_tv_tags);

        // The tag text is appended before the title, so the span set at offset 0 covers the tag
        // characters. The builder is the caller's and is appended to, so it must start empty, as
        // it does in setTitle.
        builder.append(stateName);
        builder.append(targetStr);
        TopicTextView.TextBuilder textBuilder = view.newTextBuilder(builder);
        textBuilder.set(tagSpan, 0);
        return textBuilder;
    }

    protected TopicTextView.TextBuilder appendForumTag(Context context,
                                                       TopicTextView view,
                                                       StringBuilder builder, String targetStr, boolean read) {

        // A single space holds index 0 for the forum tag span, so the span has a character to
        // attach to.
        String stateName = " ";

        ForumTagSpan tagSpan = new ForumTagSpan(context, stateName, -1,
                                                R.layout.community_froum_business_status_tv_tags);

        builder.append(stateName);
        builder.append(targetStr);
        TopicTextView.TextBuilder textBuilder = view.newTextBuilder(builder);
        textBuilder.set(tagSpan, 0);
        return textBuilder;
    }

}
